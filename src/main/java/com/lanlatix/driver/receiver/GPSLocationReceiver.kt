/*
 * Reacts to location provider changes by telling one registered listener to show or hide the
 * location dialog. The dialog is shown only when GPS is off and mobile network is available. With
 * GPS on, or with GPS off and no network, it is hidden. Broadcasts that arrive before
 * setLocationReceiverCallBack is called do nothing.
 */
package com.lanlatix.driver.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.NetworkUtil

class GPSLocationReceiver : BroadcastReceiver() {

    private var listener: LocationStateReceiverListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null arguments and any action other than PROVIDERS_CHANGED_ACTION are dropped.
        if (context != null && intent != null && (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action)) {
            if (!LocationUtils.checkGPSStatus(context)) {
                if (!NetworkUtil.isMobileNetworkAvailable(context)) {
                    listener?.hideLocationDialog()
                }
                if (NetworkUtil.isMobileNetworkAvailable(context)) {
                    listener?.showLocationDialog()
                }
            } else {
                listener?.hideLocationDialog()
            }
        }
    }

    interface LocationStateReceiverListener {
        fun showLocationDialog()
        fun hideLocationDialog()
    }

    fun setLocationReceiverCallBack(listener: LocationStateReceiverListener) {
        this.listener = listener
    }
}
