/*
 * Turns a Throwable into an error code and message for analytics. A Retrofit HttpException gives
 * its status and a message taken from the reason phrase or the JSON error body. Other throwables
 * give no code and their toString. getErrorContentForAnalytics joins the two parts and caps the
 * result.
 */
package com.lanlatix.driver.util.extensions

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader

import java.io.StringReader

import retrofit2.HttpException

fun Throwable.getErrorContentForAnalytics(): String {
    val errorCode = getErrorCode()
    val errorMessage = getErrorMessage()
    val actualContent = if(errorCode != null) {
        "Error $errorCode: $errorMessage"
    } else {
        "Error: $errorMessage"
    }
    // For example, 401 with "Unauthorized" gives "Error 401: Unauthorized"; longer results are cut
    // to 100 characters.
    return actualContent.getStringWithLimitLength(100)
}

fun Throwable.getErrorCode(): Int? {
    return when (this) {
        is HttpException -> {
            this.code()
        }
        else -> null
    }
}

fun Throwable.getErrorMessage(): String {
    return when (this) {
        is HttpException -> {
            var errorMsg = this.message()
            if (errorMsg.isNullOrEmpty()) {
                errorMsg = null
                // The error body can be read only once; a null body makes StringReader throw, and
                // the catch turns that into null.
                val responseBody = this.response()?.errorBody()?.string()?.trim()
                val jsonObj: JsonObject? = try {
                    val jsonReader = JsonReader(StringReader(responseBody))
                    // Lenient parsing accepts loosely formed JSON; a parse failure or a non-object
                    // root leaves jsonObj null, so the fallback text below is used.
                    jsonReader.isLenient = true
                    JsonParser().parse(jsonReader).asJsonObject
                } catch (ex: Exception) {
                    null
                }
                if (jsonObj != null) {
                    errorMsg = ""
                    // {"error":{"message":"Bad token"}} and {"error":"Bad token"} both give "Bad
                    // token"; an object without "error" returns an empty message, not the
                    // fallback.
                    if (jsonObj.has("error") && !jsonObj["error"].isJsonNull) {
                        if (jsonObj["error"].isJsonObject) {
                            val errorMessageObject = jsonObj["error"].asJsonObject
                            if (errorMessageObject.has("message") && !errorMessageObject["message"].isJsonNull) {
                                errorMsg = errorMessageObject["message"].asString
                            }
                        } else {
                            errorMsg = jsonObj["error"].asString
                        }
                    }
                }
                if (errorMsg == null) {
                    errorMsg = "Error message is empty!"
                }
            }
            return errorMsg
        }
        else -> this.toString()
    }
}
