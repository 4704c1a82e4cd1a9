/*
 * Holds the deletion-reason list and the submission result as LiveData, loading and submitting
 * both through DeleteAccountRepository in viewModelScope. submitDeletionReasons acts only once the
 * reasons are a Success, set either by getDeleteAccountReasons or updateListReason. It then posts
 * Loading followed by the repository's result to submittedReason, which the fragment observes.
 */
package com.lanlatix.driver.ui.screen.account_deletion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.repository.account_deletion.DeleteAccountReasonModel
import com.lanlatix.driver.data.repository.account_deletion.DeleteAccountRepository
import com.lanlatix.driver.storage.DriverUserManager
import kotlinx.coroutines.launch

class DeleteAccountViewModel(private val deleteAccountRepository: DeleteAccountRepository) : ViewModel() {
    private val _listReason = MutableLiveData<DataResult<List<DeleteAccountReasonModel>?>>()
    val listReason: LiveData<DataResult<List<DeleteAccountReasonModel>?>>
        get() = _listReason

    private val _submittedReason = MutableLiveData<DataResult<*>>()
    val submittedReason: LiveData<DataResult<*>>
        get() = _submittedReason

    /**
     * Falls back to an empty string when there is no current driver user or that user has no
     * country code.
     */
    fun getCountryCode() = DriverUserManager.getCurrentDriverUser()?.countryCode ?: ""

    fun getDeleteAccountReasons() {
        viewModelScope.launch {
            // Loading is posted first so observers can show progress until the repository result
            // replaces it.
            _listReason.value = DataResult.Loading
            _listReason.value = deleteAccountRepository.getAccountDeletionReason()
        }
    }

    fun updateListReason(listReason: List<DeleteAccountReasonModel>?) {
        // Wrapping the edited list as Success puts it in the only state that submitDeletionReasons
        // will send.
        _listReason.value = DataResult.Success(listReason)
    }

    fun submitDeletionReasons() {
        viewModelScope.launch {
            // If the list is not a Success, or its data is null, submission is skipped silently
            // and submittedReason keeps its previous value.
            if (_listReason.value !is DataResult.Success) return@launch
            val listResult = (_listReason.value as DataResult.Success).data ?: return@launch

            _submittedReason.value = DataResult.Loading
            _submittedReason.value = deleteAccountRepository.submitDeletionReasons(listResult)
        }
    }
}
