/*
 * Error callback that prints any throwable's stack trace to standard error.
 */
package com.lanlatix.driver.fragment

private object PrintErrorStackTrace : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.printStackTrace()
    }
}
