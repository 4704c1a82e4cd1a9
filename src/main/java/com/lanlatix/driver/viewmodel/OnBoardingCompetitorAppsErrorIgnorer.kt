/*
 * Error callback that discards any throwable, with no state change or log.
 */
package com.lanlatix.driver.viewmodel

internal object OnBoardingCompetitorAppsErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
