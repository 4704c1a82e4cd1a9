/*
 * Builds a lazy factory for the BookingManagerViewModel that Koin shares through the owner lambda.
 * The shopping screen then reuses that owner's instance and does not get its own.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Nothing is resolved until the returned lambda runs. The qualifier, owner and parameters are
 * passed through unchanged.
 */
internal fun shoppingBookingManagerViewModelProvider(
    fragment: Fragment,
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    parameters: (() -> ParametersHolder)?
): () -> BookingManagerViewModel = {
    fragment.getSharedViewModel<BookingManagerViewModel>(qualifier, owner, parameters)
}
