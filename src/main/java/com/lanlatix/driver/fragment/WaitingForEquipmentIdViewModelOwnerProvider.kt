/*
 * Supplies the host activity as both store owner and saved-state owner, so view models resolved
 * with it live at activity scope.
 */
package com.lanlatix.driver.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class WaitingForEquipmentIdViewModelOwnerProvider(
    fragment: Fragment,
) : () -> ViewModelOwner {
    private val fragment: Fragment = fragment

    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        fragment.requireActivity(),
        fragment.requireActivity()
    )
}
