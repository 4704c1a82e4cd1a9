package com.lanlatix.driver.fragment

import android.content.Context
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.model.CommonErrorModel

/**
 * Error action for the settings request. Only a 503 (server maintenance) error is
 * shown to the user; every other error is ignored.
 */
internal class MaintenanceErrorAction(
    private val ctx: Context
) : (CommonErrorModel) -> Unit {

    override fun invoke(cmError: CommonErrorModel) {
        // Any other code is dropped without telling the user. Only the maintenance case produces a
        // dialog.
        if (cmError.code == HttpResultCode.HTTP_SERVER_MAINTENANCE) {
            CommonDialog.showInfoDialog(
                ctx,
                R.drawable.ic_sv_maintenance,
                ctx.getString(R.string.message_title_server_mantenance),
                ctx.getString(R.string.message_content_server_mantenance)
            )
        }
    }
}
