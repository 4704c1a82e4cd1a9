/*
 * Declares two ways to get a shortened URL: an Rx Maybe of the URL, or a suspend DataResult of the
 * raw body.
 */
package com.lanlatix.driver.data.shorten_url

import com.lanlatix.driver.data.DataResult
import io.reactivex.Maybe
import okhttp3.ResponseBody

interface ShortenUrlDataSource {
    fun getShortenUrl(token: String?): Maybe<String>
    suspend fun getShortenUrlByDOToken(authToken: String?): DataResult<ResponseBody>
}
