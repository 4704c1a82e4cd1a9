/*
 * Supplies a ViewModelOwner built from the fragment's host activity, so the view model is scoped
 * to that activity.
 */
package com.lanlatix.driver.fragment

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

private class ShipmentDetailOwnerProvider(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
