/*
 * Builds an OkHttpClient.Builder as a Koin definition from four scope lookups, the first qualified
 * as server_main, plus a literal false, all passed to getOkHttpClientBuilder.
 */
package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object WithoutCustomInterceptorOkHttpClientBuilderFactory :
    Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        // Each lookup's type is inferred from getOkHttpClientBuilder's parameter at that position,
        // so reordering arguments changes what Koin resolves.
        return getOkHttpClientBuilder(
            scope.get(named("server_main")),
            scope.get(),
            scope.get(),
            scope.get(),
            false
        )
    }
}
