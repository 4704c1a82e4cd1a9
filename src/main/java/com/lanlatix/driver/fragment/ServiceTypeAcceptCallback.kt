/*
 * Callback for a chosen vehicle type; it ignores the selection and continues to booking acceptance
 * only when it is built with true.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.model.apiresult.VehicleTypeModel

class ServiceTypeAcceptCallback(
    private val acceptBookingAfterThat: Boolean,
    private val fragment: NewBookingDetailsFragment,
) : (VehicleTypeModel) -> Unit {
    override fun invoke(it: VehicleTypeModel) {
        if (acceptBookingAfterThat) fragment.progressToAcceptBooking()
    }

}
