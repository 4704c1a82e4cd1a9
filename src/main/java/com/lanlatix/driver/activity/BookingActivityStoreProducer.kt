/*
 * Returns the activity's ViewModelStore on each call, tying the ViewModels kept there to that
 * activity.
 */
package com.lanlatix.driver.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BookingActivityStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
