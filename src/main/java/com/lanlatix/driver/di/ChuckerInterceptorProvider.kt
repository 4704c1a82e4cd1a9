/*
 * Supplies a ChuckerInterceptor to Koin by resolving the Android Context from the scope and
 * calling getChuckerInterceptor on it, so a Context definition must exist.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ChuckerInterceptorProvider : Function2<Scope, DefinitionParameters, ChuckerInterceptor> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): ChuckerInterceptor = scope.get<Context>().getChuckerInterceptor()
}
