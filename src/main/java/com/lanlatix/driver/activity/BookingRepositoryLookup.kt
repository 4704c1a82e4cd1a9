/*
 * Resolves a BookingRepository on demand from the root scope of the Koin container reachable from
 * the given component. The optional qualifier and parameter supplier are passed through unchanged.
 */
package com.lanlatix.driver.activity

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.booking.BookingRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Koin lookup for [BookingRepository] from the root scope. */
@OptIn(KoinInternalApi::class)
internal class BookingRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<BookingRepository> {
    /**
     * Each call does a fresh root-scope lookup, so the scope a definition is registered in decides
     * whether instances are shared, and a missing definition makes Koin throw.
     */
    override fun invoke(): BookingRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get<BookingRepository>(
            qualifier = qualifier,
            parameters = parameters
        )
}
