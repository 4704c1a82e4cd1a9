/*
 * Reacts to a pickup-completion result: null or any value other than -1 advances to the next
 * location with false, while exactly -1 shows the generic failure message.
 */
package com.lanlatix.driver.fragment

import android.content.Context

import com.lanlatix.driver.R
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.util.extensions.StringUtils

class CompletePickupSuccessCallback(
    private val context: Context,
    private val fragment: NewBookingDetailsFragment,
    private val currentLocation: LocationModel,
) : (Long?) -> Unit {
    override fun invoke(it: Long?) {
        if (it == null || it != -1L) fragment.moveToNextLocation(currentLocation, false)
        else StringUtils.showMessageWithoutAction(context.getString(R.string.lanlatix_error_unfortunately), fragment.childFragmentManager)
    }
}
