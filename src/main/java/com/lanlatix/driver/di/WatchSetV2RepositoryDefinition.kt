/*
 * Koin definition that builds the watch-set v2 repository from WatchSetV2Services resolved in the
 * scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.watch_sets_v2.data.WatchSetV2Repository
import com.lanlatix.driver.watch_sets_v2.data.WatchSetV2RepositoryImpl
import com.lanlatix.driver.watch_sets_v2.data.WatchSetV2Services
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object WatchSetV2RepositoryDefinition :
    Function2<Scope, DefinitionParameters, WatchSetV2Repository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): WatchSetV2Repository {
        // Exposes the implementation only as WatchSetV2Repository; a new instance is built each
        // time invoke runs.
        return WatchSetV2RepositoryImpl(
            scope.get<WatchSetV2Services>(),
        )
    }
}
