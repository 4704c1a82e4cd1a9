/*
 * Supplies a Koin ViewModelOwner built from the fragment's host activity; requireActivity throws
 * if the fragment is unattached.
 */
package com.lanlatix.driver.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class FeeViewFragmentActivityOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
  override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity(),
          fragment.requireActivity())
}
