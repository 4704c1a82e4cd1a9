package com.lanlatix.driver.fragment

import com.lanlatix.driver.model.LocationModel

/**
 * Result handler for the re-upload signature check. When no re-upload is needed and
 * it is not forced, the previous destination is checked next; otherwise the clawback
 * options are shown and [callback] receives `true`.
 */
internal class ReUploadSignatureCheckAction(
    private val fragment: BookingManagerFragment,
    private val callback: ((Boolean) -> Unit)?,
    private val prevDestination: LocationModel,
    private val currentDestination: LocationModel,
    private val isForceShow: Boolean
) : (Boolean) -> Unit {

    override fun invoke(needReuploadSignature: Boolean) {
        // When isForceShow is set, the check result is ignored and the clawback options are always
        // shown.
        if (!needReuploadSignature && !isForceShow) {
            // The callback is handed on, not invoked here. The next check decides it.
            fragment.checkToShowReUploadSignatureForPreDestination(
                prevDestination, currentDestination, callback
            )
        } else {
            // The flag is set before the options are shown and before the callback runs.
            fragment.isLastDropOffCompletedWithAutoDepart = true
            fragment.showClawbackOptions()
            callback?.invoke(true)
        }
    }
}
