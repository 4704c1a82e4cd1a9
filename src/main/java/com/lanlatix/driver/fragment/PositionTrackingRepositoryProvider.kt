/*
 * Lazily resolves the PositionTrackingRepository from Koin's root scope through the component's
 * Koin instance, with an optional qualifier and an optional parameter factory.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks

import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
private class PositionTrackingRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<PositionTrackingRepository> {
    /**
     * Each call performs a new lookup; whether the same instance comes back depends on how Koin
     * declares the definition.
     */
    override fun invoke(): PositionTrackingRepository = callbacks.getKoin().scopeRegistry.rootScope.get(qualifier, function)
}
