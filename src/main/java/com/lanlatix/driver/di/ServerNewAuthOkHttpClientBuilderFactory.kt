/*
 * Creates the OkHttpClient.Builder for the server_new_auth client as a Koin definition: the
 * CustomInterceptor bound to this qualifier and the shared Stetho and Chucker interceptors come
 * from the scope and feed getOkHttpClientBuilder.
 */
package com.lanlatix.driver.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ServerNewAuthOkHttpClientBuilderFactory :
    Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        // Resolution fails with a Koin exception if nothing is bound under this qualifier name.
        val customInterceptor: CustomInterceptor = scope.get(named("server_new_auth"))
        val stethoInterceptor: StethoInterceptor = scope.get()
        val chuckerInterceptor: ChuckerInterceptor = scope.get()
        // What the third scope lookup resolves is fixed by getOkHttpClientBuilder's parameter
        // type; incoming parameters are ignored.
        return getOkHttpClientBuilder(
            customInterceptor,
            stethoInterceptor,
            scope.get(),
            chuckerInterceptor
        )
    }
}
