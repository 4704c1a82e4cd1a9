/*
 * Stateless error callback that prints the stack trace of each throwable it receives to standard
 * error.
 */
package com.lanlatix.driver.fragment

internal object StackTracePrinter : Function1<Throwable, Unit> {

  override fun invoke(p0: Throwable): Unit = p0.printStackTrace()
}
