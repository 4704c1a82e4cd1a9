/*
 * Singleton failure callback that ignores the CommonErrorModel passed to it.
 */
package com.lanlatix.driver.networking.api_wapper

import com.lanlatix.driver.model.CommonErrorModel

internal object SetClaimReimburseBookingCheckedError : (CommonErrorModel) -> Unit {
    override fun invoke(p1: CommonErrorModel) {}
}
