/*
 * Starts the receipt photo capture on the TH fragment when the permission result arrives, always
 * using REQUEST_ADD_PICTURE_RECEIPT_TH as the request code.
 */
package com.lanlatix.driver.fragment

internal class WaitingForEquipmentThTakePhotoCallback(
    fragment: WaitingForEquipment_TH_Fragment
) : (Boolean) -> Unit {
    private val fragment: WaitingForEquipment_TH_Fragment = fragment

    override fun invoke(granted: Boolean) {
        fragment.takePhoto(WaitingForEquipment_TH_Fragment.REQUEST_ADD_PICTURE_RECEIPT_TH)
    }
}
