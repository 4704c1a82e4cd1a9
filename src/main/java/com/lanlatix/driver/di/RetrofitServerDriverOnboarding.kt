/*
 * Builds the server_driver_onboarding Retrofit by fetching the OkHttpClient.Builder stored under
 * that qualifier and calling getRetrofit with the identical name, keeping the client and Retrofit
 * paired.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerDriverOnboarding : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit =
        scope
            .get<OkHttpClient.Builder>(named("server_driver_onboarding"))
            .getRetrofit("server_driver_onboarding")
}
