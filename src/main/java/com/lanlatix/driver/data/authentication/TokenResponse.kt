/*
 * Token exchange reply. accessToken stays null when access_token is absent.
 */
package com.lanlatix.driver.data.authentication

import com.google.gson.annotations.SerializedName

data class TokenResponse (
  @SerializedName("access_token") var accessToken: String? = null
)
