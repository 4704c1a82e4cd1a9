package com.lanlatix.driver.fragment

/**
 * Error callback for the three-dots button request; only prints the stack trace.
 */
internal object ThreeDotsErrorAction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // The failure is only logged; nothing is shown to the user.
        e.printStackTrace()
    }
}
