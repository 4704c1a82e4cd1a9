/*
 * Returns a lambda that resolves SettingRepository from Koin's root scope on each call, using the
 * given qualifier and parameters.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.setting.SettingRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Root-scope access goes through internal Koin API, so the opt-in is needed.
 */
@OptIn(KoinInternalApi::class)
internal fun shoppingSettingRepositoryProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> SettingRepository = {
    callbacks.getKoin().scopeRegistry.rootScope.get(SettingRepository::class, qualifier, parameters)
}
