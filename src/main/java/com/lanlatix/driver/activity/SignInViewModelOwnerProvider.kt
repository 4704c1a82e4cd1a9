/*
 * Supplies a Koin ViewModelOwner that uses the activity as both the store owner and the
 * saved-state owner.
 */
package com.lanlatix.driver.activity

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class SignInViewModelOwnerProvider(private val activity: ComponentActivity) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(activity, activity)
    }
}
