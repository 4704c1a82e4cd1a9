/*
 * Creates the OkHttpClient.Builder for the server_map_pricing client as a Koin definition: this
 * qualifier's CustomInterceptor and the shared Stetho and Chucker interceptors are fetched from
 * the scope and handed to getOkHttpClientBuilder.
 */
package com.lanlatix.driver.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ServerMapPricingOkHttpClientBuilderFactory :
    Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        // The qualifier text must equal the registered name exactly, or Koin throws on resolution.
        val customInterceptor: CustomInterceptor = scope.get(named("server_map_pricing"))
        val stethoInterceptor: StethoInterceptor = scope.get()
        val chuckerInterceptor: ChuckerInterceptor = scope.get()
        // Argument positions follow getOkHttpClientBuilder, whose third parameter decides what the
        // bare scope lookup resolves.
        return getOkHttpClientBuilder(
            customInterceptor,
            stethoInterceptor,
            scope.get(),
            chuckerInterceptor
        )
    }
}
