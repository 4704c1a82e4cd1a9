/*
 * Supplies the chat view model by asking Koin through the activity, passing the qualifier, owner
 * factory and parameters. The view model's lifetime follows the store of the owner that the owner
 * function returns, so later calls get the instance that store already holds.
 */
package com.lanlatix.driver.chat

import android.os.Bundle
import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MessageViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MessageViewModel> {
    override fun invoke(): MessageViewModel {
        return activity.getViewModel(qualifier, owner, parameters)
    }
}
