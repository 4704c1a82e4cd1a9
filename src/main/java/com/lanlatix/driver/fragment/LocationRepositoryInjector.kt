/*
 * Fetches the LocationRepository from Koin's root scope when invoked, using the Koin instance
 * reached through the given component.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.locations.LocationRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LocationRepositoryInjector(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) :
        Function0<LocationRepository> {

    /**
     * The root scope is used directly, so component scopes are ignored. A null qualifier or
     * parameters selects the default definition, and a missing definition makes Koin throw.
     */
    override fun invoke(): LocationRepository =
            callbacks
                    .getKoin()
                    .scopeRegistry
                    .rootScope
                    .get(LocationRepository::class, qualifier, parameters)
}
