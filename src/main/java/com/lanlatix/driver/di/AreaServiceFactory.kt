/*
 * Resolves the Retrofit instance registered under the "server_main" qualifier and turns it into an
 * AreaService implementation each time the Koin definition runs.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.service_areas.AreaService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Because it is a Function2 of Scope and ParametersHolder, it matches Koin's definition lambda
 * shape and can be passed directly as a definition.
 */
internal object AreaServiceFactory : Function2<Scope, DefinitionParameters, AreaService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AreaService {
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        return retrofit.create(AreaService::class.java);
    }
}
