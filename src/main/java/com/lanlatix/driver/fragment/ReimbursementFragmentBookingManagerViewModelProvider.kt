/*
 * Supplies the BookingManagerViewModel shared through Koin, resolving it when invoked rather than
 * when constructed.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ReimbursementFragmentBookingManagerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> BookingManagerViewModel {
    override fun invoke(): BookingManagerViewModel {
        // Resolution waits for this call, so owner(), and any requireActivity inside it, runs only
        // when the view model is first requested.
        return fragment.getSharedViewModel(qualifier, owner, parameters)
    }

}
