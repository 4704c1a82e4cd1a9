package com.lanlatix.driver.activity

/** Permission-denied callback that does nothing. */
internal object PermissionDeniedNoOp : Function1<Boolean, Unit> {
    override fun invoke(groupIgnored: Boolean) {
        // no-op
    }
}
