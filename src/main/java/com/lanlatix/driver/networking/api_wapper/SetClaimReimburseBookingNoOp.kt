/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.lanlatix.driver.networking.api_wapper

internal object SetClaimReimburseBookingNoOp : () -> Unit {
    override fun invoke() {}
}
