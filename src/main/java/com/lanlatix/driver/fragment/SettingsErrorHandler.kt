package com.lanlatix.driver.fragment

import android.content.Context
import com.lanlatix.driver.networking.ResponseHandler

/**
 * Error callback for the settings request: passes the error to
 * [ResponseHandler.handleError] with a [MaintenanceErrorAction].
 */
internal class SettingsErrorHandler(
    private val ctx: Context
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // A new MaintenanceErrorAction is built for each error, always with this handler's
        // context.
        ResponseHandler.handleError(
            ctx, error,
            MaintenanceErrorAction(ctx)
        )
    }
}
