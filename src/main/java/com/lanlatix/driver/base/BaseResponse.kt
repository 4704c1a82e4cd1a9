/*
 * Gson wrapper whose payload is read from the JSON key "object".
 */
package com.lanlatix.driver.base

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(@SerializedName("object") val response: T)
