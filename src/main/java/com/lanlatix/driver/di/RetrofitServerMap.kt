/*
 * Creates the server_map Retrofit from the OkHttpClient.Builder registered as server_map, passing
 * that name on to getRetrofit so the lookup and the build share one key.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerMap : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit = scope.get<OkHttpClient.Builder>(named("server_map")).getRetrofit("server_map")
}
