/*
 * Supplies BookingServices to Koin: it fetches the Retrofit registered under the server_main
 * qualifier and has Retrofit generate an implementation of the interface on each invocation.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.booking.BookingServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BookingServicesProvider : Function2<Scope, DefinitionParameters, BookingServices> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): BookingServices = scope.get<Retrofit>(named("server_main")).create(BookingServices::class.java)
}
