/*
 * Subscription callback that shows the progress dialog in the sign fragment's child fragment
 * manager; the Disposable it receives goes unused.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.dialog.ProgressDialogFragment

import io.reactivex.disposables.Disposable

internal class ShowDialogOnUploadStart(
    private val dialog: ProgressDialogFragment, private val fragment: SignFragment
) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        // The tag lets the dialog be found again through the same child fragment manager.
        dialog.show(fragment.childFragmentManager, "ProgressDialogFragment")
    }
}
