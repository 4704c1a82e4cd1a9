/*
 * Koin definition that builds the LTL booking repository on top of LtlBookingService resolved from
 * the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.ltl_bookings.LtlBookingRepository
import com.lanlatix.driver.data.ltl_bookings.LtlBookingRepositoryImpl
import com.lanlatix.driver.data.ltl_bookings.LtlBookingService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LtlBookingRepositoryDefinition :
    Function2<Scope, DefinitionParameters, LtlBookingRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): LtlBookingRepository {
        // A new LtlBookingRepositoryImpl is created on each call, exposed only as
        // LtlBookingRepository.
        return LtlBookingRepositoryImpl(
            scope.get<LtlBookingService>(),
        )
    }
}
