/*
 * Forwards each quick-start checklist model to the TH fragment's onQuickStartCheckListChange; the
 * parameter is nullable, so null updates pass through as well.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel

internal class WaitingForEquipmentThQuickStartCallback(
    receiver: WaitingForEquipment_TH_Fragment,
) : (QuickStartCheckListModel?) -> Unit {
    private val receiver: WaitingForEquipment_TH_Fragment = receiver

    override fun invoke(model: QuickStartCheckListModel?) {
        receiver.onQuickStartCheckListChange(model)
    }
}
