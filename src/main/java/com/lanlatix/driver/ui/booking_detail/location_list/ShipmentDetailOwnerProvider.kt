/*
 * Returns a Koin ViewModelOwner backed by the fragment's activity for both the store and the
 * saved-state registry; this requires the fragment to be attached.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

private class ShipmentDetailOwnerProvider(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {

    // The hosting activity owns the shared view model
    override operator fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
