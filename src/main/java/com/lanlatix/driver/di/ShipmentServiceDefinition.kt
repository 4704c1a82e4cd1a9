/*
 * Provides ShipmentService from the "server_cargo" Retrofit, so it shares a base URL and HTTP
 * client with the other load board services that use that qualifier.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.load_board.shipment.ShipmentService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ShipmentServiceDefinition : Function2<Scope, DefinitionParameters, ShipmentService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShipmentService =
        scope.get<Retrofit>(named("server_cargo")).create(ShipmentService::class.java)
}
