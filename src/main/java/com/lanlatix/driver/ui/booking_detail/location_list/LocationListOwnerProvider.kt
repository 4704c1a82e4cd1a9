/*
 * Creates a Koin ViewModelOwner whose store and saved-state registry both come from the fragment's
 * activity; this needs an attached fragment.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

private class LocationListOwnerProvider(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {

    // The hosting activity owns the shared view model
    override operator fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
