/*
 * Shows error and connectivity dialogs and registers the connectivity broadcast receiver. Two
 * global flags in LanlatixGlobal keep dialogs from stacking. isShowDialogNetWork gates the
 * lost-connection alert and is set back to true by either of its buttons. isShowingNetworkDialog
 * tracks the NetworkDialogFragment added under the tag network_dialog. Showing the network dialog
 * hides the GPS dialog, and hiding it may bring the GPS dialog back, depending on GPS status and
 * the caller's flag.
 */
package com.lanlatix.driver.networking

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog.Companion.getAlertDialog
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog.Companion.getAlertDialogWithoutButton
import com.lanlatix.driver.dialog.NetworkDialogFragment
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.util.LocationUtils

object NetworkingUtil {
    /**
     * Throws if context is null because of the !! assertion; the dialog has an empty title and a
     * no-op button handler.
     */
    fun handleNetworkingError(context: Context?, error: CommonErrorModel) {
        getAlertDialog(
            context!!, "", error.error, null
        ) { }.show()
    }

    fun ShowLostConnectionDialog(mContext: Context?, mDialog: Dialog?, error: CommonErrorModel) {

        // check any dialog is show
        if (LanlatixGlobal.isShowDialogNetWork && mContext != null) {

            // set is show
            LanlatixGlobal.isShowDialogNetWork = false

            val mCustomAlertDialog = LanlatixCustomAlertDialog(mContext, LanlatixCustomAlertDialog.DialogType.CONFIRMATION)
                .apply {
                    // set linsenbutton Retry
                    setmOnDialogInteractionListener {
                        // open settings
                        LanlatixGlobal.isShowDialogNetWork = true
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        mContext.startActivity(intent)
                    }
                    // set linsennegative Ok
                    setOnNegativeButtonClickedListener {
                        LanlatixGlobal.isShowDialogNetWork = true
                        mDialog?.dismiss()
                    }
                    setMessage(error.error)
                    setNegativeButtonText(mContext.getString(R.string.lanlatix_alert_dialog_lbl_ok))
                    setPositiveButtonText(mContext.getString(R.string.lanlatix_alert_dialog_lbl_retry))
                    setCancelable(false)
                }
            // show custom dialog
            mCustomAlertDialog.show()
        }
    }

    /**
     * Throws on a null context; the caller's mDialog is dismissed only when the OK button is
     * pressed.
     */
    fun ShowCommonDialog(mContext: Context?, mDialog: Dialog?, error: CommonErrorModel) {
        getAlertDialog(
            mContext!!, "", error.error, null
        ) {
            // set linsenbutton Ok
            mDialog?.dismiss()
        }.show()
    }

    /**
     * A null context throws because of the !! assertion.
     */
    fun ShowCommonDialogWithoutButton(mContext: Context?, mDialog: Dialog?, error: CommonErrorModel) {
        getAlertDialogWithoutButton(
            mContext!!, "", error.error, null, false
        ).show()
    }

    fun registerNetworkState(context: Context?, networkStateReceiver: NetworkStateReceiver?) {
        val statusIntentFilter = IntentFilter()
        statusIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // From Android 13 (TIRAMISU) on, registerReceiver needs an export flag; older versions use
        // the two-argument form. A null context registers nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                networkStateReceiver, statusIntentFilter, Context.RECEIVER_EXPORTED
            )
        } else {
            context?.registerReceiver(networkStateReceiver, statusIntentFilter)
        }
    }

    fun unRegisterNetworkState(context: Context?, networkStateReceiver: NetworkStateReceiver?) {
        // A null context does nothing; Android throws IllegalArgumentException when asked to
        // unregister a receiver that was never registered.
        context?.unregisterReceiver(networkStateReceiver)
    }

    /*
    * To show Network Dialog
    */
    fun showNetworkDialogFragment(fragmentManager: FragmentManager?) {
        // Skips when the flag says the dialog is already showing, and reuses a fragment found
        // under the tag instead of adding a duplicate.
        if (!LanlatixGlobal.isShowingNetworkDialog && fragmentManager != null) {
            val networkDialog = fragmentManager.findFragmentByTag(
                    "network_dialog")
                    as NetworkDialogFragment?
            if (networkDialog == null) {
                val newDialog = NetworkDialogFragment()
                fragmentManager.beginTransaction()
                        .add(newDialog, "network_dialog")
                        .commitAllowingStateLoss()
            } else {
                fragmentManager.beginTransaction().show(networkDialog).commitAllowingStateLoss()
            }
            //Set Network Dialog
            LanlatixGlobal.isShowingNetworkDialog = true

            // Hide GPS Dialog
            LocationUtils.hideGPSDialog(fragmentManager)
        }
    }

    fun hideNetworkDialogFragment(fragmentManager: FragmentManager?,
                                  context: Context?,
                                  shouldShowGPSDialog: Boolean) {
        if (LanlatixGlobal.isShowingNetworkDialog && fragmentManager != null && context != null) {
            // The flag is cleared before removal even if no fragment is found under the tag, so a
            // later show call adds a fresh one.
            LanlatixGlobal.isShowingNetworkDialog = false
            val networkDialog = fragmentManager.findFragmentByTag(
                    "network_dialog")
                    as NetworkDialogFragment?
            if (networkDialog != null) {
                fragmentManager.beginTransaction().remove(networkDialog).commitAllowingStateLoss()

            }

            // When checkGPSStatus returns true, the GPS dialog is left as it is; otherwise
            // shouldShowGPSDialog decides whether it is shown or hidden.
            if (LocationUtils.checkGPSStatus(context)){
                return
            }

            if (!shouldShowGPSDialog){
                LocationUtils.hideGPSDialog(fragmentManager)

            } else {
                LocationUtils.showGPSDialog(fragmentManager)
            }
        }
    }

}
