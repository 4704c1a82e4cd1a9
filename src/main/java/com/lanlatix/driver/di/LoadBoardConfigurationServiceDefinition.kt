/*
 * Provides LoadBoardConfigurationService from the "server_cargo" Retrofit, the same qualifier
 * LoadBoardSearchService and ShipmentService use, so all three share that instance's base URL and
 * HTTP client.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LoadBoardConfigurationServiceDefinition : Function2<Scope, DefinitionParameters, LoadBoardConfigurationService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadBoardConfigurationService =
        scope.get<Retrofit>(named("server_cargo")).create(LoadBoardConfigurationService::class.java)
}
