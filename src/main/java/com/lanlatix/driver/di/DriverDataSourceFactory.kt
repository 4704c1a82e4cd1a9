/*
 * Builds the driver data source for Koin from DriverService and NewAuthenticationServices, both
 * looked up in the scope and passed to DriverRemoteDataSource.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.DriverService
import com.lanlatix.driver.data.driver.source.DriverRemoteDataSource
import com.lanlatix.driver.new_authentication.NewAuthenticationServices


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object DriverDataSourceFactory : Function2<Scope, DefinitionParameters, DriverDataSource> {
    /**
     * The two services come from separate packages but are resolved from the same scope. params is
     * ignored, and either get throws if its type has no definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DriverDataSource =
        DriverRemoteDataSource(scope.get<DriverService>(), scope.get<NewAuthenticationServices>())
}
