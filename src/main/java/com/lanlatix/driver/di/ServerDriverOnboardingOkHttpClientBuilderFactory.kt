/*
 * Produces the OkHttpClient.Builder for the server_driver_onboarding client as a Koin definition:
 * it pulls that qualifier's CustomInterceptor and the shared Stetho and Chucker interceptors from
 * the scope, then passes them to getOkHttpClientBuilder.
 */
package com.lanlatix.driver.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ServerDriverOnboardingOkHttpClientBuilderFactory :
    Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        // Koin throws if no CustomInterceptor is bound under exactly this qualifier name.
        val customInterceptor: CustomInterceptor = scope.get(named("server_driver_onboarding"))
        val stethoInterceptor: StethoInterceptor = scope.get()
        val chuckerInterceptor: ChuckerInterceptor = scope.get()
        // The unnamed third lookup takes its type from getOkHttpClientBuilder's parameter, and the
        // definition parameters are never read.
        return getOkHttpClientBuilder(
            customInterceptor,
            stethoInterceptor,
            scope.get(),
            chuckerInterceptor
        )
    }
}
