/*
 * Returns a lambda that fetches UploadImageDataSource from Koin's root scope when called,
 * forwarding the qualifier and parameters.
 */
package com.lanlatix.driver.fragment

import android.content.ComponentCallbacks
import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Uses internal Koin API to reach the root scope, so the opt-in is required.
 */
@OptIn(KoinInternalApi::class)
internal fun shoppingUploadImageDataSourceProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> UploadImageDataSource = {
    callbacks.getKoin().scopeRegistry.rootScope.get(UploadImageDataSource::class, qualifier, parameters)
}
