/*
 * Builds VehicleTypeService for injection by asking the current scope for the "server_main"
 * Retrofit.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.vehicle_types.VehicleTypeService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object VehicleTypeServiceFactory : Function2<Scope, DefinitionParameters, VehicleTypeService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VehicleTypeService {
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        // Retrofit parses the interface's annotations when its methods are first called, so errors
        // in a method's annotations only show up on that first call.
        return retrofit.create(VehicleTypeService::class.java);
    }
}
