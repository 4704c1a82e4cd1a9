/*
 * Posts the single booking-request notification. pushNotification builds the title, the message
 * and a tap intent that opens BookingActivity with the booking, then hands them to the Android 8+
 * builder, which needs a channel, or to the older builder, which sets sound on the notification
 * itself. The on-resume flag in Hawk is read again at each step: it lowers priority, skips the
 * full-screen intent and picks a channel with lower importance. Whether sound plays comes from
 * isPlaySound. Smart-booking posts then record the booking id in SharedPref, and later isPlaySound
 * calls read that record back.
 */
package com.lanlatix.driver.util.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.data.setting.model.SettingsBySectionTypeModel
import com.lanlatix.driver.enums.NotificationType
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.SharedPref
import com.orhanobut.hawk.Hawk

object BookingNotificationUtil {

    /**
     * Scheme prefix for raw-resource URIs: the package name, a slash and a raw resource id are
     * appended to it to build the sound URIs below.
     */
    private const val ANDROID_RESOURCE = "android.resource://"

    fun pushNotification(context: Context, bookingModel: BookingModel, type: NotificationType) {
        val title = context.getString(R.string.lanlatix_new_booking_request_title)
        // A null sbVarieties counts as not containing "D". Only bookings that include "D" get the
        // watch-set message, built from whatever Hawk holds under HAWK_WATCH_SET_DRIVER; all
        // others get the generic request text.
        val message = if (bookingModel.sbVarieties?.contains("D") == true) {
            bookingModel.getBookingMatchWatchsetMessage(
                context, Hawk.get("HAWK_WATCH_SET_DRIVER")
            )
        } else {
            context.getString(R.string.lanlatix_new_booking_request)
        }

        // Extras read by BookingActivity on tap: the mode key, the booking id, the whole
        // parcelable model and three boolean flags that the activity interprets.
        val bundle = Bundle()
        bundle.putString(
            "com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request"
        )
        bundle.putString("com.lanlatix.driver.booking_id", bookingModel.id)
        bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
        bundle.putBoolean("BOOKING_TAKE_BOOKING", true)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
        bundle.putBoolean("BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN", false)
        val notificationIntent = Intent(context, BookingActivity::class.java)
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK clears
        // any existing task for the activity before it launches.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationIntent.putExtras(bundle)
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent. FLAG_IMMUTABLE
        // exists only from API 23, hence the version check.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }

        // The current time, truncated to Int, is the request code, so successive notifications
        // usually get distinct PendingIntents instead of overwriting one shared intent's extras.
        val contentIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            notificationIntent,
            flags
        )

        val onResume = Hawk.get("HAWK_IS_REQUEST_SCREEN_ON_RESUME", false)
        val notificationPriority =
            if (onResume) Notification.PRIORITY_MIN else Notification.PRIORITY_HIGH

        // From Android 8, sound and importance belong to the channel, so isPlaySound chooses the
        // channel. Before that, the sound URI and the flag go straight to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = getChannel(
                context,
                type,
                isPlaySound(bookingModel.id)
            )
            pushNotificationGreaterThanAndroid8(
                context,
                notificationChannel,
                notificationPriority,
                title,
                message,
                contentIntent,
                0
            )
        } else {
            pushNotificationLessThanAndroid8(
                context,
                getSoundUri(context, type),
                notificationPriority,
                title,
                message,
                contentIntent,
                0,
                isPlaySound(bookingModel.id)
            )
        }
        // This is written only after posting, so the isPlaySound calls above still saw the earlier
        // state. Other notification types never write this record.
        if (type == NotificationType.SMART_BOOKING) {
            SharedPref.cacheBookingHasPlayedSound(bookingModel.id)
        }
    }

    /**
     * Registers the channel and then posts on it; registering again leaves an existing channel
     * with that id in place. A positive timeoutAfter on Android 10+ turns the intent into a
     * full-screen intent (except on resume) and applies the priority; any other case uses a plain
     * tap intent. Any non-zero timeout also makes the notification insistent.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun pushNotificationGreaterThanAndroid8(
        context: Context,
        notificationChannel: NotificationChannel,
        notificationPriority: Int,
        title: String?,
        message: String?,
        contentIntent: PendingIntent?,
        timeoutAfter: Long
    ) {
        val onResume = Hawk.get("HAWK_IS_REQUEST_SCREEN_ON_RESUME", false)

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, notificationChannel.id)
                .setSmallIcon(LocalNotificationUtil.getIconNotification())
                .setColor(ContextCompat.getColor(context, R.color.app_main_color))
                .setAutoCancel(true)
                .setOngoing(true)
        if (title != null) {
            builder.setContentTitle(title)
        }
        if (message != null) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
            builder.setContentText(message)
        }
        if (contentIntent != null) {
            // Example: on Android 10 with timeoutAfter 30000 and not on resume, the notification
            // gets a full-screen intent and no content intent. With timeoutAfter 0, every version
            // falls to setContentIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && timeoutAfter > 0) {
                builder.priority = notificationPriority
                if (!onResume)
                    //Don't request fullScreenIntent on resume
                    builder.setFullScreenIntent(contentIntent, true)
            } else {
                builder.setContentIntent(contentIntent)
            }
            if (onResume) {
                //Priority min on resume
                builder.priority = Notification.PRIORITY_MIN
            }
        }
        val notification: Notification
        if (timeoutAfter != 0L) {
            builder.setTimeoutAfter(timeoutAfter)
            notification = builder.build()
            // The flag is added after build(); with it, the sound repeats until the notification
            // is cancelled or opened.
            notification.flags = notification.flags or Notification.FLAG_INSISTENT
        } else {
            notification = builder.build()
        }
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
        // Fixed id 1000, shared with the pre-Android 8 path, so each booking notification replaces
        // the previous one instead of stacking.
        notificationManager.notify(1000, notification)
    }

    /**
     * Pre-Android 8 counterpart: with no channels, priority and sound go on the builder itself.
     * The sound is attached only when isPlaySound is true.
     */
    private fun pushNotificationLessThanAndroid8(
        context: Context,
        soundUri: Uri,
        notificationPriority: Int,
        title: String?,
        message: String?,
        contentIntent: PendingIntent?,
        timeoutAfter: Long,
        isPlaySound: Boolean
    ) {
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context)
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(notificationPriority)
            .setColor(ContextCompat.getColor(context, R.color.app_main_color))
            .setAutoCancel(true)
            .setOngoing(true)
        if (isPlaySound)
            builder.setSound(soundUri)
        if (title != null) {
            builder.setContentTitle(title)
        }
        if (message != null) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
            builder.setContentText(message)
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }
        val notification: Notification
        if (timeoutAfter != 0L) {
            builder.setTimeoutAfter(timeoutAfter)
            notification = builder.build()
            notification.flags = notification.flags or Notification.FLAG_INSISTENT
        } else {
            notification = builder.build()
        }
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(1000, notification)
    }

    /**
     * Only SMART_BOOKING gets a channel chosen by sound and resume state. Every other type shares
     * LocalNotificationUtil's general channel, so playSound has no effect there.
     */
    private fun getChannel(
        context: Context,
        type: NotificationType,
        playSound: Boolean = true
    ): NotificationChannel {
        return when (type) {
            NotificationType.SMART_BOOKING -> {
                getSmartBookingChannel(context, playSound)
            }

            else -> {
                LocalNotificationUtil.getGeneralChannel(context)
            }
        }
    }

    /**
     * Picks one of four channel ids from the on-resume flag and isPlaySound. It reuses the
     * registered channel if the system has one; otherwise it builds a new object that the caller
     * registers. Example: on resume with sound gives the WithoutHeadUp id at IMPORTANCE_DEFAULT.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getSmartBookingChannel(context: Context, isPlaySound: Boolean): NotificationChannel {
        val onResume = Hawk.get("HAWK_IS_REQUEST_SCREEN_ON_RESUME", false)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // These ids must match the ones in the creation branch below, or the lookups miss and a
        // new channel object is built on every call.
        var smartBookingChannel =
            if (!onResume && isPlaySound) {
                notificationManager.getNotificationChannel("SmartBookingComingNotification_v2024_v2")
            } else if (onResume && isPlaySound) {
                notificationManager.getNotificationChannel("SmartBookingComingNotificationWithoutHeadUp_v2024_v2")
            } else if (!onResume && !isPlaySound) {
                notificationManager.getNotificationChannel("SmartBookingComingNotificationWithoutHeadUpSound_v2024_v2")
            } else {
                notificationManager.getNotificationChannel("SmartBookingComingNotificationWithoutHeadUpAndSound_v2024_v2")
            }

        //Create the channel if it doesn't exist yet; high importance only when not on resume
        if (smartBookingChannel == null) {
            val importance: Int
            val channelId: String
            val channelName = "Smart booking coming"
            if (!onResume && isPlaySound) {
                channelId = "SmartBookingComingNotification_v2024_v2"
                importance = NotificationManager.IMPORTANCE_HIGH
            } else if (onResume && isPlaySound) {
                channelId = "SmartBookingComingNotificationWithoutHeadUp_v2024_v2"
                importance = NotificationManager.IMPORTANCE_DEFAULT
            } else if (!onResume && !isPlaySound) {
                channelId = "SmartBookingComingNotificationWithoutHeadUpSound_v2024_v2"
                importance = NotificationManager.IMPORTANCE_HIGH
            } else {
                channelId = "SmartBookingComingNotificationWithoutHeadUpAndSound_v2024_v2"
                importance = NotificationManager.IMPORTANCE_DEFAULT
            }
            smartBookingChannel =
                NotificationChannel(channelId, channelName, importance)
        }
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // Sound is applied to both found and new channels: the booking sound when playing,
        // otherwise the raw silence resource rather than no sound.
        smartBookingChannel.setSound(
            if (isPlaySound) getSoundUri(
                context,
                NotificationType.SMART_BOOKING
            ) else getSilentSoundUri(context), audioAttributes
        )
        return smartBookingChannel
    }

    /**
     * SMART_BOOKING uses smart_booking_sound; every other type falls back to new_booking_sound.
     */
    private fun getSoundUri(context: Context, type: NotificationType): Uri {
        return when (type) {
            NotificationType.SMART_BOOKING -> {
                Uri.parse(ANDROID_RESOURCE + context.packageName + "/" + R.raw.smart_booking_sound)
            }

            else -> {
                Uri.parse(ANDROID_RESOURCE + context.packageName + "/" + R.raw.new_booking_sound)
            }
        }
    }

    private fun getSilentSoundUri(context: Context): Uri {
        return Uri.parse(ANDROID_RESOURCE + context.packageName + "/" + R.raw.silence)
    }

    /**
     * Request screen resume type will play sound base on [SettingsBySectionTypeModel.playingSoundSettings]
     *
     * Other type check base on [SharedPref.checkBookingHasPlayedSound]
     */
    private fun isPlaySound(bookingId: String?): Boolean {
        // A missing id can't be looked up in SharedPref, so it defaults to true.
        if (bookingId == null) return true
        val onResume = Hawk.get("HAWK_IS_REQUEST_SCREEN_ON_RESUME", false)
        // Example: on resume with no stored settings, the result is false whatever the booking id.
        return if (onResume) {
            val settingBySection =
                Hawk.get<SettingsBySectionTypeModel>("HAWK_SETTINGS_BY_SECTION_TYPE")
            if (settingBySection != null && settingBySection.playingSoundSettings) {
                SharedPref.checkBookingHasPlayedSound(bookingId)
            } else {
                false
            }
        } else {
            SharedPref.checkBookingHasPlayedSound(bookingId)
        }
    }

}
