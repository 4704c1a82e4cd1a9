/*
 * Parcelable company record whose photo_url and logo_url JSON keys map to camelCase properties; id
 * defaults to 0.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyModel(
        var id: Int = 0,
        var name: String? = "",
        @SerializedName("photo_url")
        var photoUrl: String? = "",
        @SerializedName("logo_url")
        var logoUrl: String? = "",
) : Parcelable
