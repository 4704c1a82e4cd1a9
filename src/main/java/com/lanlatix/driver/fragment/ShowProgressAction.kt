package com.lanlatix.driver.fragment

import com.lanlatix.driver.dialog.ProgressDialogFragment
import io.reactivex.disposables.Disposable

/**
 * Subscribe callback for the location tracking request: shows the progress dialog
 * in the fragment's child fragment manager.
 */
internal class ShowProgressAction(
    private val dialog: ProgressDialogFragment,
    private val fragment: BookingManagerFragment
) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        // This runs when the request is subscribed, and the disposable is not used. The tag names
        // the dialog in the child fragment manager.
        dialog.show(fragment.childFragmentManager, "ProgressDialogFragment")
    }
}
