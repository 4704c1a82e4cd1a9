/*
 * Selectable item of id, name and checked flag; Gson maps the flag from the is_checked key.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverExtraService(
    var id: String? = "",
    var name: String? = "",
    @SerializedName("is_checked") var isChecked: Boolean? = false
) : Parcelable
