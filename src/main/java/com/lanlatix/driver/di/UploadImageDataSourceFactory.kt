/*
 * Gives Koin an UploadImageDataSource built as an UploadImageRemoteDataSource over the scope's
 * UploadImageService.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import com.lanlatix.driver.data.attachment_upload.UploadImageRemoteDataSource
import com.lanlatix.driver.data.attachment_upload.UploadImageService


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object UploadImageDataSourceFactory : Function2<Scope, DefinitionParameters, UploadImageDataSource> {
    /**
     * ReimbursementRepositoryFactory resolves this type, so when this factory is the registered
     * definition, its result is the upload source that repository receives. params is ignored.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UploadImageDataSource =
        UploadImageRemoteDataSource(scope.get<UploadImageService>())
}
