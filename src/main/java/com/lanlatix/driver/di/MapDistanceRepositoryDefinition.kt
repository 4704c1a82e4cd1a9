/*
 * Koin definition for the map distance repository, which wraps MapDistanceServices obtained from
 * the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.map.MapDistanceRepository
import com.lanlatix.driver.data.map.MapDistanceRepositoryImp
import com.lanlatix.driver.data.map.MapDistanceServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object MapDistanceRepositoryDefinition :
    Function2<Scope, DefinitionParameters, MapDistanceRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): MapDistanceRepository {
        // The service is looked up when invoke runs, so its definition must be present in that
        // scope.
        return MapDistanceRepositoryImp(
            scope.get<MapDistanceServices>(),
        )
    }
}
