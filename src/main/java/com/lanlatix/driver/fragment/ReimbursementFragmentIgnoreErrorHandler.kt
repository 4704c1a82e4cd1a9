/*
 * Discards any Throwable passed to it, so invoking it has no effect.
 */
package com.lanlatix.driver.fragment

object ReimbursementFragmentIgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }

}
