/*
 * Lets Koin build PopupsService from the Retrofit registered under "server_main".
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.popups.PopupsService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Implements Koin's definition signature, so the object can be passed wherever a definition lambda
 * is expected.
 */
internal object PopupsServiceFactory : Function2<Scope, DefinitionParameters, PopupsService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PopupsService {
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        // Retrofit creates the proxy for the interface at this point.
        return retrofit.create(PopupsService::class.java);
    }
}
