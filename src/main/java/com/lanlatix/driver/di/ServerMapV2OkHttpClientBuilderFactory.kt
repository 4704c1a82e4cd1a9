/*
 * Creates the OkHttpClient.Builder for the server_map_v2 client as a Koin definition, resolving
 * the CustomInterceptor qualified as server_map_v2 plus the unqualified Stetho and Chucker
 * interceptors and delegating to getOkHttpClientBuilder.
 */
package com.lanlatix.driver.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ServerMapV2OkHttpClientBuilderFactory :
    Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        // Koin throws if no CustomInterceptor is registered under this exact qualifier string.
        val customInterceptor: CustomInterceptor = scope.get(named("server_map_v2"))
        val stethoInterceptor: StethoInterceptor = scope.get()
        val chuckerInterceptor: ChuckerInterceptor = scope.get()
        // The bare third lookup is typed by inference from getOkHttpClientBuilder; definition
        // parameters are not consulted.
        return getOkHttpClientBuilder(
            customInterceptor,
            stethoInterceptor,
            scope.get(),
            chuckerInterceptor
        )
    }
}
