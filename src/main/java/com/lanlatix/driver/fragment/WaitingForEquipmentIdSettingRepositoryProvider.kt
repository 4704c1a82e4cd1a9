/*
 * Resolves a SettingRepository through Koin, reaching the container from the given
 * ComponentCallbacks and handing on the optional qualifier and parameter factory.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.setting.SettingRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class WaitingForEquipmentIdSettingRepositoryProvider(
    getter: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
) : () -> SettingRepository {
    private val getter: ComponentCallbacks = getter
    private val qualifier: Qualifier? = qualifier
    private val parameters: (() -> ParametersHolder)? = parameters

    /**
     * The lookup runs on every call against the root scope only; whether the same instance comes
     * back depends on how SettingRepository is declared in Koin.
     */
    override fun invoke(): SettingRepository = getter.getKoin().scopeRegistry
        .rootScope
        .get(SettingRepository::class, qualifier, parameters)
}
