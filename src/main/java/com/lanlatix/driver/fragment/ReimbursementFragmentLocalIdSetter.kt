/*
 * Stores a generated Long id on the reimbursement model as its localReimbursementId.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.model.CustomReimbursementModel

class ReimbursementFragmentLocalIdSetter(
    private val data: CustomReimbursementModel
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        // toInt keeps only the low 32 bits, so ids above Int.MAX_VALUE wrap around.
        data.localReimbursementId = it.toInt()
    }

}
