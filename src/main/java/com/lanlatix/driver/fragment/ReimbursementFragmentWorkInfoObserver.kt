/*
 * Watches WorkManager job states. Once any job reports SUCCEEDED or FAILED, it stops observing and
 * confirms the reimbursement with the stored TypeConfirm.
 */
package com.lanlatix.driver.fragment

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo

internal class ReimbursementFragmentWorkInfoObserver(
    private val liveData: LiveData<List<WorkInfo>>,
    private val fragment: ReimbursementFragment,
    private val confirm: ReimbursementFragment.TypeConfirm
) : (List<WorkInfo>) -> Unit {
    override fun invoke(workInfos: List<WorkInfo>) {
        for (workInfo in workInfos) {
            if (workInfo.state == WorkInfo.State.SUCCEEDED || workInfo.state == WorkInfo.State.FAILED) {
                // This removes every observer on liveData for the view lifecycle owner, not only
                // this one. The loop continues afterward, so each finished entry in the same list
                // triggers its own confirm call.
                liveData.removeObservers(fragment.viewLifecycleOwner)
                fragment.confirmReimburseBookingWithType(confirm)
            }
        }
    }

}
