/*
 * Holds the string keys that name dynamic popup types and their items. It has no logic, so callers
 * match on these exact values, and any change to a string changes which popup or item it matches.
 */
package com.lanlatix.driver.constant

object DynamicPopupConstants {
    const val ACCEPT_BOOKING_POPUP_WITH_CODING_DAY = "vt_cb_cd"

    const val POPUP_TYPE_ACCEPT_BOOKING_POPUP_WITH_POLICIES = "ar_dc_ba"
    const val ITEM_TYPE_ACCEPT_BOOKING_POPUP_WITH_POLICIES = "ar_dc_ba_cb"

    /**
     * The full-day and strike groups use the same five suffixes (title, subtitle, content, content
     * small and content long), each after its group's prefix.
     */
    const val FULL_DAY_TITLE = "vt_fd_title"
    const val FULL_DAY_SUB_TITLE = "vt_fd_subtitle"
    const val FULL_DAY_CONTENT = "vt_fd_content"
    const val FULL_DAY_CONTENT_SMALL = "vt_fd_content_small"
    const val FULL_DAY_CONTENT_LONG = "vt_fd_content_long"
    const val STRIKE = "ar_st"
    const val STRIKE_TITLE = "ar_st_title"
    const val STRIKE_SUB_TITLE = "ar_st_subtitle"
    const val STRIKE_CONTENT = "ar_st_content"
    const val STRIKE_CONTENT_SMALL = "ar_st_content_small"
    const val STRIKE_CONTENT_LONG = "ar_st_content_long"

    const val ACCEPT_BOOKING_POPUP = "vt_cb"
}
