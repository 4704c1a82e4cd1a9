/*
 * Builds the PositionTrackingService that Koin injects from the Retrofit qualified as
 * "server_main".
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.position_tracking.PositionTrackingService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PositionTrackingServiceFactory : Function2<Scope, DefinitionParameters, PositionTrackingService> {
    /**
     * How often this runs depends on whether the definition is registered as single or factory.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PositionTrackingService {
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        // Sends all requests through the same Retrofit configuration used by the other server_main
        // services.
        return retrofit.create(PositionTrackingService::class.java);
    }
}
