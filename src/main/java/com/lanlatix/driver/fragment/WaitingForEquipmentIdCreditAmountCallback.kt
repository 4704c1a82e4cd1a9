/*
 * Wraps the fragment as a (CreditAmountModel?) -> Unit function, so each credit amount, null
 * included, reaches onCreditAmountChange unchanged.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.data.credit.model.CreditAmountModel

internal class WaitingForEquipmentIdCreditAmountCallback(
    receiver: WaitingForEquipment_ID_Fragment,
) : (CreditAmountModel?) -> Unit {
    private val receiver: WaitingForEquipment_ID_Fragment = receiver

    override fun invoke(model: CreditAmountModel?) {
        receiver.onCreditAmountChange(model)
    }
}
