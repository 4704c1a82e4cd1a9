/*
 * The two actions the location permission screen can trigger: request permission or exit.
 */
package com.lanlatix.driver.ui.request_location_permissions

sealed class RequestLocationPermissionViewEvent {
    object RequestPermission: RequestLocationPermissionViewEvent()
    object ExitApp: RequestLocationPermissionViewEvent()
}
