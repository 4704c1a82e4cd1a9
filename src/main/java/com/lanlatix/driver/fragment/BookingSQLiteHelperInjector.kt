/*
 * Fetches the BookingSQLiteHelper from Koin's root scope on demand, using the Koin instance
 * reached through the given component.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.storage.BookingSQLiteHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class BookingSQLiteHelperInjector(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : Function0<BookingSQLiteHelper> {

    override fun invoke(): BookingSQLiteHelper {
        // The root scope is used directly, so the lookup ignores component scopes. A null
        // qualifier picks the unnamed definition, and a missing definition makes Koin throw.
        return callbacks
                .getKoin()
                .scopeRegistry
                .rootScope
                .get(BookingSQLiteHelper::class, qualifier, parameters)
    }
}
