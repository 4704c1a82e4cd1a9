/*
 * Creates NewAuthenticationServices from the "server_new_auth" Retrofit; AuthenticationService
 * uses the separate "server_auth" qualifier, so renaming either string changes which Retrofit
 * instance that client gets.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.new_authentication.NewAuthenticationServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NewAuthenticationServicesDefinition : Function2<Scope, DefinitionParameters, NewAuthenticationServices> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : NewAuthenticationServices =
        scope.get<Retrofit>(named("server_new_auth")).create(NewAuthenticationServices::class.java)
}
