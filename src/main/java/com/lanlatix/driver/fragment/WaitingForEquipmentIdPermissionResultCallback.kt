/*
 * Picks the action for an answered permission request, either photo capture or file selection,
 * chosen by the request code given at construction.
 */
package com.lanlatix.driver.fragment

// Retries the pending action once the permission dialog has been answered.
internal class WaitingForEquipmentIdPermissionResultCallback(
    private val requestCode: Int,
    private val fragment: WaitingForEquipment_ID_Fragment
) : (Boolean) -> Unit {
    override fun invoke(permissionGranted: Boolean) {
        // The branch tests the stored request code, but both calls pass the fragment's
        // currentRequestCode as it reads when the callback fires.
        if (requestCode == WaitingForEquipment_ID_Fragment.REQUEST_TAKE_PHOTO_POLICE_CLEARANCE_ID || requestCode == WaitingForEquipment_ID_Fragment.REQUEST_TAKE_PHOTO_VERIFY_STICKER_ID) {
            fragment.takePhoto(fragment.currentRequestCode)
        } else {
            fragment.selectFileFromDevice(fragment.currentRequestCode)
        }
    }
}
