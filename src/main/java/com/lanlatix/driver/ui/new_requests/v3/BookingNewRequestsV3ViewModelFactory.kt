package com.lanlatix.driver.ui.new_requests.v3

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Getter for the BookingNewRequestsV3ViewModel shared with the host activity */
fun Fragment.bookingNewRequestsV3ViewModelFactory(
    qualifier: Qualifier? = null,
    state: (() -> Bundle)? = null,
    owner: () -> ViewModelOwner = { bookingNewRequestsV3ActivityOwner() },
    parameters: ParametersDefinition? = null
): (() -> BookingNewRequestsV3ViewModel) =
    {
        getStateViewModel(
            qualifier = qualifier,
            state = state ?: { Bundle() },
            owner = owner,
            clazz = BookingNewRequestsV3ViewModel::class,
            parameters = parameters
        )
    }
