/*
 * Prints the stack trace of any checkout failure it receives.
 */
package com.lanlatix.driver.fragment

internal val shoppingCheckoutErrorLogger = { e: Throwable ->
    e.printStackTrace()
}
