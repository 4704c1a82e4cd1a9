/*
 * Creates the server_map_v2 Retrofit from the OkHttpClient.Builder qualified server_map_v2 and
 * passes that name to getRetrofit, mirroring the other map Retrofit providers.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerMapV2 : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit = scope.get<OkHttpClient.Builder>(named("server_map_v2")).getRetrofit("server_map_v2")
}
