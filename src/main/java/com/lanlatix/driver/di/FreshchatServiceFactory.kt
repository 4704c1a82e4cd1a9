/*
 * Builds the FreshchatService injected by Koin, using the Retrofit bound under "server_main" in
 * the calling scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.freshchat.FreshchatService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FreshchatServiceFactory : Function2<Scope, DefinitionParameters, FreshchatService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FreshchatService {
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        // The resulting service shares that Retrofit's base URL, client and converters with every
        // other service built from it.
        return retrofit.create(FreshchatService::class.java);
    }
}
