/*
 * Turns the "server_map" Retrofit into a MapServices implementation for Koin; MapV2Services uses
 * its own "server_map_v2" qualifier instead.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.map.map_v1.MapServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MapServicesDefinition : Function2<Scope, DefinitionParameters,MapServices> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : MapServices =
        scope.get<Retrofit>(named("server_map")).create(MapServices::class.java)
}
