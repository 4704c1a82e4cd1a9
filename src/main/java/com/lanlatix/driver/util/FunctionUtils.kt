/*
 * Helpers used across the driver app: strikeDriver schedules a background StrikeWorker job for a
 * booking through WorkManager, the two sound helpers read the notification stream volume,
 * parseJSONToHashMap flattens a JSON object's top-level entries into strings, and
 * handleNavigateToMessageScreen turns a dash-separated payload string into either a booking
 * details dialog or a MessageActivity launch. The navigation path first parses the payload, then
 * needs a FragmentActivity context for its fragment manager. For plain booking chats it asks
 * BookingApi for the booking status before choosing where to go, while fleet and recipient chats
 * skip that call. No state is kept between calls.
 */
package com.lanlatix.driver.util

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.lanlatix.driver.chat.MessageActivity
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.work_manager.StrikeWorker

import org.json.JSONObject

object FunctionUtils {
    /**
     * Does nothing for a null booking; otherwise uberized_timeout_at must be non-null because it
     * is forced with !!.
     */
    fun strikeDriver(ctx: Context, bookingModel: BookingModel?) {
        if (bookingModel == null) {
            return
        }
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The booking id and its timeout reach the worker as input data under these two keys.
        val data = Data.Builder()
            .putString("KEY_BOOKING_ID", bookingModel.id)
            .putLong("KEY_BOOKING_TIMEOUT", bookingModel.uberized_timeout_at!!)
            .build()

        val workTask =
            OneTimeWorkRequest.Builder(StrikeWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .build()

        // Work is unique per booking id, and REPLACE cancels any still-pending strike job for the
        // same booking before enqueuing this one, so repeated calls keep only the latest timeout.
        // The job runs only once a network connection is available.
        WorkManager.getInstance(ctx).enqueueUniqueWork(
            bookingModel.id.toString(),
            ExistingWorkPolicy.REPLACE,
            workTask
        )
    }

    fun isTurnOnSoundNotification(context: Context?): Boolean {
        // True when the notification stream volume is above zero, so a muted stream gives false.
        return getVolumeOfSoundNotification(context) > 0
    }

    fun getVolumeOfSoundNotification(context: Context?): Int {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
    }

    /**
     * Each top-level value is read with getString, so numbers and nested objects come back in
     * their string form; null or malformed input yields an empty map.
     */
    fun parseJSONToHashMap(jsonString: String?): HashMap<String, String> {
        val map = HashMap<String, String>()

        try {
            if (jsonString != null) {
                val keys = JSONObject(jsonString).keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = JSONObject(jsonString).getString(key)

                    map[key] = value
                }
            }
        } catch (e: Exception) {/* Skip */
        }
        return map
    }

    fun handleNavigateToMessageScreen(
        context: Context,
        data: String?
    ) {
        // The payload is split on '-'. For example, 'x-42' opens the chat for booking 42,
        // 'x-fleet-y-42' opens a fleet chat for booking 42, and 'x-recipient-y-42-7' opens a
        // recipient chat for booking 42 with recipient 7. A payload with fewer than two parts does
        // nothing.
        val elements = data?.split("-")?.toTypedArray()
        if (elements == null || elements.size < 2) return

        // These are substring checks, so any second part that contains 'fleet' or 'recipient'
        // selects that chat type.
        val isFleetChat = elements[1].trim { it <= ' ' }.contains("fleet")
        val isRecipientChat = elements[1].trim { it <= ' ' }.contains("recipient")
        // Fleet and recipient payloads need a fourth part to hold the booking id; without it the
        // method returns.
        val bookingId = if (isFleetChat || isRecipientChat) {
            elements.getOrNull(3)?.trim { it <= ' ' } ?: return
        } else {
            elements[1].trim { it <= ' ' }
        }
        var recipientId = 0
        if (isRecipientChat) {
            val splitData = data!!.split("-")
            if (splitData.size > 4)
                try {
                    // A missing or non-numeric fifth part leaves recipientId at 0, which
                    // navigateToMessageScreen then leaves out of the bundle.
                    recipientId = splitData[4].toInt()
                } catch (ignorable: NumberFormatException) {
                }
        }
        // Without a FragmentActivity there is no fragment manager to host the dialogs, so
        // navigation stops here.
        val fragmentManager = try {
            (context as FragmentActivity).supportFragmentManager
        } catch (ignore: ClassCastException) {
            return
        }
        if (!isFleetChat && !isRecipientChat) {
            // A completed or canceled booking opens read-only booking details as a dialog instead
            // of the chat, any other status opens the chat, and an API error shows an error
            // dialog.
            BookingApi.getStatusBooking(context, bookingId.toString(), { responseObject ->
                if (responseObject?.status == "delivery_completed"
                    || responseObject?.status == "canceled"
                ) {
                    NewBookingDetailsFragment.newInstance().apply {
                        val bundle = Bundle()
                        bundle.putString("com.lanlatix.driver.booking_id", bookingId)
                        bundle.putBoolean(
                            "BUNDLE_IS_FROM_NOTIFICATION",
                            true
                        )
                        bundle.putBoolean(
                            "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN",
                            true
                        )
                        this.arguments = bundle
                        show(
                            fragmentManager,
                            NewBookingDetailsFragment.TAG
                        )
                    }
                } else {
                    navigateToMessageScreen(
                        context,
                        bookingId,
                        isFleetChat,
                        isRecipientChat,
                        recipientId
                    )
                }
            }, { responseObject ->
                ResponseHandler.showErrorDialog(context, responseObject, fragmentManager)
            })
        } else {
            navigateToMessageScreen(context, bookingId, isFleetChat, isRecipientChat, recipientId)
        }
    }

    private fun navigateToMessageScreen(
            context: Context?,
            channelId: String?,
            isFleetChat: Boolean?,
            isRecipientChat: Boolean?,
            recipientId: Int
    ) {
        val bundle = Bundle()
        bundle.putString("BUNDLE_CHAT_CHANNEL_TITLE", "")
        bundle.putString("BUNDLE_CHAT_CHANNEL_ID", channelId)
        bundle.putBoolean("BUNDLE_CHAT_WITH_FLEET", isFleetChat == true)
        bundle.putBoolean("BUNDLE_CHAT_WITH_RECIPIENT", isRecipientChat == true)
        if (recipientId > 0) {
            bundle.putInt("BUNDLE_RECIPIENT_ID", recipientId)
        }
        val intent = Intent(context, MessageActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MessageActivity in the task, removing the
        // activities above it and delivering this intent to it, instead of stacking a second chat
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtras(bundle)
        context?.startActivity(intent)
    }
}
