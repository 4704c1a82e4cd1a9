/*
 * Gson flags for hiding a driver's citizen and license details, with Kotlin defaults of false.
 */
package com.lanlatix.driver.data.setting.model

import com.google.gson.annotations.SerializedName

data class HideSpecialInformationForDriver(
    @SerializedName("hide_citizen") val hideCitizen: Boolean? = false,
    @SerializedName("hide_license") val hideLicense: Boolean? = false
)
