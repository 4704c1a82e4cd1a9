/*
 * Supplies Koin with a FreshchatDataSource backed by a FreshchatRemoteDataSource over the
 * FreshchatService from the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.freshchat.FreshchatDataSource
import com.lanlatix.driver.data.freshchat.FreshchatRemoteDataSource
import com.lanlatix.driver.data.freshchat.FreshchatService


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object FreshchatDataSourceFactory : Function2<Scope, DefinitionParameters, FreshchatDataSource> {
    /**
     * The service is looked up each time Koin calls invoke to create an instance, and params is
     * ignored.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): FreshchatDataSource =
        FreshchatRemoteDataSource(scope.get<FreshchatService>())
}
