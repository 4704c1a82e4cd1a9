/*
 * Sends a settings request failure to ResponseHandler, with the maintenance-dialog handler as its
 * error callback.
 */
package com.lanlatix.driver.fragment

import android.content.Context
import com.lanlatix.driver.networking.ResponseHandler

internal fun shoppingSettingsFailureHandler(
    context: Context,
    fragment: ShoppingFragment
): (Throwable) -> Unit = { e: Throwable ->
    ResponseHandler.handleError(context, e, shoppingSettingsErrorHandler(fragment))
}
