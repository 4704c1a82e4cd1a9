/*
 * Holds the state for the confirm-bid screen. It tracks three term checkboxes to decide whether
 * all of them are confirmed, and it submits a quote through the repository. While the quote is
 * submitted it publishes Loading on state, then success or failure. The request runs on the IO
 * scheduler and its result is delivered on the main thread. Its subscription goes to the disposer,
 * which onCleared disposes.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class ConfirmBidViewModel(private val shipmentRepository: ShipmentRepository) : ViewModel() {
    val disposer = Disposer()
    /**
     * One flag per term. onConfirmChange writes to it by index, so any position outside 0..2
     * throws IndexOutOfBoundsException.
     */
    private val confirmList = arrayListOf<Boolean>(false, false, false)
    val isAllConfirm: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _state = MutableLiveData<ConfirmBidViewState>()
    val state: LiveData<ConfirmBidViewState> = _state
    
    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun onConfirmChange(position: Int, isChecked: Boolean) {
        confirmList[position] = isChecked
        // All terms are confirmed when no unchecked entry remains
        isAllConfirm.value = confirmList.indexOfFirst { it == false } == -1
    }

    fun createBid(request: CreateQuoteRequest) {
        _state.value = ConfirmBidViewState.Loading
        shipmentRepository.createQuote(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _state.value = ConfirmBidViewState.CreateQuoteSuccess
            }, {
                _state.value = ConfirmBidViewState.CreateQuoteFailed(it)
            }).disposeBy(disposer)
    }
}
