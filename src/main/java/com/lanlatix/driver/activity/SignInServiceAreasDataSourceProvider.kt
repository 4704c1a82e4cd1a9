/*
 * Provider that looks up the ServiceAreasDataSource in Koin's root scope, reached through the
 * given component's Koin instance, passing the optional qualifier and parameters.
 */
package com.lanlatix.driver.activity

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is needed because scopeRegistry is internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class SignInServiceAreasDataSourceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ServiceAreasDataSource {
    override fun invoke(): ServiceAreasDataSource {
        return callbacks.getKoin().scopeRegistry.rootScope.get(ServiceAreasDataSource::class, qualifier, parameters)
    }
}
