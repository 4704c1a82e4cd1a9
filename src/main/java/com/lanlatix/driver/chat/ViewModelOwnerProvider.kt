/*
 * Builds a Koin ViewModelOwner that uses the activity both as the view model store owner and as
 * the saved-state registry owner.
 */
package com.lanlatix.driver.chat

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(private val activity: ComponentActivity) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.Companion.from(activity, activity)
    }
}
