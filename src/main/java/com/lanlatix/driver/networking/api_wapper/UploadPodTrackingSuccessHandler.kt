/*
 * Reads the response body once as text. It passes the success callback the parsed JSON object, or
 * null when the text is empty, so empty bodies skip parsing.
 */
package com.lanlatix.driver.networking.api_wapper

import android.text.TextUtils

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import okhttp3.ResponseBody

internal class UploadPodTrackingSuccessHandler(
    private val onSuccess: (JsonObject?) -> Unit
) : (ResponseBody) -> Unit {
    override fun invoke(res: ResponseBody) {
        val json = res.string()
        val resultObject = if (!TextUtils.isEmpty(json))
            JsonParser().parse(json).asJsonObject
        else
            null
        onSuccess(resultObject)
    }
}
