/*
 * Resolves a ShipmentDetailViewModel for a fragment through Koin's getStateViewModel, forwarding
 * the qualifier, owner and parameters as given.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.ui.booking_detail.ShipmentDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ShipmentDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    /**
     * When no state supplier is given, an empty Bundle is used. An activity-backed owner makes
     * fragments in that activity share one instance.
     */
    override operator fun invoke(): ViewModel =
        fragment.getStateViewModel(
            qualifier = qualifier,
            clazz = ShipmentDetailViewModel::class,
            state = state ?: { Bundle() },
            owner = owner,
            parameters = parameters
        )
}
