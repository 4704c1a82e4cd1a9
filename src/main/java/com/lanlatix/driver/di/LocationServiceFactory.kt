/*
 * Gives Koin a LocationService by generating it from the Retrofit bound under the "server_main"
 * qualifier.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.locations.LocationService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LocationServiceFactory : Function2<Scope, DefinitionParameters, LocationService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationService {
        // Whether that Retrofit is shared or created anew depends on how it was declared in Koin,
        // not on this factory.
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        return retrofit.create(LocationService::class.java);
    }
}
