/*
 * Turns a scheduled booking-request broadcast into a local notification that opens BookingActivity
 * in booking-request mode. This happens only for a driver marked available and only before the
 * booking's expiry time. Once the expiry has passed, the alarm for that booking is cancelled
 * instead. The notification type depends on whether the booking matched a watch set, and every
 * such notification is posted with id 1000.
 */
package com.lanlatix.driver.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.enums.NotificationType
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.push.LocalNotificationUtil

class NotifyBookingReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.extras != null) {
            val currentUser = DriverUserManager.getCurrentDriverUser(context)

           // A null user, or a user who is not available, drops the broadcast with no notification
           // and no alarm cancellation.
           if(currentUser?.isAvailable != true) {
               return
           }

            val bundle = intent.extras

            val bookingId: String? = bundle!!.getString("com.lanlatix.driver.booking_id")
            val title: String? = bundle.getString("com.lanlatix.driver.title")
            val message: String? = bundle.getString("com.lanlatix.driver.message")
            // Expiry is in epoch seconds, matching currentTimeInterval below. A missing value
            // reads as 0 and so counts as already expired.
            val expiresTimeInterval: Long = bundle.getLong("BUNDLE_TIME_EXPIRES")
            val isMatchedWatchSet = bundle.getBoolean("BUNDLE_IS_MATCHED_WATCH_SETS")

            val currentTimeInterval: Long = System.currentTimeMillis() / 1000
            // For example, with expiry 1000, a current time of 999 shows the notification, while
            // 1000 or later cancels the alarm.
            if (currentTimeInterval < expiresTimeInterval) {
                if (!TextUtils.isEmpty(bookingId)) {
                    // These extras tell BookingActivity to open this booking in booking-request
                    // mode with the take-booking flag set.
                    val newIntent = Bundle()
                    newIntent.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
                    newIntent.putString("com.lanlatix.driver.booking_id", bookingId)
                    newIntent.putBoolean("com.lanlatix.driver.booking_detal", true)
                    newIntent.putBoolean("BOOKING_TAKE_BOOKING", true)
                    val notificationDetailIntent =
                        Intent(context, BookingActivity::class.java)
                    // NEW_TASK is needed to start an activity from a receiver context, and
                    // CLEAR_TASK makes BookingActivity the root of a fresh task.
                    notificationDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    notificationDetailIntent.putExtras(newIntent)

                    val flag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    // The request code is the current millisecond time truncated to Int, so each
                    // notification normally gets its own PendingIntent instead of updating an
                    // earlier one.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        System.currentTimeMillis().toInt(),
                        notificationDetailIntent,
                        flag

                    )
                    val notifyId = 1000
                    // Bookings that matched a watch set get their own notification type, and all
                    // others use STANDARD.
                    val notificationType: NotificationType = if (isMatchedWatchSet) {
                        NotificationType.MATCH_WATCH_SET
                    } else {
                        NotificationType.STANDARD
                    }


                    if (context != null) {
                        // Sound is turned off for this notification whichever type was chosen.
                        LocalNotificationUtil.notify(
                            context,
                            notificationType,
                            notifyId,
                            pendingIntent,
                            title,
                            message,
                            0,
                            bookingId,
                            playSound = false
                        )
                    }
                }

            } else {
                // This branch runs on expiry even when bookingId is null or empty.
                LocalNotificationUtil.cancelAlarmNotifyBookingLocating(context, bookingId)
            }
        
        }
    }
    }
