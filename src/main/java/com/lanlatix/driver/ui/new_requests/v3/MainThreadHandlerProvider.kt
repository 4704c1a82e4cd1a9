/*
 * Creates a new main looper Handler on every call; no instance is kept.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.os.Handler
import android.os.Looper

object MainThreadHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
