/*
 * Stream error handler that only prints the throwable's stack trace.
 */
package com.lanlatix.driver.fragment

internal object FeeViewFragmentErrorLogger : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    it.printStackTrace()
  }
}
