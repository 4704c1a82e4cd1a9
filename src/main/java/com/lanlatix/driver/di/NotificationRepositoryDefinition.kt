/*
 * Koin definition that builds the notification center repository, backed by NotificationServices
 * from the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.repository.notification_center.NotificationRepository
import com.lanlatix.driver.data.repository.notification_center.NotificationRepositoryImp
import com.lanlatix.driver.data.source.notification_center.NotificationServices
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationRepositoryDefinition :
    Function2<Scope, DefinitionParameters, NotificationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): NotificationRepository {
        // Each invocation constructs a new NotificationRepositoryImp; NotificationServices must be
        // registered for get to succeed.
        return NotificationRepositoryImp(
            scope.get<NotificationServices>(),
        )
    }
}
