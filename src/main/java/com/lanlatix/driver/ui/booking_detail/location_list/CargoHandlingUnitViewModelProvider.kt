/*
 * Resolves a CargoHandlingUnitViewModel for a fragment through Koin's state view model lookup,
 * passing the qualifier, owner and parameters through unchanged.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.ui.booking_detail.CargoHandlingUnitViewModel
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class CargoHandlingUnitViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    /**
     * A null state supplier falls back to an empty Bundle. The owner decides which instance comes
     * back: with an activity-backed owner, every fragment of that activity gets the same instance.
     */
    override operator fun invoke(): ViewModel =
        fragment.getStateViewModel(
            qualifier = qualifier,
            clazz = CargoHandlingUnitViewModel::class,
            state = state ?: { Bundle() },
            owner = owner,
            parameters = parameters
        )
}
