/*
 * Obtains a state-aware ShipmentDetailViewModel through Koin for the fragment, with an optional
 * qualifier, saved-state supplier and parameters, stored in whatever owner the owner function
 * returns.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.lanlatix.driver.ui.booking_detail.ShipmentDetailViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ShipmentDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: (() -> ViewModelOwner),
    private val parameters: (() -> ParametersHolder)?
) : Function0<ShipmentDetailViewModel> {
    /**
     * With no state supplier, an empty Bundle serves as the initial saved state.
     */
    override fun invoke(): ShipmentDetailViewModel = fragment.getStateViewModel(qualifier, ShipmentDetailViewModel::class, state ?: { Bundle() }, owner, parameters)
}
