/*
 * Holds a SingleLiveData of view events. requestPermission and exitApp each set a value, which the
 * fragment's observer turns into a permission request or an app exit.
 */
package com.lanlatix.driver.ui.request_location_and_fullscreen_permissions

import androidx.lifecycle.ViewModel
import com.lanlatix.driver.lifecycle.SingleLiveData

class RequestLocationAndFullScreenPermissionsViewModel: ViewModel() {

    val event = SingleLiveData<RequestLocationAndFullScreenPermissionsViewEvent>()

    fun requestPermission() {
        event.value = RequestLocationAndFullScreenPermissionsViewEvent.RequestPermission
    }

    fun exitApp() {
        event.value = RequestLocationAndFullScreenPermissionsViewEvent.ExitApp
    }
}
