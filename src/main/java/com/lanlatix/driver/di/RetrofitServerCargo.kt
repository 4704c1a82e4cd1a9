/*
 * Produces the server_cargo Retrofit by resolving the OkHttpClient.Builder qualified server_cargo
 * and passing that same name to getRetrofit, so qualifier and name always match.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerCargo : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit = scope.get<OkHttpClient.Builder>(named("server_cargo")).getRetrofit("server_cargo")
}
