/*
 * Turns the "server_map_v2" Retrofit into a MapV2Services implementation, kept apart from the
 * "server_map" instance so the two can differ in base URL or client.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.map.map_v2.MapV2Services
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MapV2ServicesDefinition : Function2<Scope, DefinitionParameters,MapV2Services> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : MapV2Services =
        scope.get<Retrofit>(named("server_map_v2")).create(MapV2Services::class.java)
}
