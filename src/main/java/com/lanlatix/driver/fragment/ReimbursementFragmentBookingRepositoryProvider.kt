/*
 * Looks up BookingRepository from Koin's root scope on every call, using the qualifier and
 * parameters it was built with.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.booking.BookingRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ReimbursementFragmentBookingRepositoryProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BookingRepository {
    override fun invoke(): BookingRepository {
        // Going straight to the root scope skips any scope tied to the component. scopeRegistry is
        // Koin internal API, hence the opt-in.
        return componentCallbacks.getKoin().scopeRegistry.rootScope
            .get(BookingRepository::class, qualifier, parameters)
    }

}
