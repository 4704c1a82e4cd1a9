/*
 * Fetches the PopupsDataSource from Koin's root scope when invoked, using the Koin instance
 * reached through the given component.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.popups.PopupsDataSource
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PopupsDataSourceInjector(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) :
        Function0<PopupsDataSource> {
    /**
     * The root scope ignores component scopes. A null qualifier picks the unnamed definition, and
     * a missing definition makes Koin throw.
     */
    override fun invoke(): PopupsDataSource = callbacks.
            getKoin().scopeRegistry.rootScope.get(PopupsDataSource::class, qualifier, parameters)
}
