/*
 * Supplies an HttpLoggingInterceptor as a Koin definition; both the scope and the definition
 * parameters are ignored, and the result comes straight from getLoggingInterceptor.
 */
package com.lanlatix.driver.di

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LoggingInterceptorFactory :
    Function2<Scope, DefinitionParameters, HttpLoggingInterceptor> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): HttpLoggingInterceptor {
        return getLoggingInterceptor()
    }
}
