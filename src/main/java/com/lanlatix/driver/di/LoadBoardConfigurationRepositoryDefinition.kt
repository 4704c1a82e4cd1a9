/*
 * Koin definition for the load board configuration repository, combining an Android Context, the
 * configuration service and the authentication data source, all resolved from one scope.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.data.authentication.AuthenticationDataSource
import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationRepository
import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationRepositoryImpl
import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadBoardConfigurationRepositoryDefinition :
    Function2<Scope, DefinitionParameters, LoadBoardConfigurationRepository> {
    /**
     * Expression body: each invocation builds a new implementation, pulling the three dependencies
     * in constructor order; a missing definition for any of them makes Koin's get throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoadBoardConfigurationRepository = LoadBoardConfigurationRepositoryImpl(
        scope.get<Context>(),
        scope.get<LoadBoardConfigurationService>(),
        scope.get<AuthenticationDataSource>(),
    )
}
