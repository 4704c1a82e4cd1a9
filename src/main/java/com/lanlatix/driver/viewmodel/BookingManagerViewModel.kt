/*
 * Holds the state of one booking screen and runs repository calls in coroutines tied to the
 * ViewModel's scope. Detail loading, accept and decline each return a StateFlow that starts as
 * Loading and then holds the single repository result. The other calls run without returning
 * anything and store only Success results: extra requirements go onto bookingModel's locations,
 * max capacity goes into maxCapResponse, and characteristics go to an analytics event. Error and
 * Loading results are ignored. getLocationExtraRequirements and getBookingMaxCap read
 * bookingModel, so its value should be set before they are called.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlatix.driver.base.BaseResponse
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.booking.model.MaxCapResponse
import com.lanlatix.driver.data.ltl_bookings.LtlBookingRepository
import com.lanlatix.driver.data.ltl_bookings.SimpleResponse
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.NotePicture
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.util.tracking.MoengageHelper

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BookingManagerViewModel(
    private val ltlBookingRepository: LtlBookingRepository,
    private val bookingRepository: BookingRepository
) : ViewModel() {
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Shared input for getLocationExtraRequirements and getBookingMaxCap, which read its current
     * value when their coroutines run.
     */
    var bookingModel = MutableLiveData<BookingModel>()
    var mLocation: LocationModel? = null
    var isBookingCanceled: Boolean? = false
    var TAG: String? = ""
    /**
     * resetDataOfPhotos swaps these for new lists instead of clearing them, so any code still
     * holding an old list keeps its contents.
     */
    var mDriverAttachmentList: ArrayList<NotePicture> = ArrayList()
    var mPodAttachmentList: ArrayList<NotePicture> = ArrayList()
    var mCodAttachmentList: ArrayList<NotePicture> = ArrayList()
    var maxCapResponse: MaxCapResponse? = null
    private val _tickTimeLive = MutableLiveData(0L)
    val tickTimeLive: LiveData<Long> get() = _tickTimeLive

    /**
     * postValue can be called from any thread. If several posts arrive before the main thread
     * handles them, observers get only the last value.
     */
    fun updateTickTime(newValue: Long) {
        _tickTimeLive.postValue(newValue)
    }

    fun acceptMatching(bookingId: String): StateFlow<DataResult<SimpleResponse>> {
        // With Eagerly, the request starts as soon as this is called, even with no collector. Each
        // call starts a new request and returns a new flow that keeps its result until the
        // ViewModel is cleared.
        return flow { emit(ltlBookingRepository.acceptBookingReviewChange(bookingId)) }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            DataResult.Loading
        )
    }

    fun declineMatching(bookingId: String): StateFlow<DataResult<SimpleResponse>> {
        return flow { emit(ltlBookingRepository.declineBookingReviewChange(bookingId)) }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            DataResult.Loading
        )
    }

    // Review-change bookings are loaded from the LTL repository, all others from the booking repository
    fun getBookingDetails(
        bookingId: String,
        isReviewAddToLoad: Boolean = false,
        smartBookingVarieties: ArrayList<String>? = null,
        watchSetIds: ArrayList<Int> = ArrayList(),
    ): StateFlow<DataResult<BookingResponse>> {
        return flow {
            // smartBookingVarieties and watchSetIds are used only on this path. The review-change
            // request takes just bookingId.
            if (!isReviewAddToLoad) {
                emit(
                    bookingRepository.getBookingDetailsNewV2(
                        bookingId,
                        smartBookingVarieties,
                        watchSetIds
                    )
                )
            } else {
                emit(ltlBookingRepository.getBookingDetailsReviewChange(bookingId))
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            DataResult.Loading
        )
    }

    fun resetDataOfPhotos(){
        mDriverAttachmentList = ArrayList()
        mPodAttachmentList = ArrayList()
        mCodAttachmentList = ArrayList()
    }

    fun getLocationExtraRequirements(bookingId: String) {
        viewModelScope.launch {
            val result = bookingRepository.getLocationExtraRequirements(bookingId)

            when (result) {
                is DataResult.Success -> {
                    val locationExtraRequirementsResponse = result.data
                    // Locations are matched by comparing the string form of the requirement id
                    // with the location id. Unmatched locations keep their old requirements, and
                    // nothing changes while bookingModel has no value.
                    locationExtraRequirementsResponse.data?.forEach { locationRequirement ->
                        bookingModel.value?.locations?.find { it.id == locationRequirement.id.toString() }?.extraRequirements =
                            locationRequirement.extraRequirementLocations
                    }
                }

                is DataResult.Error -> {

                }

                DataResult.Loading -> {

                }
            }
        }
    }

    fun getBookingCharacteristic(
        context: Context,
        booking: BookingModel?,
        listService: List<ServiceIconModel>?,
        fromScreen: String
    ) {
        viewModelScope.launch {
            // A null booking sends no request and no tracking event.
            booking?.let {
                val result =
                    bookingRepository.getBookingCharacteristic(bookingId = it.id.toString())
                when (result) {
                    is DataResult.Success -> {
                        // The event is sent only when the request succeeds, combining the booking,
                        // the service list and the returned characteristic data.
                        MoengageHelper.trackClickBookingCharacteristics(
                            context,
                            it,
                            listService,
                            result.data,
                            fromScreen
                        )
                    }

                    is DataResult.Error -> {}
                    is DataResult.Loading -> {}
                }
            }
        }
    }

    fun getBookingMaxCap() {
        viewModelScope.launch {
            val result =
                bookingRepository.getBookingMaxCapacity(bookingId = bookingModel.value?.id.toString())
            when (result) {
                is DataResult.Success -> {
                    // This assumes the success data is a BaseResponse whose response is a
                    // MaxCapResponse. Any other shape makes the cast throw inside the coroutine.
                    maxCapResponse =
                        (result.data as BaseResponse<*>).response as MaxCapResponse
                }

                is DataResult.Error -> {}

                DataResult.Loading -> {

                }
            }
        }
    }
}
