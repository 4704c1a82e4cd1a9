/*
 * Loads deletion reasons and submits the user's choices through DeleteAccountService, with each
 * call run inside the inherited safeApiCall. Submission first turns the reason models into a
 * request map.
 */
package com.lanlatix.driver.data.repository.account_deletion

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.source.remote.user.DeleteAccountService

class DeleteAccountRepositoryImpl(
    private val accountDeletionService: DeleteAccountService
) : BaseRepository(), DeleteAccountRepository {
    override suspend fun getAccountDeletionReason(): DataResult<out List<DeleteAccountReasonModel>> {
        return safeApiCall {
            accountDeletionService.getAccountDeletionReason().data.orEmpty()
        }
    }

    override suspend fun submitDeletionReasons(reasons: List<DeleteAccountReasonModel>?): DataResult<out Any> {
        val params = getParamToSubmitDeletionReasons(reasons)
        return safeApiCall {
            accountDeletionService.submitDeletionReasons(params)
        }
    }

    private fun getParamToSubmitDeletionReasons(reasons: List<DeleteAccountReasonModel>?): HashMap<String, Any?> {
        val hashMapParams = HashMap<String, Any?>()
        // Example: ids 3 checked, 5 unchecked and a checked null id give [3, null].
        hashMapParams["delete_reason_ids"] = reasons?.filter { it.isChecked }?.map { it.id } ?: emptyList<Any?>()
        // Text comes from the first reason flagged as other, even if unchecked, and is left out
        // when empty.
        reasons?.firstOrNull { it.isOther == true }?.otherContent?.let {
            if (it.isNotEmpty()) {
                hashMapParams["other_reason"] = it
            }
        }
        return hashMapParams
    }
}
