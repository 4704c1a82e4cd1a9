/*
 * A shared no-op callback: invoking it with any boolean has no effect.
 */
package com.lanlatix.driver.chat

object LastMessageSuccessCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {

    }
}
