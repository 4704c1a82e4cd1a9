/*
 * Provides a ShortenUrlDataSource to Koin as a ShortenUrlRemoteDataSource wrapping the
 * ShortenUrlService from the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.shorten_url.ShortenUrlDataSource
import com.lanlatix.driver.data.shorten_url.ShortenUrlRemoteDataSource
import com.lanlatix.driver.data.shorten_url.ShortenUrlService


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ShortenUrlDataSourceFactory : Function2<Scope, DefinitionParameters, ShortenUrlDataSource> {
    /**
     * params is never read. If ShortenUrlService has no definition, get throws and no source is
     * built.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ShortenUrlDataSource =
        ShortenUrlRemoteDataSource(scope.get<ShortenUrlService>())
}
