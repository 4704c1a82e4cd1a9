/*
 * Gson model of a typed text item with an optional hyperlink label and URL.
 */
package com.lanlatix.driver.data.setting.model

import com.google.gson.annotations.SerializedName

data class DynamicText(
    val type: String,
    val text: String,
    @SerializedName("hyperlink_text") val hyperlinkText: String?,
    @SerializedName("hyperlink_url") val hyperlinkUrl: String?
)
