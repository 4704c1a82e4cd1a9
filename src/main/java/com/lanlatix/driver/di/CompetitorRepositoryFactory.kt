/*
 * Builds the competitor repository for Koin from CompetitorPreference and CompetitorsService, both
 * resolved from the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.competitors.CompetitorRepository
import com.lanlatix.driver.data.competitors.CompetitorRepositoryImp
import com.lanlatix.driver.data.competitors.CompetitorsService
import com.lanlatix.driver.data.competitors.local.CompetitorPreference


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CompetitorRepositoryFactory : Function2<Scope, DefinitionParameters, CompetitorRepository> {
    /**
     * Here the preference comes before the service, the reverse of the other repositories, because
     * the positional call must follow CompetitorRepositoryImp's parameter order. params is unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CompetitorRepository =
        CompetitorRepositoryImp(scope.get<CompetitorPreference>(), scope.get<CompetitorsService>())
}
