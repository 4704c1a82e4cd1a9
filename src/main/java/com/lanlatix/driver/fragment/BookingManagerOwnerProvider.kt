/*
 * Supplies a Koin ViewModelOwner that uses the fragment's host activity as both store owner and
 * state-registry owner; it throws if the fragment is detached.
 */
package com.lanlatix.driver.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class BookingManagerOwnerProvider(private val fragment: Fragment) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner =
            ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
