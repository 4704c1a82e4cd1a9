/*
 * Reads the response body once as text and passes the success callback a parsed JSON object, or
 * null when that text is empty.
 */
package com.lanlatix.driver.networking.api_wapper

import android.text.TextUtils

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import okhttp3.ResponseBody

internal class SendDriverFeedbackSuccessHandler(
    private val onSuccess: (JsonObject?) -> Unit
) : (ResponseBody) -> Unit {
    override fun invoke(res: ResponseBody) {
        val json = res.string()
        var resultObject: JsonObject?
        if (!TextUtils.isEmpty(json)) {
            resultObject = JsonParser().parse(json).asJsonObject
        } else {
            resultObject = null
        }
        onSuccess(resultObject)
    }
}
