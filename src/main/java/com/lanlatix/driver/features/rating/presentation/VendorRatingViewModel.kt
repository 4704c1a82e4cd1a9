/*
 * Holds the rating form as Compose state, which VendorRatingScreen reads and writes directly, and
 * sends the rating through BookingRepository. vendorRateBooking runs in viewModelScope, so it is
 * cancelled with the view model, and only its final result is written to submitVendorRatingState.
 */
package com.lanlatix.driver.features.rating.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.base.BaseLoadingState
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import kotlinx.coroutines.launch

/**
 * State of the vendor rating dialog: the chosen stars, the comment, whether submit was tapped
 * without stars, and the outcome of the submission (null until one ends).
 */
class VendorRatingViewModel(
    private val bookingRepository: BookingRepository
) : ViewModel() {

    var bookingId: String? = null
    /**
     * 0 means no star has been chosen; the screen writes whole values from 1 to 5.
     */
    val rating = mutableFloatStateOf(0f)
    val comment: MutableState<String> = mutableStateOf("")
    val isNotRate: MutableState<Boolean> = mutableStateOf(false)

    private val _submitVendorRatingState = mutableStateOf<BaseLoadingState?>(null)
    val submitVendorRatingState: State<BaseLoadingState?> = _submitVendorRatingState

    fun vendorRateBooking(bookingId: String, rating: Float, comment: String) {
        viewModelScope.launch {
            // Loading changes nothing; an error's message may be null and is passed on as it is.
            when (val result = bookingRepository.vendorRateBooking(bookingId, rating, comment)) {
                is DataResult.Success -> _submitVendorRatingState.value = BaseLoadingState.Success
                is DataResult.Error -> _submitVendorRatingState.value =
                    BaseLoadingState.Error(result.throwable.message)
                DataResult.Loading -> {}
            }
        }
    }
}
