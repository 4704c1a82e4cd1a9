/*
 * Builds the booking repository for Koin from BookingServices, BookingPreferences and
 * BookingSQLiteHelper, all resolved from the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.booking.BookingRepositoryImp
import com.lanlatix.driver.data.booking.BookingServices
import com.lanlatix.driver.data.booking.source.local.BookingPreferences
import com.lanlatix.driver.storage.BookingSQLiteHelper


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object BookingRepositoryFactory : Function2<Scope, DefinitionParameters, BookingRepository> {
    /**
     * BookingPreferences comes from whatever definition the scope holds for it, such as
     * BookingPreferencesFactory. The arguments are positional and must follow
     * BookingRepositoryImp's order, and params goes unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BookingRepository =
        BookingRepositoryImp(
            scope.get<BookingServices>(),
            scope.get<BookingPreferences>(),
            scope.get<BookingSQLiteHelper>()
        )
}
