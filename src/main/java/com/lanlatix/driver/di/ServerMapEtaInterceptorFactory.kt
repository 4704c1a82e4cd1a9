/*
 * Builds a CustomInterceptor from the scope's Context and the key "server_map_eta"; the definition
 * parameters are ignored.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ServerMapEtaInterceptorFactory : Function2<Scope, DefinitionParameters, CustomInterceptor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomInterceptor =
        CustomInterceptor(scope.get<Context>(), "server_map_eta")
}
