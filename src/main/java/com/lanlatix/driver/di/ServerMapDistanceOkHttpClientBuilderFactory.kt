/*
 * Creates the OkHttpClient.Builder for the server_map_distance client as a Koin definition,
 * resolving this qualifier's CustomInterceptor and the unqualified Stetho and Chucker interceptors
 * from the scope before delegating to getOkHttpClientBuilder.
 */
package com.lanlatix.driver.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ServerMapDistanceOkHttpClientBuilderFactory :
    Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        // The string must match the qualifier used when the CustomInterceptor was registered; a
        // mismatch makes Koin throw at resolution.
        val customInterceptor: CustomInterceptor = scope.get(named("server_map_distance"))
        val stethoInterceptor: StethoInterceptor = scope.get()
        val chuckerInterceptor: ChuckerInterceptor = scope.get()
        // Argument order follows getOkHttpClientBuilder, which also fixes the inferred type of the
        // third lookup.
        return getOkHttpClientBuilder(
            customInterceptor,
            stethoInterceptor,
            scope.get(),
            chuckerInterceptor
        )
    }
}
