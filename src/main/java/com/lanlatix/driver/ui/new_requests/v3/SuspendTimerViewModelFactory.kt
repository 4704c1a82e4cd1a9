package com.lanlatix.driver.ui.new_requests.v3

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Getter for the SuspendTimerViewModel shared with the host activity */
fun Fragment.suspendTimerViewModelFactory(
    qualifier: Qualifier? = null,
    state: (() -> Bundle)? = null,
    owner: () -> ViewModelOwner = { suspendTimerActivityOwner() },
    parameters: ParametersDefinition? = null
): (() -> SuspendTimerViewModel) =
    {
        getStateViewModel(
            qualifier = qualifier,
            state = state ?: { Bundle() },
            owner = owner,
            clazz = SuspendTimerViewModel::class,
            parameters = parameters
        )
    }
