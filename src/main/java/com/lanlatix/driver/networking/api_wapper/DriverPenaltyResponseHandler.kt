/*
 * Reads the whole response body as text, parses it with Gson, and hands the resulting JSON object
 * to the success callback.
 */
package com.lanlatix.driver.networking.api_wapper

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import okhttp3.ResponseBody

internal class DriverPenaltyResponseHandler(
    private val onSuccess: (JsonObject?) -> Unit
) : (ResponseBody) -> Unit {
    override fun invoke(body: ResponseBody) {
        val element = JsonParser.parseString(body.string())
        onSuccess(element.asJsonObject)
    }
}
