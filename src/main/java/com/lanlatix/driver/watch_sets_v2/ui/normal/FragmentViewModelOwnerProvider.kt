/*
 * Builds a Koin view model owner from the host activity, so the owned view models are scoped to
 * the activity rather than the fragment.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    /**
     * requireActivity throws while the fragment is detached, so call this only once attached.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        fragment.requireActivity(),
        fragment.requireActivity()
    )
}
