/*
 * Supplies the BookingRequestViewModel through getStateViewModel on the fragment; the owner
 * supplier chooses where the view model is stored, and the optional qualifier and parameters go
 * straight to Koin.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.driver.viewmodel.BookingRequestViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class WaitingForEquipmentThViewModelProvider(
    fragment: Fragment,
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    parameters: (() -> ParametersHolder)?,
) : () -> BookingRequestViewModel {
    private val fragment: Fragment = fragment
    private val qualifier: Qualifier? = qualifier
    private val state: (() -> Bundle)? = state
    private val owner: () -> ViewModelOwner = owner
    private val parameters: (() -> ParametersHolder)? = parameters

    /**
     * When no state supplier is given, an empty Bundle serves as the default saved state, so a
     * null state yields a Bundle() with no keys.
     */
    override fun invoke(): BookingRequestViewModel = fragment.getStateViewModel(qualifier, BookingRequestViewModel::class, state ?: { Bundle() },
        owner, parameters)
}
