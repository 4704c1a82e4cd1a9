package com.lanlatix.driver.data.booking.source.local

/**
 * Stored values are found by these exact strings. Changing one means values saved under the old
 * string are no longer read back.
 */
private const val PREFS_LIST_ASSIGN_BOOKING = "com.lanlatix.driver.PREFS_LIST_ASSIGN_BOOKING"
private const val PREFS_LIST_BOOKING_HAS_CHANGED = "com.lanlatix.driver.PREFS_LIST_BOOKING_HAS_CHANGED"
private const val PREFS_LIST_BOOKING_ADD_TO_LOAD = "com.lanlatix.driver.PREFS_LIST_BOOKING_ADD_TO_LOAD"
private const val PREFS_LIST_ACKNOWLEDGE_BOOKING = "com.lanlatix.driver.PREFS_LIST_ACKNOWLEDGE_BOOKING"
private const val PREFS_BOOKING_THAT_CS_CHANGES_LOCATION = "com.lanlatix.driver.PREFS_BOOKING_THAT_CS_CHANGES_LOCATION"
private const val PREFS_BOOKING_CONTAINS_DATA = "com.lanlatix.driver.PREFS_BOOKING_CONTAINS_DATA"
private const val PREFS_BOOKING_WAITING_REIMBURSEMENTS = "com.lanlatix.driver.PREFS_BOOKING_WAITING_REIMBURSEMENTS"
private const val PREFS_BOOKING_REIMBURSEMENT_TIMEOUT_AT = "com.lanlatix.driver.PREFS_BOOKING_REIMBURSEMENT_TIMEOUT_AT"
private const val PREFS_BOOKING_REPORT_REIMBURSE_TIMEOUT_AT = "com.lanlatix.driver.PREFS_BOOKING_REPORT_REIMBURSE_TIMEOUT_AT"
private const val PREFS_BOOKING_CONFIRM_POPUP_REIMBURSE_TIMEOUT_AT = "com.lanlatix.driver.PREFS_BOOKING_CONFIRM_POPUP_REIMBURSEM_TIMEOUT_AT"
private const val PREFS_UBERIZED_BOOKING = "com.lanlatix.driver.PREFS_UBERIZED_BOOKING"
private const val PREFS_LIST_ID_BOOKING_REQUIRE_SUBMIT_POD = "com.lanlatix.driver.PREFS_LIST_ID_BOOKING_REQUIRE_SUBMIT_POD"
private const val PREFS_LIST_BOOKING_REQUIRE_SUBMIT_POD_CHANGED = "com.lanlatix.driver.PREFS_LIST_BOOKING_REQUIRE_SUBMIT_POD_CHANGED"
private const val PREFS_LIST_ID_BOOKING_UNVERIFIED_POD = "com.lanlatix.driver.PREFS_LIST_ID_BOOKING_UNVERIFIED_POD"
/**
 * Public, unlike the keys above, and ends with an underscore so a further part can be appended to
 * form a key.
 */
const val PREFS_PATH_REIMBURSEMENTS_SENT = "com.lanlatix.driver.PREFS_PATH_REIMBURSEMENTS_SENT_"

const val BOOKING_SHARED_PREFERENCES =
    "com.lanlatix.driver.BOOKING_SHARED_PREFERENCES"
