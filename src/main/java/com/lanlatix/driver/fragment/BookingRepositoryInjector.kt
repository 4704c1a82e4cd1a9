/*
 * Fetches the BookingRepository from Koin's root scope, using the Koin instance reached through
 * the given component. The lookup runs only when the function is invoked.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.booking.BookingRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class BookingRepositoryInjector(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : Function0<BookingRepository> {

    override fun invoke(): BookingRepository {
        // The root scope is used directly, so any scope tied to the component is ignored. A
        // missing definition makes Koin throw rather than return null.
        return callbacks
                .getKoin()
                .scopeRegistry
                .rootScope
                .get(BookingRepository::class, qualifier, parameters)
    }
}
