/*
 * Creates UploadImageService from the Retrofit qualified "without_custom_interceptor", unlike the
 * other service definitions here, each of which picks a server-specific Retrofit.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.attachment_upload.UploadImageService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UploadImageServiceDefinition : Function2<Scope, DefinitionParameters, UploadImageService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UploadImageService =
        scope.get<Retrofit>(
            named("without_custom_interceptor")
        ).create(UploadImageService::class.java)
}
