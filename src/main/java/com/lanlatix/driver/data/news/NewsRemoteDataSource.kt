/*
 * Turns the raw articles response into a NewsModel list: the body is parsed as JSON and its "data"
 * field is mapped with Gson.
 */
package com.lanlatix.driver.data.news

import com.lanlatix.driver.data.news.model.NewsModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import org.json.JSONObject

class NewsRemoteDataSource(private val newsApi: NewsService) : NewsDataSource {
    override fun getNews(): Single<List<NewsModel>> {
        return newsApi.news.flatMap {
            val jsonObject = JSONObject(it.string())
            // A missing or JSON-null "data" field yields an empty list rather than an error.
            return@flatMap if (!jsonObject.isNull("data")) {
                // The TypeToken keeps the generic list type that a class literal would lose.
                val listNewsType = object : TypeToken<List<NewsModel?>?>() {}.type
                Single.just(Gson().fromJson<List<NewsModel>>(jsonObject["data"].toString(),
                    listNewsType))
            } else {
                Single.just(emptyList<NewsModel>())
            }
        }
    }
}
