/*
 * Picks a picture request code from a reimbursement's type and row index. It then asks the owning
 * fragment to show its image option menu with that code and the permission flag it was given.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.model.CustomReimbursementModel

class ReimbursementFragmentAddPhotoOptionHandler(
    private val dialogReimbursement: CustomReimbursementModel,
    private val fragment: ReimbursementFragment,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(fullPermission: Boolean) {
        when (dialogReimbursement.type) {
            // Multiplying by index + 1 keeps rows apart, so a toll at index 2 gets 3 ×
            // REQUEST_TOLLS_ADD_PICTURE. Every type other than TOLL and PARKING falls to the
            // custom constant.
            ReimbursementType.TOLL -> fragment.showImageOptionMenuForRequestCode((index + 1) * ReimbursementFragment.REQUEST_TOLLS_ADD_PICTURE, fullPermission)
            ReimbursementType.PARKING -> fragment.showImageOptionMenuForRequestCode((index+ 1) * ReimbursementFragment.REQUEST_PARKING_ADD_PICTURE, fullPermission)
            else -> fragment.showImageOptionMenuForRequestCode((index + 1) * ReimbursementFragment.REQUEST_CUSTOM_REIMBURSEMENT_ADD_PICTURE, fullPermission)
        }
    }
}
