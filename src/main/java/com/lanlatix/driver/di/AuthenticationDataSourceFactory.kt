/*
 * Builds the authentication data source for Koin by wrapping the AuthenticationService resolved
 * from the same scope in an AuthenticationRemoteDataSource.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.authentication.AuthenticationDataSource
import com.lanlatix.driver.data.authentication.AuthenticationRemoteDataSource
import com.lanlatix.driver.data.authentication.AuthenticationService


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and parameters lets this object stand where Koin expects a
 * definition lambda; the parameters are never read.
 */
internal object AuthenticationDataSourceFactory : Function2<Scope, DefinitionParameters, AuthenticationDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AuthenticationDataSource =
        AuthenticationRemoteDataSource(scope.get<AuthenticationService>())
}
