/*
 * Builds a CustomInterceptor from the Android Context that Koin provides and the fixed label
 * "server_cargo".
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ServerCargoInterceptorFactory : Function2<Scope, DefinitionParameters, CustomInterceptor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomInterceptor {
        // The Context is looked up by type only, without a qualifier, so Koin must have one
        // registered.
        return CustomInterceptor(
            scope.get(
                clazz = Context::class
            ), "server_cargo")
    }
}
