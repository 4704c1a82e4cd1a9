/*
 * Logs a warning with the error text from a failed booking update after a reimbursement
 * notification.
 */
package com.lanlatix.driver.fragment

import android.util.Log
import com.lanlatix.driver.model.CommonErrorModel

internal val reimbursementNotifyErrorLogger = { it: CommonErrorModel ->
    Log.w("ReimbursementFragment", "updateBookingWhenReimbursementNotify: ${it.error}")
}
