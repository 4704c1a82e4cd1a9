package com.lanlatix.driver.fragment

internal class WaitingForEquipmentThTakePhotoCallback(
    fragment: WaitingForEquipment_TH_Fragment
) : (Boolean) -> Unit {
    private val fragment: WaitingForEquipment_TH_Fragment = fragment

    /**
     * Always requests code 1005, whatever the permission answer was.
     */
    override fun invoke(granted: Boolean) {
        fragment.takePhoto(1005)
    }
}
