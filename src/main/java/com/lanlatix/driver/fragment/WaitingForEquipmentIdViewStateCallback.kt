/*
 * Converts the fragment's onViewStateChange into a (BookingRequestViewState?) -> Unit function and
 * forwards each state, null included, without change.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.viewstate.BookingRequestViewState

internal class WaitingForEquipmentIdViewStateCallback(
    receiver: WaitingForEquipment_ID_Fragment,
) : (BookingRequestViewState?) -> Unit {
    private val receiver: WaitingForEquipment_ID_Fragment = receiver

    override fun invoke(state: BookingRequestViewState?) {
        receiver.onViewStateChange(state)
    }
}
