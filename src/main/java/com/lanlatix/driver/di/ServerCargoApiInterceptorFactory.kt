/*
 * Builds a CustomInterceptor from the scope's Context with the key "server_cargo_api", the same
 * string LtlBookingService uses to select its Retrofit.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ServerCargoApiInterceptorFactory : Function2<Scope, DefinitionParameters, CustomInterceptor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomInterceptor =
        CustomInterceptor(scope.get<Context>(), "server_cargo_api")
}
