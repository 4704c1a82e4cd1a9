/*
 * Gson wrapper for the reason list under the data key.
 */
package com.lanlatix.driver.data.repository.account_deletion

import com.google.gson.annotations.SerializedName

data class DeleteAccountReasonResponse(
    @SerializedName("data")
    val data: List<DeleteAccountReasonModel>? = null,
)
