package com.lanlatix.driver.ui.request_location_and_fullscreen_permissions

/**
 * Distinct codes so each request can be told apart from the other.
 */
const val REQUEST_LOCATION_PERMISSION = 0

const val REQUEST_FULL_SCREEN_PERMISSION = 1
