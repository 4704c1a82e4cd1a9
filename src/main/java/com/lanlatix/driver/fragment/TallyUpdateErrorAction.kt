/*
 * Handles a failed tally update by closing the progress dialog and then showing one user-facing
 * dialog chosen by the error code: a maintenance info dialog, a confirmation that opens system
 * settings, or a plain alert with the server's error text. The maintenance strings are read
 * through the fragment, so it must still be attached when this runs.
 */
package com.lanlatix.driver.fragment

import android.content.Context
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.ui.util.DialogUtil

/**
 * Error callback for the tally update request. Dismisses the progress dialog, then
 * shows the maintenance dialog for 503, a confirmation that opens the system settings
 * for 4004, and a plain alert for any other code.
 */
internal class TallyUpdateErrorAction(
    private val dialog: ProgressDialogFragment,
    private val context: Context,
    private val fragment: BookingManagerFragment
) : (CommonErrorModel) -> Unit {

    override fun invoke(error: CommonErrorModel) {
        // Dismissed before the branch, so the spinner is gone whichever dialog follows.
        DialogUtil.dismissDialog(dialog)
        when (error.code) {
            HttpResultCode.HTTP_SERVER_MAINTENANCE -> {
                CommonDialog.showInfoDialog(
                    context,
                    R.drawable.ic_sv_maintenance,
                    fragment.getString(R.string.message_title_server_mantenance),
                    fragment.getString(R.string.message_content_server_mantenance)
                )
            }
            HttpResultCode.CODE_CANNOT_CONNECT_INTERNET -> {
                // This local shadows the progress dialog field, which was already dismissed above.
                val dialog = LanlatixCustomAlertDialog.getConfirmationDialog(
                    context,
                    "",
                    error.error,
                    OpenSettingsAction(context)
                )
                dialog.show()
            }
            else -> {
                // Any other code shows the server's error message under an empty title.
                LanlatixCustomAlertDialog.getAlertDialog(
                    context, "", error.error, 0, null
                ).show()
            }
        }
    }
}
