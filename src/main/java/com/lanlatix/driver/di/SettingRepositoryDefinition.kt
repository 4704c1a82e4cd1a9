/*
 * Koin definition that builds SettingRepositoryImp from a local and a remote SettingDataSource and
 * ignores its parameters.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.setting.SettingDataSource
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.SettingRepositoryImp
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Both sources have the type SettingDataSource, so only the "local" and "remote" named qualifiers
 * decide which binding fills each argument.
 */
val SettingRepositoryDefinition: (Scope, DefinitionParameters) -> SettingRepository = { it, _ ->
    SettingRepositoryImp(
        settingLocalDataSource = it.get<SettingDataSource>(
            qualifier = named("local")
        ),
        settingRemoteDataSource = it.get<SettingDataSource>(
            qualifier = named("remote")
        ),
    )
}
