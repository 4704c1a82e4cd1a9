/*
 * Supplies BookingPreferences to Koin as a BookingPreferencesImp built on the Context held in the
 * scope.
 */
package com.lanlatix.driver.di

import android.content.Context

import com.lanlatix.driver.data.booking.source.local.BookingPreferences
import com.lanlatix.driver.data.booking.source.local.BookingPreferencesImp


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object BookingPreferencesFactory : Function2<Scope, DefinitionParameters, BookingPreferences> {
    /**
     * This uses get of Context rather than androidContext(), so the scope needs a Context
     * definition, such as the one androidContext registers when Koin starts.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BookingPreferences =
        BookingPreferencesImp(scope.get<Context>())
}
