/*
 * Creates DriverOnboardingServices from the Retrofit registered as "server_driver_onboarding", so
 * its calls use that instance's base URL and HTTP client.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.driver_onboarding.DriverOnboardingServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DriverOnboardingServicesDefinition : Function2<Scope, DefinitionParameters, DriverOnboardingServices> {
    /**
     * Parameters passed at injection time are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : DriverOnboardingServices =
        scope.get<Retrofit>(named("server_driver_onboarding")).create(DriverOnboardingServices::class.java)
}
