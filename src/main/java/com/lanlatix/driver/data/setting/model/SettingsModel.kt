/*
 * Holds the app settings delivered by the server as JSON and adds a few values computed from them.
 * SettingsModel's constructor parameters are the JSON fields: parameters without @SerializedName
 * use their own snake_case name as the key, and annotated ones map a server key onto a differently
 * named property. The reminder blocking times arrive as strings in private backing fields and are
 * exposed as millisecond values through getters that convert them on every read. The megazone
 * radius getter and getWordForFreeExtraServices derive display and geometry values from raw fields
 * and keep no state of their own.
 */
package com.lanlatix.driver.data.setting.model

import android.content.Context
import com.lanlatix.driver.R
import com.lanlatix.driver.model.CSWorkingHourModel
import com.lanlatix.driver.model.ExtraRequirement
import com.lanlatix.driver.model.LonghaulPODPaperDynamicItemModel
import com.lanlatix.driver.model.NonLonghaulPODDynamicItemModel
import com.lanlatix.driver.model.WatchSetTimeTypeModel
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor,
 * and keys absent from the payload keep these defaults. Several renamed properties differ in
 * meaning from their key, for example competitorAppSupportLink reads
 * competitor_banned_app_support_link and prohibitedAppSupportLink reads
 * competitor_app_support_link, so match on the annotation string rather than the property name
 * when changing the mapping.
 */
class SettingsModel(

    var latest_android_version: String? = null,

    var minimum_android_version: String? = null,

    var customer_service_phone_number: String? = null,

    var current_country_code: String? = null,

    var tc_link: String? = null,

    var privacy_policy_link: String? = null,

    var ragic_form_link: String? = null,

    var time_zone: String? = null,

    var pickup_policy_name: String? = null,

    var pickup_policy_url: String? = null,

    var reimbursement_max_limit_url: String? = null,

    var driver_fines_and_penalties_link: String? = null,

    var signature_policy_link: String? = null,

    var driver_top_up_bank_code: String? = null,

    var driver_top_up_qr_code: String? = null,

    var accept_booking_waiting_time: Int = 0,

    var eta_time_interval: Int = 0,

    var start_waiting_time_radius: Int = 0,

    var booking_assign_driver_timeout_after: Int = 0,

    var booking_not_accept_suspend_times: Int = 0,

    var customer_assign_driver_timer: Int = 0,

    var spend_time_contact_cs: Int = 0,

    var wait_time_again: Int = 0,

    var force_unmute_driver_after: Long = 0,

    var android_force_update: Boolean = false,

    var enable_gps_timestamps_upload_photos: Boolean = false,

    var enable_driver_ewallet_feature: Boolean = false,

    var enable_driver_digital_signature: Boolean = false,

    var check_time_zone: Boolean = false,

    var loyalty_active_status: Boolean = false,

    var enabled_chat_feature: Boolean = false,

    var enable_pickup_checkbox: Boolean = false,

    var enable_twilio_upload_media_file: Boolean = false,

    var driver_credit_notify_amount: Double = 0.0,

    var maximum_cap_for_parking_fees: Double = 0.0,

    var maximum_cap_for_tolls_fees: Double = 0.0,

    var standard_rating: Float = 0f,

    var cs_working_hours: List<CSWorkingHourModel>? = null,

    var long_haul_pods: List<LonghaulPODPaperDynamicItemModel>? = null,

    var non_long_haul_pods: List<NonLonghaulPODDynamicItemModel>? = null,

    val driver_top_up_bca: List<DynamicText>? = null,

    val security_bond: Boolean? = false,

    @SerializedName("default_maintaining_hold_amount")
    val minimumDefaultMaintainingHold: Double = 0.0,

    @SerializedName("amount_to_edit_maintaining_hold")
    var amountUnitMaintainingHold: Float = 0f,

    @SerializedName("driver_credit_minimum_amount")
    var driverCreditMinimumAmount: Double = 0.0,

    @SerializedName("reminder_blocking_time_from")
    private val _reminderBlockingTimeFrom: String? = null,

    @SerializedName("reminder_blocking_time_to")
    private val _reminderBlockingTimeTo: String? = null,

    @SerializedName("competitor_banned_app_support_link")
    var competitorAppSupportLink: String = "",

    @SerializedName("competitor_app_support_link")
    var prohibitedAppSupportLink: String = "",

    @SerializedName("competitor_app_toggle")
    val isCompetitorAutoSuspend: Boolean = false,

    @SerializedName("competitor_app_suspension_removing_automatically_toggle")
    val isCompetitorAutoRecover: Boolean = false,

    @SerializedName("fleet_email_address")
    var fleetEmailAddress: String = "",

    @SerializedName("watch_set_1_default_pickup_radius")
    val watchSetDefaultPickUpRadius: Int = 0,

    @SerializedName("watch_set_1_min_range")
    val watchSetDefaultMinRange: Int = 0,

    @SerializedName("watch_set_1_max_range")
    val watchSetDefaultMaxRange: Int = 0,

    @SerializedName("watch_set_time_types")
    val watchSetTimeTypes: List<WatchSetTimeTypeModel>? = ArrayList(),

    @SerializedName("watch_set_extra_requirement_ids")
    val watchSetExtraRequirements: List<ExtraRequirement>? = ArrayList(),

    @SerializedName("watch_set_max_limit")
    val watch_set_max_limit: Int = 0,

    @SerializedName("watch_set_instruction")
    val watch_set_instruction: String = "",

    @SerializedName("watch_set_pickup_min_range")
    val pickupMinRange: Int = 0,

    @SerializedName("watch_set_pickup_max_range")
    val pickupMaxRange: Int = 0,

    @SerializedName("watch_set_final_destination_min_range")
    val destinationMinRange: Int = 0,

    @SerializedName("watch_set_final_destination_max_range")
    val destinationMaxRange: Int = 0,

    @SerializedName("show_sign_out_link_on_driver_app")
    val showSignOut: Boolean? = false,

    @SerializedName("sign_out_disabled_before_pickup_time")
    val signOutDisabledBeforePickupTime: Double? = 0.0,

    @SerializedName("time_limit_driver_submit_reimbursements")
    val reimbursementTimeout: Long? = null,

    @SerializedName("paid_reimbursement_confirmation_timeout_after")
    val confirmPopupReimbursementTimeout: Int? = 0,

    @SerializedName("fast_track_claim_blocking_time")
    val reportReimburseTimeout: Int? = 10,

    @SerializedName("custom_reimbursement_claim_form_link")
    val reimburseClaimLinkForm: String? = null,

    @SerializedName("police_clearance_instructions_link")
    val policyClearanceInstructionLink: String? = null,

    @SerializedName("faq_link")
    val faqLink: String? = null,

    @SerializedName("form_link")
    val formLink: String? = null,

    @SerializedName("ranger_line_link")
    val rangerLineLink: String? = null,

    @SerializedName("driver_onboarding_deposit_amount")
    val driverOnboardingDepositAmount: Double? = 0.0,

    @SerializedName("countdown_pod_verification")
    val podTimeOut: Long = 0,

    @SerializedName("max_loading_time_pod_verification")
    val retryTimeLimit: Long = 0,

    @SerializedName("total_fails_pod_verification_warning")
    val maxFailTime: Int = 0,

    @SerializedName("contact_channel_for_suspended_drivers")
    val contactLinkForSuspendedDriver: String? = null,

    @SerializedName("live_help_url")
    val liveHelpLink: String? = "",

    @SerializedName("share_referral_code")
    val isEnableShareReferralCode: Boolean = false,

    @SerializedName("driver_onboarding_report_issue_link")
    val driverOnboardingReportIssueLink: String = "",

    @SerializedName("driver_onboarding_suspend_competitor_app_flow")
    val driverOnboardingSuspendCompetitorAppFlow: Boolean = false,

    @SerializedName("enable_full_day_megazone")
    val enableFMZ: Boolean = true,

    @SerializedName("full_day_megazone_main_radius")
    val mainRadiusFMZ: Float = 0f,

    @SerializedName("full_day_megazone_buffer_radius")
    val bufferRadiusFMZ: Float = 0f,

    @SerializedName("full_day_megazone_blog_link")
    val blogLinkFMZ: String = "",

    @SerializedName("word_for_free_extra_services_display")
    val wordForFreeExtraServicesKey: String? =  FreeExtraServiceWord.FREE.key,

    @SerializedName("enable_decline_delivery_feature")
    val enableDeliveryDeclined: Boolean = false,

    @SerializedName("available_badge_accreditations")
    val numberAvailableBadgeAccreditation: Int = 0,

    @SerializedName("enable_driver_badge_accreditation")
    val enableBadgeAccreditation: Boolean = false,

    @SerializedName("show_commission_discount_icon")
    var isShowCommissionDiscount: Boolean? = false,

    @SerializedName("default_radius_final_destination_watch_set")
    val defaultRadiusFinalDestinationWatchSet: Int = 0,

    @SerializedName("default_radius_fixed_pickup_watch_set")
    val defaultRadiusFixedPickupWatchSet: Int = 0,

    @SerializedName("enabled_new_push_booking")
    val enabledNewPushBooking: Boolean = false,

    @SerializedName("driver_app_turn_on_sound_to_access")
    val turnOnSoundToAccess: Boolean = false,

    @SerializedName("address_components_new_request")
    val newAddressComponent: List<String>? = null,

    @SerializedName("enable_network_effect")
    val enableNetworkEffect: Boolean = false,

    @SerializedName("auto_refresh_new_bookings_after")
    val autoRefreshNewBookingsAfter: Long = 0L,

    @SerializedName("request_early_payout_link")
    val requestEarlyPayoutLink: String? = null,

    @SerializedName("wallet_info_center_link")
    val walletInfoCenterLink: String? = null,

    @SerializedName("payout_header_content_dynamic_text")
    val payoutHeaderContentDynamicText: DynamicText? = null,

    @SerializedName("vendor_mission_menu")
    val vendorMissionMenu: Boolean? = false,

    @SerializedName("enable_trial_dlvr_maps")
    val enableTrialDLVRMaps: Boolean? = false,

    @SerializedName("dlvr_maps_trial_usecase_name")
    val dlvrMapsTrialUseCaseName: String? = "",

    @SerializedName("hide_special_information_for_driver")
    val hideSpecialInformationForDriver: HideSpecialInformationForDriver? = null,
) {

    // The conversion runs on each access rather than once at parse time. The !! makes this getter
    // throw a NullPointerException whenever reminder_blocking_time_from was absent or null, so
    // callers may read it only when the server is known to send the field.
    val reminderBlockingTimeFrom: Long
        get() = CommonUIUtil.getTimeMillis(_reminderBlockingTimeFrom!!)

    // Same contract as reminderBlockingTimeFrom, applied to reminder_blocking_time_to: it converts
    // on every read, and a missing or null value throws a NullPointerException instead of
    // returning a fallback.
    val reminderBlockingTimeTo: Long
        get() = CommonUIUtil.getTimeMillis(_reminderBlockingTimeTo!!)

    /**
     * Return megazone radius in meter
     * */
    fun getFullDayMegazoneRadiusInMeter() : Float{
        // The buffer radius is a percentage of the main radius added on top of it, and the sum is
        // multiplied by 1000 to give the result in meters. For example, a main radius of 5 and a
        // buffer of 20 give 5 + 5 * 20 / 100 = 6, returned as 6000f. A buffer of 0 returns the
        // main radius times 1000, and both fields at their default 0f return 0f.
        return (mainRadiusFMZ + (mainRadiusFMZ * bufferRadiusFMZ / 100)) * 1000f

    }

    // Resolves the server's wording choice into a localized string from the given Context.
    fun getWordForFreeExtraServices(context: Context): String {
        // Only an exact, case-sensitive match on INCLUDED's key selects the "included" text. Every
        // other value falls back to the "free" text, including the default key "free", an unknown
        // key and a differently cased "Included".
        return when(wordForFreeExtraServicesKey){
            // A JSON null overrides the FREE default of wordForFreeExtraServicesKey, so null needs
            // its own branch, which gives the same result as else.
            null -> context.getString(R.string.txt_free)
            // A comparison with a non-constant value in a when branch is an equality check, so
            // this branch behaves like wordForFreeExtraServicesKey == "included".
            FreeExtraServiceWord.INCLUDED.key -> context.getString(R.string.txt_included)
            else -> context.getString(R.string.txt_free)
        }
    }

    // Each key is the raw string the server sends in word_for_free_extra_services_display. The
    // getter above compares only against INCLUDED, while FREE supplies the constructor default.
    enum class FreeExtraServiceWord(val key: String) {
        /**
         * This key is the constructor default for wordForFreeExtraServicesKey. It is never
         * compared against directly, because the else branch already maps it to the "free" text.
         */
        FREE("free"),
        /**
         * This is the only key that changes the displayed wording. Renaming it changes which
         * server value selects the "included" text.
         */
        INCLUDED("included")
    }
}
