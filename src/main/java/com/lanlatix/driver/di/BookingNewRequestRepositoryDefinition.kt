/*
 * Supplies Koin with a definition function that builds a BookingNewRequestRepository from services
 * and local preferences already registered in the same scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.booking.BookingNewRequestRepository
import com.lanlatix.driver.data.booking.BookingNewRequestRepositoryImp
import com.lanlatix.driver.data.booking.BookingServices
import com.lanlatix.driver.data.booking.source.local.BookingPreferences
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object BookingNewRequestRepositoryDefinition :
    Function2<Scope, DefinitionParameters, BookingNewRequestRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): BookingNewRequestRepository {
        // Arguments are positional, so services must stay before preferences; if either type is
        // not defined, Koin's get throws.
        return BookingNewRequestRepositoryImp(
            scope.get<BookingServices>(),
            scope.get<BookingPreferences>(),
        )
    }
}
