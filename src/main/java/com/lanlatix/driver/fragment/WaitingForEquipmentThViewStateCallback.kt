/*
 * Exposes the TH fragment's view state handler as a (BookingRequestViewState) -> Unit function;
 * unlike the ID variant, the state type is non-null, so null states cannot be passed.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.viewstate.BookingRequestViewState

/**
 * Forwards each view state to the fragment's onViewStateChange handler.
 */
internal class WaitingForEquipmentThViewStateCallback(
    receiver: WaitingForEquipment_TH_Fragment,
) : (BookingRequestViewState) -> Unit {
    private val receiver: WaitingForEquipment_TH_Fragment = receiver

    override fun invoke(state: BookingRequestViewState) {
        receiver.onViewStateChange(state)
    }
}
