/*
 * Koin definition that fetches AreaService from the given scope and wraps it in
 * ServiceAreasRemoteDataSource; the definition parameters are not used.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.service_areas.AreaService
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import com.lanlatix.driver.data.service_areas.ServiceAreasRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

val ServiceAreasDataSourceDefinition: (Scope, DefinitionParameters) -> ServiceAreasDataSource = { it, _ ->
    ServiceAreasRemoteDataSource(it.get<AreaService>())
}
