package com.lanlatix.driver.delivery_declined

private const val ARG_BOOKING_ID = "ARG_BOOKING_ID"

private const val ARG_LOCATION_ID = "ARG_LOCATION_ID"

private const val ARG_AREA_ID = "ARG_AREA_ID"

private const val ARG_CURRENT_LOCATION = "ARG_CURRENT_LOCATION"

private const val ARG_TOTAL_LOCATION = "ARG_TOTAL_LOCATION"

private const val ARG_LOCATION_NAME = "ARG_LOCATION_NAME"

/**
 * Request codes must stay distinct so each returned activity result maps back to its request.
 */
private const val RC_TAKE_PHOTO = 1001

private const val RC_CHECK_SETTINGS = 1002

private const val STATE_CURRENT_PHOTO_PATH = "BUNDLE_CURRENT_PHOTO_PATH"
