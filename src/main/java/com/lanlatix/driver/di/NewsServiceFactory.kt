/*
 * Resolves the "server_main" Retrofit from the scope and creates NewsService from it whenever Koin
 * needs an instance.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.news.NewsService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NewsServiceFactory : Function2<Scope, DefinitionParameters, NewsService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewsService {
        // The lookup fails at injection time, not at startup, if the qualifier is missing.
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        return retrofit.create(NewsService::class.java);
    }
}
