/*
 * Creates a Retrofit whose client comes from the builder qualified without_custom_interceptor, yet
 * passes server_main to getRetrofit, so the name differs from the qualifier unlike the other
 * Retrofit providers.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitWithoutCustomInterceptor : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit =
        scope
            .get<OkHttpClient.Builder>(named("without_custom_interceptor"))
            .getRetrofit("server_main")
}
