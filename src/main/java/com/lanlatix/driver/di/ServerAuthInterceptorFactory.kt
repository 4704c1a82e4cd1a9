/*
 * Builds a CustomInterceptor for Koin from the scope's Android Context and the key "server_auth",
 * the same string used as the qualifier for the auth Retrofit.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ServerAuthInterceptorFactory : Function2<Scope, DefinitionParameters, CustomInterceptor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomInterceptor =
        CustomInterceptor(scope.get<Context>(), "server_auth")
}
