/*
 * Subscription callback that shows the progress dialog on the activity's fragment manager when the
 * service-area request starts; the disposable is not kept.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.dialog.ProgressDialogFragment
import io.reactivex.disposables.Disposable

class ShowServiceAreasProgress(
    private val dialog: ProgressDialogFragment,
    private val activity: SignInActivity
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        dialog.show(activity.supportFragmentManager, "ProgressDialogFragment")
    }
}
