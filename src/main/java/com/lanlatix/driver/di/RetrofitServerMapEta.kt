/*
 * Produces the server_map_eta Retrofit by resolving its dedicated OkHttpClient.Builder and calling
 * getRetrofit with server_map_eta, the same string used as the Koin qualifier.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerMapEta : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit =
        scope
            .get<OkHttpClient.Builder>(named("server_map_eta"))
            .getRetrofit("server_map_eta")
}
