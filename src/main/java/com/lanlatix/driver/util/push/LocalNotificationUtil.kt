package com.lanlatix.driver.util.push

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.NewAssignedBookingActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.activity.SubmitPODActivity
import com.lanlatix.driver.app.Foreground
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.dialog.CountDownChatCSDialog
import com.lanlatix.driver.enums.NotificationType
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.eventbus_event.DriverStatusChangeEvent
import com.lanlatix.driver.receiver.AlarmReceiver
import com.lanlatix.driver.receiver.NotifyBookingReceiver
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.notification_center.model.MessageAction
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.SoundManager
import com.lanlatix.driver.util.extensions.getShortIdForNotification
import com.lanlatix.driver.work_manager.NotifyBookingLocatingWorker
import com.lanlatix.driver.work_manager.StrikeWorker
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

/**
 * Holds no mutable fields of its own; all state it depends on lives in Hawk, SharedPref, the
 * system NotificationManager and AlarmManager, so every method can be called from anywhere with
 * just a Context.
 */
object LocalNotificationUtil {
    private const val TAG = "LocalNotificationUtil"
    /**
     * Passed to SoundManager.play as the duration for BOOKING_COMING prompts; the same parameter
     * also receives timeOnRequestScreen, which is in milliseconds.
     */
    private const val DURATION_SOUND_PUSH_BOOKING_COMING = 2000L
    /**
     * Duration handed to SoundManager.play for MATCH_WATCH_SET prompts, both from notify and from
     * notifyBookingComing.
     */
    private const val DURATION_SOUND_PUSH_BOOKING_WATCH_SET = 2600L
    /**
     * Scheme prefix for raw-resource URIs: prefix plus package name plus "/" plus a resource id
     * addresses a file in this app's res/raw, which is how every bundled sound in getSoundUri is
     * referenced.
     */
    private const val ANDROID_RESOURCE = "android.resource://"

    /**
     * With FLAG_UPDATE_CURRENT, a getActivity or getBroadcast call that matches an existing
     * PendingIntent reuses it and replaces its extras. A match means the same component, action,
     * data, categories and request code; extras are not compared. That is why the builders below
     * choose their request codes with care. FLAG_IMMUTABLE is added from Android 6, where it
     * exists, because Android 12 and later require an explicit mutability flag.
     */
    private val pendingIntentFlag =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

    /**
     * Returns the StandardV2_v2024 channel already registered with the system, or else builds a
     * new, unregistered one with high importance and the STANDARD sound, which getSoundUri
     * resolves to high_important_soft. Importance and sound are set only on that first build. Once
     * the id is registered the system's stored settings come back unchanged, so editing them here
     * only affects devices where the id does not exist yet. The caller must call
     * createNotificationChannel before posting, as notify does.
     */
    fun getGeneralChannel(context: Context): NotificationChannel {
        val notificationType = NotificationType.STANDARD

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("StandardV2_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "StandardV2_v2024",
                "Standard",
                NotificationManager.IMPORTANCE_HIGH
            )

            // Sonification content with notification usage makes the channel sound follow the
            // notification volume stream; the channel getters that attach a sound with attributes
            // build this same set.
            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, notificationType), soundAttributes)
        }
        return channel
    }

    /**
     * Same shape as the general channel but with the inwell URI from getSilentSoundUri. getChannel
     * picks it for types without a dedicated channel when playSound is false. Both general
     * channels carry the display name Standard, so system settings list two entries of that name.
     */
    fun getGeneralSilentChannel(context: Context): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("StandardV2Silent_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "StandardV2Silent_v2024",
                "Standard",
                NotificationManager.IMPORTANCE_HIGH
            )

            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSilentSoundUri(context), soundAttributes)
        }
        return channel
    }

    /**
     * Channel for CS_ASSIGN posts, which come from notifyCsAssignBooking; getSoundUri maps
     * CS_ASSIGN to the inwell file.
     */
    fun getCSAssignChannel(context: Context): NotificationChannel {
        val notificationType = NotificationType.CS_ASSIGN
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("CSAssignBookingNotification_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "CSAssignBookingNotification_v2024",
                "Standard",
                NotificationManager.IMPORTANCE_HIGH
            )

            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, notificationType), soundAttributes)
        }
        return channel
    }

    /**
     * The only channel that uses the device's default notification sound from RingtoneManager
     * instead of a bundled file. It is registered when addChatNotification first posts.
     */
    fun getChatChannel(context: Context): NotificationChannel {
        val notificationType = NotificationType.CHAT
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("ChatNotification_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "ChatNotification_v2024",
                "Chat",
                NotificationManager.IMPORTANCE_HIGH
            )

            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, notificationType), soundAttributes)
        }
        return channel
    }

    /**
     * Channel for every AMEND_MAJOR post: major changes, add-to-load review, acknowledge requests,
     * cancellations without action and approved deposits. All of them get the lanlatix_amend_major
     * sound.
     */
    fun getAmendMajorChannel(context: Context): NotificationChannel {
        val notificationType = NotificationType.AMEND_MAJOR
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("AmendMajorNotification_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "AmendMajorNotification_v2024",
                "Amend Booking",
                NotificationManager.IMPORTANCE_HIGH
            )

            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, notificationType), soundAttributes)
        }
        return channel
    }

    /**
     * AMEND_MINOR has no case in getSoundUri, so its sound falls through to high_important_soft,
     * the same file as the general channel.
     */
    fun getAmendMinorChannel(context: Context): NotificationChannel {
        val notificationType = NotificationType.AMEND_MINOR
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("AmendMinorNotification_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "AmendMinorNotification_v2024",
                "Amend Booking",
                NotificationManager.IMPORTANCE_HIGH
            )

            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, notificationType), soundAttributes)
        }
        return channel
    }

    /**
     * Used for BOOKING_CANCELED posts from addBookingCancelledNotification and
     * addCustomerCancelFineNotification, with the lanlatix_cancel_bookings sound.
     */
    fun getBookingCancelChannel(context: Context): NotificationChannel {
        val notificationType = NotificationType.BOOKING_CANCELED
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("BookingCancelNotification_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "BookingCancelNotification_v2024",
                "Amend Booking",
                NotificationManager.IMPORTANCE_HIGH
            )

            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, notificationType), soundAttributes)
        }
        return channel
    }

    /**
     * Chosen by addBookingCancelledNotification only when the push event is
     * admin_cancel_booking_as_driver; its sound is inwell.
     */
    fun getBookingCancelByDriverChannel(context: Context): NotificationChannel {
        val notificationType = NotificationType.BOOKING_CANCELED_BY_DRIVER
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("BookingCancelAsDriverNotification_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "BookingCancelAsDriverNotification_v2024",
                "Amend Booking",
                NotificationManager.IMPORTANCE_HIGH
            )

            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, notificationType), soundAttributes)
        }
        return channel
    }

    /**
     * Returns the head-up assign channel (high importance) or the WithoutHeadUp one (default
     * importance), depending on showAsHeadUp. Two ids are needed because an app cannot raise or
     * lower a registered channel's importance, so each importance lives on its own id. Unlike the
     * sound-bearing getters, the new channel is returned from inside the if and has no
     * AudioAttributes.
     */
    fun getAssignChannel(context: Context, showAsHeadUp: Boolean): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = if (showAsHeadUp)
            notificationManager.getNotificationChannel("AssignNotification_v2024")
        else
            notificationManager.getNotificationChannel("AssignNotificationWithoutHeadUp_v2024")
        if (channel == null) {
            val channelId = if (showAsHeadUp)
                "AssignNotification_v2024"
            else
                "AssignNotificationWithoutHeadUp_v2024"
            val newChannel = NotificationChannel(
                channelId,
                "Assign booking",
                if (showAsHeadUp) {
                    NotificationManager.IMPORTANCE_HIGH

                } else NotificationManager.IMPORTANCE_DEFAULT
            )
            // The channel carries the inwell URI with null attributes. For assign and uberized
            // bookings the sound call is SoundManager.play in addNewBookingComingNotification.
            newChannel.setSound(getSilentSoundUri(context), null)
            return newChannel
        }
        return channel
    }

    /**
     * Channel for BOOKING_REMINDER_12_HOURS notifications; getSoundUri gives it the inwell file.
     */
    fun getBookingReminder12HoursChannel(context: Context): NotificationChannel {
        val notificationType = NotificationType.BOOKING_REMINDER_12_HOURS
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("BookingReminder12HoursNotification_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "BookingReminder12HoursNotification_v2024",
                "Booking reminder",
                NotificationManager.IMPORTANCE_HIGH
            )

            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, notificationType), soundAttributes)
        }
        return channel
    }

    /**
     * Channel for BOOKING_REMINDER_3_HOURS notifications, the only type that uses the
     * lanlatix_reminder sound.
     */
    fun getBookingReminder3HoursChannel(context: Context): NotificationChannel {
        val notificationType = NotificationType.BOOKING_REMINDER_3_HOURS
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("BookingReminder3HoursNotification_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "BookingReminder3HoursNotification_v2024",
                "Booking reminder",
                NotificationManager.IMPORTANCE_HIGH
            )

            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, notificationType), soundAttributes)
        }
        return channel
    }

    /**
     * Default importance, not high, so the ongoing driver notice does not pop up as heads-up; the
     * channel is named after the app. addDriverForegroundNotification builds its notification on
     * this id and registers the channel through this getter before posting.
     */
    fun getForegroundChannel(context: Context): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("while_in_use_channel_01_v2024_v2")

        if (channel == null) {
            channel = NotificationChannel(
                "while_in_use_channel_01_v2024_v2",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val soundAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            channel.setSound(getSoundUri(context, NotificationType.FOREGROUND), soundAttributes)
        }
        return channel
    }

    /**
     * Shares its id with the head-up variant of getBookingMatchWatchSetComingChannel. Both build
     * it the same way, with high importance and the inwell URI with null attributes, so whichever
     * runs first registers identical settings.
     */
    fun getBookingComingChannel(context: Context): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel =
            notificationManager.getNotificationChannel("BookingComingNotification_v2024")

        if (channel == null) {
            channel = NotificationChannel(
                "BookingComingNotification_v2024",
                "Booking coming",
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.setSound(getSilentSoundUri(context), null)
        }
        return channel
    }

    /**
     * Same head-up split as getAssignChannel, used for watch-set matches: high importance on
     * BookingComingNotification_v2024, or default importance on
     * BookingComingNotificationWithoutHeadUp_v2024. Notify and notifyBookingComing call
     * SoundManager.play for this type themselves.
     */
    fun getBookingMatchWatchSetComingChannel(
        context: Context,
        showAsHeadUp: Boolean
    ): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel = if (showAsHeadUp) {
            notificationManager.getNotificationChannel("BookingComingNotification_v2024")
        } else {
            notificationManager.getNotificationChannel("BookingComingNotificationWithoutHeadUp_v2024")
        }

        if (channel == null) {
            val channelId = if (showAsHeadUp)
                "BookingComingNotification_v2024"
            else
                "BookingComingNotificationWithoutHeadUp_v2024"
            val newChannel = NotificationChannel(
                channelId,
                "Booking coming",
                if (showAsHeadUp) {
                    NotificationManager.IMPORTANCE_HIGH

                } else NotificationManager.IMPORTANCE_DEFAULT
            )
            newChannel.setSound(getSilentSoundUri(context), null)
            return newChannel
        }
        return channel
    }

    /**
     * Maps a type to its channel getter. ASSIGN and UBERIZED share the assign channels, and
     * MATCH_WATCH_SET uses the booking-coming ones; both pick the head-up or WithoutHeadUp variant
     * from showAsHeadUp. isPlaySound only matters for types with no case here, such as STANDARD,
     * where it chooses between the general and the general silent channel. The returned channel
     * may not be registered yet.
     */
    private fun getChannel(
        context: Context,
        notificationType: NotificationType,
        isPlaySound: Boolean = true,
        showAsHeadUp: Boolean = true
    ): NotificationChannel {
        return when (notificationType) {
            NotificationType.AMEND_MAJOR -> getAmendMajorChannel(context)
            NotificationType.AMEND_MINOR -> getAmendMinorChannel(context)
            NotificationType.ASSIGN, NotificationType.UBERIZED -> getAssignChannel(
                context,
                showAsHeadUp
            )

            NotificationType.MATCH_WATCH_SET -> getBookingMatchWatchSetComingChannel(
                context,
                showAsHeadUp
            )

            NotificationType.BOOKING_REMINDER_3_HOURS -> getBookingReminder3HoursChannel(context)
            NotificationType.BOOKING_REMINDER_12_HOURS -> getBookingReminder12HoursChannel(context)
            NotificationType.CHAT -> getChatChannel(context)
            NotificationType.FOREGROUND -> getForegroundChannel(context)
            NotificationType.BOOKING_COMING -> getBookingComingChannel(context)
            NotificationType.CS_ASSIGN -> getCSAssignChannel(context)
            NotificationType.BOOKING_CANCELED -> getBookingCancelChannel(context)
            NotificationType.BOOKING_CANCELED_BY_DRIVER -> getBookingCancelByDriverChannel(context)
            else -> if (isPlaySound) getGeneralChannel(context) else getGeneralSilentChannel(context)
        }
    }

    /**
     * Gives the sound URI for a type, used by the channel getters on 8.0+ and by the pre-8.0
     * builder in notify. MATCH_WATCH_SET borrows the amend-major file. BOOKING_REMINDER_12_HOURS,
     * CS_ASSIGN, BOOKING_CANCELED_BY_DRIVER and FOREGROUND share inwell, the same URI
     * getSilentSoundUri returns. CHAT uses the device default, and any type not listed, including
     * STANDARD and AMEND_MINOR, gets high_important_soft.
     */
    fun getSoundUri(context: Context, type: NotificationType): Uri? {
        return when (type) {
            NotificationType.AMEND_MAJOR, NotificationType.MATCH_WATCH_SET -> Uri.parse(
                ANDROID_RESOURCE + context.packageName + "/" + R.raw.lanlatix_amend_major
            )

            // Null means no sound: the pre-8.0 builder posts assign and uberized prompts without
            // one, so the SoundManager.play calls in addNewBookingComingNotification are their
            // only sound call.
            NotificationType.ASSIGN, NotificationType.UBERIZED -> null
            NotificationType.BOOKING_REMINDER_3_HOURS -> Uri.parse(
                ANDROID_RESOURCE + context.packageName + "/" + R.raw.lanlatix_reminder
            )

            NotificationType.BOOKING_REMINDER_12_HOURS, NotificationType.CS_ASSIGN,
            NotificationType.BOOKING_CANCELED_BY_DRIVER -> Uri.parse(
                ANDROID_RESOURCE + context.packageName + "/" + R.raw.inwell
            )

            NotificationType.CHAT -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            NotificationType.FOREGROUND -> Uri.parse(
                ANDROID_RESOURCE + context.packageName + "/" + R.raw.inwell
            )

            NotificationType.BOOKING_CANCELED -> Uri.parse(
                ANDROID_RESOURCE + context.packageName + "/" + R.raw.lanlatix_cancel_bookings
            )

            else -> Uri.parse(ANDROID_RESOURCE + context.packageName + "/" + R.raw.high_important_soft)
        }
    }

    /**
     * Returns the inwell raw URI, the same one getSoundUri gives several types; the silent
     * channels, the assign and booking-coming channels and the quiet pre-8.0 posts all use it.
     */
    private fun getSilentSoundUri(context: Context): Uri? {
        return Uri.parse(
            ANDROID_RESOURCE + context.packageName + "/" + R.raw.inwell
        )
    }

    /**
     * Reads the driver's watch-set map from Hawk; an absent map means no match. It then asks the
     * push model to compare the booking against that map, passing the localized go-home label. A
     * match needs the pair's first value to be true and the booking not to be LTL; a null pair
     * counts as no match. On a match the push message is overwritten with
     * push_booking_message_matched_watch_set, formatted with the pair's second value.
     * addNewBookingComingNotification keeps that rewritten message.
     */
    private fun isMatchWatchSetBooking(
        context: Context,
        bookingPushModel: BookingPushModel
    ): Boolean {
        val matchWatchSetDriver: HashMap<Int, Int>? = Hawk.get("HAWK_WATCH_SET_DRIVER")
        if (matchWatchSetDriver != null) {
            val service = context.getString(R.string.txt_go_home)
            val comparedResult =
                bookingPushModel.isMatchWatchSetBooking(matchWatchSetDriver, service)
            val isMatchedWatchSet = comparedResult?.first == true && !bookingPushModel.isLtl
            val message = comparedResult?.second

            if (isMatchedWatchSet) {
                var newMessage = context.getString(R.string.push_booking_message_matched_watch_set)
                newMessage = String.format(newMessage, message)
                bookingPushModel.message = newMessage
            }
            return isMatchedWatchSet
        }
        return false
    }

    /**
     * Posts one notification of the given type under notificationId. contentIntent may be null,
     * giving no tap action. Title and message are applied only when non-null, the message as both
     * collapsed text and BigTextStyle. timeout is in milliseconds: 0 keeps the notice until
     * dismissed, while any other value auto-dismisses it and makes it insistent. onlyResetMessage
     * lowers priority and skips the watch-set SoundManager call. playSound false routes generic
     * types to the silent general channel, and bookingId feeds the sound key and the played-sound
     * cache.
     */
    @JvmStatic
    fun notify(
        context: Context,
        type: NotificationType,
        notificationId: Int,
        contentIntent: PendingIntent?,
        title: String?,
        message: String?,
        timeout: Long,
        bookingId: String? = null,
        onlyResetMessage: Boolean = false,
        playSound: Boolean = true,
    ) {
        // Returns before anything else, including the SharedPref write at the end, while the
        // request-screen flag is set, unless the type is MATCH_WATCH_SET or ASSIGN.
        if (shouldNotShowNotification(type)) return

        // Because of the early return above, this can only be true here for MATCH_WATCH_SET and
        // ASSIGN, unless the stored flag changes between the two reads.
        val isRequestScreenVisible =
            Hawk.get("HAWK_IS_REQUEST_SCREEN_ON_RESUME", false)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // showAsHeadUp is the inverse of the flag, so with the request screen up, assign and
            // watch-set notices go to the WithoutHeadUp channels with default importance.
            val channel =
                getChannel(context, type, playSound, !isRequestScreenVisible)

            val mBuilder = NotificationCompat.Builder(context, channel.id)
                .setSmallIcon(getIconNotification())
                .setColor(ContextCompat.getColor(context, R.color.app_main_color))
                .setAutoCancel(true)

            if (title != null) {
                mBuilder.setContentTitle(title)
            }
            if (message != null) {
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(message)
                mBuilder.setStyle(bigTextStyle)
                mBuilder.setContentText(message)
            }

            if (contentIntent != null) {
                // A positive timeout marks a time-boxed request, and on Android 10 and above it
                // becomes a full-screen intent instead of a tap intent. For example, timeout 45000
                // with the request screen hidden gives PRIORITY_HIGH plus the full-screen launch;
                // onlyResetMessage turns that priority into MIN. If the request screen is visible
                // in this branch, neither a full-screen nor a content intent is attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && timeout > 0) {
                    mBuilder.priority =
                        if (onlyResetMessage) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_HIGH
                    if (!isRequestScreenVisible) {
                        mBuilder.setFullScreenIntent(contentIntent, true)
                    }
                } else {
                    mBuilder.setContentIntent(contentIntent)
                }
                // Runs after the branch above, so it overrides PRIORITY_HIGH whenever the request
                // screen is showing. On 8.0 and above, the channel importance chosen earlier
                // governs how intrusive the post is.
                if (isRequestScreenVisible) {
                    mBuilder.priority = NotificationCompat.PRIORITY_MIN
                }
            }
            var notification: Notification
            // Any nonzero timeout auto-dismisses the notification after that many milliseconds. It
            // also sets FLAG_INSISTENT, which repeats the alert sound until the notification is
            // cancelled or the shade is opened. A negative timeout takes this path too.
            if (timeout != 0L) {
                mBuilder.setTimeoutAfter(timeout)
                notification = mBuilder.build()
                notification.flags = notification.flags or Notification.FLAG_INSISTENT
            } else {
                notification = mBuilder.build()
            }

            // For an id that is already registered, the system keeps the stored sound, so in
            // practice this call creates the channel the first time a type is posted. It must come
            // before notify for the post to land on 8.0+.
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, notification)

            // Watch-set prompts get their SoundManager call here, keyed by the booking's short id.
            // Reset-only posts and posts without a booking id skip it.
            if (type == NotificationType.MATCH_WATCH_SET && bookingId != null && !onlyResetMessage) {
                SoundManager.play(
                    NotificationType.MATCH_WATCH_SET,
                    bookingId.getShortIdForNotification(),
                    DURATION_SOUND_PUSH_BOOKING_WATCH_SET,
                    playSound
                )
            }
        } else {
            // Below 8.0 there are no channels, so sound and priority go on the builder. The sound
            // is the inwell URI when the caller asked for no sound or only a reset, and otherwise
            // the type's URI from getSoundUri, which is null for ASSIGN and UBERIZED. This path
            // has no full-screen intent; a non-null contentIntent is always the tap target.
            val mBuilder = NotificationCompat.Builder(context)
                .setSmallIcon(getIconNotification())
                .setSound(
                    if (onlyResetMessage || !playSound) getSilentSoundUri(
                        context
                    ) else getSoundUri(context, type)
                )
                .setPriority(if (onlyResetMessage || isRequestScreenVisible) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(context, R.color.app_main_color))
                .setAutoCancel(true)

            if (title != null) {
                mBuilder.setContentTitle(title)
            }
            if (message != null) {
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(message)
                mBuilder.setStyle(bigTextStyle)
                mBuilder.setContentText(message)
            }

            if (contentIntent != null) {
                mBuilder.setContentIntent(contentIntent)
            }
            val notification: Notification
            if (timeout != 0L) {
                mBuilder.setTimeoutAfter(timeout)
                notification = mBuilder.build()
                notification.flags = notification.flags or Notification.FLAG_INSISTENT
            } else {
                notification = mBuilder.build()
            }

            notificationManager.notify(notificationId, notification)
        }
        // Runs for every type that passed the suppression check. bookingId is null for the
        // non-booking notifications, which pass no id.
        SharedPref.cacheBookingHasPlayedSound(bookingId)
    }

    /**
     * Booking-request variant of notify. It first calls SoundManager.play itself for
     * BOOKING_COMING and MATCH_WATCH_SET, keyed by the short id of id. It then posts with the same
     * channel, full-screen and timeout rules but without an onlyResetMessage mode. In this object
     * its only caller is addNewBookingComingNotification, which passes notificationId 1000.
     */
    fun notifyBookingComing(
        context: Context,
        type: NotificationType,
        notificationId: Int,
        contentIntent: PendingIntent?,
        title: String?,
        message: String?,
        id: String,
        timeout: Long,
        playSound: Boolean = true,
        isEnableCacheAfterPlayedSound: Boolean = true
    ) {
        // The sound call comes before the suppression check, so a BOOKING_COMING prompt's
        // SoundManager.play still runs when the request-screen flag stops the notification itself.
        // ASSIGN and UBERIZED call nothing here; their caller plays them separately.
        when {
            type == NotificationType.BOOKING_COMING -> {
                SoundManager.play(
                    type,
                    id.getShortIdForNotification(),
                    DURATION_SOUND_PUSH_BOOKING_COMING,
                    playSound
                )
            }

            type == NotificationType.MATCH_WATCH_SET -> {
                SoundManager.play(
                    type,
                    id.getShortIdForNotification(),
                    DURATION_SOUND_PUSH_BOOKING_WATCH_SET,
                    playSound
                )
            }
        }

        // The played-sound cache is written here, ahead of the early return below, so it is
        // recorded even for suppressed posts; isEnableCacheAfterPlayedSound false leaves it
        // untouched.
        if (isEnableCacheAfterPlayedSound)
            SharedPref.cacheBookingHasPlayedSound(id)

        if (shouldNotShowNotification(type)) return

        val isRequestScreenVisible =
            Hawk.get("HAWK_IS_REQUEST_SCREEN_ON_RESUME", false)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                getChannel(context, type, playSound, !isRequestScreenVisible)

            val mBuilder = NotificationCompat.Builder(context, channel.id)
                .setSmallIcon(getIconNotification())
                .setColor(ContextCompat.getColor(context, R.color.app_main_color))
                .setAutoCancel(true)

            if (title != null) {
                mBuilder.setContentTitle(title)
            }
            if (message != null) {
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(message)
                mBuilder.setStyle(bigTextStyle)
                mBuilder.setContentText(message)
            }

            if (contentIntent != null) {
                // Mirrors notify, except the priority before the request-screen override is always
                // HIGH, since this method has no reset mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && timeout > 0) {
                    mBuilder.priority = NotificationCompat.PRIORITY_HIGH
                    if (!isRequestScreenVisible) {
                        mBuilder.setFullScreenIntent(contentIntent, true)
                    }
                } else {
                    mBuilder.setContentIntent(contentIntent)
                }
                if (isRequestScreenVisible) {
                    mBuilder.priority = NotificationCompat.PRIORITY_MIN
                }
            }
            var notification: Notification
            if (timeout != 0L) {
                mBuilder.setTimeoutAfter(timeout)
                notification = mBuilder.build()
                notification.flags = notification.flags or Notification.FLAG_INSISTENT
            } else {
                notification = mBuilder.build()
            }

            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, notification)
        } else {
            // Below 8.0, booking-coming posts always carry the inwell URI; the SoundManager.play
            // call at the top is this method's sound call for these types.
            val mBuilder = NotificationCompat.Builder(context)
                .setSmallIcon(getIconNotification())
                .setSound(getSilentSoundUri(context))
                .setPriority(if (isRequestScreenVisible) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(context, R.color.app_main_color))
                .setAutoCancel(true)

            if (title != null) {
                mBuilder.setContentTitle(title)
            }
            if (message != null) {
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(message)
                mBuilder.setStyle(bigTextStyle)
                mBuilder.setContentText(message)
            }

            if (contentIntent != null) {
                mBuilder.setContentIntent(contentIntent)
            }
            val notification: Notification
            if (timeout != 0L) {
                mBuilder.setTimeoutAfter(timeout)
                notification = mBuilder.build()
                notification.flags = notification.flags or Notification.FLAG_INSISTENT
            } else {
                notification = mBuilder.build()
            }

            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * A null context does nothing, and cancelling an id that is not showing has no effect.
     */
    fun removeNotificationId(context: Context?, notifyId: Int) {
        if (context != null) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notifyId)
        }
    }

    /**
     * Handles an incoming booking-request push. It checks the watch-set match, rewrites the push
     * title and message and picks the type: UBERIZED, ASSIGN, MATCH_WATCH_SET or BOOKING_COMING.
     * For assigned or uberized bookings with a model, it then opens a screen or raises a
     * full-screen notification, depending on app state and Android version. Unless the Android 10+
     * background path returns early, it ends by posting notification 1000 through
     * notifyBookingComing. A null bookingModel starts no screen and gives timeOnRequestScreen 0.
     */
    fun addNewBookingComingNotification(
        context: Context,
        bookingPushModel: BookingPushModel,
        bookingModel: BookingModel?,
        isEnableCacheAfterPlayedSound: Boolean = true
    ) {
        // The push id keys every notification, sound call and PendingIntent below; with no id,
        // nothing is posted.
        bookingPushModel.id ?: return
        // Must run before the title and message are set: on a match it writes the watch-set text
        // into the model, and the !isMatchWatchSet check below then keeps it instead of the
        // generic request text.
        val isMatchWatchSet = isMatchWatchSetBooking(context, bookingPushModel)

        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.id)
        bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
        bundle.putBoolean("BOOKING_TAKE_BOOKING", true)
        bookingPushModel.title = context.getString(R.string.lanlatix_new_booking_request_title)
        if (!isMatchWatchSet) {
            bookingPushModel.message = context.getString(R.string.lanlatix_new_booking_request)
        }
        bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
        bundle.putBoolean("BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN", false)

        // Tap target for notification 1000. Intent.putExtras copies the bundle now, so later
        // changes to the bundle do not reach this intent, and the millisecond request code keeps
        // it apart from other BookingActivity PendingIntents.
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )

        // The first match wins: a push that is both uberized and assign counts as UBERIZED, and a
        // watch-set match only decides the type for bookings that are neither.
        val type = when {
            bookingPushModel.isUberizedBooking -> NotificationType.UBERIZED
            bookingPushModel.isAssignDriverBooking -> NotificationType.ASSIGN
            isMatchWatchSet -> NotificationType.MATCH_WATCH_SET
            else -> NotificationType.BOOKING_COMING
        }

        // Milliseconds left until uberized_timeout_at, which is in epoch seconds, with a floor of
        // 1000 once the deadline has passed. It is 0 for ordinary requests or when no model was
        // given. A nonzero value later triggers full-screen, auto-dismiss and FLAG_INSISTENT in
        // the posting code.
        val timeOnRequestScreen: Long =
            if ((bookingPushModel.isUberizedBooking || bookingPushModel.isAssignDriverBooking) && bookingModel != null) {
                // For example, a deadline 45 s ahead gives about 45000 and one 5 s past gives
                // 1000. The !! requires uberized_timeout_at to be set on assigned and uberized
                // models.
                val diff = bookingModel.uberized_timeout_at!! * 1000 - System.currentTimeMillis()
                if (diff > 0) diff else 1000
            } else {
                0
            }

        // Sound is played only when this booking has not played it yet
        val isPlaySound: () -> Boolean = PlaySoundCheck(bookingPushModel)

        // Only assigned or uberized bookings with a model try to reach a screen directly; every
        // other request goes straight to the sound call and notification 1000 below.
        if ((bookingPushModel.isUberizedBooking || bookingPushModel.isAssignDriverBooking) && bookingModel != null) {
            // While the CS chat countdown dialog is showing, no screen is opened here, and the
            // code falls through to the sound call and notification 1000.
            if (!CountDownChatCSDialog.isShowing) {
                // Foreground.get().isBackground splits the path: in the background the
                // assigned-booking screen is raised, and in the foreground BookingActivity is.
                if (Foreground.get().isBackground) {
                    val intent = getNewBookingAssignedActivityIntent(context, bundle)
                    // From Android 10, activities cannot be started from the background without a
                    // visible window, so the assigned booking is shown through a
                    // full-screen-intent notification instead of startActivity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // ASSIGN always makes the sound call; UBERIZED does so only when the
                        // request-screen flag is false. The duration is the remaining request
                        // time, so the call spans the whole response window.
                        if (type == NotificationType.ASSIGN || (type == NotificationType.UBERIZED && !Hawk.get(
                                "HAWK_IS_REQUEST_SCREEN_ON_RESUME",
                                false
                            ))
                        ) {
                            SoundManager.play(
                                type,
                                bookingPushModel.id!!.getShortIdForNotification(),
                                timeOnRequestScreen,
                                true
                            )
                        }
                        // The id is short id + 100000, the one removeNewBookingNotification
                        // cancels. It also serves as the request code, so each booking keeps its
                        // own PendingIntent.
                        notify(
                            context,
                            type,
                            bookingPushModel.id!!.getShortIdForNotification() + 100000,
                            PendingIntent.getActivity(
                                context,
                                bookingPushModel.id!!.getShortIdForNotification() + 100000,
                                intent,
                                pendingIntentFlag,
                            ),
                            bookingPushModel.title,
                            bookingPushModel.message,
                            timeOnRequestScreen,
                            bookingPushModel.id,
                            playSound = isPlaySound()
                        )
                        // Returning skips the second sound call and notification 1000 below, so on
                        // this path the booking is represented only by the short id plus 100000
                        // notification.
                        return
                    } else {
                        // Below Android 10 the assigned-booking screen is opened directly, and the
                        // code then continues to the sound call and the generic notification.
                        context.startActivity(intent)
                    }
                } else if (!Hawk.get<Boolean?>(
                        "HAWK_IS_REQUEST_SCREEN_VISIBLE",
                        false
                    )!!
                ) {
                    // In the foreground, BookingActivity is brought up with the request bundle
                    // unless the request screen already reports itself visible. The !! relies on
                    // Hawk returning the false default when the key is absent.
                    goToBookingActivity(context, bundle)
                }
            }
        }
        // Reached by every path except the Android 10 background return, including the below-10
        // startActivity path, the foreground path and the dialog-showing case. It passes true
        // whatever isPlaySound returns.
        if (type == NotificationType.ASSIGN || type == NotificationType.UBERIZED) {
            SoundManager.play(
                type,
                bookingPushModel.id!!.getShortIdForNotification(),
                timeOnRequestScreen,
                true
            )
        }

        // Notification id 1000 is the slot shared with the driver foreground notice and the accept
        // notification, so a new request replaces whatever was there. The full push id goes in as
        // the sound key; it cannot be null here because of the early return.
        notifyBookingComing(
            context,
            type,
            1000,
            pendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            bookingPushModel.id.toString(),//use for play sound id,
            timeOnRequestScreen,
            playSound = isPlaySound(),
            isEnableCacheAfterPlayedSound
        )
    }

    /**
     * Schedules a StrikeWorker run for when the booking's uberized_timeout_at (epoch seconds)
     * arrives, with a network connection required. The booking id and the raw timeout are passed
     * as input data. A null model does nothing; a non-null one must have uberized_timeout_at set.
     */
    private fun strikeDriver(
        ctx: Context,
        bookingModel: BookingModel?,
    ) {
        bookingModel ?: return
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val data = Data.Builder()
            .putString("KEY_BOOKING_ID", bookingModel.id)
            .putLong(
                "KEY_BOOKING_TIMEOUT",
                bookingModel.uberized_timeout_at!!
            )
            .build()

        // Milliseconds from now to the deadline; for example, a timeout 30 s ahead gives 30000.
        val initialDelay = bookingModel.uberized_timeout_at!! * 1000 - System.currentTimeMillis()

        val oneTimeWorkRequest =
            OneTimeWorkRequest.Builder(StrikeWorker::class.java)
                .setInputData(data)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()

        // beginWith followed by enqueue runs this single request as a one-step chain. It is not
        // unique work, so each call adds another StrikeWorker.
        WorkManager
            .getInstance(ctx)
            .beginWith(oneTimeWorkRequest)
            .enqueue()
    }

    /**
     * Writes the redirect flag into the caller's bundle itself, then starts BookingActivity as a
     * launcher-style MAIN intent. CLEAR_TOP with NEW_TASK brings an existing BookingActivity
     * forward and drops any activities above it.
     */
    private fun goToBookingActivity(
        context: Context,
        extras: Bundle
    ) {
        extras.putBoolean(
            "BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN",
            false
        )
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.action = Intent.ACTION_MAIN
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        resultIntent.putExtras(extras)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(resultIntent)
    }

    /**
     * Builds the same launcher-style intent for NewAssignedBookingActivity without starting it.
     * The caller either starts it directly or wraps it in a full-screen PendingIntent.
     */
    private fun getNewBookingAssignedActivityIntent(
        context: Context,
        extras: Bundle
    ): Intent {
        val resultIntent = Intent(context, NewAssignedBookingActivity::class.java)
        resultIntent.action = Intent.ACTION_MAIN
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        resultIntent.putExtras(extras)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        return resultIntent
    }

    /**
     * Undoes addBookingHasReviewChangeAddToLoadNotification: it stops the SoundManager entry keyed
     * by the short id and cancels the short id plus 1000000. A null context or id does nothing.
     */
    fun removeAddToLoadNotification(
        context: Context?,
        bookingId: String?
    ) {
        if (context != null && bookingId != null) {
            SoundManager.stop(bookingId.getShortIdForNotification())
            removeNotificationId(
                context,
                bookingId.getShortIdForNotification() + 1000000
            )
        }
    }

    /**
     * Tears down what addNewBookingComingNotification put up for one booking. When the app is in
     * the background, it then rewrites notification 1000 to reflect whether other requests are
     * still listed as available.
     */
    fun removeNewBookingNotification(
        context: Context?,
        isUberizedBooking: Boolean,
        isAssignBooking: Boolean,
        bookingId: String?
    ) {
        if (context != null && bookingId != null) {
            // The repeating locating alarm is cancelled for every kind of booking, before anything
            // else.
            cancelAlarmNotifyBookingLocating(context, bookingId)

            // Only assigned and uberized bookings have a SoundManager entry and a short id plus
            // 100000 notification to clear.
            if (isUberizedBooking || isAssignBooking) {
                SoundManager.stop(bookingId.getShortIdForNotification())
                removeNotificationId(
                    context,
                    bookingId.getShortIdForNotification() + 100000
                )
            }
            // In the background, notification 1000 stays and its text is replaced, so a tap still
            // leads into the request list.
            if (Foreground.get().isBackground) {
                val bundle = Bundle()
                bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
                val resultIntent = Intent(context, BookingActivity::class.java)
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                resultIntent.putExtras(bundle)
                // This is request code 0 with a plain BookingActivity intent; addOtherNotification
                // builds the same PendingIntent with the same single extra.
                val pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingIntentFlag)
                // Persisted flag that limits the generic new-booking text to one post. It is reset
                // only when the list of available bookings runs empty.
                val isRemoveBookingDisplayed =
                    Hawk.get("HAWK_REMOVE_BOOKING_DISPLAYED", false)
                val availableBookingIds =
                    AvailableBookingIdListManager.getCurrentBookingList(context)

                // A null or empty list means no request is pending, so the notice falls back to
                // the foreground text.
                if (availableBookingIds == null || availableBookingIds.isEmpty()) {
                    // A driver known to be unavailable keeps the current notification 1000 and the
                    // flag as they are; a null user or a null availability does not return.
                    if (DriverUserManager.getCurrentDriverUser(context)?.isAvailable == false)
                        return

                    Hawk.put("HAWK_REMOVE_BOOKING_DISPLAYED", false)

                    val title = context.getString(R.string.app_name)
                    val message =
                        context.getString(R.string.lanlatix_foreground_text)

                    // onlyResetMessage with timeout 0 posts a quiet notice: PRIORITY_MIN, no
                    // SoundManager call, and the silent URI below 8.0. On 8.0+ it goes to the
                    // foreground channel, and like every FOREGROUND post it is dropped while the
                    // request-screen flag is set.
                    notify(
                        context,
                        NotificationType.FOREGROUND,
                        1000,
                        pendingIntent,
                        title,
                        message,
                        0,
                        onlyResetMessage = true
                    )
                } else {
                    val title =
                        context.getString(R.string.lanlatix_new_booking_request_title)
                    val message = context.getString(R.string.lanlatix_new_booking_request)
                    // The generic request text is posted once; later removals while bookings
                    // remain leave notification 1000 unchanged until the list empties and the flag
                    // is reset.
                    if (!isRemoveBookingDisplayed) {
                        notify(
                            context,
                            NotificationType.FOREGROUND,
                            1000,
                            pendingIntent,
                            title,
                            message,
                            0,
                            onlyResetMessage = true
                        )
                        Hawk.put(
                            "HAWK_REMOVE_BOOKING_DISPLAYED",
                            true
                        )
                    }
                }
            } else {
                // In the foreground only a regular request's notification 1000 is cancelled,
                // because assigned and uberized ones were handled above.
                if (!isUberizedBooking && !isAssignBooking)
                    removeNotificationId(context, 1000)

            }
        }
    }

    /**
     * Posts the booking-accepted notice. Its bundle opens the booking details in request mode and
     * records whether the booking was uberized or assigned.
     */
    fun addDriverAcceptBookingNotification(
        context: Context,
        bookingPushModel: BookingPushModel,
        bookingModel: BookingModel?
    ) {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.id)
        bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
        bundle.putBoolean("BOOKING_TAKE_BOOKING", true)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN", true)
        bundle.putBoolean(
            "BUNDLE_ASSIGN_BOOKING",
            bookingPushModel.isUberizedBooking || bookingPushModel.isAssignDriverBooking
        )

        val userProfile = DriverUserManager.getCurrentDriverUser(context)

        // A driver with a non-empty fleetPartnerId is sent to booking history without the detail
        // flag; a null profile keeps the request mode.
        if (!TextUtils.isEmpty(userProfile?.fleetPartnerId)) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }

        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val resultPendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )

        // Posted as STANDARD on id 1000, so it replaces the booking-coming notification for the
        // accepted request.
        notify(
            context, NotificationType.STANDARD,
            1000, resultPendingIntent, bookingPushModel.title,
            bookingPushModel.message, 0
        )
    }

    /**
     * Posts a cancellation notice for one booking and clears its reminder alarms. A null id does
     * nothing.
     */
    fun addBookingCancelledNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        bookingPushModel.id ?: return
        // Reminder alarms are cleared here and again after posting, so they are gone whether or
        // not a message is present.
        removeScheduleNotification(context, bookingPushModel.id)

        // Offset 200000 is shared with addBookingCancelledWithoutActionNotification, so for the
        // same booking either notice replaces the other.
        val notificationId =
            bookingPushModel.id!!.getShortIdForNotification() + 200000
        val resultIntent = Intent(
            context,
            BookingActivity::class.java
        )
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()

        bundle.putString(
            "com.lanlatix.driver.booking_mode_key",
            "com.lanlatix.driver.booking_canceled"
        )
        resultIntent.putExtras(bundle)
        // The notification id doubles as the request code, so each cancelled booking keeps its own
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, pendingIntentFlag)

        val type: NotificationType

        // An admin_cancel_booking_as_driver event selects the BY_DRIVER channel; any other event,
        // including null, uses the regular cancel channel.
        val isTypeInvalidAssignedCarBooking =
            bookingPushModel.event == "admin_cancel_booking_as_driver"
        type =
            if (isTypeInvalidAssignedCarBooking) NotificationType.BOOKING_CANCELED_BY_DRIVER
            else NotificationType.BOOKING_CANCELED

        // A null or empty message posts nothing; only the alarms are removed.
        if (!bookingPushModel.message.isNullOrEmpty()) {
            notify(
                context,
                type,
                notificationId,
                pendingIntent,
                bookingPushModel.title,
                bookingPushModel.message,
                0
            )
        }
        removeScheduleNotification(context, bookingPushModel.id)
    }

    /**
     * Same id as a cancellation notice but with no tap intent. It uses the AMEND_MAJOR channel and
     * sound and then clears the booking's reminder alarms.
     */
    fun addBookingCancelledWithoutActionNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        bookingPushModel.id ?: return
        val notificationId =
            bookingPushModel.id!!.getShortIdForNotification() + 200000

        notify(
            context,
            NotificationType.AMEND_MAJOR,
            notificationId,
            null,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
        removeScheduleNotification(context, bookingPushModel.id)
    }

    /**
     * Posts the minor-change notice with offset 600000 and no timeout, so it is neither insistent
     * nor auto-dismissed. The text is built locally rather than taken from the push.
     */
    fun addBookingHasMinorChangedNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        bookingPushModel.id ?: return
        val notificationId =
            bookingPushModel.id!!.getShortIdForNotification() + 600000

        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_ongoing")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.id)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_VIEW_DETAIL", true)
        bundle.putBoolean("EXTRA_OPEN_FROM_NOTIFICATION", true)
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val resultPendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )
        val type = NotificationType.AMEND_MINOR
        val title = context.getString(R.string.txt_booking_change)
        val messageFormat = context.getString(R.string.msg_popup_minor_changes)
        // The string resource's format placeholder is filled with bookingCodeToDisplay.
        val message = messageFormat.format(bookingPushModel.bookingCodeToDisplay)

        notify(context, type, notificationId, resultPendingIntent, title, message, 0)
    }

    /**
     * Posts the review-required notice for a major change, insistent until the review deadline,
     * then clears the booking's reminder alarms.
     */
    fun addBookingHasMajorChangedNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        bookingPushModel.id ?: return
        val notificationId =
            bookingPushModel.id!!.getShortIdForNotification() + 700000

        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.id)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_TAKE_BOOKING", true)
        bundle.putBoolean("EXTRA_OPEN_FROM_NOTIFICATION", true)

        val userProfile = DriverUserManager.getCurrentDriverUser(context)

        // Same fleet-partner override as in addDriverAcceptBookingNotification.
        if (!TextUtils.isEmpty(userProfile?.fleetPartnerId)) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }

        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val resultPendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )

        // reviewChangesTimeoutAt is in epoch seconds. For example, a deadline 90 s ahead gives
        // 90000 ms, and a past deadline falls to 1000, which still makes the notice insistent for
        // one second.
        val timeout: Long =
            bookingPushModel.reviewChangesTimeoutAt * 1000 - System.currentTimeMillis()
        val noticeTimeout: Long = if (timeout > 0) {
            timeout
        } else {
            1000
        }
        val type = NotificationType.AMEND_MAJOR
        val title = context.getString(R.string.txt_review_required)
        val messageFormat = context.getString(R.string.msg_popup_major_changes)
        val message = messageFormat.format(bookingPushModel.bookingCodeToDisplay)

        notify(context, type, notificationId, resultPendingIntent, title, message, noticeTimeout)
        removeScheduleNotification(context, bookingPushModel.id)
    }

    /**
     * Posts the add-to-load review notice, insistent until acceptMatchingTimeoutAt. The push title
     * and message are also carried in the extras for the opened screen.
     */
    fun addBookingHasReviewChangeAddToLoadNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        // The notice is keyed by bookingId, not id, and removeAddToLoadNotification must be given
        // that same value to cancel it. The reminder removal at the end uses id.
        bookingPushModel.bookingId ?: return
        val notificationId =
            bookingPushModel.bookingId!!.getShortIdForNotification() + 1000000

        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.bookingId)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_TAKE_BOOKING", true)
        bundle.putBoolean("BOOKING_ADD_TO_LOAD_REVIEW_CHANGE", true)
        bundle.putString("com.lanlatix.driver.title", bookingPushModel.title)
        bundle.putString("com.lanlatix.driver.message", bookingPushModel.message)
        bundle.putBoolean("EXTRA_OPEN_FROM_NOTIFICATION", true)

        val userProfile = DriverUserManager.getCurrentDriverUser(context)

        if (!TextUtils.isEmpty(userProfile?.fleetPartnerId)) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }

        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val resultPendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )

        // Same seconds-to-remaining-milliseconds conversion and 1000 floor as the major-change
        // notice, but based on acceptMatchingTimeoutAt.
        val timeout: Long =
            bookingPushModel.acceptMatchingTimeoutAt * 1000 - System.currentTimeMillis()
        val noticeTimeout: Long = if (timeout > 0) {
            timeout
        } else {
            1000
        }
        val type = NotificationType.AMEND_MAJOR

        notify(
            context,
            type,
            notificationId,
            resultPendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            noticeTimeout
        )
        removeScheduleNotification(context, bookingPushModel.id)
    }

    /**
     * Posts an acknowledge request on offset 800000. It opens the booking in history mode, is
     * insistent until acknowledgeTimeoutAt, and then clears the reminder alarms.
     */
    fun addAcknowledgeNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        bookingPushModel.id ?: return
        val notificationId =
            bookingPushModel.id!!.getShortIdForNotification() + 800000

        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.id)
        bundle.putBoolean("BUNDLE_BOOKING_HAS_ACKNOWLEDGE_REQUEST", true)
        bundle.putBoolean("EXTRA_OPEN_FROM_NOTIFICATION", true)
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val resultPendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )

        val timeout: Long =
            bookingPushModel.acknowledgeTimeoutAt * 1000 - System.currentTimeMillis()
        val noticeTimeout: Long = if (timeout > 0) {
            timeout
        } else {
            1000
        }
        val type = NotificationType.AMEND_MAJOR

        notify(
            context, type, notificationId, resultPendingIntent, bookingPushModel.title,
            bookingPushModel.message, noticeTimeout
        )
        removeScheduleNotification(context, bookingPushModel.id)
    }

    /**
     * Posts the customer-cancel fine notice on offset 900000, carrying the cancel log id and fee
     * for the opened screen. It uses the cancel channel and then clears the reminder alarms.
     */
    fun addCustomerCancelFineNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        bookingPushModel.id ?: return
        val notificationId =
            bookingPushModel.id!!.getShortIdForNotification() + 900000

        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.id)
        bundle.putString("BOOKING_CANCEL_LOG_ID", bookingPushModel.cancelLogId)
        bundle.putString("BOOKING_CANCEL_FEE", bookingPushModel.cancelFee)
        bundle.putBoolean("BUNDLE_BOOKING_HAS_CUSTOMER_CANCEL_FINE", true)

        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val resultPendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )

        val type = NotificationType.BOOKING_CANCELED

        notify(
            context, type, notificationId, resultPendingIntent, bookingPushModel.title,
            bookingPushModel.message, 0
        )
        removeScheduleNotification(context, bookingPushModel.id)
    }

    /**
     * Opens the news mode on tap. The fixed request code 1001 means each article push replaces the
     * previous one's PendingIntent, and id 1001 replaces its notification.
     */
    fun addNewArticleNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_news")
        resultIntent.putExtras(bundle)
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                1001,
                resultIntent,
                pendingIntentFlag
            )
        notify(
            context,
            NotificationType.STANDARD,
            1001,
            pendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
        // The event is rewritten after posting and the model goes out on the default EventBus, so
        // subscribers see it as the article action whatever event it arrived with.
        bookingPushModel.event = "com.lanlatix.driver.action.notification_article"
        EventBus.getDefault().post(bookingPushModel)
    }

    /**
     * Posts the ongoing driver notice on id 1000, opening either the request list, booking history
     * for fleet partners, or the live booking.
     */
    fun addDriverForegroundNotification(activity: Activity) {
        val notificationManager =
            activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationIntent = Intent(activity, BookingActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        val userProfile = DriverUserManager.getCurrentDriverUser(activity)

        if (!TextUtils.isEmpty(userProfile?.fleetPartnerId)) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }
        // When the tracked current activity is BookingManagerActivity and a current booking id
        // exists, the tap goes to that live booking in history mode.
        if (!TextUtils.isEmpty(MainApplication.getInstance().currentActivity)
            && !TextUtils.isEmpty(MainApplication.getInstance().currentBookingID)
            && MainApplication.getInstance().currentActivity ==
            "BookingManagerActivity"
        ) {
            bundle.putBoolean(
                "BUNDLE_GO_TO_LIVE_BOOKING",
                true
            )
            bundle.putString(
                "com.lanlatix.driver.booking_id",
                MainApplication.getInstance().currentBookingID
            )
            bundle.putString(
                "com.lanlatix.driver.booking_mode_key",
                "com.lanlatix.driver.booking_history"
            )
        }
        notificationIntent.putExtras(bundle)

        // The notification id as request code keeps these extras apart from other BookingActivity
        // notifications.
        val contentIntent = PendingIntent.getActivity(activity, 1000, notificationIntent, pendingIntentFlag)

        // Built directly rather than through notify, so the request-screen flag does not suppress
        // it and nothing is written to SharedPref. setOngoing keeps it from being swiped away, and
        // setWhen(0) gives it a constant timestamp.
        val notification = NotificationCompat.Builder(activity, "while_in_use_channel_01_v2024_v2")
            .setSmallIcon(getIconNotification())
            .setContentTitle(activity.getString(R.string.app_name))
            .setContentText(activity.getString(R.string.lanlatix_foreground_text))
            .setAutoCancel(true)
            .setWhen(0)
            .setOngoing(true)
            .setContentIntent(contentIntent)
        // The channel must be registered before posting on 8.0+; below that NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(getForegroundChannel(activity))
        }
        // Id 1000 is shared with booking-coming and accept notifications, so those replace this
        // ongoing notice. removeNewBookingNotification later re-posts a non-ongoing foreground
        // text on the same id.
        notificationManager.notify(
            1000, notification.build()
        )
    }

    /**
     * Turns a driver status event into a STANDARD notice on id 1003. The event string decides
     * whether a tap opens BookingActivity or the sign-in screen.
     */
    fun addStatusChangeNotification(context: Context, event: DriverStatusChangeEvent) {
        val bundle = Bundle()
        val intent = when (event.event) {
            "waiting_approved" -> {
                // A waiting_approved event opens BookingActivity in profile mode.
                bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_profile")
                Intent(context, BookingActivity::class.java)
            }

            "suspend",
            "cs_suspends_driver",
            "suspend_receive_booking",
            "suspend_sticker",
            "suspend_competitor_app",
            "approved",
            "suspend_police_clearance",
            "suspend_security_bond",
            "auto_deactive"
            -> {
                // Without a stored profile, the listed events go to sign in. With one, a fleet
                // partner lands in history and any other driver in the request list.
                val profile = DriverUserManager.getCurrentDriverUser(context)
                if (profile != null) {
                    val intent = Intent(context, BookingActivity::class.java)
                    if (!TextUtils.isEmpty(profile.fleetPartnerId)) {
                        bundle.putString(
                            "com.lanlatix.driver.booking_mode_key",
                            "com.lanlatix.driver.booking_history"
                        )
                    } else {
                        bundle.putString(
                            "com.lanlatix.driver.booking_mode_key",
                            "com.lanlatix.driver.booking_request"
                        )
                    }
                    intent
                } else {
                    Intent(context, SignInActivity::class.java)
                }
            }

            // "red_card", "inactive", unknown events and no event all lead to sign in
            else -> {
                Intent(context, SignInActivity::class.java)
            }
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        // A per-call request code keeps this PendingIntent apart from other builders that use a
        // plain BookingActivity intent, which would otherwise share one PendingIntent carrying
        // the extras of the most recent call.
        val pendingIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, pendingIntentFlag)

        // Id 1003 is shared with the digital-signature notice, and removeStatusChangeNotification
        // cancels whichever of the two holds it.
        notify(
            context,
            NotificationType.STANDARD,
            1003,
            pendingIntent,
            event.title,
            event.message,
            0
        )
    }

    /**
     * Opens the profile mode on tap and posts on id 1003, replacing any status-change notice.
     */
    fun addNeedUpdateDigitalSignatureNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_profile")
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        resultIntent.putExtras(bundle)
        val pendingIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), resultIntent, pendingIntentFlag)

        notify(
            context,
            NotificationType.STANDARD,
            1003,
            pendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
    }

    /**
     * Uses request code 0 and id 1002. The id is shared with chat notifications, so the newest of
     * the two replaces the other.
     */
    fun addOtherNotification(context: Context, bookingPushModel: BookingPushModel) {
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        resultIntent.putExtras(bundle)
        val pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingIntentFlag)

        notify(
            context,
            NotificationType.STANDARD,
            1002,
            pendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
    }

    /**
     * The suppression rule: while the request screen flag is set, every type except
     * MATCH_WATCH_SET and ASSIGN is hidden, UBERIZED and FOREGROUND included. The !! relies on
     * Hawk returning the given false default when the key is absent.
     */
    private fun shouldNotShowNotification(notificationType: NotificationType) =
        if (notificationType != NotificationType.MATCH_WATCH_SET
            && notificationType != NotificationType.ASSIGN
        ) {
            Hawk.get<Boolean?>("HAWK_IS_REQUEST_SCREEN_ON_RESUME", false)!!
        } else false

    /**
     * Opens the completed booking's details with customer information hidden, on fixed id 1007, so
     * only the latest completion notice stays.
     */
    fun addBookingCompletedNotification(context: Context, bookingPushModel: BookingPushModel) {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.bookingId)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_VIEW_DETAIL", true)
        bundle.putBoolean("BOOKING_DETAIL_HIDE_CUSTOMER_INFORMATION", true)
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val resultPendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )
        notify(
            context,
            NotificationType.STANDARD,
            1007,
            resultPendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
    }

    /**
     * objectId serves as the booking id here, both for the offset-400000 notification id and for
     * the booking id extra. A null objectId does nothing.
     */
    fun addDisputeReimbursementsNotification(context: Context, bookingPushModel: BookingPushModel) {
        bookingPushModel.objectId ?: return
        val notificationId =
            bookingPushModel.objectId!!.getShortIdForNotification() + 400000

        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.objectId)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_VIEW_DETAIL", true)
        bundle.putBoolean("BOOKING_DETAIL_HIDE_CUSTOMER_INFORMATION", true)
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val resultPendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )
        notify(
            context,
            NotificationType.STANDARD,
            notificationId,
            resultPendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
    }

    fun addLowBalanceNotification(context: Context, bookingPushModel: BookingPushModel) {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.my_wallet")
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        resultIntent.putExtras(bundle)
        val pendingIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), resultIntent, pendingIntentFlag)

        notify(
            context,
            NotificationType.STANDARD,
            1005,
            pendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
    }

    /**
     * The notification id is 1004 plus objectId parsed as an Int, so objectId "57" gives 1061. A
     * non-numeric objectId makes toInt throw.
     */
    fun addDepositApprovedNotification(context: Context, bookingPushModel: BookingPushModel) {
        bookingPushModel.objectId ?: return
        val notificationId =
            1004 + bookingPushModel.objectId!!.toInt()

        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.my_wallet")
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        resultIntent.putExtras(bundle)
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )

        notify(
            context,
            NotificationType.AMEND_MAJOR,
            notificationId,
            pendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
    }

    /**
     * Opens the wallet mode on fixed id 1006, so a newer shopping-fund adjustment replaces the
     * previous notice.
     */
    fun addAdjustShoppingFundNotification(context: Context, bookingPushModel: BookingPushModel) {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.my_wallet")
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        resultIntent.putExtras(bundle)
        val pendingIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), resultIntent, pendingIntentFlag)

        notify(
            context,
            NotificationType.STANDARD,
            1006,
            pendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
    }

    /**
     * Schedules the 3-hour reminder and the 12-hour reminder for a booking. When the 12-hour time
     * falls inside the blocking window from settings, it moves that reminder to the minute before
     * the window opens. A null context or model does nothing.
     */
    fun addScheduledNotification(context: Context?, bookingModel: BookingModel?) {
        if (context == null || bookingModel == null) {
            return
        }
        // The 3-hour reminder is not shifted by the blocking window.
        createScheduleNotificationWithHour(context, bookingModel, 3)

        //BLOCKING TIME (FROM SETTING)
        val calendar = Calendar.getInstance()
        // pickup_time is in epoch seconds, so it is multiplied by 1000 before the 12 hours are
        // subtracted.
        calendar.timeInMillis = bookingModel.pickup_time * 1000 - TimeUnit.HOURS.toMillis(12)
        var notifyBookingComing12HoursTime: Long = calendar.timeInMillis
        var calculateHour = 12

        // Without stored settings, the reminder stays at exactly 12 hours before pickup.
        val businessSetting: SettingsModel? = Hawk.get("HAWK_SETTINGS")

        businessSetting?.let { settings ->
            val blockTimeFrom = settings.reminderBlockingTimeFrom
            val blockTimeTo = settings.reminderBlockingTimeTo

            // This is milliseconds since local midnight of the reminder time, with seconds
            // ignored, and the settings bounds are compared in the same unit. For example, a
            // reminder at 22:30 gives 81000000.
            val currentTime = TimeUnit.HOURS.toMillis(calendar.get(Calendar.HOUR_OF_DAY).toLong()) +
                    TimeUnit.MINUTES.toMillis(calendar.get(Calendar.MINUTE).toLong())

            // The window may wrap past midnight, and then either bound suffices: a window from
            // 22:00 to 06:00 covers both 23:30 and 02:00.
            val isInBlockingWindow = if (blockTimeFrom <= blockTimeTo) currentTime in blockTimeFrom..blockTimeTo
                else currentTime >= blockTimeFrom || currentTime <= blockTimeTo
            // Example with a window from 21:00 to 06:00: a reminder at 22:00 or 02:00 is inside
            // it, and one at 08:00 is not.
            if (isInBlockingWindow) {

                val numberOfHoursBlocking = TimeUnit.MILLISECONDS.toHours(blockTimeFrom).toInt()
                val numberOfHoursRemind = calendar.get(Calendar.HOUR_OF_DAY)

                val numberOfHourRemindBeforeBlockingTime = countHoursBefore(
                    numberOfHoursBlocking,
                    numberOfHoursRemind
                )

                // One minute before the window opens: a 21:00 start gives 20:59, which is split
                // into hour 20 and minute 59.
                val hoursFromTime = blockTimeFrom - TimeUnit.MINUTES.toMillis(1)
                val calculateHours = TimeUnit.MILLISECONDS.toHours(hoursFromTime).toInt()
                val calculateMins = TimeUnit.MILLISECONDS.toMinutes(
                    hoursFromTime - TimeUnit.HOURS.toMillis(calculateHours.toLong())
                ).toInt()

                val calculateTime = Calendar.getInstance()
                // Stepping back by the counted hours first puts the date on the correct day; then
                // the hour and minute are overwritten. With the 21:00 to 06:00 window, a 22:00
                // reminder counts 2, so 22:00 minus 2 h is 20:00 the same day, set to 20:59. A
                // 02:00 reminder counts 6, giving 20:00 the previous day, set to 20:59.
                calculateTime.timeInMillis =
                    calendar.timeInMillis - TimeUnit.HOURS.toMillis(
                        numberOfHourRemindBeforeBlockingTime.toLong()
                    )
                calculateTime[Calendar.HOUR_OF_DAY] = calculateHours
                calculateTime[Calendar.MINUTE] = calculateMins

                notifyBookingComing12HoursTime = calculateTime.timeInMillis

                // The message then reports the longer lead, 12 plus the count: 14 for the 22:00
                // case and 18 for the 02:00 case.
                calculateHour = 12 + numberOfHourRemindBeforeBlockingTime
            }
        }

        // The alarm id stays at offset 12 even when calculateHour changes, so
        // removeScheduleNotification finds it by the same number. bookingModel.id must parse as an
        // Int.
        val notificationId =
            bookingModel.id!!.toInt() + 300000 + 12

        // A reminder time that is already past, shifted or not, schedules nothing.
        if (System.currentTimeMillis() <= notifyBookingComing12HoursTime) {
            setAlarmToRemindBookingOnGoing(
                context,
                bookingModel,
                calculateHour,
                notificationId,
                notifyBookingComing12HoursTime
            )
        }
    }

    /**
     * Opens SubmitPODActivity with the booking parcel and BUNDLE_FROM_BOOKING_TYPE set to 2, using
     * request code 0 and fixed id 1010.
     */
    fun addBookingWaitingPODSubmit(
        context: Context,
        bookingPushModel: BookingPushModel,
        booking: BookingModel?
    ) {
        val resultIntent = Intent(context, SubmitPODActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_BOOKING", booking)
        bundle.putInt("BUNDLE_FROM_BOOKING_TYPE", 2)
        resultIntent.putExtras(bundle)
        val pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingIntentFlag)

        notify(
            context,
            NotificationType.STANDARD,
            1010,
            pendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
    }

    /**
     * The alarm id is the booking id parsed as an Int, not the short id, plus 300000 plus the lead
     * hours; for example, booking 4567 with 3 hours gives 304570.
     */
    fun createScheduleNotificationWithHour(
        context: Context,
        bookingModel: BookingModel,
        hours: Int
    ) {
        val notificationId =
            bookingModel.id!!.toInt() + 300000 + hours

        //get time notify
        val calendar = Calendar.getInstance()
        // For example, a pickup 10 hours away with hours 3 fires 7 hours from now, while a pickup
        // 2 hours away falls in the past and is skipped by the check below.
        calendar.timeInMillis = bookingModel.pickup_time * 1000 - TimeUnit.HOURS.toMillis(hours.toLong())
        val time: Long = calendar.timeInMillis

        //set alarm
        if (System.currentTimeMillis() <= time) {
            setAlarmToRemindBookingOnGoing(context, bookingModel, hours, notificationId, time)
        }
    }

    /**
     * Counts the hours from numberOfHoursBlocking through numberOfHoursRemind inclusive, so 22 and
     * 23 give 2. Returns 0 when they are equal. A reminder hour below the blocking hour counts
     * through midnight, so 22 and 2 give 5.
     */
    private fun countHoursBefore(
        numberOfHoursBlocking: Int,
        numberOfHoursRemind: Int
    ): Int {
        if (numberOfHoursBlocking == numberOfHoursRemind) return 0
        if (numberOfHoursRemind < numberOfHoursBlocking) return 24 - numberOfHoursBlocking + numberOfHoursRemind + 1
        var numberOfHours = 0
        for (i in 0..23) if (numberOfHoursBlocking <= i && i <= numberOfHoursRemind) numberOfHours++
        return numberOfHours
    }

    /**
     * Schedules one AlarmReceiver broadcast at the wall-clock time `time`. It carries the reminder
     * text with the lead hours filled in, the booking id, the notification id and the hours.
     */
    private fun setAlarmToRemindBookingOnGoing(
        context: Context,
        booking: BookingModel,
        hours: Int,
        notificationId: Int,
        time: Long
    ) {
        var message = context.getString(R.string.upcoming_booking_message)
        // The {BOOKING_TIME} placeholder gets the lead in hours: 3, 12, or a shifted value such as
        // 14.
        message = message.replace("{BOOKING_TIME}", hours.toString())
        val extras = Bundle()
        extras.putString("com.lanlatix.driver.message", message)
        extras.putString("com.lanlatix.driver.booking_id", booking.id)
        extras.putInt("NOTIFICATION_ID", notificationId)
        extras.putInt("HOURS", hours)
        // set up alarm
        try {
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.putExtras(extras)
            // notificationId is the request code, so each booking-and-lead pair has its own alarm.
            // Scheduling the same pair again replaces the earlier alarm, because AlarmManager.set
            // drops any alarm with a matching PendingIntent.
            val pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, pendingIntentFlag)
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP wakes the device. Plain set is inexact on current Android, so the system
            // may deliver the broadcast somewhat after the given time.
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                time,
                pendingIntent
            )
        } catch (e: Exception) {
            // Failures are only printed, and the caller is not told that no alarm was set.
            e.printStackTrace()
        }
    }

    /**
     * Cancels a booking's reminder alarms by rebuilding the AlarmReceiver PendingIntents with the
     * ids used to schedule them. A null context, or a null or empty id, does nothing.
     */
    fun removeScheduleNotification(context: Context?, bookingID: String?) {
        if (context == null || bookingID.isNullOrEmpty())
            return

        val intent = Intent(context, AlarmReceiver::class.java)
        for (i in 1..3) {
            // bookingID must parse as an Int. Offsets 1 to 3 and 12 are cancelled, which covers
            // the 3-hour and 12-hour reminders scheduled in this object.
            val id = bookingID.toInt() + 300000 + i
            cancelAlarm(context, intent, id)
            Log.e("Local notify", "remove id is $id")
        }
        cancelAlarm(context, intent, bookingID.toInt() + 300000 + 12)
    }

    /**
     * Cancelling only works when the intent's component and the request code equal those used when
     * the alarm was set; extras play no part in the match. Errors are printed and swallowed.
     */
    fun cancelAlarm(context: Context, intent: Intent, alarmId: Int) {
        try {
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    alarmId,
                    intent,
                    pendingIntentFlag
                )
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a repeating NotifyBookingReceiver broadcast for a request that is still open. The
     * broadcast carries the generic request text, the booking id, the expiry timeOutAt and whether
     * the booking matches the driver's watch set. A null context, or a null push model together
     * with a null booking model, does nothing.
     */
    fun setAlarmToNotifyBookingLocating(
        context: Context?,
        bookingPushModel: BookingPushModel?,
        bookingModel: BookingModel?,
        timeOutAt: Long
    ) {
        if (context == null) return

        if (bookingPushModel == null && bookingModel == null) return

        val title = context.getString(R.string.lanlatix_new_booking_request_title)
        val message = context.getString(R.string.lanlatix_new_booking_request)
        // The push model's bookingId is chosen before the model's id, and the !! requires the
        // chosen one to be set. The else branch cannot be reached because of the null check above.
        val bookingId = when {
            bookingPushModel != null -> {
                bookingPushModel.bookingId!!
            }

            bookingModel != null -> {
                bookingModel.id!!
            }

            else -> ""
        }

        // This uses offset 500000, and cancelAlarmNotifyBookingLocating computes the same id from
        // the same booking id string.
        val notificationId =
            bookingId.getShortIdForNotification() + 500000
        val extras = Bundle()
        extras.putString("com.lanlatix.driver.title", title)
        extras.putString("com.lanlatix.driver.message", message)
        extras.putString("com.lanlatix.driver.booking_id", bookingId)
        extras.putLong("BUNDLE_TIME_EXPIRES", timeOutAt)
        val matchWatchSetDriver: HashMap<Int, Int>? = Hawk.get("HAWK_WATCH_SET_DRIVER")
        // Unlike isMatchWatchSetBooking, this check does not exclude LTL bookings and leaves the
        // message alone; a call with only a booking model records false.
        val isMatchWatchSetBooking = if (bookingPushModel != null) {
            val service = context.getString(R.string.txt_go_home)
            val comparedResult =
                bookingPushModel.isMatchWatchSetBooking(matchWatchSetDriver, service)
            comparedResult?.first == true
        } else false
        extras.putBoolean("BUNDLE_IS_MATCHED_WATCH_SETS", isMatchWatchSetBooking)
        // set up alarm
        try {
            val intent = Intent(context, NotifyBookingReceiver::class.java)
            intent.putExtras(extras)
            val pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, pendingIntentFlag)
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm first fires one minute from now and then every 60 s until it is cancelled.
            // setRepeating is inexact on current Android, so the gaps can drift.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 60000,
                60000L,
                pendingIntent
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @Synchronized
    fun cancelAlarmNotifyBookingLocating(
        context: Context?,
        bookingId: String?
    ) {
        context ?: return

        if (bookingId == null || bookingId.isEmpty()) return

        val notificationId =
            bookingId.getShortIdForNotification() + 500000

        val intent = Intent(context, NotifyBookingReceiver::class.java)
        cancelAlarm(context, intent, notificationId)
        // The same id, as a string, goes to
        // NotifyBookingLocatingWorker.cancelNotifyBookingLocating.
        NotifyBookingLocatingWorker.cancelNotifyBookingLocating(
            context,
            notificationId.toString()
        )
    }

    /**
     * Cancels fixed id 1003, which removes either a status-change notice or a digital-signature
     * notice.
     */
    fun removeStatusChangeNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1003)
    }

    /**
     * Posts a chat message notice whose extras identify the channel, the chat partner kind (fleet
     * or recipient) and any LTL booking. It then passes the push model on to the observers
     * registered under OBSERVER_NOTIFY_INCOMING_MESSAGE.
     */
    fun addChatNotification(
        context: Context,
        bookingPushModel: BookingPushModel
    ) {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString(
            "BUNDLE_CHAT_CHANNEL_TITLE",
            bookingPushModel.channelTitle
        )
        // For LTL chats the booking id is sent a second time under a dedicated key, besides being
        // the chat channel id below.
        if (bookingPushModel.isLtl) {
            bundle.putString("BUNDLE_LTL_BOOKING_ID", bookingPushModel.bookingId)
        }
        bundle.putString(
            "BUNDLE_CHAT_CHANNEL_ID",
            bookingPushModel.bookingId
        )
        bundle.putBoolean(
            "BUNDLE_CHAT_WITH_FLEET",
            bookingPushModel.isFleetChat
        )
        bundle.putBoolean(
            "BUNDLE_CHAT_WITH_RECIPIENT",
            bookingPushModel.isRecipientChat
        )
        if (bookingPushModel.isRecipientChat) {
            bundle.putString(
                "BUNDLE_RECIPIENT_NAME",
                bookingPushModel.title
            )
        }
        // Zero or negative recipient ids are left out of the bundle.
        if (bookingPushModel.recipientId > 0) {
            bundle.putInt(
                "BUNDLE_RECIPIENT_ID",
                bookingPushModel.recipientId
            )
        }
        bundle.putBoolean("EXTRA_OPEN_FROM_NOTIFICATION", true)

        val resultIntent =
            Intent(context, BookingActivity::class.java)
        resultIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        resultIntent.putExtras(bundle)
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            resultIntent,
            pendingIntentFlag
        )

        // All chats post on fixed id 1002, so only the newest message stays visible, and
        // addOtherNotification posts on the same id.
        notify(
            context, NotificationType.CHAT, 1002, pendingIntent,
            bookingPushModel.title, bookingPushModel.message, 0
        )

        // Observers are notified even when notify suppressed the notification because the request
        // screen was showing.
        BaseObservable.getInstance().setNotifyObservers(bookingPushModel, "OBSERVER_NOTIFY_INCOMING_MESSAGE")
    }

    /**
     * Posts the reimbursement timeout notice for an auto-departed booking on fixed id 1009. A null
     * context does nothing.
     */
    fun notifyAutoDepartWithReimbursement(
        context: Context?,
        bookingId: String?,
        lastBookingLocationId: String?,
        timeout: Long
    ) {
        if (context == null) {
            return
        }

        val bundle = Bundle()
        bundle.putString(
            "com.lanlatix.driver.booking_mode_key",
            "com.lanlatix.driver.BOOKING_AUTO_DEPART_WITH_REIMBURSEMENT"
        )
        bundle.putString("com.lanlatix.driver.booking_id", bookingId)
        bundle.putString("com.lanlatix.driver.LAST_BOOKING_LOCATION_ID", lastBookingLocationId)
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        resultIntent.putExtras(bundle)
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )

        // timeout is the format argument of msg_reimburse_timeout_notif, so the message shows the
        // number as passed in.
        notify(
            context,
            NotificationType.STANDARD,
            1009,
            pendingIntent,
            context.getString(R.string.app_name),
            context.getString(
                R.string.msg_reimburse_timeout_notif,
                timeout
            ),
            0
        )
    }

    /**
     * Opens the CS-assigned booking in ongoing mode with details, on fixed id 1011 and the CS
     * assign channel.
     */
    fun notifyCsAssignBooking(context: Context, bookingPushModel: BookingPushModel) {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_ongoing")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPushModel.bookingId)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_VIEW_DETAIL", true)
        val resultIntent = Intent(context, BookingActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtras(bundle)
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                pendingIntentFlag
            )
        notify(
            context,
            NotificationType.CS_ASSIGN,
            1011,
            pendingIntent,
            bookingPushModel.title,
            bookingPushModel.message,
            0
        )
    }

    /**
     * Returns a map with the single key "Notif Enable", set to whether the app may post
     * notifications at all; per-channel state is not included.
     */
    fun checkNotificationChannels(context: Context): HashMap<String, Boolean> {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelStatus = HashMap<String, Boolean>()

        channelStatus["Notif Enable"] = notificationManager.areNotificationsEnabled()

        return channelStatus
    }
    ////////////////////////////////////////////////NOTIFICATION CENTER

    fun handleNotificationForNC(context: Context, remoteMessage: RemoteMessage) {
        // Entry point for notification-center pushes. Everything comes from the remoteMessage.data
        // keys title, message, image and action; the FCM notification payload is not read.
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        addNcNotification(context, remoteMessage, mNotificationManager)
    }

    /**
     * Builds a general-channel notification from the data keys. An optional image goes through
     * applyImageUrl, and optional actions become a default tap target and up to two button
     * classes. When no default action exists, a tap opens the notification screen in
     * BookingActivity.
     */
    private fun generateNotiBuilderForNC(
        ctx: Context,
        remoteMessage: RemoteMessage,
        notifyId: Int
    ): NotificationCompat.Builder {
        var actions: List<MessageAction> = emptyList()
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(remoteMessage.data["message"])

        val notificationBuilder = NotificationCompat.Builder(ctx, "StandardV2_v2024")
            .setSmallIcon(getIconNotification())
            .setColor(ContextCompat.getColor(ctx, R.color.app_main_color))
            .setContentTitle(remoteMessage.data["title"])
            .setContentText(remoteMessage.data["message"])
            .setStyle(bigTextStyle)
            .setAutoCancel(true)

        // applyImageUrl runs only when the image key is non-empty, and otherwise the big-text
        // style is set again on the message.
        if (!remoteMessage.data["image"].isNullOrEmpty()) {
            notificationBuilder.applyImageUrl(remoteMessage.data["image"].toString())
        } else {
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    remoteMessage.data["message"]
                )
            )
        }

        // The action value is a JSON array parsed by Gson into MessageAction objects; without the
        // key, actions stays empty and the fallback tap target below applies.
        if (remoteMessage.data["action"] != null) {
            // only the default action and the left and right buttons are handled

            actions = Gson()
                .fromJson(
                    remoteMessage.data["action"],
                    Array<MessageAction>::class.java
                )
                .toList()
            var countButtonIndex = 0
            actions.forEach {
                // Types other than "default" and "button" are ignored.
                when (it.type) {
                    "default" -> {
                        // A default action becomes the content intent, with the notification id
                        // and the action's URL passed along; each later default action overrides
                        // the previous one.
                        val defaultIntent = Intent(
                            ctx,
                            HandleActionDefaultNotification::class.java
                        )
                        defaultIntent.putExtra("KEY_NOTIFICATION_ID", notifyId)
                        defaultIntent.putExtra("KEY_URL", it.value)
                        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        notificationBuilder.setContentIntent(
                            PendingIntent.getActivity(
                                ctx, notifyId,
                                defaultIntent, pendingIntentFlag
                            )
                        )
                    }

                    "button" -> {
                        // The first button goes to the left-button activity, and every later
                        // button goes to the right-button activity. Each carries the same
                        // notification id and its own URL.
                        val intent = if (countButtonIndex == 0) {
                            Intent(ctx, HandleActionLeftButtonNotification::class.java)
                        } else {
                            Intent(ctx, HandleActionRightButtonNotification::class.java)
                        }
                        intent.putExtra("KEY_NOTIFICATION_ID", notifyId)
                        intent.putExtra("KEY_URL", it.value)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        val pendingIntent =
                            PendingIntent.getActivity(
                                ctx, notifyId,
                                intent, pendingIntentFlag
                            )

                        // An icon id of 0 gives a text-only button.
                        val action = NotificationCompat.Action(0, it.title, pendingIntent)
                        notificationBuilder.addAction(action)
                        countButtonIndex++
                    }
                }
            }
        }

        // Without a default action, a tap opens BookingActivity on the notification screen, using
        // a millisecond request code.
        if (actions.find { it.type == "default" } == null) {
            val bundle = Bundle()
            bundle.putString(
                "com.lanlatix.driver.booking_mode_key",
                "com.lanlatix.driver.notification_screen"
            )
            val resultIntent = Intent(ctx, BookingActivity::class.java)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            resultIntent.putExtras(bundle)
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    ctx,
                    System.currentTimeMillis().toInt(),
                    resultIntent,
                    pendingIntentFlag
                )
            )
        }
        return notificationBuilder
    }

    /**
     * Picks a random id, makes sure the general channel exists on 8.0+, then builds and posts the
     * notification-center message.
     */
    private fun addNcNotification(
        ctx: Context,
        remoteMessage: RemoteMessage,
        mNotificationManager: NotificationManager
    ) {
        // Seeded with the clock, nextInt(1000) gives 0 to 999, so ids run from 1012 to 2011, above
        // the fixed ids 1000 to 1011 used elsewhere. Two pushes can draw the same id, and the
        // later then replaces the earlier.
        val notifyId = Random(System.currentTimeMillis()).nextInt(1000) + 1012

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                mNotificationManager.getNotificationChannel("StandardV2_v2024")

            // The channel is registered only when it is absent, since the builder posts to
            // StandardV2_v2024 directly.
            if (channel == null)
                mNotificationManager.createNotificationChannel(getGeneralChannel(ctx))

        }

        val notificationBuilder = generateNotiBuilderForNC(
            ctx, remoteMessage, notifyId
        )

        mNotificationManager.notify(notifyId, notificationBuilder.build())
    }

    /**
     * runBlocking holds the calling thread until loadImageInto returns, so the caller waits for
     * the whole image step before the notification is posted.
     */
    fun <T> T.applyImageUrl(imageUrl: String): Unit = runBlocking {
        loadImageInto(imageUrl, this@applyImageUrl)
    }

    /**
     * The small icon for every notification built in this object.
     */
    fun getIconNotification(): Int {
        return R.drawable.ic_notification
    }

    ////////////////////////////////////////////////NOTIFICATION CENTER
}
