/*
 * Fetches a booking's details through the repository and reports the result on two LiveData
 * streams: the fetched booking goes out as an event, and success or failure goes out as a state.
 * Each request's subscription is held by a Disposer, which is disposed in onCleared, so pending
 * callbacks stop once the view model is cleared.
 */
package com.lanlatix.driver.ui.booking_detail.location_attachment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.networking.ResponseHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class LocationAttachmentViewModel(private val bookingRepository: BookingRepository) : ViewModel() {

    private val disposer = Disposer()

    private val _state = MutableLiveData<LocationAttachmentViewState>()
    val state: LiveData<LocationAttachmentViewState>
        get() = _state

    private val _event = MutableLiveData<LocationAttachmentViewEvent>()
    val event: LiveData<LocationAttachmentViewEvent> = _event

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun getBookingDetails(context: Context, bookingModel: BookingModel) {
        // The repository call runs on the IO scheduler and the results arrive on the main thread;
        // the booking id is sent as a string.
        val disposable =
            bookingRepository.getBookingDetails(bookingId = bookingModel.id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The event is posted before the Loaded state, and it carries the fetched
                    // booking rather than the caller's model.
                    _event.postValue(LocationAttachmentViewEvent.OnGetBookingDetail(bookingModel = it))
                    _state.postValue(LocationAttachmentViewState.Loaded)
                }, {
                    // ResponseHandler turns the throwable into a CommonErrorModel, using the
                    // context passed in.
                    val error = ResponseHandler.getError(context, it)
                    _state.postValue(LocationAttachmentViewState.Error(error))
                })

        // Binds the subscription to the disposer so that onCleared cancels it if it is still
        // running.
        disposable.disposeBy(disposer)
    }
}
