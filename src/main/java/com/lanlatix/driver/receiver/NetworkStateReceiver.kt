/*
 * Forwards connectivity broadcasts to one registered listener as networkAvailable or
 * networkUnavailable, depending on NetworkUtil.isMobileNetworkAvailable. Nothing is reported until
 * setStateReceiverCallBack is called, and a later call replaces the earlier listener. The
 * connected field is neither read nor written in this class.
 */
package com.lanlatix.driver.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.lanlatix.driver.util.NetworkUtil

class NetworkStateReceiver : BroadcastReceiver() {
    internal var connected: Boolean = false
    private var listeners: NetworkStateReceiverListener? = null

    fun setStateReceiverCallBack(listeners: NetworkStateReceiverListener) {
        this.listeners = listeners
    }



    override fun onReceive(context: Context, intent: Intent) {
        // Availability is checked once for each branch and the listener is tested each time, so a
        // null listener silences both callbacks.
        if (!NetworkUtil.isMobileNetworkAvailable(context) && listeners != null) {
            Log.e("netlog","networkUnavailable")
            listeners!!.networkUnavailable()
        }
        if (NetworkUtil.isMobileNetworkAvailable(context) && listeners != null) {
            Log.e("netlog","networkAvailable: ")
            listeners!!.networkAvailable()
        }
    }

    interface NetworkStateReceiverListener {
        fun networkAvailable()
        fun networkUnavailable()
    }
}
