/*
 * Builds an OkHttp client builder for Koin by handing getOkHttpClientBuilder the "server_main"
 * qualified interceptor together with the Stetho, logging and Chucker interceptors resolved
 * unqualified.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val MainOkHttpClientBuilderDefinition: Scope.(DefinitionParameters) -> OkHttpClient.Builder = {
    getOkHttpClientBuilder(
        customInterceptor = get(qualifier = named("server_main")),
        stethoInterceptor = get(),
        loggingInterceptor = get(),
        chuckerInterceptor = get()
    )
}
