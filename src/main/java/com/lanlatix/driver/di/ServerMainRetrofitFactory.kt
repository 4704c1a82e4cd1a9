/*
 * Supplies the Retrofit instance for server_main as a Koin definition, handing getRetrofit the
 * dependency bound under that qualifier and the same name as a string.
 */
package com.lanlatix.driver.di

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServerMainRetrofitFactory : Function2<Scope, DefinitionParameters, Retrofit> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit {
        return getRetrofit(
            scope.get(named("server_main")),
            "server_main"
        )
    }
}
