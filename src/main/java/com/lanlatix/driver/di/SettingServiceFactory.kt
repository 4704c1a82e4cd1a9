/*
 * Provides SettingService to Koin by creating it from the Retrofit bound under "server_main".
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.setting.SettingService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SettingServiceFactory : Function2<Scope, DefinitionParameters, SettingService> {
    /**
     * The parameters are not read, so every resolution produces a service configured the same way.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingService {
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        return retrofit.create(SettingService::class.java);
    }
}
