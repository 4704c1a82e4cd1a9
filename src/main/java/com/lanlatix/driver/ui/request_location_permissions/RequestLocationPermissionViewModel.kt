/*
 * Turns the permission screen's two user choices into events on a single observable stream for the
 * view to handle.
 */
package com.lanlatix.driver.ui.request_location_permissions

import androidx.lifecycle.ViewModel
import com.lanlatix.driver.lifecycle.SingleLiveData

class RequestLocationPermissionViewModel : ViewModel() {

    val event = SingleLiveData<RequestLocationPermissionViewEvent>()

    fun requestPermission() {
        event.value = RequestLocationPermissionViewEvent.RequestPermission
    }

    fun exitApp() {
        event.value = RequestLocationPermissionViewEvent.ExitApp
    }

}
