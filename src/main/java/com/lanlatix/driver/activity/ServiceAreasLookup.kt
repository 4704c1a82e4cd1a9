/*
 * Resolves a ServiceAreasDataSource on demand from the root scope of the Koin container reachable
 * from the given component. The optional qualifier and parameter supplier are forwarded as given.
 */
package com.lanlatix.driver.activity

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Koin lookup for [ServiceAreasDataSource] from the root scope. */
@OptIn(KoinInternalApi::class)
internal class ServiceAreasLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ServiceAreasDataSource> {
    /**
     * Nothing is cached here, so every invocation asks Koin again; a definition that is absent or
     * only registered in a child scope makes this lookup throw.
     */
    override fun invoke(): ServiceAreasDataSource =
        callbacks.getKoin().scopeRegistry.rootScope.get<ServiceAreasDataSource>(
            qualifier = qualifier,
            parameters = parameters
        )
}
