/*
 * Resolves a BookingRepository from Koin's root scope on every invoke, as a no-argument function.
 * Nothing is cached here, so any caching is up to the caller, and the qualifier and parameter
 * factory pass straight through to the lookup.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.booking.BookingRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Lazily resolves [BookingRepository] from Koin's root scope.
 */
@OptIn(KoinInternalApi::class)
internal class BookingRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BookingRepository {

    /**
     * The lookup goes to the root scope rather than a scope tied to the component, which only
     * supplies the Koin instance.
     */
    override fun invoke(): BookingRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(
            BookingRepository::class, qualifier, parameters
        )
}
