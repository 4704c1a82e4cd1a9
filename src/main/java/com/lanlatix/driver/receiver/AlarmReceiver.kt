/*
 * Handles a fired upcoming-booking reminder alarm. It first records the message in the in-app
 * notification center. Then, if the extras carry a booking id, it shows a local notification that
 * opens BookingManagerActivity with the same extras, and it cancels the alarm. The booking id
 * doubles as the PendingIntent request code and the notification id, so reminders for different
 * bookings keep separate intents. The visible notification is skipped while the
 * HAWK_IS_REQUEST_SCREEN_ON_RESUME flag is true.
 */
package com.lanlatix.driver.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.data.repository.notification_center.NotificationRepository
import com.lanlatix.driver.enums.NotificationType
import com.lanlatix.driver.ui.notification_center.model.RequestAddMessageInApp
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Without extras there is no booking to report, so the broadcast is ignored entirely.
        val bundle = intent.extras ?: return
        val message = bundle.getString("com.lanlatix.driver.message")
        val bookingId = bundle.getString("com.lanlatix.driver.booking_id")
        val notifyId = bundle.getInt("NOTIFICATION_ID")
        // A missing int extra reads as 0, so an absent HOURS falls into the 12-hour branch below.
        val hours = bundle.getInt("HOURS")

        val notificationRepository: NotificationRepository by KoinJavaComponent.inject(NotificationRepository::class.java)
        // The in-app record is written on GlobalScope so it can finish after onReceive returns,
        // and it runs even when no booking id is present.
        GlobalScope.launch {
            notificationRepository.addMessageInApp(
                RequestAddMessageInApp(
                    context.getString(R.string.upcoming_booking_title),
                    message,
                    "upcoming_booking_reminder"
                )
            )
        }

        if (!TextUtils.isEmpty(bookingId)) {
            // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT
            // alone.
            val flag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            val notifyIntent = Intent(context, BookingManagerActivity::class.java)
            notifyIntent.putExtras(bundle)

            // The request code is the booking id parsed as an Int, so a non-numeric id throws
            // NumberFormatException here.
            val notifyPendingIntent = PendingIntent.getActivity(
                context,
                Integer.parseInt(bookingId!!),
                notifyIntent,
                flag
            )

            // Only a value of exactly 3 picks the 3-hour type. For example, 12, 0 or any other
            // number gives the 12-hour type.
            val notificationType: NotificationType = if (hours == 3) {
                NotificationType.BOOKING_REMINDER_3_HOURS
            } else {
                NotificationType.BOOKING_REMINDER_12_HOURS
            }


            val title = context.getString(R.string.upcoming_booking_title)

            val isRequestScreen = Hawk.get(
                "HAWK_IS_REQUEST_SCREEN_ON_RESUME",
                false
            )

            // The notification is suppressed when the stored flag is true, but the alarm below is
            // still cancelled.
            if (!isRequestScreen) {
                LocalNotificationUtil.notify(
                    context,
                    notificationType,
                    Integer.parseInt(bookingId),
                    notifyPendingIntent,
                    title,
                    message,
                    0
                )
            }
            LocalNotificationUtil.cancelAlarm(context, intent, notifyId)
        }
    }
}
