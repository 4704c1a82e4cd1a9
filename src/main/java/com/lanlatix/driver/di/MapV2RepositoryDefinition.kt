/*
 * Koin definition for the map_v2 repository, built around MapV2Services taken from the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.map.map_v2.MapV2Repository
import com.lanlatix.driver.map.map_v2.MapV2RepositoryImpl
import com.lanlatix.driver.map.map_v2.MapV2Services
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object MapV2RepositoryDefinition :
    Function2<Scope, DefinitionParameters, MapV2Repository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): MapV2Repository {
        // Kept separate from the map_v1 definition because it builds a different repository and
        // service type.
        return MapV2RepositoryImpl(
            scope.get<MapV2Services>(),
        )
    }
}
