/*
 * Creates the server_auth Retrofit: Koin resolves the OkHttpClient.Builder registered under that
 * qualifier, and the same name is handed to getRetrofit to finish the instance.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerAuth : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit = scope.get<OkHttpClient.Builder>(named("server_auth")).getRetrofit("server_auth")
}
