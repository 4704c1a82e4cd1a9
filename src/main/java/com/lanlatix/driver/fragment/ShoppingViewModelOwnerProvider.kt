/*
 * Makes the hosting activity the view model owner, so view models are shared with its other
 * fragments.
 */
package com.lanlatix.driver.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal fun shoppingViewModelOwnerProvider(fragment: Fragment): () -> ViewModelOwner = {
    ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
