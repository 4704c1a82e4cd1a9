package com.lanlatix.driver.fragment

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo

/**
 * Callback for the location data upload work.
 * Once a work item has succeeded or failed, it stops observing and runs the follow-up action.
 */
internal class ReimbursementUploadObserver(
    private val liveData: LiveData<List<WorkInfo>>,
    private val fragment: ReimbursementFragment,
    private val doAfterSuccessOrFail: () -> Unit
) : (List<WorkInfo>) -> Unit {
    /**
     * Items in any other state, cancelled included, are skipped.
     */
    override fun invoke(infos: List<WorkInfo>) {
        for (wi in infos) {
            if (wi.state == WorkInfo.State.SUCCEEDED ||
                wi.state == WorkInfo.State.FAILED
            ) {
                // Removes every observer this fragment's view registered on this LiveData, so
                // later emissions no longer reach this callback.
                liveData.removeObservers(fragment.viewLifecycleOwner)
                doAfterSuccessOrFail()
            }
        }
    }
}
