/*
 * Supplies Koin with a VehicleTypeDataSource in the form of a VehicleTypeRemoteDataSource over the
 * VehicleTypeService from the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.vehicle_types.VehicleTypeDataSource
import com.lanlatix.driver.data.vehicle_types.VehicleTypeRemoteDataSource
import com.lanlatix.driver.data.vehicle_types.VehicleTypeService


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object VehicleTypeDataSourceFactory : Function2<Scope, DefinitionParameters, VehicleTypeDataSource> {
    /**
     * Like the other factories here, it reads only the scope and ignores params.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): VehicleTypeDataSource =
        VehicleTypeRemoteDataSource(scope.get<VehicleTypeService>())
}
