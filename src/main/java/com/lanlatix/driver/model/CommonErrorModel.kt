package com.lanlatix.driver.model

/**
 * Passing null for error stores an empty string; code defaults to zero.
 */
class CommonErrorModel(
        var code: Int = 0,
        error: String? = null
) {
    // This var is never null
    var error: String = error ?: ""
}
