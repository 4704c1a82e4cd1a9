/*
 * Returns the host activity's default view model factory on each call, so the fragment must be
 * attached or requireActivity throws.
 */
package com.lanlatix.driver.ui.new_requests.v3

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
