/*
 * Creates MapDistanceServices on the Retrofit registered as "server_map_distance", resolved from
 * the Koin scope each time this definition runs.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.map.MapDistanceServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MapDistanceServicesDefinition : Function2<Scope, DefinitionParameters, MapDistanceServices> {
    /**
     * The unused parameters argument only satisfies the Function2 signature.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : MapDistanceServices =
        scope.get<Retrofit>(named("server_map_distance")).create(MapDistanceServices::class.java)
}
