package com.lanlatix.driver.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.lanlatix.driver.viewmodel.SignInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SignInViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> SignInViewModel {
    override fun invoke(): SignInViewModel {
        // Koin creates or reuses the SignInViewModel in the owner's store, so it survives
        // configuration changes. The qualifier and parameters may be null; state is not used.
        return activity.getViewModel(qualifier, owner, parameters)
    }
}
