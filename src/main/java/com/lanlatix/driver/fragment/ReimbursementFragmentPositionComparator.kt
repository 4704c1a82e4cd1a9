/*
 * Orders reimbursement responses by ascending position.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.model.CustomReimbursementResponseModel

class ReimbursementFragmentPositionComparator : Comparator<CustomReimbursementResponseModel> {
    override fun compare(
        a: CustomReimbursementResponseModel,
        b: CustomReimbursementResponseModel
    ): Int {
        // compareValues would also accept null positions and place them first, should the property
        // be nullable.
        return compareValues(a.position, b.position)
    }

}
