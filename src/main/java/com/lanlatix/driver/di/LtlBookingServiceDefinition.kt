/*
 * Provides LtlBookingService from the Retrofit qualified "server_cargo_api", a separate qualifier
 * from the "server_cargo" used by the load board services.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.ltl_bookings.LtlBookingService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LtlBookingServiceDefinition : Function2<Scope, DefinitionParameters, LtlBookingService> {
    /**
     * The parameters argument is unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LtlBookingService =
        scope.get<Retrofit>(named("server_cargo_api")).create(LtlBookingService::class.java)
}
