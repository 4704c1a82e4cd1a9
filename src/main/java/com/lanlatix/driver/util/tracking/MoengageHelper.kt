/*
 * Forwards the driver app's analytics to the MoEngage SDK, and also passes the user id to
 * AppsFlyer. It is a singleton with no state of its own: each method logs through Dlog and then
 * calls MoEAnalyticsHelper, MoECoreHelper or MoEFireBaseHelper. Most tracking methods fill a
 * Properties bag and send it through trackEvent. Some methods read shared app state before
 * sending: DriverUserManager's onboarding token decides the event name, and a Hawk-stored map
 * feeds the watch-set match.
 */
package com.lanlatix.driver.util.tracking

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.lanlatix.driver.R
import com.lanlatix.driver.data.booking.model.BookingCharacteristicResponse
import com.lanlatix.driver.data.repository.account_deletion.DeleteAccountReasonModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.wallet.WalletOptionEnum
import com.moengage.core.MoECoreHelper
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.model.AppStatus
import com.moengage.firebase.MoEFireBaseHelper
import com.orhanobut.hawk.Hawk

object MoengageHelper {
    const val TAG = "Moengage"


    /**
     * Logs the status name, then hands the status to MoEngage unchanged.
     */
    fun setAppStatus(context: Context, appStatus: AppStatus) {
        Dlog.d(appStatus.name)
        MoEAnalyticsHelper.setAppStatus(context, appStatus)
    }

    /**
     * Passes the raw push data map to MoEngage's Firebase helper as is, without filtering or
     * copying it here.
     */
    fun passPushPayload(context: Context, data: MutableMap<String, String>) {
        MoEFireBaseHelper.getInstance().passPushPayload(context, data)
    }

    fun passPushToken(context: Context, token: String?) {
        // A null token is dropped silently, so nothing is logged and nothing reaches MoEngage.
        token?.let {
            Dlog.d(it)
            MoEFireBaseHelper.getInstance().passPushToken(context, it)
        }
    }

    /**
     * Tracks an event
     */
    fun trackEvent(context: Context, event: String, properties: Properties = Properties()) {
        // Every event helper below sends its event through this call, so each event name reaches
        // Dlog before MoEngage. When no properties are given, a fresh empty Properties is used.
        Dlog.d(event)
        MoEAnalyticsHelper.trackEvent(context, event, properties)
    }

    fun trackLogin(context: Context, id: String?) {
        // Sends a fixed "User Login" event with no attributes.
        trackEvent(context, "User Login", Properties())
    }

    /**
     * Sets unique id of current user
     */
    fun setUniqueId(context: Context, id: String?) {
        // A null id skips both SDKs. A non-null id goes to MoEngage first and then to AppsFlyer,
        // so both tools get the same customer identifier.
        id?.let {
            Dlog.d(it)
            MoEAnalyticsHelper.setUniqueId(context, id)
            setAppsflyerCustomerUserID(id)
        }
    }

    /**
     * Called only from setUniqueId. It sets the AppsFlyer customer user id on the shared
     * AppsFlyerLib instance.
     */
    private fun setAppsflyerCustomerUserID(
        id: String
    ) {
        AppsFlyerLib.getInstance()
            .setCustomerUserId(id)
    }

    /**
     * Sets full name of current user
     */
    fun setFullName(context: Context, fullName: String?) {
        fullName?.let {
            Dlog.d(it)
            MoEAnalyticsHelper.setUserName(context, fullName)
        }
    }

    /**
     * Sets email of current user
     */
    fun setEmail(context: Context, email: String?) {
        email?.let {
            Dlog.d(it)
            MoEAnalyticsHelper.setEmailId(context, email)
        }
    }

    /**
     * Sets number of current user
     */
    fun setNumber(context: Context, number: String?) {
        // Unlike the setters above, this logs the value before the null check, so a null number is
        // still logged but is never sent.
        Dlog.d(number)
        number?.let { MoEAnalyticsHelper.setMobileNumber(context, it) }
    }

    /**
     * Kotlin picks the String or the Boolean overload from the static type of the argument. A null
     * value sends nothing in either overload.
     */
    fun setUserAttribute(context: Context, key: String, value: String?) {
        value?.let {
            Dlog.d("$key - $value")
            MoEAnalyticsHelper.setUserAttribute(context, key, value)
        }
    }

    fun setUserAttribute(context: Context, key: String, value: Boolean?) {
        value?.let {
            Dlog.d("$key - $value")
            MoEAnalyticsHelper.setUserAttribute(context, key, value)
        }
    }

    /**
     * Logs the current user out of MoEngage.
     */
    fun trackLogout(context: Context) {
        Dlog.d("Logout")
        // Resets the MoEngage user session. The AppsFlyer customer id set in setUniqueId is not
        // touched here.
        MoECoreHelper.logoutUser(context)
    }

    fun trackWalletOptionsOpen(context: Context, options: WalletOptionEnum) {
        // Each listed wallet option maps to one fixed event name. Any value not listed here falls
        // to the empty else branch and sends no event.
        when (options) {

            WalletOptionEnum.TRANSACTION -> {
                trackEvent(context, "Wallet - Transaction History opened")
            }
            WalletOptionEnum.MAINTAINING -> {
                trackEvent(context, "Wallet - Maintaining Hold opened")
            }
            WalletOptionEnum.PAYMENT -> {
                trackEvent(context, "Wallet - Payout Amount opened")
            }
            WalletOptionEnum.SECURITY -> {
                trackEvent(context, "Wallet - Security Bond opened")
            }
            WalletOptionEnum.REQUEST_EARLY_PAYOUT -> {
                trackEvent(context, "Wallet - Request Early Payout opened")
            }
            WalletOptionEnum.WALLET_INFO_CENTER -> {
                trackEvent(context, "Wallet - Wallet Info Center opened")
            }
            else -> {}
        }
    }

    fun trackSelectDeleteAccount(context: Context) {
        trackEvent(context, "Select Delete Account");
    }

    fun trackSelectDeleteReason(
        context: Context, listReason: List<DeleteAccountReasonModel>
    ) {
        // Builds one comma-separated text from the checked reasons, in list order. An entry whose
        // isOther is true contributes its free text instead of its name. For example, a checked
        // "Too far" plus a checked Other with text "Low pay" gives "Too far, Low pay". If nothing
        // is checked, the "Reason" attribute is sent as an empty string.
        var reason = ""

        listReason.forEach {
            if (it.isChecked) {
                val content = if (it.isOther == true) it.otherContent else it.name
                // Only the first item is added without a ", " separator in front of it.
                reason = if (reason.isEmpty()) {
                    reason + content
                } else {
                    reason + ", " + content
                }
            }
        }

        val prop = Properties()
        prop.addAttribute("Reason", reason)
        trackEvent(context, "Select Delete Reason", prop)
    }

    fun trackClickBookingCharacteristics(
        context: Context,
        booking: BookingModel,
        listService: List<ServiceIconModel>?,
        dataCharacteristic: BookingCharacteristicResponse,
        fromScreen: String
    ) {
        // Collects the booking's services, badges and watch-set match into one "Click Booking
        // Characteristics" event, with boolean flags for the special services.
        val prop = Properties()

        val listReimbursementId: MutableList<String> = mutableListOf()
        val listReimbursementName: MutableList<String> = mutableListOf()
        val listExtraServiceId: MutableList<String> = mutableListOf()
        val listExtraServiceName: MutableList<String> = mutableListOf()
        val listBadgeId: MutableList<String> = mutableListOf()
        val listBadgeName: MutableList<String> = mutableListOf()


        // The reimbursement and ExtraRequirement checks are separate ifs, so a service that meets
        // both lands in both list pairs. A null listService leaves every list empty, and each
        // joined attribute then becomes "".
        listService?.forEach {
            if (it.serviceType == "CustomReimbursement"
                || it.keyName == "tolls_reimburse"
                || it.keyName == "parking_reimburse"
                || it.keyName == "extend_wait_time"
            ) {
                // Kotlin's toString() on a null value returns the text "null", so missing ids or
                // names are recorded as that word rather than skipped.
                listReimbursementId.add(it.serviceId.toString())
                listReimbursementName.add(it.name.toString())
            }
            if (it.serviceType == "ExtraRequirement") {
                listExtraServiceId.add(it.serviceId.toString())
                listExtraServiceName.add(it.name.toString())
            }
        }

        dataCharacteristic.bookingBadges?.forEach {
            listBadgeId.add(it.id.toString())
            listBadgeName.add(it.name.toString())
        }

        // Stays "" unless a stored watch-set map exists and the booking matches it.
        var fromWatchSetBooking = ""
        val hashMapWatchSet = Hawk.get<HashMap<Int, Long>>("HAWK_WATCH_SET_DRIVER")
        if (hashMapWatchSet != null) {

            val text = context.getString(R.string.txt_go_home)
            // The result pair holds the match flag first and the detail type text second. The
            // localized go-home string is passed in so the booking can compare against it.
            val result = booking.isMatchWatchSetBookingForTracking(hashMapWatchSet, text)

            if (result.first) {

                val textGetDetailType = result.second

                var nameWatchSet = when (textGetDetailType) {

                    context.getString(R.string.txt_go_home) -> {
                        context.getString(R.string.txt_go_home)
                    }

                    else -> {
                        result.second
                    }
                }
                fromWatchSetBooking = nameWatchSet
            }
        }

        prop.addAttribute("Booking ID", booking.id)
        prop.addAttribute(
            "Booking Type",
            if (dataCharacteristic.isLclBooking == true) "LCL" else "Whole Vehicle"
        )
        // joinToString uses ", " by default, so ids ["12", "15"] become "12, 15".
        prop.addAttribute("Extra Service ID", listExtraServiceId.joinToString())
        prop.addAttribute("Extra Service Name", listExtraServiceName.joinToString())
        prop.addAttribute("Badge Name", listBadgeName.joinToString())

        // Tests for presence only. With a null listService, the safe call yields null and the flag
        // is false.
        val isEmpod = listService?.find {
            it.keyName == "express_mail_pod"
        } != null
        prop.addAttribute("EMPOD", isEmpod)

        // POD is computed only when isNew_gen_pod is exactly false; true or null gives false. The
        // match is a substring test, so a keyName of "express_mail_pod" also sets POD to true.
        val isPOD = if (booking.isNew_gen_pod == false) {
            val isPod = listService?.find {
                it.keyName?.contains("pod") == true
            } != null
            isPod
        } else {
            false
        }
        prop.addAttribute("POD", isPOD)


        // The same rule applies here: any keyName containing "cod" counts, but only when
        // isNew_gen_pod is false.
        val isCOD = if (booking.isNew_gen_pod == false) {
            val isCod = listService?.find {
                it.keyName?.contains("cod") == true
            } != null
            isCod
        } else {
            false
        }

        prop.addAttribute("COD", isCOD)
        prop.addAttribute("Reimbursement ID", listReimbursementId.joinToString())
        prop.addAttribute("Reimbursement Name", listReimbursementName.joinToString())
        prop.addAttribute("Badge ID", listBadgeId.joinToString())
        prop.addAttribute("Badge Name", listBadgeName.joinToString())

        // Demand Adjustment, Driver Bonus and Return Trip below use exact keyName matches, unlike
        // the substring tests for POD and COD.
        val isDemandAdjustment = listService?.find {
            it.keyName == "surge_price"
        } != null
        prop.addAttribute("Demand Adjustment", isDemandAdjustment)

        val isDriverBonus = listService?.find {
            it.keyName == "driver_bonus"
        } != null
        prop.addAttribute("Driver Bonus", isDriverBonus)

        val isReturnTrip = listService?.find {
            it.keyName == "return_trip"
        } != null
        prop.addAttribute("Return Trip Discount", isReturnTrip)

        // A null overrideCommission counts as false.
        val isOverrideCommission = dataCharacteristic.overrideCommission == true
        prop.addAttribute("Commission Adjustment", isOverrideCommission)

        // Holds the matched watch-set text, or "" when there is no match.
        prop.addAttribute("Match Watchset", fromWatchSetBooking)

        prop.addAttribute("From screen", fromScreen)

        trackEvent(context, "Click Booking Characteristics", prop)
    }

    fun trackSelectNotifications(numberUnread: Int, context: Context) {
        val prop = Properties()
        prop.addAttribute("Unread Messages", numberUnread)

        // A null or empty onboarding token means a regular driver. A non-empty token switches the
        // event to its "DO - " variant, and the same rule is repeated in the two notification
        // methods below.
        val isDriverOnboarding = DriverUserManager.getDriverOnboardingAccessToken()
            ?.isNotEmpty() ?: false

        when (isDriverOnboarding) {

            true -> {
                trackEvent(context, "DO - Select Notifications", prop)
            }

            else -> {
                trackEvent(context, "Select Notifications", prop)
            }
        }
    }

    fun trackNotificationsTabClicked(tabName: String, context: Context) {
        val prop = Properties()
        prop.addAttribute("Tab name", tabName)

        // The same onboarding check as above selects which tab event name is sent. The tab name
        // attribute is identical in both cases.
        val isDriverOnboarding = DriverUserManager.getDriverOnboardingAccessToken()
            ?.isNotEmpty() ?: false

        when (isDriverOnboarding) {

            true -> {
                trackEvent(context, "DO - Notifications Tab Clicked", prop)
            }

            else -> {
                trackEvent(context, "Notifications - Tab Clicked", prop)
            }
        }
    }

    fun trackNotificationButtonClicked(
        title: String,
        content: String,
        context: Context
    ) {
        val prop = Properties()
        prop.addAttribute("Notification Title", title)
        prop.addAttribute("Button content", content)

        // Both event names carry the same title and button text. Only the name differs, based on
        // the onboarding token.
        val isDriverOnboarding = DriverUserManager.getDriverOnboardingAccessToken()
            ?.isNotEmpty() ?: false

        when (isDriverOnboarding) {

            true -> {
                trackEvent(context, "DO - Notification CTA Button Clicked", prop)
            }

            else -> {
                trackEvent(context, "Notification - CTA Button Clicked", prop)
            }
        }
    }


    /**
     * This and the next two completion events are sent with no attributes.
     */
    fun trackClickReimburseAfterBookingCompletion(context: Context){
        trackEvent(context, "Click Reimburse After Booking Completion")
    }

    fun trackClickFinishAfterBookingCompletion(context: Context){
        trackEvent(context, "Click Finish After Booking Completion")
    }

    fun trackClickDocumentReturnAfterBookingCompletion(context: Context){
        trackEvent(context, "Click Document Return After Booking Completion")
    }

    /**
     * Tags the feedback page with its booking id only.
     */
    fun trackFeedbackPageOpened(context: Context, bookingId: String) {
        val prop = Properties()
        prop.addAttribute("Booking ID", bookingId)
        trackEvent(context, "Feedback Page Opened", prop)
    }

    /**
     * Here "Rating" is sent as a Float, while trackFeedbackSubmitted sends it as an Int under the
     * same key.
     */
    fun trackFeedbackSkipped(context: Context, bookingId: String, rating: Float) {
        val prop = Properties()
        prop.addAttribute("Booking ID", bookingId)
        prop.addAttribute("Rating", rating)
        trackEvent(context, "Feedback Skipped", prop)
    }

    /**
     * Sends the booking id, the integer rating and the comment text together in one event.
     */
    fun trackFeedbackSubmitted(context: Context, bookingId: String, rating: Int, comment: String) {
        val prop = Properties()
        prop.addAttribute("Booking ID", bookingId)
        prop.addAttribute("Rating", rating)
        prop.addAttribute("Comment", comment)
        trackEvent(context, "Feedback Submitted", prop)
    }
}
