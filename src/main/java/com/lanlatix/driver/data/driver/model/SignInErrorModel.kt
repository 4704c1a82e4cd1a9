/*
 * Sign-in result holding an optional driver and an optional error.
 */
package com.lanlatix.driver.data.driver.model

import com.lanlatix.driver.model.CommonErrorModel

data class SignInErrorModel(val driver: DriverModel? = null, val error: CommonErrorModel? = null)
