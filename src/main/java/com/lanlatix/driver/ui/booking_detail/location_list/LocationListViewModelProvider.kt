/*
 * Resolves a LocationListViewModel for a fragment via Koin's getStateViewModel, with the caller's
 * qualifier, owner and parameters.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class LocationListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    /**
     * A missing state supplier becomes an empty Bundle. The owner chooses the store, so an
     * activity-based owner shares one instance across that activity's fragments.
     */
    override operator fun invoke(): ViewModel =
        fragment.getStateViewModel(
            qualifier = qualifier,
            clazz = LocationListViewModel::class,
            state = state ?: { Bundle() },
            owner = owner,
            parameters = parameters
        )
}
