/*
 * Yields the server_cargo_api Retrofit: the builder qualified server_cargo_api is resolved, and
 * getRetrofit receives that name. Koin fails resolution if no such builder is registered.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerCargoApi : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit = scope.get<OkHttpClient.Builder>(named("server_cargo_api")).getRetrofit("server_cargo_api")
}
