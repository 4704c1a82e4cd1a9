/*
 * A deletion reason from the server; the check state and free text sit outside the constructor, so
 * equals and copy ignore them.
 */
package com.lanlatix.driver.data.repository.account_deletion

import com.google.gson.annotations.SerializedName

data class DeleteAccountReasonModel(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("other")
    val isOther: Boolean? = null,
) {
    var isChecked: Boolean = false
    var otherContent = ""

    /**
     * A null isOther also needs text.
     */
    fun isValidToContinue(): Boolean {
        return isChecked && (isOther == false || otherContent.isNotEmpty())
    }
}
