/*
 * Fetches the driver's missed-booking count on an IO thread and turns it into a state stream plus
 * a rounded tooltip text. init posts Loading, then either Loaded with the tooltip or Error built
 * from the failure. The disposer holds the subscription and disposes it in onCleared.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.offline

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.R
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.networking.ResponseHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class OfflineViewModel(private val driverDataSource: DriverDataSource) : ViewModel() {
    private val disposer = Disposer()
    private val _state = MutableLiveData<OfflineViewState>()
    val totalMissedBookingsTooltip = MutableLiveData<String?>()

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    val state: LiveData<OfflineViewState>
        get() = _state

    fun init(context: Context) {
        _state.postValue(OfflineViewState.Loading)
        driverDataSource.getMissedBookingCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ missedBooking ->
                _state.postValue(OfflineViewState.Loaded)
                // Takes whole hundreds and subtracts one on exact multiples: 250 gives 2, 300
                // gives 2, 100 gives 0, 0 gives -1.
                val tooltipNumber = (missedBooking / 100).let { ceil ->
                    if (missedBooking % 100 == 0L) ceil.minus(1) else ceil
                }
                // Results of zero or less clear the tooltip to null; 250 bookings show "200+".
                if (tooltipNumber > 0) {
                    val status = context.getString(R.string.missed_booking_status, "$tooltipNumber" + "00+")
                    totalMissedBookingsTooltip.postValue(status)
                } else totalMissedBookingsTooltip.postValue(null)
            }, {
                _state.postValue(OfflineViewState.Error(ResponseHandler.getError(context, it)))
            }).disposeBy(disposer)
    }
}
