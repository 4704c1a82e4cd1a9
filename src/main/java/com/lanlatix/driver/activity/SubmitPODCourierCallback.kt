/*
 * Forwards a courier picked from the shipping-courier list to SubmitPODActivity, which handles the
 * selection.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.adapter.ShippingCourierCallback
import com.lanlatix.driver.data.service_areas.ShippingCourier

class SubmitPODCourierCallback(private val activity: SubmitPODActivity) : ShippingCourierCallback {
    override fun onItemSelected(courier: ShippingCourier) {
        activity.onCourierSelected(courier)
    }
}
