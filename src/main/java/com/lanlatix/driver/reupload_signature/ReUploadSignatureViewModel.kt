/*
 * Manages re-uploading a signature for one booking location. It loads the action reasons for an
 * area, from the global per-area cache or else from the server, and orders them so an "other"
 * reason comes last. It then records the user's chosen reason and description, checks them, and
 * sends them to the server. Results reach the UI through LiveData, and every Rx subscription is
 * held in one CompositeDisposable that is cleared in onCleared. bookingId, locationId and areaId
 * are read when each method runs, so callers set them first. orderActionReasonList must be
 * observed and loaded before setActionReasonSelected can resolve an index.
 */
package com.lanlatix.driver.reupload_signature

import android.annotation.SuppressLint
import android.location.Location
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.local.LocalLocationData
import com.lanlatix.driver.data.locations.local.LocalLocationDataRequestUpdate
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import com.lanlatix.driver.data.service_areas.model.ActionReason
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.util.FirebaseAnalyticsHelper

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException

class ReUploadSignatureViewModel(
    private val serviceAreasDataSource: ServiceAreasDataSource,
    private val locationRepository: LocationRepository,
    private val bookingSQLiteHelper: BookingSQLiteHelper
) : ViewModel() {
    var locationLabel: String? = ""
    private val compositeDisposable = CompositeDisposable()
    var bookingId: String = ""
    var locationId: String = ""
    var locationName: String = ""
    /**
     * Selects the area whose reasons are read from the cache and requested from the server; it
     * defaults to 0 until the caller sets it.
     */
    var areaId: Int = 0
    var locationIndex: Int = 0
    var totalLocation: Int = 0

    private val _isLocationRecordedArrivedData = MutableLiveData<Boolean>()
    val isLocationRecordedArrivedData: LiveData<Boolean>
        get() = _isLocationRecordedArrivedData

    private val _actionReasonList =
        MutableLiveData<DataResult<List<ActionReason>>>()
    val actionReasonList: LiveData<DataResult<List<ActionReason>>>
        get() = _actionReasonList

    /**
     * Success lists are reordered by getOrderActionList, while Error results pass through
     * unchanged. As a mapped LiveData, its value is only kept current while it has an active
     * observer.
     */
    val orderActionReasonList = _actionReasonList.map { res ->
        return@map if (res is DataResult.Success) {
            getOrderActionList(res.data)
        } else {
            res
        }
    }

    /**
     * This is true only when a loaded list ends with an "other" reason, and the ordering step
     * guarantees that any "other" reason is placed last.
     */
    val hasOtherReason = orderActionReasonList.map { res ->
        return@map res is DataResult.Success && res.data.lastOrNull()?.other == true
    }

    private val _pushDataToServer =
        MutableLiveData<DataResult<LocalLocationData>>()
    val pushDataToServer: LiveData<DataResult<LocalLocationData>>
        get() = _pushDataToServer

    private val _apiCalling = MutableLiveData<Boolean>()
    val apiCalling: LiveData<Boolean>
        get() = _apiCalling

    val actionReasonSelectedBtnId = MutableLiveData<Int>()
    private val _actionReasonSelected = MutableLiveData<ActionReason?>()
    val actionReasonSelected: LiveData<ActionReason?>
        get() = _actionReasonSelected

    val descriptionText = MutableLiveData("")
    private val _invalidActionReasonSelected = MutableLiveData<Boolean>()
    val invalidActionReasonSelected: LiveData<Boolean>
        get() = _invalidActionReasonSelected

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    @SuppressLint("CheckResult")
    fun checkLocationRecordedData() {
        // Errors are ignored, so the LiveData keeps whatever value it held before.
        compositeDisposable.add(
            bookingSQLiteHelper.isLocationRecordedArrivedData(bookingId, locationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _isLocationRecordedArrivedData.value = it },
                    { }
                )
        )
    }

    fun getActionReasonListReUploadSignature() {
        val actionReasonList = getActionReasonListFromLocal()
        // An empty cached list is treated like a missing one, so it also triggers a server fetch.
        if (actionReasonList.isNullOrEmpty()) {
            getActionReasonListFromServer(areaId)
            return
        }
        _actionReasonList.value = DataResult.Success(actionReasonList)
    }

    fun setActionReasonSelected(selectedIndex: Int) {
        // The index refers to the ordered list, not the raw one. If the list is not a Success or
        // has not been computed yet, the selection becomes null. An index outside the list throws.
        val actionReasonSelected =
            (orderActionReasonList.value as? DataResult.Success<List<ActionReason>>)?.data?.get(
                selectedIndex
            )
        _actionReasonSelected.value = actionReasonSelected
    }

    fun setActionReasonSelectedInvalid(invalid: Boolean) {
        _invalidActionReasonSelected.value = invalid
    }

    fun checkDataValid(): Boolean {
        // Validation passes when no reason is selected or when the selected reason is not "other".
        actionReasonSelected.value?.let {
            // An "other" reason needs a description of at least 100 characters
            if (it.other) {
                val descriptionText = descriptionText.value
                // For example, an "other" reason with a 99-character description raises the
                // invalid flag and returns false, while 100 characters passes.
                if (descriptionText.isNullOrEmpty() || descriptionText.length < 100) {
                    _invalidActionReasonSelected.value = true
                    return false
                }
                return true
            }
        }
        return true
    }

    /**
     * The arrival coordinates come from the device location passed to the push call, and the
     * arrival time is the caller's string.
     */
    private fun onSubmittedClawbackRequest(time: String, currentLocation: Location) {
        val localLocationData = LocalLocationData(
            locationId = locationId,
            bookingId = bookingId,
            arrivedLat = currentLocation.latitude,
            arrivedLng = currentLocation.longitude,
            arrivedAt = time
        )
        _pushDataToServer.value = DataResult.Success(localLocationData)
    }

    private fun pushClawBackToServer(location: Location, time: String): Completable {
        Log.d("ReUploadSignature", "pushClawBackToServer: $location $time")
        // Failed preconditions are returned as Completable errors rather than thrown. That sends
        // them to the error branch of pushDataClawbackAttributesToServer, where they are tracked
        // and published as DataResult.Error.
        if (actionReasonSelected.value == null) {
            return Completable.error(IllegalArgumentException("Action Reason ID must not be null"))
        }

        if (bookingId.isEmpty()) {
            return Completable.error(IllegalArgumentException("Booking id should not be empty"))
        }

        val localLocationDataRequestUpdate = LocalLocationDataRequestUpdate(
            locationId = locationId,
            bookingId = bookingId,
            actionReasonId = actionReasonSelected.value!!.id,
            actionReasonDescription = descriptionText.value
        )

        return locationRepository.updateLocationOnServer(
            true, localLocationDataRequestUpdate
        )
    }


    private fun getActionReasonListFromLocal(): List<ActionReason>? {
        // The lookup uses the areaId field, not a parameter.
        return if (LanlatixGlobal.actionReUploadSignatureReasonMap.containsKey(areaId)) {
            LanlatixGlobal.actionReUploadSignatureReasonMap[areaId]
        } else {
            null
        }
    }

    /**
     * apiCalling is set true on subscribe. Because doOnEvent follows observeOn, apiCalling is
     * reset to false on the main thread before the success or error handler runs.
     */
    private fun getActionReasonListFromServer(areaId: Int) {
        compositeDisposable.add(
            serviceAreasDataSource
                .getActionReasonsOfClawBack(areaId)
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _apiCalling.value = true }
                .doOnEvent { _, _ -> _apiCalling.value = false }
                .subscribe(
                    { actionReasons ->
                        _actionReasonList.value = DataResult.Success(actionReasons)
                    },
                    { error ->
                        _actionReasonList.value = DataResult.Error(error)
                    }
                )
        )
    }


    // Moves the "other" reason to the end of the list
    private fun getOrderActionList(inputList: List<ActionReason>): DataResult<List<ActionReason>> {
        val resultList = ArrayList<ActionReason>()
        var otherAction: ActionReason? = null
        // Each non-"other" reason keeps its order, and only the last "other" reason is kept. For
        // example, [A(other), B, C] becomes [B, C, A], and [A(other), B(other), C] becomes [C, B].
        inputList.forEach {
            if (!it.other) {
                resultList.add(it)
            } else {
                otherAction = it
            }
        }

        if (otherAction != null) {
            resultList.add(otherAction!!)
        }

        return DataResult.Success(resultList)
    }

    @SuppressLint("CheckResult")
    fun pushDataClawbackAttributesToServer(location: Location, time: String) {
        // On success, LocalLocationData is published for the submitted location. Every failure is
        // first sent to analytics with the booking and location ids.
        compositeDisposable.add(pushClawBackToServer(location, time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _apiCalling.value = true }
            .doOnEvent { _ -> _apiCalling.value = false }
            .subscribe(
                {
                    onSubmittedClawbackRequest(time, location)
                },
                {
                    FirebaseAnalyticsHelper.trackingErrorEvent(
                        it, bookingId, locationId, description = "Get error when request clawback attributes"
                    )
                    // An UnknownHostException is handled like a success and publishes the same
                    // LocalLocationData. Any other error is published as DataResult.Error.
                    if (it is UnknownHostException) {
                        onSubmittedClawbackRequest(time, location)
                    } else {
                        _pushDataToServer.value = DataResult.Error(it)
                    }
                }
            ))
    }
}
