/*
 * Koin definition that constructs a new StethoInterceptor each time it runs, taking nothing from
 * the scope or its parameters.
 */
package com.lanlatix.driver.di

import com.facebook.stetho.okhttp3.StethoInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal val StethoInterceptorDefinition: Scope.(DefinitionParameters) -> StethoInterceptor = {
    StethoInterceptor()
}
