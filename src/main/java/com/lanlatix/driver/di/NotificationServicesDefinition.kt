/*
 * Supplies NotificationServices by resolving the "server_notification" Retrofit from the Koin
 * scope and generating the interface implementation with Retrofit.create.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.source.notification_center.NotificationServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NotificationServicesDefinition : Function2<Scope, DefinitionParameters, NotificationServices> {
    /**
     * Koin fails at resolution if no Retrofit is registered under that qualifier.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : NotificationServices =
        scope.get<Retrofit>(named("server_notification")).create(NotificationServices::class.java)
}
