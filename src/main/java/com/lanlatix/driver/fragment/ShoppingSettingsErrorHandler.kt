/*
 * Builds an error callback that shows an info dialog only when the error code is
 * HTTP_SERVER_MAINTENANCE. Every other error is dropped without any user feedback.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.R
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.model.CommonErrorModel

internal fun shoppingSettingsErrorHandler(fragment: ShoppingFragment): (CommonErrorModel) -> Unit = { error ->
    if (error.code == HttpResultCode.HTTP_SERVER_MAINTENANCE) {
        // requireContext throws if the fragment is no longer attached when the error arrives.
        CommonDialog.showInfoDialog(
            fragment.requireContext(), R.drawable.ic_sv_maintenance,
            fragment.getString(R.string.message_title_server_mantenance),
            fragment.getString(R.string.message_content_server_mantenance)
        )
    }
}
