/*
 * Returns the activity's default ViewModel factory each time it is invoked, read from the activity
 * rather than cached.
 */
package com.lanlatix.driver.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BookingActivityDefaultFactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
