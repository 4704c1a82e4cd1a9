/*
 * Builds a Koin ViewModelOwner from the fragment's host activity, so view models resolved through
 * it are shared at activity level.
 */
package com.lanlatix.driver.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ReimbursementFragmentViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // requireActivity throws IllegalStateException if the fragment is detached. The activity
        // serves as both store owner and saved-state owner.
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }

}
