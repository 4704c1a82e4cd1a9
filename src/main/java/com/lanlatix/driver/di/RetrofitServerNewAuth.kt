/*
 * Builds the server_new_auth Retrofit, distinct from the server_auth one, by resolving the builder
 * qualified server_new_auth and passing the same name to getRetrofit.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerNewAuth : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit =
        scope
            .get<OkHttpClient.Builder>(named("server_new_auth"))
            .getRetrofit("server_new_auth")
}
