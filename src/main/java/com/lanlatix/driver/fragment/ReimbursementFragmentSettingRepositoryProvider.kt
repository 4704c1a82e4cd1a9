/*
 * Looks up SettingRepository from Koin's root scope on every call, using the qualifier and
 * parameters it was built with.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.setting.SettingRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ReimbursementFragmentSettingRepositoryProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SettingRepository {
    override fun invoke(): SettingRepository {
        // The lookup goes directly to the root scope, so no component scope is consulted.
        // scopeRegistry needs the internal-API opt-in.
        return componentCallbacks.getKoin().scopeRegistry.rootScope
            .get(SettingRepository::class, qualifier, parameters)
    }

}
