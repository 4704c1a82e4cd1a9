/*
 * Holds booking-details screen state as read-only LiveData, each backed by a lazily created
 * mutable twin. updateWatching asks the repository to flip a booking's pin on the IO scheduler. It
 * then posts success or Error on the main thread. Every subscription is added to one Disposer.
 * When the ViewModel is cleared, onCleared cancels the timer and disposes that Disposer.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class LTLBookingDetailsViewModel(private val shipmentRepository: ShipmentRepository) : ViewModel() {
    private var countDownTimer: CountDownTimer? = null
    private val disposer = Disposer()

    private val _state: MutableLiveData<LTLBookingDetailsViewState> by lazy { MutableLiveData() }
    val state: LiveData<LTLBookingDetailsViewState>
        get() = _state

    private val _timeRemain: MutableLiveData<Long> by lazy { MutableLiveData() }
    val timeRemain: LiveData<Long> get() = _timeRemain

    private val _tabSelected: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }
    val tabSelected: LiveData<Int> get() = _tabSelected

    override fun onCleared() {
        super.onCleared()
        // The safe call skips the timer when none was created. Disposing afterwards drops any
        // pending repository result, so no state is posted after clearing.
        countDownTimer?.cancel()
        disposer.dispose()
    }

    fun onTabSelected(tabId: Int) {
        _tabSelected.value = tabId
    }

    fun updateWatching(booking: BookingDetail) {
        // The requested value is the inverse of the current pin. A pinned booking (isPin = true)
        // is sent isWatching = false.
        val isWatching = !booking.isPin
        shipmentRepository.updateWatching(booking.id, isWatching)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _state.value =
                    LTLBookingDetailsViewState.UpdateWatchingSuccess(isWatching = isWatching)
                // booking.isPin flips only after success, after observers get the state, so failure
                // leaves it unchanged.
                booking.isPin = isWatching
            }) { error ->
                _state.value = LTLBookingDetailsViewState.Error(error)
            }
            .disposeBy(disposer)
    }
}
