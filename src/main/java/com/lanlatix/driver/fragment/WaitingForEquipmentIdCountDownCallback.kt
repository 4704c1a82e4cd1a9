/*
 * Adapts the fragment's onCountDownTimeChange handler into an (Int) -> Unit function and passes
 * each countdown value straight through.
 */
package com.lanlatix.driver.fragment

internal class WaitingForEquipmentIdCountDownCallback(
    receiver: WaitingForEquipment_ID_Fragment,
) : (Int) -> Unit {
    private val receiver: WaitingForEquipment_ID_Fragment = receiver

    override fun invoke(time: Int) {
        receiver.onCountDownTimeChange(time)
    }
}
