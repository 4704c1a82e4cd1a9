/*
 * Koin definition that builds the map_v1 repository from MapServices resolved in the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.map.map_v1.MapRepository
import com.lanlatix.driver.map.map_v1.MapRepositoryImpl
import com.lanlatix.driver.map.map_v1.MapServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object MapRepositoryDefinition :
    Function2<Scope, DefinitionParameters, MapRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): MapRepository {
        // Returns the implementation through the MapRepository interface, creating it afresh each
        // call.
        return MapRepositoryImpl(
            scope.get<MapServices>(),
        )
    }
}
