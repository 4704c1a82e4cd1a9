/*
 * A coroutine exception handler that only prints the stack trace of an uncaught exception and does
 * nothing else; it is registered under the key given when it is built.
 */
package com.lanlatix.driver.fragment

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class DataAfterUserSelectFileExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
