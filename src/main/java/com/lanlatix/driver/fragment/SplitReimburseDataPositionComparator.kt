/*
 * Orders reimbursement models for splitting by ascending position; compareValues ranks a null
 * position ahead of every non-null value.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.model.CustomReimbursementResponseModel

import java.util.Comparator

import kotlin.comparisons.compareValues

class SplitReimburseDataPositionComparator: Comparator<CustomReimbursementResponseModel> {
    override fun compare(o1: CustomReimbursementResponseModel, o2: CustomReimbursementResponseModel): Int {
        return compareValues(o1.position, o2.position)
    }
}
