/*
 * Generic Gson envelope pairing a payload with a nullable success flag that callers check
 * themselves.
 */
package com.lanlatix.driver.data.load_board.model.response

import com.google.gson.annotations.SerializedName

data class LTLBaseResponse<T>(
    @SerializedName("data")
    val data: T,
    @SerializedName("isSuccess")
    val isSuccess: Boolean?
)
