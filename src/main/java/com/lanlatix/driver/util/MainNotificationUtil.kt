/*
 * Posts one high-priority notification saying the driver app is running, and a tap on it opens
 * DummyActivity. It also restarts push listening for an approved driver. The notification id is
 * generated once from the clock and kept in the object for the life of the process, so repeated
 * calls replace the same notification instead of stacking new ones.
 */
package com.lanlatix.driver.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.DummyActivity
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.push.FirebasePushHandler

object MainNotificationUtil {
    /**
     * Zero means not yet assigned. Once set, the value also serves as the PendingIntent request
     * code.
     */
    private var APP_NOTIFICATION_ID = 0
    private const val APP_NOTIFICATION_CHANNEL_ID = "app_main_notification"
    fun showAppMainNotification(context: Context?) {
        if (context == null) {
            return
        }
        if (APP_NOTIFICATION_ID == 0) {
            // The millisecond clock is truncated to its low 32 bits, so the id can be any Int,
            // including a negative one.
            APP_NOTIFICATION_ID = System.currentTimeMillis().toInt()
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, DummyActivity::class.java)
        val pIntent = PendingIntent.getActivity(
            context,
            APP_NOTIFICATION_ID,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so repeating
            // this on every call keeps the first settings.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    APP_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.upcoming_notification_driver_is_running),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        // build notification
        val mBuilder = NotificationCompat.Builder(context, APP_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.upcoming_notification_driver_is_running))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
        mBuilder.setContentIntent(pIntent)

        notificationManager.notify(APP_NOTIFICATION_ID, mBuilder.build())
    }

    fun initListenFirebase(context: Context?) {
        if (context == null) {
            return
        }
        val driverUser = DriverUserManager.getCurrentDriverUser(context)
        // A missing driver, or one whose approveStatus is anything other than "approved", gets no
        // push listening at all.
        if (driverUser == null || driverUser.approveStatus != "approved") {
            return
        }
        // disconnect is sent with the same three ids before listen, so each call for an approved
        // driver ends with a new listen.
        FirebasePushHandler.getInstance(context)
            .disconnect(driverUser.id, driverUser.vehicleTypeId, driverUser.fleetPartnerId)
        FirebasePushHandler.getInstance(context)
            .listen(driverUser.id, driverUser.vehicleTypeId, driverUser.fleetPartnerId)
    }
}
