package com.lanlatix.driver.adapter

import com.lanlatix.driver.data.service_areas.ShippingCourier

/**
 * Single-method callback receiving the courier the user tapped in the list.
 */
fun interface ShippingCourierCallback {
    fun onItemSelected(courier: ShippingCourier)
}
