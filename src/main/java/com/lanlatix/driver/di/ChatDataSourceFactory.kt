/*
 * Gives Koin a ChatDataSource in the form of a ChatRemoteDataSource over the ChatService from the
 * scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.chat.ChatDataSource
import com.lanlatix.driver.data.chat.ChatRemoteDataSource
import com.lanlatix.driver.data.chat.ChatService


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatDataSourceFactory : Function2<Scope, DefinitionParameters, ChatDataSource> {
    /**
     * params is unused, and a missing ChatService definition makes get throw.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChatDataSource =
        ChatRemoteDataSource(scope.get<ChatService>())
}
