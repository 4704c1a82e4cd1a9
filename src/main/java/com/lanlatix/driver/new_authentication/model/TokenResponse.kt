/*
 * Token pair parsed from sign-in and refresh replies, where either field stays null if the JSON
 * lacks it.
 */
package com.lanlatix.driver.new_authentication.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
)
