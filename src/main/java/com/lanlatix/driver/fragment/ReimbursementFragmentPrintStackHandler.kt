/*
 * Prints any Throwable it receives to standard error and does nothing else.
 */
package com.lanlatix.driver.fragment

object ReimbursementFragmentPrintStackHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }

}
