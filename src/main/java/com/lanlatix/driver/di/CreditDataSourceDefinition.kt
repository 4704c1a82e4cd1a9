/*
 * Koin definition that resolves CreditService from the calling scope and wraps it in
 * CreditRemoteDataSource, ignoring any definition parameters.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.data.credit.CreditRemoteDataSource
import com.lanlatix.driver.data.credit.CreditService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

val CreditDataSourceDefinition: (Scope, DefinitionParameters) -> CreditDataSource = { it, _ ->
    CreditRemoteDataSource(it.get<CreditService>())
}
