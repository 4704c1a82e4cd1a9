/*
 * Supplies the server_map_distance Retrofit: Koin's OkHttpClient.Builder for that qualifier is
 * resolved first, and getRetrofit then receives the matching server_map_distance name to produce
 * the instance.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerMapDistance : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit =
        scope
            .get<OkHttpClient.Builder>(named("server_map_distance"))
            .getRetrofit("server_map_distance")
}
