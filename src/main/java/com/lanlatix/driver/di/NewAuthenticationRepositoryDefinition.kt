/*
 * Koin definition creating the new authentication repository with NewAuthenticationServices
 * resolved from the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.new_authentication.NewAuthenticationRepository
import com.lanlatix.driver.new_authentication.NewAuthenticationRepositoryImp
import com.lanlatix.driver.new_authentication.NewAuthenticationServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object NewAuthenticationRepositoryDefinition :
    Function2<Scope, DefinitionParameters, NewAuthenticationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): NewAuthenticationRepository {
        // Callers depend on NewAuthenticationRepository, so the implementation can be changed here
        // without touching them; a missing service definition makes get throw.
        return NewAuthenticationRepositoryImp(
            scope.get<NewAuthenticationServices>(),
        )
    }
}
