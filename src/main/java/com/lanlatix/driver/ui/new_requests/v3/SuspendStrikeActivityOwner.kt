/*
 * Returns a Koin ViewModelOwner that uses the host activity as both store owner and state owner.
 * It throws if the fragment is not attached to an activity.
 */
package com.lanlatix.driver.ui.new_requests.v3

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

fun Fragment.suspendStrikeActivityOwner(): ViewModelOwner =
    ViewModelOwner.from(requireActivity(), requireActivity())
