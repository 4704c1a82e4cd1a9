/*
 * Koin definition for the remote settings data source, which needs the SettingService from the
 * scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.setting.SettingDataSource
import com.lanlatix.driver.data.setting.SettingService
import com.lanlatix.driver.data.setting.source.SettingRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal val SettingRemoteDataSourceDefinition = fun(
    scope: Scope,
    parameters: DefinitionParameters,
): SettingDataSource {
    // Uses the KClass overload of get rather than a reified type argument; both resolve
    // SettingService.
    return SettingRemoteDataSource(
        scope.get(SettingService::class),
    )
}
