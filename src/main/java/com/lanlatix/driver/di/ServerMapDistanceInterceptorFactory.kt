/*
 * Acts as a Koin definition function that builds a CustomInterceptor from the scope's Context and
 * a fixed server key.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ServerMapDistanceInterceptorFactory : (
    Scope, DefinitionParameters
) -> CustomInterceptor {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CustomInterceptor {
        // Parameters go unused, and each call builds a new interceptor.
        return CustomInterceptor(
            context = scope.get<Context>(),
            server = "server_map_distance",
        )
    }

}
