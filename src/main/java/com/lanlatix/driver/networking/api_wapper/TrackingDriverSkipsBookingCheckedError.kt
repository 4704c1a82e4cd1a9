/*
 * Singleton failure callback that takes a CommonErrorModel and does nothing.
 */
package com.lanlatix.driver.networking.api_wapper

import com.lanlatix.driver.model.CommonErrorModel

internal object TrackingDriverSkipsBookingCheckedError : (CommonErrorModel) -> Unit {
    override fun invoke(p1: CommonErrorModel) {}
}
