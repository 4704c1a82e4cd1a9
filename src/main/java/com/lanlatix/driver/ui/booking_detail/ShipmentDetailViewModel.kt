/*
 * Loads the child booking linked to a shipment. It resolves the shipment relation for an LTL
 * booking id, fetches the booking details for that relation's FTL id, and publishes the booking
 * model through bookingChild. Before any network call it checks a per-ViewModel map, which is
 * emptied when the ViewModel is cleared.
 */
package com.lanlatix.driver.ui.booking_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ShipmentRelationResponse
import com.lanlatix.driver.model.apiresult.BookingResponse

import kotlinx.coroutines.launch

class ShipmentDetailViewModel(
    private val shipmentRepository: ShipmentRepository,
    private val bookingRepository: BookingRepository
) : ViewModel() {
    private val _bookingChild = MutableLiveData<BookingModel>()
    val bookingChild: LiveData<BookingModel>
        get() = _bookingChild
    private val cacheMap = HashMap<String, ShipmentRelationResponse>()

    override fun onCleared() {
        super.onCleared()
        cacheMap.clear()
    }

    fun callApiGetBookingChild(ltlBookingId: String) {
        viewModelScope.launch {
            // Both checks must pass before the map supplies the relation; otherwise the repository
            // fetches it.
            val result = if (cacheMap.containsKey(ltlBookingId) && cacheMap[ltlBookingId] != null) {
                DataResult.Success(cacheMap[ltlBookingId])
            } else {
                shipmentRepository.getShipmentRelationNew(ltlBookingId)
            }
            // If resp is null, resp?.ftlId.toString() gives the text "null", and that text is
            // passed as the booking id.
            result.OnSuccess { resp ->
                bookingRepository.getBookingDetailsNoteAndAttachment(resp?.ftlId.toString())
                    .OnSuccess {
                        // Only a non-null bookingModel is posted, and postValue lets the coroutine
                        // publish it. If either result is not Success, bookingChild keeps its
                        // previous value.
                        it.bookingModel?.let { bookingModel ->
                            _bookingChild.postValue(
                                bookingModel
                            )
                        }
                    }
            }
        }
    }
}

/**
 * Runs [action] with the data of a successful result; Loading and Error do nothing.
 */
private inline fun <T> DataResult<T>.OnSuccess(action: (T) -> Unit) {
    if (this is DataResult.Success) action(data)
}
