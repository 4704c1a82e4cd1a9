/*
 * Yields the server_map_pricing Retrofit: the builder registered under server_map_pricing is
 * fetched from the scope, then getRetrofit receives that identical name. The two strings must stay
 * equal.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerMapPricing : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit =
        scope
            .get<OkHttpClient.Builder>(named("server_map_pricing"))
            .getRetrofit("server_map_pricing")
}
