/*
 * Describes one onboarding attribute item that Gson parses and Parcelize makes Parcelable. Every
 * field is nullable, so a missing JSON key leaves that field null.
 */
package com.lanlatix.driver.data.service_areas.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionItemModel(
    @SerializedName("attribute_type")
    val attributeType: String?,
    @SerializedName("attribute_key")
    val attributeKey: String?,
    val name: String?,
    val unit: String?,
    val group: String?,
    @SerializedName("is_required")
    val isRequired: String?,
    @SerializedName("popup_content")
    val popupContent: String?,
    @SerializedName("document_url")
    val documentUrl: String?,
) : Parcelable
