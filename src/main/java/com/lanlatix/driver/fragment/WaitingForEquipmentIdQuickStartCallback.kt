/*
 * Turns the fragment's onQuickStartCheckListChange into a (QuickStartCheckListModel) -> Unit
 * function; unlike the TH variant, only non-null checklist models are accepted.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel

internal class WaitingForEquipmentIdQuickStartCallback(
    receiver: WaitingForEquipment_ID_Fragment,
) : (QuickStartCheckListModel) -> Unit {
    private val receiver: WaitingForEquipment_ID_Fragment = receiver

    override fun invoke(model: QuickStartCheckListModel) {
        receiver.onQuickStartCheckListChange(model)
    }
}
