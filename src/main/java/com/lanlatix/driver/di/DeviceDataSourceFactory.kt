/*
 * Provides a DeviceDataSource to Koin as a DeviceRemoteDataSource wrapping the scope's
 * DevicesService.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.devices.DeviceDataSource
import com.lanlatix.driver.data.devices.DeviceRemoteDataSource
import com.lanlatix.driver.data.devices.DevicesService


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceDataSourceFactory : Function2<Scope, DefinitionParameters, DeviceDataSource> {
    /**
     * The result depends only on the DevicesService lookup, and params is never read.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DeviceDataSource =
        DeviceRemoteDataSource(scope.get<DevicesService>())
}
