/*
 * Closes a progress dialog when the service-area request ends.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.data.service_areas.model.ServiceAreaModel
import com.lanlatix.driver.dialog.ProgressDialogFragment

class DismissServiceAreasProgress(private val dialog: ProgressDialogFragment) : (ServiceAreaModel?, Throwable?) -> Unit {
    /**
     * Neither argument is read, so success and failure both dismiss the dialog.
     */
    override fun invoke(model: ServiceAreaModel?, error : Throwable?) {
        dialog.dismiss()
    }
}
