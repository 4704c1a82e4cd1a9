package com.lanlatix.driver.fragment

/**
 * Error callback for the re-upload signature check; only prints the stack trace.
 */
internal object ReUploadCheckErrorAction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // The failure is only logged; nothing is shown or retried.
        e.printStackTrace()
    }
}
