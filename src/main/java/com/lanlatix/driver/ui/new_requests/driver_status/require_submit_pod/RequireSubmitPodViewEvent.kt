/*
 * One-shot navigation signal carrying the booking whose POD screen should open.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod

import com.lanlatix.driver.model.BookingModel

sealed class RequireSubmitPodViewEvent {
    data class OpenBookingDetail(val bookingModel: BookingModel) :
        RequireSubmitPodViewEvent()

}
