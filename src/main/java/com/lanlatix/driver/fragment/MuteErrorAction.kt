package com.lanlatix.driver.fragment

/**
 * Error callback for muting the driver; errors are ignored.
 */
internal object MuteErrorAction : (Throwable) -> Unit {

    /**
     * The body is left empty, so a mute failure is neither logged nor shown to the user.
     */
    @Suppress("EmptyFunctionBlock")
    override fun invoke(t: Throwable) {
        // silent
    }
}
