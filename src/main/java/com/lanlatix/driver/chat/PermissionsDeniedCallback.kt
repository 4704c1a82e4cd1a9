/*
 * A shared no-op callback; invoking it with any boolean changes nothing.
 */
package com.lanlatix.driver.chat

object PermissionsDeniedCallback : Function1<Boolean, Unit> {
    override fun invoke(isAuthor: Boolean) {

    }
}
