/*
 * Holds, as compile-time string constants, the screen names, event names, attribute keys and fixed
 * attribute values that the comments here tie to Mixpanel tracking. Nothing is computed or stored
 * at runtime, so the literal text, including case and spacing, is the whole identity of each event
 * or attribute. Some concepts appear twice under different spellings, such as snake_case keys
 * beside Title Case keys, and the two are distinct strings.
 */
package com.lanlatix.driver.util.tracking

/**
 * Because every member is a const val, Kotlin inlines each string at its use sites, so a changed
 * value only reaches code that is recompiled against it.
 */
object TrackingKeys {
    // Screen names - Booking Details
    const val VALUE_BOOKING_DETAILS_BEFORE_ACCEPT = "Booking Details Before Accept"
    const val VALUE_BOOKING_DETAILS_AFTER_ACCEPT = "Booking Details After Accept"
    
    // Screen names - Booking Card
    const val VALUE_BOOKING_CARD_BEFORE_ACCEPT = "Booking Card Before Accept"
    const val VALUE_BOOKING_CARD_AFTER_ACCEPT = "Booking Card After Accept"
    
    /**
     * These lowercase snake_case keys are separate strings from the Title Case ATTR_KEY_ constants
     * further down; for example, TIME_TYPE is "time_type" while ATTR_KEY_TIME_TYPE is "Time Type",
     * so data recorded under one key does not appear under the other.
     */
    const val LOAD_TYPE = "load_type"
    const val TIME_TYPE = "time_type"
    const val DROP_COUNT = "drop_count"
    const val DISTANCE = "distance"

    const val ACCEPT_BOOKING_KEY = "Accept Booking"

    /**
     * The slash is part of the text, so Section B and Section C share this one event name.
     */
    const val SUBMIT_SECTION_B_C_KEY = "Driver Onboarding - Submit Section B/C"

    // Key for Complete Section A in Mixpanel
    const val COMPLETE_SECTION_A_KEY = "Driver onboarding - Complete Section A"

    // Key for Proceed to E-training in Mixpanel
    const val PROCEED_TO_E_TRAINING_KEY = "Driver Onboarding - Proceed to E-training"

    // Key for Get Approved in Mixpanel
    const val GET_APPROVED_KEY = "Get Approved"

    // Value of Load Type
    const val VALUE_WHOLE_VEHICLE = "Whole Vehicle"
    /**
     * Only these two load type values are defined in this object.
     */
    const val VALUE_LCL = "LCL"

    // Update person model
    const val DRIVER_STATUS_ATTR = "Driver Status"
    const val COUNTRY_CODE_ATTR = "Country Code"
    const val IS_LOGINED_ATTR = "Is Logined"
    const val NOTIF_ENABLE_ATTR = "Notif Enable"
    const val INSTALLED_APP_PACKAGE_ID_ATTR = "Installed App Package ID"
    /**
     * USER_LOGIN_EVENT is an event name, even though it sits among the person attribute names
     * above.
     */
    const val USER_LOGIN_EVENT = "User Login"

    const val EVENT_NAME_OPEN_NEW_REQUEST_BOOKING_CARD = "New Request Booking Card Opened"

    // Mixpanel - Attributes
    const val ATTR_NOTIFICATION_TITLE = "Notification Title"
    const val ATTR_TAB_NAME = "Tab name"

    /**
     *  Screen: Notification
     */
    const val D0_NOTIFICATIONS_TAB_CLICKED = "DO - Notifications Tab Clicked"
    /**
     * These D0_ strings begin with "DO - " and differ from the unprefixed NOTIFICATIONS_ pair
     * below, so the two pairs give four separate event names.
     */
    const val D0_NOTIFICATIONS_CTA_BUTTON_CLICKED = "DO - Notification CTA Button Clicked"

    const val NOTIFICATIONS_CTA_BUTTON_CLICKED = "Notification - CTA Button Clicked"
    const val NOTIFICATIONS_TAB_CLICKED = "Notifications - Tab Clicked"

    const val ATTR_BUTTON_CONTENT = "Button content"

    // Event name in Mixpanel
    const val CLICK_REIMBURSE_AFTER_BOOKING_COMPLETION = "Click Reimburse After Booking Completion"
    const val CLICK_DOCUMENT_RETURN_AFTER_BOOKING_COMPLETION = "Click Document Return After Booking Completion"

    const val CLICK_FINISH_AFTER_BOOKING_COMPLETION = "Click Finish After Booking Completion"

    /***
    status acceptance
     ***/
    const val BOOKING_ID = "booking_id"
    /**
     * BOOKING_ACCEPTANCE_DATA and the BOOKING_ACCEPTANCE_ constants that follow are snake_case
     * strings, with one value for each acceptance status.
     */
    const val BOOKING_ACCEPTANCE_DATA = "booking_acceptance_data"
    const val BOOKING_ACCEPTANCE_TAKEN_BY_OTHER = "taken_by_other"
    const val BOOKING_ACCEPTANCE_REQUIREMENT_NOT_MEET = "requirement_not_meet"
    const val BOOKING_ACCEPTANCE_ACCEPT_BOOKING_ERROR = "accept_booking_error"
    const val BOOKING_ACCEPTANCE_ASSIGN = "assigned"
    const val BOOKING_ACCEPTANCE_ASSIGN_TIMEOUT = "assigned_timeout"
    const val BOOKING_ACCEPTANCE_DRIVER_DECLINED = "driver_declined"

    /***
     * New Mixpanel Event Names
     */
    const val EVENT_ACCEPT_MISSION = "Accept Mission"
    const val EVENT_CLICK_BOOKING_CHARACTERISTICS = "Click Booking Characteristics"

    /***
     * Mixpanel Event Attributes
     */
    // Common attributes
    const val ATTR_KEY_BOOKING_ID = "Booking ID"
    /**
     * In contrast, BOOKING_ID above is "booking_id", so the two booking id keys are not
     * interchangeable.
     */
    const val ATTR_IS_TIP_ADDED = "Is Tip Added"

    // Accept Mission attributes
    const val ATTR_KEY_FROM_SCREEN = "From screen"
    const val ATTR_KEY_FLOW_ID = "Flow ID"
    const val ATTR_KEY_BOOKING_TYPE = "Booking Type"

    // Accept Booking - Booking Characteristics attributes
    const val ATTR_KEY_MATCH_WATCHSET = "Match Watchset"
    /**
     * COD, POD and EMPOD stay upper case in their values exactly as written, while the other
     * characteristic keys use mixed case.
     */
    const val ATTR_KEY_VEHICLE_TYPE_NAME = "Vehicle type name"
    const val ATTR_KEY_TIME_TYPE = "Time Type"
    const val ATTR_KEY_COD = "COD"
    const val ATTR_KEY_POD = "POD"
    const val ATTR_KEY_EMPOD = "EMPOD"
    const val ATTR_KEY_RETURN_TRIP_DISCOUNT = "Return Trip Discount"
    const val ATTR_KEY_DRIVER_BONUS = "Driver Bonus"
    const val ATTR_KEY_COMMISSION_ADJUSTMENT = "Commission Adjustment"
    const val ATTR_KEY_DEMAND_ADJUSTMENT = "Demand Adjustment"


    const val ATTR_KEY_CAMPAIGN_ID = "Campaign ID"
    const val ATTR_KEY_REIMBURSEMENT_ID = "Reimbursement ID"
    const val ATTR_KEY_REIMBURSEMENT_NAME = "Reimbursement Name"
    const val ATTR_KEY_EXTRA_SERVICE_ID = "Extra Service ID"
    const val ATTR_KEY_EXTRA_SERVICE_NAME = "Extra Service Name"
    const val ATTR_KEY_BADGE_ID = "Badge ID"
    const val ATTR_KEY_BADGE_NAME = "Badge Name"

    // Notification - CTA Button Clicked
    const val ATTR_UNREAD_MESSAGES = "Unread Messages"

    /**
     * SELECT_NOTIFICATIONS and DO_SELECT_NOTIFICATIONS differ only by the "DO - " prefix in their
     * text, so they are separate event names.
     */
    const val SELECT_NOTIFICATIONS = "Select Notifications"
    
    /**
     * Key for DO Select Notifications event in Mixpanel
     */
    const val DO_SELECT_NOTIFICATIONS = "DO - Select Notifications"

    /**
     * Key for select account deletion request in Mixpanel
     */
    const val SELECT_DELETE_ACCOUNT = "Select Delete Account"
    const val SELECT_DELETE_REASON = "Select Delete Reason"
    /**
     * REASON is a generic attribute key, and its text does not tie it to the delete flow.
     */
    const val REASON = "Reason"

    /***
     * Constants for booking tracking
     */
    const val COUNTRY = "country"
    /**
     * These snake_case booking keys come in name and id pairs, for example SERVICE_AREA beside
     * SERVICE_AREA_ID.
     */
    const val CUSTOMER_ID = "customer_id"
    const val COMPANY_ID = "company_id"
    const val SERVICE_TYPE = "service_type"
    const val SERVICE_AREA = "service_area"
    const val VEHICLE_TYPE = "vehicle_type"
    const val PAYMENT_METHOD_TYPE = "payment_method_type"
    const val CUSTOMER_TYPE = "customer_type"
    const val DRIVER_ID = "driver_id"
    const val SERVICE_AREA_ID = "service_area_id"
    const val SERVICE_TYPE_ID = "service_type_id"
    const val VEHICLE_TYPE_ID = "vehicle_type_id"
    const val CURRENCY = "currency"
    const val SIGNATURE_UPLOAD_AT_LAST_LOCATION = "signature_upload_at_last_location"

    /**
     * Each wallet event name starts with "Wallet - " and ends with a lowercase "opened", which the
     * exact text must keep.
     */
    const val WALLET_TRANSACTION_HISTORY_OPENED = "Wallet - Transaction History opened"
    const val WALLET_PAYOUT_AMOUNT_OPENED = "Wallet - Payout Amount opened"
    const val WALLET_REQUEST_EARLY_PAYOUT_OPENED = "Wallet - Request Early Payout opened"
    const val WALLET_SECURITY_BOND_OPENED = "Wallet - Security Bond opened"
    const val WALLET_MAINTAINING_HOLD_OPENED = "Wallet - Maintaining Hold opened"
    const val WALLET_WALLET_INFO_CENTER_OPENED = "Wallet - Wallet Info Center opened"


}
