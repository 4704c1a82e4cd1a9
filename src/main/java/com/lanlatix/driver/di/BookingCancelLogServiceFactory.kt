/*
 * Builds a BookingCancelLogService from the shared "server_main" Retrofit when Koin invokes this
 * definition.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.booking_cancel_log.BookingCancelLogService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BookingCancelLogServiceFactory : Function2<Scope, DefinitionParameters, BookingCancelLogService> {
    /**
     * The parameters argument is ignored, so any values passed at injection time have no effect on
     * the service created.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BookingCancelLogService {
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        // Each call to create returns a new proxy.
        return retrofit.create(BookingCancelLogService::class.java);
    }
}
