/*
 * Builds the AuthenticationService Retrofit client for a Koin definition, taking the Retrofit
 * instance registered under the "server_auth" qualifier.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.authentication.AuthenticationService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AuthenticationServiceDefinition : Function2<Scope, DefinitionParameters, AuthenticationService> {
    /**
     * The definition parameters are not read; Retrofit.create returns a generated proxy that
     * implements the interface's annotated methods.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthenticationService =
        scope.get<Retrofit>(named("server_auth")).create(
            AuthenticationService::class.java
        )
}
