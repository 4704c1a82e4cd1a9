/*
 * Koin definition that creates a CustomInterceptor from one scope-resolved dependency and the
 * "server_notification" name, ignoring definition parameters.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal val NotificationInterceptorDefinition: Scope.(DefinitionParameters) -> CustomInterceptor = {
    CustomInterceptor(get(), "server_notification")
}
