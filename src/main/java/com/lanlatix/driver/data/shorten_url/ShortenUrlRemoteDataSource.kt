/*
 * Implements both shortened-URL calls over ShortenUrlService. The Rx path parses the body as JSON
 * and emits its url field, while the suspend path runs the request through BaseRepository's
 * safeApiCall.
 */
package com.lanlatix.driver.data.shorten_url

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import io.reactivex.Maybe
import okhttp3.ResponseBody
import org.json.JSONObject

class ShortenUrlRemoteDataSource(private val shortenUrlService: ShortenUrlService) : BaseRepository(), ShortenUrlDataSource {
    override fun getShortenUrl(token: String?): Maybe<String> {
        return shortenUrlService.getShortenUrl(token).flatMapMaybe {
            val requestBody = JSONObject(it.string())
            // A JSON body without url emits "" rather than completing empty; a body that is not
            // JSON makes the JSONObject constructor throw, which fails the Maybe.
            if (requestBody.has("url"))
                Maybe.just(requestBody.getString("url"))
            else
                Maybe.just("")
        }
    }

    override suspend fun getShortenUrlByDOToken(authToken: String?): DataResult<ResponseBody> {
        return safeApiCall {
            shortenUrlService.getShortenUrlByDOToken(authToken)
        }
    }
}
