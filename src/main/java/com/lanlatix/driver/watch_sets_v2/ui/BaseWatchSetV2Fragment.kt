/*
 * Gives watch-set fragments one shared progress dialog, shown or dismissed only while the fragment
 * is attached.
 */
package com.lanlatix.driver.watch_sets_v2.ui

import androidx.fragment.app.Fragment
import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.ui.util.DialogUtil

open class BaseWatchSetV2Fragment : Fragment() {

    private var progressDialog: ProgressDialogFragment? = null

    protected fun handleProgress(isLoading: Boolean) {
        if (context != null && isAdded) {
            if (isLoading) {
                // Created once and then reused, so repeated loading calls show the same dialog
                // instance.
                if (progressDialog == null) {
                    progressDialog = DialogUtil.getProgressDialogFragment(false)
                }
                progressDialog?.show(childFragmentManager, "WatchSetV2TimeTypeFragment")
            } else {
                progressDialog?.dismiss()
            }
        }
    }
}
