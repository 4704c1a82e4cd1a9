/*
 * Supplies Koin with an OkHttp client builder whose custom interceptor is the one qualified
 * "server_cargo_api"; the Stetho, logging and Chucker interceptors come from unqualified lookups,
 * and definition parameters are ignored.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val CargoApiOkHttpClientBuilderDefinition: Scope.(DefinitionParameters) -> OkHttpClient.Builder = {
    getOkHttpClientBuilder(
        customInterceptor = get(qualifier = named("server_cargo_api")),
        stethoInterceptor = get(),
        loggingInterceptor = get(),
        chuckerInterceptor = get(),
    )
}
