/*
 * Notification kinds with no attached values, so only the constant names identify them. They cover
 * amendments, assignments, reminders, chat, cancellations and watch sets.
 */
package com.lanlatix.driver.enums

enum class NotificationType {
    AMEND_MAJOR,
    AMEND_MINOR,
    ASSIGN,
    BOOKING_REMINDER_3_HOURS,
    BOOKING_REMINDER_12_HOURS,
    UBERIZED,
    CHAT,
    STANDARD,
    FOREGROUND,
    WATCHSET,
    MATCH_WATCH_SET,
    BOOKING_COMING,
    BOOKING_CANCELED,
    BOOKING_CANCELED_BY_DRIVER,
    CS_ASSIGN,
    SMART_BOOKING
}
