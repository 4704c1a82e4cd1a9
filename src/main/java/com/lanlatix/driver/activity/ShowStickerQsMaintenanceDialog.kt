/*
 * Error callback for the settings request that shows a server-maintenance info dialog built from
 * the activity's resources.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.R
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.model.CommonErrorModel
import java.net.HttpURLConnection

class ShowStickerQsMaintenanceDialog(private val activity: SignInActivity) : (CommonErrorModel) -> Unit {
    override fun invoke(error: CommonErrorModel) {
        // Only HTTP 503 shows the dialog; any other code, such as 500 or 404, does nothing.
        if (error.code == HttpURLConnection.HTTP_UNAVAILABLE) {
            CommonDialog.showInfoDialog(
                activity,
                R.drawable.ic_sv_maintenance,
                activity.getString(R.string.message_title_server_mantenance),
                activity.getString(R.string.message_content_server_mantenance))
        }
    }
}
