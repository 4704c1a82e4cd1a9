/*
 * Supplies WatchSetV2Services to Koin, created from the Retrofit registered under the
 * "server_main" qualifier.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.watch_sets_v2.data.WatchSetV2Services
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object WatchSetV2ServicesFactory : Function2<Scope, DefinitionParameters, WatchSetV2Services> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WatchSetV2Services {
        // The lookup goes through the scope passed in, so if the definition is declared inside a
        // scope, that scope's bindings are searched first.
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        return retrofit.create(WatchSetV2Services::class.java);
    }
}
