/*
 * Koin definition that creates the driver onboarding repository, wiring it to
 * DriverOnboardingServices taken from the scope it runs in.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.driver_onboarding.DriverOnboardingRepository
import com.lanlatix.driver.driver_onboarding.DriverOnboardingRepositoryImp
import com.lanlatix.driver.driver_onboarding.DriverOnboardingServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object DriverOnboardingRepositoryDefinition :
    Function2<Scope, DefinitionParameters, DriverOnboardingRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DriverOnboardingRepository {
        // Resolution happens at call time, so DriverOnboardingServices must be registered before
        // this definition is first requested.
        return DriverOnboardingRepositoryImp(
            scope.get<DriverOnboardingServices>(),
        )
    }
}
