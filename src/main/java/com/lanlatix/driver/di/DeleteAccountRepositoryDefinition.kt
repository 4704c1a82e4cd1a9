/*
 * Koin definition that builds the account-deletion repository around the remote
 * DeleteAccountService resolved from the given scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.repository.account_deletion.DeleteAccountRepository
import com.lanlatix.driver.data.repository.account_deletion.DeleteAccountRepositoryImpl
import com.lanlatix.driver.data.source.remote.user.DeleteAccountService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteAccountRepositoryDefinition :
    Function2<Scope, DefinitionParameters, DeleteAccountRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DeleteAccountRepository {
        // Each invocation constructs a new DeleteAccountRepositoryImpl; the caller sees it only
        // through the DeleteAccountRepository interface.
        return DeleteAccountRepositoryImpl(
            scope.get<DeleteAccountService>(),
        )
    }
}
