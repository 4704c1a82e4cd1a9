/*
 * Builds LoadBoardSearchService through Retrofit.create on the "server_cargo" instance pulled from
 * the Koin scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.load_board.search.LoadBoardSearchService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LoadBoardSearchServiceDefinition : Function2<Scope, DefinitionParameters, LoadBoardSearchService> {
    /**
     * Each run of this function creates a new proxy; whether Koin reuses it depends on the single
     * or factory registration that calls this function.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadBoardSearchService =
        scope.get<Retrofit>(named("server_cargo")).create(LoadBoardSearchService::class.java)
}
