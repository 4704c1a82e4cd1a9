/*
 * Koin definition producing the load board search repository from a Context, the search service
 * and the authentication data source found in the scope.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.data.authentication.AuthenticationDataSource
import com.lanlatix.driver.data.load_board.search.LoadBoardSearchRepository
import com.lanlatix.driver.data.load_board.search.LoadBoardSearchSearchRepositoryImpl
import com.lanlatix.driver.data.load_board.search.LoadBoardSearchService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadBoardSearchRepositoryDefinition :
    Function2<Scope, DefinitionParameters, LoadBoardSearchRepository> {
    /**
     * Returns the implementation class through the LoadBoardSearchRepository interface; the three
     * get calls must stay in constructor order.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoadBoardSearchRepository = LoadBoardSearchSearchRepositoryImpl(
        scope.get<Context>(),
        scope.get<LoadBoardSearchService>(),
        scope.get<AuthenticationDataSource>(),
    )
}
