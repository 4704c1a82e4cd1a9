/*
 * Creates the OkHttpClient.Builder for the server_notification client as a Koin definition,
 * fetching this qualifier's CustomInterceptor and the unqualified Stetho and Chucker interceptors
 * from the scope for getOkHttpClientBuilder.
 */
package com.lanlatix.driver.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ServerNotificationOkHttpClientBuilderFactory :
    Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        // The string has to match the qualifier the CustomInterceptor was registered with, or Koin
        // throws.
        val customInterceptor: CustomInterceptor = scope.get(named("server_notification"))
        val stethoInterceptor: StethoInterceptor = scope.get()
        val chuckerInterceptor: ChuckerInterceptor = scope.get()
        // The third argument's type comes from inference against getOkHttpClientBuilder, and the
        // definition parameters stay unused.
        return getOkHttpClientBuilder(
            customInterceptor,
            stethoInterceptor,
            scope.get(),
            chuckerInterceptor
        )
    }
}
