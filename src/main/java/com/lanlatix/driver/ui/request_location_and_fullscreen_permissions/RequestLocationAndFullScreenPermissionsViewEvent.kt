/*
 * Closed set of one-shot events the view model sends to the fragment: ask for the permission, or
 * quit the app.
 */
package com.lanlatix.driver.ui.request_location_and_fullscreen_permissions

sealed class RequestLocationAndFullScreenPermissionsViewEvent {
    object RequestPermission: RequestLocationAndFullScreenPermissionsViewEvent()
    object ExitApp: RequestLocationAndFullScreenPermissionsViewEvent()
}
