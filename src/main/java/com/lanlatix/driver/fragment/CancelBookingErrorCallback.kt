/*
 * Handles a failed cancellation by first dismissing its progress dialog, then choosing a message
 * by error code. Internet or server connection failures show the lost-connection dialog. The
 * maintenance code shows an info dialog with the maintenance icon and texts. Any other code shows
 * the common error dialog.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.R
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.ui.util.DialogUtil

class CancelBookingErrorCallback(
    private val dialog: ProgressDialogFragment,
    private val fragment: NewBookingDetailsFragment,
) : (CommonErrorModel) -> Unit {
    override fun invoke(it: CommonErrorModel) {
        DialogUtil.dismissDialog(dialog)
        // Either connection code goes to the lost-connection dialog before the maintenance check
        // is ever reached.
        if (it.code == HttpResultCode.CODE_CANNOT_CONNECT_INTERNET || it.code == HttpResultCode.CODE_CANNOT_CONNECT_SERVER) {
            NetworkingUtil.ShowLostConnectionDialog(fragment.context, null, it)
        } else {
            // 503: server is under maintenance
            if (it.code == HttpResultCode.HTTP_SERVER_MAINTENANCE) {
                CommonDialog.showInfoDialog(
                    fragment.requireContext(),
                    R.drawable.ic_sv_maintenance,
                    fragment.getString(R.string.message_title_server_mantenance),
                    fragment.getString(R.string.message_content_server_mantenance)
                )
            } else {
                NetworkingUtil.ShowCommonDialog(fragment.context, null, it)
            }
        }
    }
}
