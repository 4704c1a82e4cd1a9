/*
 * Supplies DeleteAccountService to Koin by asking the scope for the "server_main" Retrofit and
 * letting it generate the interface implementation.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.source.remote.user.DeleteAccountService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DeleteAccountServiceDefinition : Function2<Scope, DefinitionParameters, DeleteAccountService> {
    /**
     * Resolution fails inside Koin if no Retrofit is registered under that qualifier.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : DeleteAccountService =
        scope.get<Retrofit>(named("server_main")).create(DeleteAccountService::class.java)
}
