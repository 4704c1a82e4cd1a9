package com.lanlatix.driver.constant

/**
 * Every value is the same text as its constant name. Constant names in one object are unique, so
 * copying the name keeps every event key unique. A new event should follow the same pattern, and
 * renaming a constant without its value, or the reverse, breaks that match.
 */
object EventBusConstants {
    /**
     * This gonna be triggered when driver's status state had changed
     */
    const val EVENT_DRIVER_STATUS_CHANGE = "EVENT_DRIVER_STATUS_CHANGE"

    /**
     * This gonna be triggered when driver balance bellow threshold
     */
    const val EVENT_LOW_BALANCE = "EVENT_LOW_BALANCE"

    /**
     * This gonna be triggered when system detected driver used app have location is set to have assist
     */
    const val EVENT_FAKE_LOCATION_DETECTED = "EVENT_FAKE_LOCATION_DETECTED"

    /**
     * This gonna be triggered when current booking no longer available
     */
    const val EVENT_BOOKING_NO_LONGER_AVAILABLE = "EVENT_BOOKING_NO_LONGER_AVAILABLE"

    /**
     * This gonna be triggered when total ongoing booking changes
     */
    const val EVENT_TOTAL_ONGOING_BOOKING_CHANGE = "EVENT_TOTAL_ONGOING_BOOKING_CHANGE"

    /**
     * This gonna be triggered when a booking has added
     */
    const val EVENT_SMART_BOOKING = "EVENT_SMART_BOOKING"

    /**
     * This gonna be triggered when a smart booking has removed or expired
     */
    const val EVENT_SMART_BOOKING_REMOVED = "EVENT_SMART_BOOKING_REMOVED"

    /**
     * This gonna be triggered when we need scroll to a position from caller
     */
    const val EVENT_SCROLL_TO_ITEM = "EVENT_SCROLL_TO_ITEM"

    /**
     * This gonna be triggered when a booking has upcoming booking updated
     */
    const val EVENT_UPDATE_UPCOMING_BOOKING = "EVENT_UPDATE_UPCOMING_BOOKING"

    /**
     * This gonna be triggered when a booking has updated
     */
    const val EVENT_UPDATE_BOOKING = "EVENT_UPDATE_BOOKING"

    /**
     * This gonna be triggered when driver was changed location by CS
     */
    const val EVENT_CS_CHANGE_LOCATION = "EVENT_CS_CHANGE_LOCATION"

    /**
     * This gonna be triggered when driver was unmuted by firebase message
     */
    const val EVENT_FORCE_UNMUTE_DRIVER = "EVENT_FORCE_UNMUTE_DRIVER"

    /**
     * This gonna be trigger when user open the notification center that will clear the unread number drawed above the notification center icon
     */
    const val EVENT_CLEAR_UNREAD_NOTIFICATION = "EVENT_CLEAR_UNREAD_NOTIFICATION"
}
