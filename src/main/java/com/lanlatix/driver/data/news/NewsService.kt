/*
 * Retrofit GET to the "articles" endpoint, returning the unparsed body.
 */
package com.lanlatix.driver.data.news

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET

interface NewsService {

    @get:GET("articles")
    val news: Single<ResponseBody>
}
