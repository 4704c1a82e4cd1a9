/*
 * Creates the OkHttpClient.Builder for the server_map client as a Koin definition, taking the
 * CustomInterceptor qualified as server_map and the unqualified Stetho and Chucker interceptors
 * from the scope and passing them to getOkHttpClientBuilder.
 */
package com.lanlatix.driver.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ServerMapOkHttpClientBuilderFactory :
    Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        // An unbound or misspelled qualifier makes Koin throw when this definition is resolved.
        val customInterceptor: CustomInterceptor = scope.get(named("server_map"))
        val stethoInterceptor: StethoInterceptor = scope.get()
        val chuckerInterceptor: ChuckerInterceptor = scope.get()
        // The third lookup's type is inferred from getOkHttpClientBuilder, and the definition
        // parameters are unused.
        return getOkHttpClientBuilder(
            customInterceptor,
            stethoInterceptor,
            scope.get(),
            chuckerInterceptor
        )
    }
}
