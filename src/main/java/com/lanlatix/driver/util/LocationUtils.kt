/*
 * Helpers that show or remove a single GPS prompt dialog, found by the tag "gps_dialog", and that
 * watch the GPS provider through a broadcast receiver. checkGPSStatus with a dialog flag reads the
 * provider state and acts only when GPS is off: it adds or shows the dialog, or removes it.
 * registerGPSReceiver and unRegisterGPSReceiver must be paired on the same context and receiver
 * instance.
 */
package com.lanlatix.driver.util

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatix.driver.dialog.GPSDialogFragment
import com.lanlatix.driver.receiver.GPSLocationReceiver

object LocationUtils {

    fun checkGPSStatus(context: Context, shouldShowGPSDialog: Boolean, fragmentManager: FragmentManager) {
        // Nothing happens when NetworkUtil reports no mobile network. When GPS is on, the dialog
        // is neither shown nor hidden here.
        if (NetworkUtil.isMobileNetworkAvailable(context).not()) return
        if (checkGPSStatus(context).not()) {
            if (shouldShowGPSDialog) {
                showGPSDialog(fragmentManager)
            } else {
                hideGPSDialog(fragmentManager)
            }
        }
    }

    fun showGPSDialog(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag("gps_dialog") as? GPSDialogFragment)?.let {
            fragmentManager.beginTransaction()
                .show(it as Fragment)
                .commit()
        } ?: run {
            val fragment = GPSDialogFragment()
            fragmentManager
                .beginTransaction()
                .add(fragment, "gps_dialog")
                .commit()
        }
    }

    fun hideGPSDialog(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag("gps_dialog") as? GPSDialogFragment)?.let {
            fragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
            Log.e("kyo", "hideGPSDialog")
        }
    }

    fun registerGPSReceiver(context: Context, locationStateReceiver: GPSLocationReceiver) {
        val filter = IntentFilter()
        filter.addAction("android.location.PROVIDERS_CHANGED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a runtime-registered receiver must declare an export flag;
            // PROVIDERS_CHANGED is sent by the system.
            context.registerReceiver(locationStateReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(locationStateReceiver, filter)
        }
    }

    fun unRegisterGPSReceiver(context: Context, locationStateReceiver: GPSLocationReceiver) {
        context.unregisterReceiver(locationStateReceiver)
    }

    fun checkGPSStatus(context: Context) = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
}
