/*
 * Builds an OkHttp client builder for Koin by passing the interceptor registered under the
 * "server_auth" qualifier, plus the Stetho, logging and Chucker interceptors resolved from the
 * scope, to getOkHttpClientBuilder.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val AuthOkHttpClientBuilderDefinition: Scope.(DefinitionParameters) -> OkHttpClient.Builder = {
    getOkHttpClientBuilder(
        customInterceptor = get(qualifier = named("server_auth")),
        stethoInterceptor = get(),
        loggingInterceptor = get(),
        chuckerInterceptor = get(),
    )
}
