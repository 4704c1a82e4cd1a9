/*
 * Supplies the server_notification Retrofit: Koin resolves the OkHttpClient.Builder under
 * server_notification, and getRetrofit is called with that same name to build the result.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitServerNotification : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): Retrofit =
        scope
            .get<OkHttpClient.Builder>(named("server_notification"))
            .getRetrofit("server_notification")
}
