/*
 * Collects names for analytics events and their parameter keys, plus a few fixed error texts. It
 * has no behaviour of its own. Values are sent exactly as written, so editing a string renames
 * that event or key in the reported data.
 */
package com.lanlatix.driver.constant

object FirebaseAnalyticsConstants {

    /**
     * Token expired time
     */
    const val TOKEN_EXPIRED_TIME = "token_expired_time"

    /**
     * Driver status
     */
    const val DRIVER_STATUS = "driver_status"

    /**
     * Driver ID
     */
    const val DRIVER_ID = "driver_id"

    /**
     * This parameter indicates which Twillo API was called and had an exception, becoming Twillo error
     */
    const val API_NAME = "api_name"

    /**
     * Firebase analytics key
     */
    const val ERROR_CODE = "error_code"

    const val ERROR_CONTENT = "error_content"

    /**
     * Event names here start with capitals and use underscores, while most parameter keys below
     * are lowercase. Keep each exact form when adding to a group.
     */
    const val TWILLO_ERROR_TRACKING = "Twillo_Error_Tracking"

    const val TWILLO_SHOW_ERROR_POPUP_TRACKING = "Twillo_Show_Error_Popup_Tracking"

    const val FIREBASE_LIMIT_TOKEN_TWILLO_EXPIRED = "Limit_Token_Twillo_expired"

    // Notification Center
    const val EVENT_GET_DRIVER_SETTINGS = "event_get_driver_settings"
    const val EVENT_GET_BOOKING_DETAILS = "event_get_booking_details"
    const val EVENT_SMART_BOOKING_ERROR = "smart_booking_error"
    const val EVENT_DETECT_AUTO_CLICK_APP = "event_detect_auto_click_app"
    const val DATA_NOTIFICATION = "data_notification"
    const val LOCATION_ID = "location_id"
    /**
     * These two are readable messages, not keys, unlike their neighbours, so they are sent as
     * parameter values.
     */
    const val ERR_LOCATION_NULL = "Location is null"
    const val ERR_LOCATION_INVALID = "Location is invalid"
    const val DESCRIPTION = "description"
    const val EVENT_REQUEST_UPDATE_LOCATION = "event_request_update_location"
    const val STATUS = "status"
    /**
     * This key is capitalised, unlike the keys around it. The exact spelling is what gets
     * reported.
     */
    const val MESSAGE = "Message"
    const val CURRENT_TIME = "current_time"
    const val DEVICE_TIME = "device_time"
    const val BOOKING_ID = "booking_id"
    const val EVENT_GET_BOOKING_LOCATING = "event_get_booking_locating"
    const val ERROR_MESSAGE = "error_message"
    /**
     * The key is kept exactly as spelled, since correcting it would start a new, separate key in
     * the collected data.
     */
    const val IS_LOGINED = "is_logined"
    const val IS_ONBOARDING_FLOW = "is_onboarding_flow"
    const val OS_VERSION = "OS_Version"
    const val DEVICE_NAME = "Device_Name"

    // Competitor App
    const val EVENT_UNSUSPENDED_COMPETITOR_APP = "Event_Unsuspended_Competitor_App"
    /**
     * These are parameter keys that go with the competitor-app event above, not event names.
     */
    const val LIST_COMPETITOR_APP = "list_competitor_app"
    const val SETTING_COMPETITOR_AUTO_RECOVER = "setting_competitor_auto_recover"

    //Error Tracking
    const val ERROR_TRACKING = "Error_Tracking"

    //Error Notification FCM
    const val ERROR_NOTIFICATION_FCM = "Error_Notification_FCM"

    //Event Crash Exception
    const val EVENT_CRASH_WEBVIEW = "Event_Crash_Webview"

}
