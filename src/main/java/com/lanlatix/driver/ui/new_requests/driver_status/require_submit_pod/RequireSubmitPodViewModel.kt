/*
 * Looks up the first booking without a submitted POD, fetches its details on an IO thread, and
 * reports the outcome. Progress and errors go out through state, and navigation goes out through
 * event. Every subscription is added to disposer, which is disposed when the view model is
 * cleared.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.lifecycle.SingleLiveData
import com.lanlatix.driver.networking.ResponseHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class RequireSubmitPodViewModel(
    private val bookingRepository: BookingRepository
) : ViewModel() {

    /**
     * Disposing this in onCleared stops a late response from posting to LiveData after the view
     * model is gone.
     */
    private val disposer = Disposer()
    private val _state = MutableLiveData<RequireSubmitPodViewState>()
    val state: LiveData<RequireSubmitPodViewState> = _state
    val event = SingleLiveData<RequireSubmitPodViewEvent>()


    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    // Loads the first booking whose POD is not yet submitted and opens it.
    fun openBookingDetails(context: Context) {
        val bookingIds = bookingRepository.getBookingPodUnSubmittedIds()
        // A null list, an empty list, or a null first id makes the call a no-op: nothing is posted
        // and nothing is fetched. For example, ids [7, 9] fetch only booking 7, and [] does
        // nothing.
        if (bookingIds?.firstOrNull() != null) {
            _state.postValue(RequireSubmitPodViewState.Loading)
            bookingRepository.getBookingDetails(bookingIds[0])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bookingModel ->
                    _state.postValue(RequireSubmitPodViewState.Loaded)
                    // Loaded is posted before the event, so the screen has left Loading when
                    // navigation starts.
                    event.postValue(
                        RequireSubmitPodViewEvent.OpenBookingDetail(
                            bookingModel
                        )
                    )
                }, { error ->
                    val commonError = ResponseHandler.getError(context, error)
                    // The throwable is turned into a CommonErrorModel using the caller's context,
                    // and the fragment shows it as a dialog.
                    _state.postValue(
                        RequireSubmitPodViewState.Error(
                            commonError
                        )
                    )
                }).disposeBy(disposer)
        }
    }
}
