/*
 * Koin definition for the local settings data source.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.setting.SettingDataSource
import com.lanlatix.driver.data.setting.source.SettingLocalDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Stored as an anonymous function value; it resolves nothing from the scope and returns a new
 * SettingLocalDataSource typed as SettingDataSource.
 */
internal val SettingLocalDataSourceDefinition = fun(
    scope: Scope,
    parameters: DefinitionParameters,
): SettingDataSource {
    return SettingLocalDataSource()
}
