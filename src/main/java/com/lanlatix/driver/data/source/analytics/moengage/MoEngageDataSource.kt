/*
 * Declares MoEngage calls that record driver device and notification attributes.
 */
package com.lanlatix.driver.data.source.analytics.moengage

import android.content.Context

interface MoEngageDataSource {
    fun trackBasicCustomDriverAttributes(context: Context)
    fun trackTurnOnSoundNotification(context: Context)
}
