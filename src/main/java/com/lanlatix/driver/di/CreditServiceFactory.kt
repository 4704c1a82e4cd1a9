/*
 * Creates CreditService for dependency injection from the "server_main" Retrofit.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.credit.CreditService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CreditServiceFactory : Function2<Scope, DefinitionParameters, CreditService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreditService {
        // The qualifier must match exactly the name used when the Retrofit was registered,
        // otherwise the lookup throws instead of falling back to another Retrofit.
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        return retrofit.create(CreditService::class.java);
    }
}
