/*
 * Koin calls this to obtain ShortenUrlService, built from the "server_main" Retrofit in the
 * current scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.shorten_url.ShortenUrlService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ShortenUrlServiceFactory : Function2<Scope, DefinitionParameters, ShortenUrlService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShortenUrlService {
        // The Retrofit is looked up by both type and qualifier, so it must be registered with the
        // name "server_main".
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        return retrofit.create(ShortenUrlService::class.java);
    }
}
