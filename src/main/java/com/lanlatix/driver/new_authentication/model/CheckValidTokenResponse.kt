/*
 * Reply of the onboarding token validation call, holding only whether it succeeded.
 */
package com.lanlatix.driver.new_authentication.model

data class CheckValidTokenResponse(
    val success: Boolean,
)
