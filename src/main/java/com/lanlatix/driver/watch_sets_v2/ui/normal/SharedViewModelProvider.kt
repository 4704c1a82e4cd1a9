/*
 * Resolves WatchSetV2ViewModel through Koin's getStateViewModel with the given qualifier, owner
 * and parameters. As a () -> ViewModel function object it can be passed wherever a view model
 * factory is expected. Paired with FragmentViewModelOwnerProvider, the instance lives in the
 * activity's store, so fragments asking with the same owner and qualifier get the same view model.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return fragment.getStateViewModel(
            qualifier,
            WatchSetV2ViewModel::class,
            state ?: { Bundle() },
            owner,
            parameters
        )
    }
}
