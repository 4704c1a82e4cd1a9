/*
 * Fetches the PositionTrackingRepository from Koin's root scope on demand, using the Koin instance
 * reached through the given component.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PositionTrackingRepositoryInjector(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) :
        Function0<PositionTrackingRepository> {

    /**
     * The root scope is used directly, so any scope tied to the component is ignored. A null
     * qualifier or parameters selects the default definition, and a missing definition makes Koin
     * throw.
     */
    override fun invoke(): PositionTrackingRepository =
            callbacks
                    .getKoin()
                    .scopeRegistry
                    .rootScope
                    .get(PositionTrackingRepository::class, qualifier, parameters)
}
