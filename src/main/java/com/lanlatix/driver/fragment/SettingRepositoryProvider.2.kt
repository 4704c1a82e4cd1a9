package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks

import com.lanlatix.driver.data.setting.SettingRepository

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class SettingRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<SettingRepository> {
    /**
     * Resolves from the Koin root scope on each call; null qualifier or parameters mean none are
     * passed.
     */
    override fun invoke(): SettingRepository = callbacks.getKoin().scopeRegistry.rootScope.get(qualifier, function)
}
