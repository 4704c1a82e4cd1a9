/*
 * Backs a screen where a driver reports a declined delivery at a location: it loads the decline
 * reasons for a service area, lets the UI pick one, checks the description and photos, then sends
 * the report. Reason lists come from a per-area global cache or, failing that, the service-areas
 * source, and are reordered so any other reason sits last; the UI indexes that ordered list.
 * Callers must set bookingId, locationId and areaId before calling the load, check or push
 * methods, since those read the fields directly. Busy state is exposed through apiCalling, and
 * results arrive as LiveData values set on the main thread.
 */
package com.lanlatix.driver.delivery_declined

import android.location.Location
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.local.LocalLocationData
import com.lanlatix.driver.data.locations.local.LocalLocationDataRequestUpdate
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import com.lanlatix.driver.data.service_areas.model.ActionReason
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.extensions.values
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException

class ReportDeliveryDeclinedViewModel(
    private val serviceAreasDataSource: ServiceAreasDataSource,
    private val locationRepository: LocationRepository,
    private val positionTrackingRepository: PositionTrackingRepository,
    private val bookingSQLiteHelper: BookingSQLiteHelper,
) : ViewModel() {

    /**
     * Holds the subscriptions from the reason fetch and the recorded-arrival check so onCleared
     * can dispose of them.
     */
    private val compositeDisposable = CompositeDisposable()

    var locationIndex = 0
    var totalLocation = 0
    /**
     * Key for both the reason cache lookup and the server fetch; set it before calling
     * getActionReasonListReportLocation.
     */
    var areaId = 0
    var locationId = ""
    var locationName = ""
    var locationLabel: String? = ""
    var bookingId = ""
    private val _isLocationRecordedArrivedData by lazy { MutableLiveData<Boolean>() }
    val isLocationRecordedArrivedData: LiveData<Boolean> get() = _isLocationRecordedArrivedData
    private val _actionReasonList by lazy { MutableLiveData<DataResult<List<ActionReason>>>() }
    val actionReasonList: LiveData<DataResult<List<ActionReason>>> get() = _actionReasonList
    private val _pushDataToServer by lazy { MutableLiveData<DataResult<LocalLocationData>>() }
    val pushDataToServer: LiveData<DataResult<LocalLocationData>> get() = _pushDataToServer
    private val _apiCalling by lazy { MutableLiveData<Boolean>() }
    val apiCalling: LiveData<Boolean> get() = _apiCalling

    private val orderActionReasonList: LiveData<DataResult<List<ActionReason>>>
    private val hasOtherReason: LiveData<Boolean>
    fun getOrderActionReasonList() = orderActionReasonList
    fun getHasOtherReason() = hasOtherReason

    val actionReasonSelectedBtnId by lazy { MutableLiveData<Int>() }
    private val _actionReasonSelected by lazy { MutableLiveData<ActionReason?>() }
    val actionReasonSelected: LiveData<ActionReason?> get() = _actionReasonSelected
    val descriptionText by lazy { MutableLiveData("") }
    /**
     * Photo paths keyed by int slot; this class reads only its size, which must be above zero, and
     * its values, which are sent with the report.
     */
    val photoPathAddedList = SparseArray<String>()

    private val _invalidActionReasonSelected by lazy { MutableLiveData<Boolean>() }
    val invalidActionReasonSelected: LiveData<Boolean> get() = _invalidActionReasonSelected
    private val _invalidPhoto by lazy { MutableLiveData<Boolean>() }
    val invalidPhoto: LiveData<Boolean> get() = _invalidPhoto

    init {
        // The androidx map only recomputes while the result has an active observer, so
        // orderActionReasonList.value, read by setActionReasonSelected, stays stale unless
        // something observes it or hasOtherReason.
        orderActionReasonList = _actionReasonList.map {
            if (it is DataResult.Success) {
                getOrderActionList(it.data)
            } else {
                it
            }
        }
        hasOtherReason = orderActionReasonList.map {
            // Because getOrderActionList puts any other reason last, checking the last item is
            // enough; an empty list gives false.
            it is DataResult.Success && it.data.lastOrNull()?.other == true
        }
    }
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun checkLocationRecordedData() {
        // The result lands in isLocationRecordedArrivedData on the main thread; an error leaves
        // the previous value unchanged.
        compositeDisposable.add(bookingSQLiteHelper.isLocationRecordedArrivedData(bookingId, locationId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                _isLocationRecordedArrivedData.value = it
            },{
            }))
    }

    fun getActionReasonListReportLocation() {
        // A cached list for areaId is used as is; a missing or empty entry triggers a server fetch
        // instead, so areaId 3 mapped to an empty list still goes to the server.
        getActionReasonListFromLocal()?.let {
            if (it.isEmpty()) {
                getActionReasonListFromServer(areaId)
            } else {
                _actionReasonList.value = DataResult.Success(it)
            }
        } ?: getActionReasonListFromServer(areaId)
    }

    fun setActionReasonSelected(selectedIndex: Int) {
        // The index refers to the ordered list, which matches what the UI shows; when that list is
        // not a Success the selection becomes null, and an index outside the list throws.
        _actionReasonSelected.value = (orderActionReasonList.value as? DataResult.Success)?.data?.get(selectedIndex)
    }

    fun setActionReasonSelectedInvalid(isInvalid: Boolean) {
        _invalidActionReasonSelected.value = isInvalid
    }

    fun checkDataValid(): Boolean {
        var isDataValidated = true
        // Only an other reason needs a description, and it must be at least 100 characters: 99
        // characters, or an empty or null text, fails. The invalid flags are only set to true here
        // and never reset.
        if (actionReasonSelected.value?.other == true) {
            if (descriptionText.value?.isNotEmpty() == true) {
                if (descriptionText.value!!.length < 100) {
                    isDataValidated = false
                    _invalidActionReasonSelected.value = true
                }
            } else {
                isDataValidated = false
                _invalidActionReasonSelected.value = true
            }
        }
        // This check runs even after a description failure, so both flags can be raised in one
        // call.
        if (photoPathAddedList.size() == 0) {
            isDataValidated = false
            _invalidPhoto.value = true
        }
        return isDataValidated
    }

    fun pushDataToServer(location: Location, time: String) {
        pushDeliveryFailedReportToServer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _apiCalling.value = true }
            .doOnEvent { _apiCalling.value = false }
            .subscribe({
                    onSubmittedLocationReport(time, location)
            }, { throwable ->
                FirebaseAnalyticsHelper.trackingErrorEvent(throwable, bookingId, locationId, description = "Get error when report location error")
                // Without network the report is still accepted locally
                if (throwable is UnknownHostException) {
                    onSubmittedLocationReport(time, location)
                } else {
                    // Besides network failures, this also receives the local validation errors
                    // from pushDeliveryFailedReportToServer.
                    _pushDataToServer.value = DataResult.Error(throwable)
                }
            })
    }

    private fun onSubmittedLocationReport(time: String, location: Location) {
        // The Success carries the device location and the caller's time as the arrival record,
        // whether or not the server was reached.
        _pushDataToServer.value = DataResult.Success(
            LocalLocationData(
                locationId = locationId,
                bookingId = bookingId,
                arrivedLat = location.latitude,
                arrivedLng = location.longitude,
                arrivedAt = time
            )
        )
    }

    private fun pushDeliveryFailedReportToServer(): Completable {
        // Validation failures are returned as error Completables rather than thrown, so they reach
        // the subscriber's error branch; locationId is not checked.
        return if (actionReasonSelected.value != null) {
            if (bookingId.isEmpty()) {
                Completable.error(IllegalArgumentException("Booking id should not be empty"))
            } else {
                locationRepository
                    .updateLocationOnServer(
                        saveOnLocalIfFailed = true,
                        data = LocalLocationDataRequestUpdate(
                            bookingId = bookingId,
                            locationId = locationId,
                            actionReasonId = actionReasonSelected.value!!.id,
                            actionReasonDescription = descriptionText.value,
                            reportPhotoPathList = photoPathAddedList.values()
                        )
                    )
            }

        } else {
            Completable.error(IllegalArgumentException("Action Reason ID must not be null"))
        }
    }

    /**
     * Returns null when the global map has no entry for areaId, and the caller treats that like an
     * empty list.
     */
    private fun getActionReasonListFromLocal() = if (LanlatixGlobal.actionDeliveryDeclinedReasonMap.containsKey(areaId)) {
        LanlatixGlobal.actionDeliveryDeclinedReasonMap.get(areaId)
    } else {
        null
    }

    private fun getActionReasonListFromServer(areaId: Int) {
        compositeDisposable.add(
            serviceAreasDataSource.getActionReasonsOfDeliveryDeclined(areaId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _apiCalling.value = true }
            .doOnEvent { _, _ -> _apiCalling.value = false }
            .subscribe({
                _actionReasonList.value = DataResult.Success(it)
            }, {
                _actionReasonList.value = DataResult.Error(it)
            })
        )
    }

    // Keeps the order of the reasons but moves the "other" reason to the end
    private fun getOrderActionList(inputList: List<ActionReason>): DataResult<List<ActionReason>> {
        // Works in a single pass: non-other reasons keep their order, and only the last other
        // reason seen is appended, so with two other reasons the first is dropped. For example,
        // [A, Other, B] becomes [A, B, Other].
        val list: MutableList<ActionReason> = mutableListOf()
        var other: ActionReason? = null
        inputList.forEach {
            if (!it.other) {
                list.add(it)
            } else {
                other = it
            }
        }
        other?.let { list.add(it) }
        return DataResult.Success(list)
    }
}
