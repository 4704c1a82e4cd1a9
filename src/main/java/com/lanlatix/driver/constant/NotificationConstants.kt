package com.lanlatix.driver.constant

/**
 * This constants define the constants used for notification
 */
object NotificationConstants {
    /**
     * Channel ID for notification from backend
     */

    /** Channel ID For notification is new booking (v2) with head-up and sound, vibration*/

    const val CHANNEL_ID_STANDARD_NOTIFICATION_V2 =
        "StandardV2_v2024"
    /**
     * Android fixes a channel's importance, sound and vibration once it is created. Changing them
     * needs a new ID string rather than an edit to the channel.
     */
    const val CHANNEL_ID_FOREGROUND_NOTIFICATION =
        "while_in_use_channel_01_v2024_v2"

    /** Channel ID For booking coming with head-up, contain channel for sound/vibration or none sound/vibration */
    const val CHANNEL_ID_BOOKING_COMING_NOTIFICATION =
        "BookingComingNotification_v2024"

    /** Channel ID For notification is new booking (v2) without head-up and sound, vibration*/
    const val CHANNEL_ID_STANDARD_NOTIFICATION_SILENT =
        "StandardV2Silent_v2024"

    /** Channel ID For smart booking with head-up and sound, vibration*/
    const val CHANNEL_ID_SMART_BOOKING_COMING_NOTIFICATION =
        "SmartBookingComingNotification_v2024_v2"

    /** Channel ID For smart booking coming without head-up and sound, vibration*/
    const val CHANNEL_ID_SMART_BOOKING_COMING_NOTIFICATION_WITHOUT_HEAD_UP_AND_SOUND =
        "SmartBookingComingNotificationWithoutHeadUpAndSound_v2024_v2"


    /**
     * This value differs from
     * CHANNEL_ID_SMART_BOOKING_COMING_NOTIFICATION_WITHOUT_HEAD_UP_AND_SOUND only by "And", so
     * check both when editing either. The name omits head-up though the value includes it.
     */
    const val CHANNEL_ID_SMART_BOOKING_COMING_NOTIFICATION_WITHOUT_SOUND =
        "SmartBookingComingNotificationWithoutHeadUpSound_v2024_v2"

    /** Channel Id For new broking to GB driver is the option of auto accept setting is off */
    const val CHANNEL_ID_UBERIZED_NOTIFICATION_V2 =
        "UberizedNotificationV2_v2024"

    /**
     * Major and minor amends use separate channels so each can have its own sound and importance
     * in system settings.
     */
    const val CHANNEL_ID_AMEND_MAJOR_NOTIFICATION =
        "AmendMajorNotification_v2024"
    const val CHANNEL_ID_AMEND_MINOR_NOTIFICATION =
        "AmendMinorNotification_v2024"

    /** Channel Id For advance assign booking is the option of auto accept setting is on */
    const val CHANNEL_ID_ASSIGN_NOTIFICATION = "AssignNotification_v2024"


    const val CHANNEL_ID_ASSIGN_AMEND_NOTIFICATION_V2 =
        "AssignAmendNotificationV2_v2024"

    /**
     * This and the by-driver cancel channel are separate, so each can be configured on its own.
     */
    const val CHANNEL_ID_BOOKING_CANCEL_NOTIFICATION =
        "BookingCancelNotification_v2024"
    const val CHANNEL_ID_BOOKING_CANCEL_BY_DRIVER_NOTIFICATION =
        "BookingCancelAsDriverNotification_v2024"
    /**
     * The 12-hour and 3-hour reminders each get their own channel, and only the 12-hour one is in
     * CURRENT_CHANNEL_ID_LIST.
     */
    const val CHANNEL_ID_BOOKING_REMINDER_12HOURS_NOTIFICATION =
        "BookingReminder12HoursNotification_v2024"

    const val CHANNEL_ID_BOOKING_REMINDER_3HOURS_NOTIFICATION =
        "BookingReminder3HoursNotification_v2024"

    const val CHANNEL_ID_CHAT_NOTIFICATION =
        "ChatNotification_v2024"


    const val CHANNEL_ID_CS_ASSIGN_BOOKING_NOTIFICATION =
        "CSAssignBookingNotification_v2024"

    /** Channel Ids For advance assign booking is the option of auto accept setting is off */
    /** Channel IDs For new booking is the option of auto accept setting is off */
    /** Without head-up */
    const val CHANNEL_ID_SMART_BOOKING_COMING_NOTIFICATION_WITHOUT_HEAD_UP =
        "SmartBookingComingNotificationWithoutHeadUp_v2024_v2"
    /**
     * Head-up display follows channel importance, which cannot change after creation, so the
     * no-head-up variants need their own IDs.
     */
    const val CHANNEL_ID_ASSIGN_NOTIFICATION_WITHOUT_HEAD_UP =
        "AssignNotificationWithoutHeadUp_v2024"
    const val CHANNEL_ID_BOOKING_COMING_NOTIFICATION_WITHOUT_HEAD_UP =
        "BookingComingNotificationWithoutHeadUp_v2024"
    /** END without head-up */

    /**
     * Channel names for displaying
     */
    const val CHANNEL_NAME_STANDARD_NOTIFICATION = "Standard"
    /**
     * Display names appear in system notification settings. Unlike IDs, they can be updated on an
     * existing channel by creating it again with the same ID.
     */
    const val CHANNEL_NAME_ASSIGN_NOTIFICATION = "Assign booking"
    const val CHANNEL_NAME_CHAT_NOTIFICATION = "Chat"
    const val CHANNEL_NAME_BOOKING_COMING_NOTIFICATION = "Booking coming"
    const val CHANNEL_NAME_SMART_BOOKING_COMING_NOTIFICATION = "Smart booking coming"
    const val CHANNEL_NAME_AMEND_NOTIFICATION = "Amend Booking"
    const val CHANNEL_NAME_BOOKING_REMINDER_NOTIFICATION = "Booking reminder"
    /**
     * Channel IDs collection
     *
     * This list will contain all channel ids for create channel with [createNotificationChannelIfNeed]
     */
    val CURRENT_CHANNEL_ID_LIST = arrayOf(
        CHANNEL_ID_FOREGROUND_NOTIFICATION,
        CHANNEL_ID_CHAT_NOTIFICATION,
        CHANNEL_ID_STANDARD_NOTIFICATION_V2,
        CHANNEL_ID_AMEND_MAJOR_NOTIFICATION,
        CHANNEL_ID_AMEND_MINOR_NOTIFICATION,
        CHANNEL_ID_ASSIGN_NOTIFICATION,
        CHANNEL_ID_BOOKING_CANCEL_NOTIFICATION,
        CHANNEL_ID_BOOKING_CANCEL_BY_DRIVER_NOTIFICATION,
        CHANNEL_ID_BOOKING_REMINDER_12HOURS_NOTIFICATION,
        CHANNEL_ID_BOOKING_COMING_NOTIFICATION,
        CHANNEL_ID_CS_ASSIGN_BOOKING_NOTIFICATION
    )


    /**
     * Silent notification
     */
    const val NOTIFICATION_ID_FOREGROUND = 1000

    /**
     * Dynamic notification with notification ID is 1000 + auto increment
     */
    const val NOTIFICATION_ID_ARTICLE = 1001
    /**
     * Posting with an ID that is already showing replaces that notification, so each fixed ID from
     * 1000 upward gives one slot per kind.
     */
    const val NOTIFICATION_ID_OTHER = 1002

    /** Notification ID for status changed, update new availability status */
    const val NOTIFICATION_ID_STATUS_CHANGE = 1003
    /** END Notification ID for status changed, update new availability status */

    const val NOTIFICATION_ID_DEPOSIT_APPROVED = 1004
    /**
     * A new fixed ID takes the next free number, 1013, and must stay below 100000, where the
     * per-feature ranges start.
     */
    const val NOTIFICATION_ID_LOW_BALANCE = 1005

    /** Notification ID for shopping fund changed, trigger when edit booking has changes with amount */
    const val NOTIFICATION_ID_ADJUST_SHOPPING_FUND = 1006
    /** END Notification ID for shopping fund changed, trigger when edit booking has changes with amount */

    const val NOTIFICATION_ID_BOOKING_DETAIL = 1007
    /**
     * Range IDs add a booking id to a base. A schedule notice for booking 42 is 300000 + 42 =
     * 300042, and ids of 100000 or more reach the next range's numbers.
     */
    const val NOTIFICATION_ID_WATCHSET = 1008
    /** Notification ID for reimbursement timeout, trigger when pod has expired */
    const val NOTIFICATION_ID_REIMBURSEMENT_TIMEOUT = 1009
    /** END Notification ID for reimbursement timeout, trigger when pod has expired */

    /** Driver has been assigned a booking and waiting for he uploads pod of has been assigned a booking which is ongoing */
    const val NOTIFICATION_ID_WAITING_POD_SUBMIT = 1010

    /** Driver has been assigned a booking which need to contact CS about the location that booking is assigned to */
    const val NOTIFICATION_ID_CS_ASSIGN_BOOKING = 1011

    /** Have CS message unread */
    const val NOTIFICATION_ID_NC_MESSAGE = 1012

    /**
     * Tone notification
     */
    const val NOTIFICATION_ID_NEW_BOOKING = 100000

    /** Reserve from  100000 to 199999 */

    /** Be reason of user cancel booking, it will increase from 200000 to 299999 */
    const val NOTIFICATION_ID_CANCEL = 200000
    /** END Be reason of user cancel booking, it will increase from 200000 to 299999 */

    /** Be reason of schedule feature, it will reserve from 300000 to 399999
     * NOTIFICATION_ID_SCHEDULE + booking id */
    const val NOTIFICATION_ID_SCHEDULE = 300000
    /** END Be reason of schedule feature, it will reserve from 300000 to 399999 */

    /** Be reason of dispute feature, it will reserve from 400000 to 499999 */
    const val NOTIFICATION_ID_DISPUTE_REIMBURSEMENTS = 400000
    /** END Be reason of dispute feature, it will reserve from 400000 to 499999 */

    /** Be reason of notify booking every minute feature, it will reserve from 500000 to 599999 */
    const val NOTIFICATION_ID_DEVINA_NOTIFY_BOOKING_EVERY_MINUTE = 500000
    /** END Be reason of notify booking every minute feature, it will reserve from 500000 to 599999*/

    /** Be reason of notify booking has minor change, it will reserve from 600000 to 699999 */
    const val NOTIFICATION_ID_BOOKING_HAS_MINOR_CHANGED = 600000
    /** END Be reason of notify booking has minor change, it will reserve from 600000 to 699999 */

    /** Be reason of notify booking has major change, it will reserve from 700000 to 799999 */
    const val NOTIFICATION_ID_BOOKING_HAS_MAJOR_CHANGED = 700000
    /** END Be reason of notify booking has major change, it will reserve from 700000 to 799999 */

    /** Be reason of driver accept booking, driver can acknowledge received first booking */
    const val NOTIFICATION_ID_BOOKING_ACKNOWLEDGE = 800000
    /** END Be reason of driver accept booking, driver can acknowledge received first booking */

    /** Be reason of customer cancel booking, driver is owner of booking and able to view fine form */
    const val NOTIFICATION_ID_BOOKING_CUSTOMER_CANCEL_FINE = 900000
    /** END Be reason of customer cancel booking, driver is owner of booking and able to view fine form */

    /** Be reason of review change or add regions to driver load*/
    const val NOTIFICATION_ID_BOOKING_HAS_REVIEW_CHANGE_ADD_TO_LOAD = 1000000
    /** END Be reason of review change or add regions to driver load */
}
