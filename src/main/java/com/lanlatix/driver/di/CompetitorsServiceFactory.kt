/*
 * Supplies CompetitorsService to Koin by deriving it from the Retrofit bound under "server_main".
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.competitors.CompetitorsService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * The scope is used only to look up that Retrofit.
 */
internal object CompetitorsServiceFactory : Function2<Scope, DefinitionParameters, CompetitorsService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CompetitorsService {
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        // Retrofit validates the interface here and builds a dynamic proxy whose method calls
        // become HTTP requests.
        return retrofit.create(CompetitorsService::class.java);
    }
}
