/*
 * Produces the ChatService that Koin injects by asking the current scope for the "server_main"
 * Retrofit and generating the interface proxy from it.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.chat.ChatService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ChatServiceFactory : Function2<Scope, DefinitionParameters, ChatService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatService {
        // Resolution fails with a Koin exception if no Retrofit is bound under this qualifier.
        val retrofit: Retrofit = scope.get(
            qualifier = named("server_main"),
            clazz = Retrofit::class
        )
        return retrofit.create(ChatService::class.java);
    }
}
