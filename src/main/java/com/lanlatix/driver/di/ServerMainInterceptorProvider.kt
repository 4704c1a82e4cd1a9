/*
 * Provides the CustomInterceptor tied to the server_main name, built from the scope's Android
 * Context; each invocation constructs a new interceptor rather than returning a stored one.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ServerMainInterceptorProvider : Function2<Scope, DefinitionParameters, CustomInterceptor> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): CustomInterceptor =
        CustomInterceptor(
            scope.get<Context>(),
            "server_main",
        )
}
