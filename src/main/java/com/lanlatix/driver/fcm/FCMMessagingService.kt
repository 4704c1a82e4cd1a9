/*
 * Receives Firebase Cloud Messaging callbacks for the driver app, forwarding each refreshed token
 * to several SDKs and the backend client, and routing each incoming data message to one handler.
 * onMessageReceived filters in a fixed order: uninstall-tracking pings are dropped, MoEngage and
 * Freshchat payloads go to their SDKs, chat messages carrying twi_body become local chat
 * notifications, and everything else goes through sendNotification, which switches on the "type"
 * field. The type handlers parse the JSON in the "object" field into BookingPushModel or
 * DriverStatusChangeEvent. They then show a local notification, notify BaseObservable observers by
 * key, post an EventBus event, update the stored driver user or call BookingPushHandler. State is
 * shared through the Hawk booking id and DriverUserManager's stored user and status event.
 */
package com.lanlatix.driver.fcm

import android.text.TextUtils
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.Foreground
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.model.eventbus_event.DriverStatusChangeEvent
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.HotlineUtils
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.push.BookingPushHandler
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.lanlatix.driver.util.tracking.MoengageHelper
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.moengage.pushbase.MoEPushHelper
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import com.lanlatix.driver.work_manager.NotificationCenterWorker
import java.util.Locale

class FCMMessagingService : FirebaseMessagingService() {

    /**
     * Hands the same token to each of five consumers in turn, with no check against the previous
     * token, so every refresh is forwarded again.
     */
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        LanlatixGlobal.saveFCMDeviceToken(this, refreshedToken)
        HotlineUtils.updateHotlineGCMToken(this, refreshedToken)
        MainApplication.getInstance().basicClient.setFCMToken(refreshedToken)
        MoengageHelper.passPushToken(this, refreshedToken)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, refreshedToken)
    }

    /**
     * The checks run in order and each branch returns or ends handling, so a message reaches at
     * most one consumer; moving a check changes which consumer wins.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Payloads with this key end here before logging, SDK routing or any local notification.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) return
        Dlog.d("Data: " + remoteMessage.data)

        Freshchat.getInstance(this)
        // MoEngage pushes go to its SDK, refresh observers of the mission-card unread count and
        // queue a notification-centre worker, then return so they never reach the chat or type
        // routing below.
        if (MoEPushHelper.getInstance().isFromMoEngagePlatform(remoteMessage.data)) {
            MoengageHelper.passPushPayload(MainApplication.getInstance().applicationContext, remoteMessage.data)
            BaseObservable.getInstance().setNotifyObservers(null, "OBSERVER_NOTIFY_MISSION_CARDS_UNREAD_NUMBER")
            // Gson turns the Map<String, String> into a flat JSON object so optString can read the
            // campaign id, which comes back as an empty string when the key is absent.
            val json = Gson().toJson(remoteMessage.data)
            val jsonObj = JSONObject(json)
            NotificationCenterWorker.startAddMessageNCWorker(this, jsonObj.optString("gcm_campaign_id"))
            return
        }
        // Freshchat messages update hotline unread-count observers before the SDK handles them;
        // every other message falls into the else branch.
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            BaseObservable.getInstance().setNotifyObservers(null, "OBSERVER_NOTIFY_HOTLINE_UNREAD_NUMBER")
            Freshchat.handleFcmMessage(MainApplication.getInstance().applicationContext, remoteMessage)
        } else {
            // A non-empty twi_body marks a chat message; all others go to the type-based routing
            // in sendNotification.
            if (remoteMessage.data["twi_body"] != null && !TextUtils.isEmpty(remoteMessage.data["twi_body"])) {
                val bookingPushModel = getBookingPushModel(remoteMessage.data)
                // The stored booking id defaults to an empty string when nothing is saved.
                val bookingId = Hawk.get("HAWK_BOOKING_ID", "")
                // A chat notification is shown when a logged-in driver has no stored booking, or
                // when the stored booking differs from the push's booking whatever the login
                // state. Example: stored "123" and push booking "123" shows nothing, while push
                // booking "456" is shown.
                var showPushCondition = false
                if (DriverUserManager.isLoggedIn(MainApplication.getInstance().applicationContext)) {
                    if (bookingId.isEmpty()) {
                        showPushCondition = true
                    }
                }
                if (bookingId.isNotEmpty() && bookingId != bookingPushModel.bookingId) {
                    showPushCondition = true
                }
                if (showPushCondition)
                    LocalNotificationUtil.addChatNotification(this, bookingPushModel)
            } else
                sendNotification(remoteMessage)
        }
    }

    /**
     * Builds a chat push model from the conversation title, or from the channel title when the
     * conversation title is absent or empty, or from an empty title when neither is set, and
     * derives the booking id and chat kind from that title's shape.
     */
    private fun getBookingPushModel(remoteData: Map<String, String>): BookingPushModel {
        val bookingPushModel = BookingPushModel()
        val channelTitle = if (remoteData["conversation_title"] != null && remoteData["conversation_title"]!!.isNotEmpty()) {
            remoteData["conversation_title"] ?: ""

        } else {
            if (remoteData["channel_title"] != null && remoteData["channel_title"]!!.isNotEmpty()) {
                remoteData["channel_title"] ?: ""
            } else {
                ""
            }
        }

        var orderId: String? = null
        var fleet: Boolean
        var recipient: Boolean

        // Dot-separated titles come first: exactly three parts, such as "a.B1.c", give order id
        // "B1" and mark LTL, while two or four or more parts leave the order id null. Only a title
        // with no dot reaches the dash parsing.
        channelTitle.split("\\.".toRegex()).toTypedArray().also {
            if (it.size > 1) {
                if (it.size == 3) {
                    // LTL push
                    orderId = it[1].trim()
                    bookingPushModel.isLtl = true
                }
                // Leaves only this also block, skipping the dash parsing; execution continues with
                // the apply block below.
                return@also
            }
            fleet = false
            recipient = false

            // Dash-separated titles: "x-B1" gives order id "B1". When the second part contains
            // fleet or recipient, the order id is the fourth part, so "x-fleet-y-B2" gives "B2".
            // Fewer than two parts leave the order id null.
            channelTitle.split("-".toRegex())
                .toTypedArray().also { temp ->
                    if (temp.size >= 2) {
                        fleet = temp[1].trim().contains("fleet")
                        recipient = temp[1].trim().contains("recipient")
                        // getOrNull yields a null order id when a fleet or recipient title has
                        // fewer than four parts.
                        orderId = if (fleet || recipient) temp.getOrNull(3)?.trim() else temp[1].trim()
                        bookingPushModel.isFleetChat = fleet

                        if (recipient) {
                            bookingPushModel.isRecipientChat = true
                            val splitSenderParts = channelTitle.split("-")
                            // The fifth dash part is read as the recipient id, so
                            // "x-recipient-y-B3-42" gives 42. A non-numeric part stays 0, and with
                            // four or fewer parts recipientId is left untouched.
                            if (splitSenderParts.size > 4) {
                                var recipientId = 0
                                try {
                                    recipientId = splitSenderParts[4].toInt()
                                } catch (exception: NumberFormatException) {
                                }
                                bookingPushModel.recipientId = recipientId
                            }
                        }
                    }
                }
        }

        // Author and twi_body become the title and message; bookingId stays null when the title
        // matched none of the shapes above.
        return bookingPushModel.apply {
            title = remoteData["author"]
            message = remoteData["twi_body"]
            bookingId = orderId
            this.channelTitle = channelTitle
        }
    }

    /**
     * Title and body come from the notification block when one exists, otherwise from the data
     * fields "title" and "body"; the "type" data field picks the handler.
     */
    private fun sendNotification(remoteMessage: RemoteMessage) {
        var title: String?
        var messageBody: String?
        var typeSendNotify = remoteMessage.data["type"]
        if (remoteMessage.notification != null) {
            title = remoteMessage.notification!!.title
            messageBody = remoteMessage.notification!!.body
        } else {
            title = remoteMessage.data["title"]
            messageBody = remoteMessage.data["body"]
        }
        val bookingPushModel = BookingPushModel().apply {
            message = messageBody
            this.title = title
        }

        // A missing type is reported to analytics but still reaches the when below, where null
        // lands in the else branch.
        if (typeSendNotify == null) {
            FirebaseAnalyticsHelper.trackErrorPushNotificationFromFCM(remoteMessage.data.toString())
        }

        // Locale.ROOT keeps the lowercasing independent of the device locale, so the lowercase
        // constants match on every device.
        when (typeSendNotify?.lowercase(Locale.ROOT)) {
            PUSH_TYPE_ARTICLE -> LocalNotificationUtil.addNewArticleNotification(this, bookingPushModel)
            PUSH_TYPE_NOTIFICATION -> sendNotificationTypeNotification(remoteMessage)
            PUSH_TYPE_DRIVER -> sendNotificationTypeDriver(remoteMessage, messageBody, title)
            PUSH_TYPE_BOOKING -> {
                var bookingObject: BookingPushModel? = null
                // Malformed JSON is swallowed and leaves the object null; Gson also returns null
                // for a missing "object" field, and both cases return just below.
                try {
                    bookingObject = Gson().fromJson(remoteMessage.data["object"], BookingPushModel::class.java)
                } catch (e: JsonSyntaxException) {
                }

                // Booking pushes without an event name are dropped because
                // sendNotificationTypeBooking dispatches only on the event.
                if (bookingObject == null || bookingObject.event.isNullOrEmpty()) {
                    return
                }

                // The title and text shown come from the push itself, replacing any parsed from
                // the object.
                bookingObject.message = messageBody
                bookingObject.title = title
                sendNotificationTypeBooking(bookingObject, remoteMessage)
            }
            PUSH_TYPE_NC -> sendNcNotification(remoteMessage)
            else -> sendNotificationTypeOther(remoteMessage, title, messageBody)
        }

    }

    /**
     * Both data fields "title" and "message" must be non-empty; this checks "message", not the
     * "body" field read in sendNotification.
     */
    private fun sendNcNotification(remoteMessage: RemoteMessage) {
        if (!TextUtils.isEmpty(remoteMessage.data["title"]) && !TextUtils.isEmpty(remoteMessage.data["message"])) {
            LocalNotificationUtil.handleNotificationForNC(this, remoteMessage)
        }
    }

    /**
     * Runs only when the title or the body is non-empty. The parsed objectType picks the branch:
     * booking objects act only on dispute reimbursements, objects of type "driver" switch on their
     * event, and any other object type gets a generic notification. A driver event not listed here
     * shows nothing.
     */
    private fun sendNotificationTypeOther(remoteMessage: RemoteMessage, title: String?, messageBody: String?) {
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(messageBody)) {
            val bookingPushModel: BookingPushModel
            val objectBooking = remoteMessage.data["object"]
            bookingPushModel = Gson().fromJson(objectBooking, BookingPushModel::class.java)
                    ?: return
            bookingPushModel.message = messageBody
            bookingPushModel.title = title
            when (bookingPushModel.objectType?.lowercase(Locale.ROOT)) {
                OBJECT_TYPE_BOOKING -> {
                    if (EVENT_DISPUTE_REIMBURSEMENTS.equals(bookingPushModel.event, true)) {
                        LocalNotificationUtil.addDisputeReimbursementsNotification(this, bookingPushModel)
                    }
                }
                // PUSH_TYPE_DRIVER is compared here against the object's objectType, not against
                // the push type.
                PUSH_TYPE_DRIVER -> when (bookingPushModel.event?.lowercase(Locale.ROOT)) {
                    EVENT_DEPOSIT_APPROVED -> {
                        LocalNotificationUtil.addDepositApprovedNotification(this, bookingPushModel)
                        BaseObservable.getInstance().setNotifyObservers(bookingPushModel, "OBSERVER_NOTIFY_DEPOSIT_APPROVED")
                    }
                    EVENT_DEPOSIT_REJECTED -> {
                        LocalNotificationUtil.addDepositApprovedNotification(this, bookingPushModel)
                        BaseObservable.getInstance().setNotifyObservers(bookingPushModel, "OBSERVER_NOTIFY_DEPOSIT_REJECTED")

                    }
                    EVENT_LOW_BALANCE -> {
                        LocalNotificationUtil.addLowBalanceNotification(this, bookingPushModel)
                        // Besides the notification, posts an EventBus event carrying the model, so
                        // subscribers see it without going through BaseObservable.
                        EventBus.getDefault().post(BaseEvent("EVENT_LOW_BALANCE", bookingPushModel))
                    }
                    EVENT_ADJUST_SHOPPING_FUND -> {
                        LocalNotificationUtil.addAdjustShoppingFundNotification(this, bookingPushModel)
                    }
                    EVENT_DRIVER_DIGITAL_SIGNATURE -> {
                        LocalNotificationUtil.addNeedUpdateDigitalSignatureNotification(this,bookingPushModel)
                    }
                }
                else -> LocalNotificationUtil.addOtherNotification(this, bookingPushModel)
            }
        }
    }

    /**
     * Silent handler: none of its branches shows a notification. Each matching event notifies
     * observers or updates the stored user and returns, so the first match wins and an unmatched
     * event does nothing.
     */
    private fun sendNotificationTypeNotification(remoteMessage: RemoteMessage) {
        val objectBooking = remoteMessage.data["object"]
        val bookingPushModel = Gson().fromJson(objectBooking, BookingPushModel::class.java)
        if (bookingPushModel == null || bookingPushModel.event == null) return
        if (EVENT_QUICK_START_CHECK_LIST_STATUS_CHANGED.equals(bookingPushModel.event, true)) {
            BaseObservable.getInstance().setNotifyObservers(
                bookingPushModel,
                "OBSERVER_NOTIFY_QUICK_START_CHECKLIST_STATUS_CHANGED"
            )
            return
        }

        // Copies isBeta into the stored driver user and saves it; without a current user the push
        // is ignored.
        if (EVENT_DRIVER_FLEET_PARTNER_BETA_CHANGED.equals(bookingPushModel.event, true)) {
            val currentDriverUser = DriverUserManager.getCurrentDriverUser(MainApplication.getInstance().applicationContext)
            if (currentDriverUser != null) {
                currentDriverUser.isFleetPartnerBeta = bookingPushModel.isBeta
                DriverUserManager.saveDriverUser(MainApplication.getInstance().applicationContext, currentDriverUser)
            }
            return
        }

        // Dispute reimbursement needs both the event and an objectType of booking; the other
        // reimbursement events check only the event.
        if (bookingPushModel.event?.lowercase(Locale.ROOT) == EVENT_DISPUTE_REIMBURSEMENTS && bookingPushModel.objectType?.lowercase(Locale.ROOT) == OBJECT_TYPE_BOOKING) {
            BaseObservable.getInstance().setNotifyObservers(bookingPushModel, "OBSERVER_NOTIFY_DISPUTE_REIMBURSEMENT")
            return
        }

        if (bookingPushModel.event?.lowercase(Locale.ROOT) == EVENT_CLAIM_REIMBURSEMENTS) {
            BaseObservable.getInstance().setNotifyObservers(bookingPushModel, "OBSERVER_NOTIFY_CLAIM_REIMBURSEMENT")
            return
        }

        if (bookingPushModel.event?.lowercase(Locale.ROOT) == EVENT_CONFIRMED_REIMBURSEMENTS) {
            BaseObservable.getInstance().setNotifyObservers(bookingPushModel, "OBSERVER_NOTIFY_CONFIRMED_REIMBURSEMENT")
            return
        }

        if (bookingPushModel.event?.lowercase(Locale.ROOT) == EVENT_CS_UPDATED_REIMBURSEMENT_FEES) {
            BaseObservable.getInstance().setNotifyObservers(bookingPushModel, "OBSERVER_NOTIFY_CS_UPDATED_REIMBURSEMENT_FEES")
            return
        }

        if (bookingPushModel.event?.lowercase(Locale.ROOT) == EVENT_WATCH_SET_CHANGED) {
            BaseObservable.getInstance().setNotifyObservers(bookingPushModel, "OBSERVER_NOTIFY_CS_CHANGED_WATCH_SET")
            return
        }
    }

    /**
     * Handles driver status pushes: when the parsed event is present, a non-empty status updates
     * the stored approve status, and a status-change notification is always shown.
     */
    private fun sendNotificationTypeDriver(remoteMessage: RemoteMessage, messageBody: String?, title: String?) {
        var driverStatusChangeEvent: DriverStatusChangeEvent? = null
        val objectBooking = remoteMessage.data["object"]
        driverStatusChangeEvent = Gson().fromJson(objectBooking, DriverStatusChangeEvent::class.java)
        if (driverStatusChangeEvent == null || TextUtils.isEmpty(driverStatusChangeEvent.event)) return
        val status = driverStatusChangeEvent.status
        if (!TextUtils.isEmpty(status)) {
            DriverUserManager.updateDriverApproveStatus(this, status!!)
        }
        // The non-null assertions need the push to carry a title and a body.
        driverStatusChangeEvent.message = messageBody!!
        driverStatusChangeEvent.title = title!!
        LocalNotificationUtil.addStatusChangeNotification(this, driverStatusChangeEvent)

        // save event and then show dialog
        if (Foreground.get().isBackground) {
            // In the background the event is stored for later; in the foreground it is posted at
            // once and the stored copy is cleared, so a later read of the stored event finds none.
            DriverUserManager.saveEventDriverStatusChange(this, driverStatusChangeEvent)
        } else {
            EventBus.getDefault().post(BaseEvent("EVENT_DRIVER_STATUS_CHANGE", driverStatusChangeEvent))
            DriverUserManager.saveEventDriverStatusChange(this, null)
        }
    }

    private fun sendNotificationTypeBooking(bookingPushModel: BookingPushModel, remoteMessage: RemoteMessage) {
        Dlog.d(bookingPushModel.event + " \n")
        // Pushes that only carry bookingId get it copied into id for the handlers below.
        if (bookingPushModel.id == null) {
            bookingPushModel.id = bookingPushModel.bookingId
        }
        // Matches the raw event string case-sensitively, unlike the lowercased checks elsewhere;
        // events not listed are ignored without a notification.
        when (bookingPushModel.event) {
            "booking_driver_accept_booking" -> BookingPushHandler.onDriverAcceptBooking(this, bookingPushModel)
            "booking_customer_edit_no_action" -> BookingPushHandler.onBookingCancelledWithoutAction(this, bookingPushModel)
            "booking_locating_driver" -> {
                BookingPushHandler.onNewBookingAdded(this, bookingPushModel, null, false)
                // A new MainScope on the IO dispatcher writes the tracking event off the calling
                // thread; nothing here cancels that scope, so the write can outlive this call.
                MainScope().launch(Dispatchers.IO) {
                    // Log receive_push_booking for tracking
                    NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(this@FCMMessagingService, bookingPushModel, "receive_push_booking")
                }
            }
            "remove_position_tracking" -> BookingPushHandler.onCsChangeLocation(this, bookingPushModel)
            "reminder_submit_pod" -> BookingPushHandler.onGoToSubmitPOD(this, bookingPushModel)
            "booking_delivery_completed" -> BookingPushHandler.onBookingCompleted(this, bookingPushModel)
            "booking_acknowledge" -> BookingPushHandler.onReceiveAcknowledgeDialog(this, bookingPushModel)
            "booking_canceled", "changed_driver_by_cs", "changed_driver_by_fleet" -> BookingPushHandler.onBookingCancelled(this, bookingPushModel)
            "booking_canceled_by_customer", "reject_booking_customer_edit", "admin_cancel_booking_as_driver" -> {

                try {
                    // The raw object's "message" becomes the popup text; a parse failure is only
                    // logged, and the booking is still treated as cancelled below.
                    val jObject = JSONObject(remoteMessage.data["object"])
                    if (jObject.has("message")) {
                        bookingPushModel.popupMessage = jObject.getString("message")
                    }
                } catch (e: JSONException) {
                    Log.e(TAG, "sendNotificationTypeBooking: ", e)
                }

                BookingPushHandler.onBookingCancelled(this, bookingPushModel)
            }
            "pod_tracking_verified" -> BookingPushHandler.onPODVerified(this, bookingPushModel)
            "booking_major_changes" -> BookingPushHandler.onBookingHasMajorChanged(this, bookingPushModel)
            "customer_pay_cancel_fee" -> BookingPushHandler.onCustomerPayCancelFine(this, bookingPushModel)
            "new_booking_matching" -> BookingPushHandler.onBookingHasReviewChangedAddToLoad(this, bookingPushModel)
            "booking_minor_changes" -> BookingPushHandler.onBookingHasMinorChanged(this, bookingPushModel)
            "mark_unverified_arrived" -> BookingPushHandler.onBookingMarkUnverified(this, bookingPushModel)
            "booking_cs_finding_driver" -> {
                // Clears the cached sound state for this booking id before it is added again, then
                // schedules an alarm at the push's csFindingDriverTimeoutAt.
                SharedPref.clearBookingNotificationSoundCache(bookingPushModel.bookingId)
                BookingPushHandler.onNewBookingAdded(this, bookingPushModel, null, false, false)
                LocalNotificationUtil.setAlarmToNotifyBookingLocating(this, bookingPushModel, null, bookingPushModel.csFindingDriverTimeoutAt)
                MainScope().launch(Dispatchers.IO) {
                    // Log receive_push_booking for tracking
                    NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(this@FCMMessagingService, bookingPushModel, "receive_push_booking")
                }
            }
            "booking_customer_edit_review_changes_timeout" -> BookingPushHandler.onBookingReviewTimeout(this, bookingPushModel)
            "booking_driver_changed_for_old_driver" -> BookingPushHandler.onBookingCanceledCausedByCsChangesDriver(this, bookingPushModel)
            "booking_driver_changed_for_new_driver" -> BookingPushHandler.onCsAssignBooking(this, bookingPushModel)
        }
    }

    /**
     * Every type, object-type and event value is compared against a lowercased input or with
     * ignoreCase, so these values must stay lowercase to match.
     */
    companion object {
        const val PUSH_TYPE_BOOKING = "booking"
        private const val PUSH_TYPE_ARTICLE = "article"
        private const val PUSH_TYPE_DRIVER = "driver"
        private const val PUSH_TYPE_NOTIFICATION = "notification"
        private const val OBJECT_TYPE_BOOKING = "booking"
        private const val PUSH_TYPE_NC = "nc_notification_message"

        private const val EVENT_DEPOSIT_APPROVED = "driver_credit_approved_deposit"
        private const val EVENT_DEPOSIT_REJECTED = "driver_credit_rejected_deposit"
        private const val EVENT_LOW_BALANCE = "driver_credit_notify_amount"
        private const val EVENT_ADJUST_SHOPPING_FUND = "adjust_shopping_fund"
        private const val EVENT_DRIVER_DIGITAL_SIGNATURE = "driver_digital_signature_notification"
        private const val EVENT_QUICK_START_CHECK_LIST_STATUS_CHANGED = "quick_start_checklist_status_changed"
        private const val EVENT_DRIVER_FLEET_PARTNER_BETA_CHANGED = "driver_fleet_partner_beta_changed"
        private const val EVENT_DISPUTE_REIMBURSEMENTS = "disputed_reimbursements"
        private const val EVENT_CLAIM_REIMBURSEMENTS = "claim_reimbursements"
        private const val EVENT_CONFIRMED_REIMBURSEMENTS = "confirmed_reimbursements"
        private const val EVENT_CS_UPDATED_REIMBURSEMENT_FEES = "cs_updated_reimbursement_fees"
        private const val EVENT_WATCH_SET_CHANGED = "watch_set_changed"

        /**
         * Tag used for the JSON parse error logged in sendNotificationTypeBooking.
         */
        private const val TAG = "InstanceIdService"
    }
}
