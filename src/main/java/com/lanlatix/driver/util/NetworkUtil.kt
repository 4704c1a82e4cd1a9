package com.lanlatix.driver.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /** True when the device is connected to a network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isMobileNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
