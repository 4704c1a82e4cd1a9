/*
 * Suspending calls that load account-deletion reasons and send the chosen ones, each wrapped in a
 * DataResult.
 */
package com.lanlatix.driver.data.repository.account_deletion

import com.lanlatix.driver.data.DataResult

interface DeleteAccountRepository {
    suspend fun getAccountDeletionReason(): DataResult<out List<DeleteAccountReasonModel>>
    suspend fun submitDeletionReasons(reasons: List<DeleteAccountReasonModel>?): DataResult<out Any>
}
