/*
 * Error callback for the service-area request that only prints the stack trace.
 */
package com.lanlatix.driver.activity

object PrintServiceAreasError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
