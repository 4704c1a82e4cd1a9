/*
 * Holds what getSignInErrorBody parsed: either a driver or an error message.
 */
package com.lanlatix.driver.networking

import com.lanlatix.driver.data.driver.model.DriverModel

data class SignInErrorBody(
    val driver: DriverModel? = null,
    val errorMsg: String? = null
)
