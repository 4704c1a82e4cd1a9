/*
 * Enumerates the three kinds of dialog used when editing a booking.
 */
package com.lanlatix.driver.enums;

public enum EditBookingDialogType {
    TYPE_MAJOR_CHANGE,
    TYPE_ACKNOWLEDGE_REQUEST,
    TYPE_ADD_TO_LOAD_REVIEW;
}
