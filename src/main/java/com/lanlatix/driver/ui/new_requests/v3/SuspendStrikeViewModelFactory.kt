package com.lanlatix.driver.ui.new_requests.v3

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Getter for the SuspendStrikeViewModel shared with the host activity */
fun Fragment.suspendStrikeViewModelFactory(
    qualifier: Qualifier? = null,
    state: (() -> Bundle)? = null,
    owner: () -> ViewModelOwner = { suspendStrikeActivityOwner() },
    parameters: ParametersDefinition? = null
): (() -> SuspendStrikeViewModel) =
    {
        getStateViewModel(
            qualifier = qualifier,
            state = state ?: { Bundle() },
            owner = owner,
            clazz = SuspendStrikeViewModel::class,
            parameters = parameters
        )
    }
