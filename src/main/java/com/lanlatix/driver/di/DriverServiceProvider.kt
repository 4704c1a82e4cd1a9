/*
 * Builds the DriverService implementation from the Retrofit that Koin holds under server_main, the
 * same qualifier BookingServicesProvider resolves, so both services come from one Retrofit
 * definition.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.driver.DriverService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DriverServiceProvider : Function2<Scope, DefinitionParameters, DriverService> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): DriverService = scope.get<Retrofit>(named("server_main")).create(DriverService::class.java)
}
