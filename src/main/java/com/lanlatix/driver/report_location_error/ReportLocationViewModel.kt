/*
 * ViewModel for a screen where the driver reports a location error. It loads action reasons for
 * `areaId` from `LanlatixGlobal.actionReasonMap`, or from the server when that map has none. It
 * orders them with the "other" reason last and validates the chosen reason, the description and
 * the photos. On submit it saves an arrival position record locally, may start a worker, and then
 * sends the report. Results and the busy flag reach the UI only through LiveData. The host must
 * set the public ids first, then load reasons, select one with `setActionReasonSelected`, call
 * `checkDataValid`, and finally call `pushDataToServer`.
 */
package com.lanlatix.driver.report_location_error

import android.content.Context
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
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import com.lanlatix.driver.data.service_areas.model.ActionReason
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.extensions.values
import com.lanlatix.driver.work_manager.SendLocationTrackingWorker
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.Date

class ReportLocationViewModel(private val serviceAreasDataSource: ServiceAreasDataSource,
                              private val locationRepository: LocationRepository,
                              private val positionTrackingRepository: PositionTrackingRepository,
                              private val bookingSQLiteHelper: BookingSQLiteHelper
) : ViewModel() {

    /**
     * Plain settable fields that the host fills before calling any method. `bookingId` and
     * `locationId` key the recorded-arrival lookup and the report, and an empty `bookingId` makes
     * both submit steps fail with `IllegalArgumentException`. `locationName`, `locationLabel`,
     * `locationIndex` and `totalLocation` are not read anywhere in this class.
     */
    var areaId: Int = 0
    var bookingId: String = ""
    var locationId: String = ""
    var locationName: String = ""
    var locationLabel: String? = ""
    var locationIndex: Int = 0
    var totalLocation: Int = 0

    private val compositeDisposable = CompositeDisposable()
    private val _isLocationRecordedArrivedData by lazy { MutableLiveData<Boolean>() }
    private val _actionReasonList by lazy { MutableLiveData<DataResult<List<ActionReason>>>() }
    private val _pushDataToServer by lazy { MutableLiveData<DataResult<LocalLocationData>>() }
    private val _apiCalling by lazy { MutableLiveData<Boolean>() }
    /**
     * Any `Success` from the source is rebuilt by `getOrderActionList`, while errors pass through
     * untouched. For example, [A(other), B, C] becomes [B, C, A].
     */
    val orderActionReasonList: LiveData<DataResult<List<ActionReason>>> =
            _actionReasonList.map {
                if (it is DataResult.Success) {
                    getOrderActionList(it.data)
                } else {
                    it
                }
            }
    /**
     * Because ordering puts an "other" reason last, this is true whenever the loaded list contains
     * at least one "other" reason. It is false for errors and for empty lists.
     */
    val hasOtherReason =
            orderActionReasonList.map {
                it is DataResult.Success && it.data.lastOrNull()?.other == true
            }
    val actionReasonSelectedBtnId by lazy { MutableLiveData<Int>() }
    private val _actionReasonSelected by lazy { MutableLiveData<ActionReason>() }
    val descriptionText by lazy { MutableLiveData("") }
    /**
     * Keys are assigned by the caller. Its size drives the photo check in `checkDataValid`, and
     * its values are sent as the report's photo list.
     */
    val photoPathAddedList = SparseArray<String>()
    private val _invalidActionReasonSelected by lazy { MutableLiveData<Boolean>() }
    private val _invalidPhoto by lazy { MutableLiveData<Boolean>() }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending database and network subscriptions, so their callbacks never write
        // LiveData after the ViewModel is gone.
        compositeDisposable.clear()
    }

    fun isLocationRecordedArrivedData(): LiveData<Boolean> {
        return _isLocationRecordedArrivedData
    }

    fun checkLocationRecordedData() {
        // The error handler is empty, so on failure the LiveData keeps its previous value and
        // observers receive nothing.
        compositeDisposable.add(
            bookingSQLiteHelper.isLocationRecordedArrivedData(bookingId, locationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        _isLocationRecordedArrivedData.value = it
                    },
                    {}
                )
        )
    }

    fun getActionReasonList(): LiveData<DataResult<List<ActionReason>>> {
        return _actionReasonList
    }

    /**
     * The global cache is checked first. A missing or empty entry triggers a server call, but
     * server results are not written back into the cache here.
     */
    fun getActionReasonListReportLocation() {
        val actionList = getActionReasonListFromLocal()
        if (actionList.isNullOrEmpty()) {
            getActionReasonListFromServer(areaId)
        } else {
            // Reuse the reasons already cached for this area
            _actionReasonList.value = DataResult.Success(actionList)
        }
    }

    fun getPushDataToServer(): LiveData<DataResult<LocalLocationData>> {
        return _pushDataToServer
    }

    fun getApiCalling(): LiveData<Boolean> {
        return _apiCalling
    }

    fun getActionReasonSelected(): LiveData<ActionReason> {
       return _actionReasonSelected
    }

    fun setActionReasonSelected(selectedIndex: Int) {
        // The index refers to the ordered list, not the raw server list. The result is null when
        // the list is not a `Success`. An out-of-range index throws `IndexOutOfBoundsException`
        // from `List.get`.
        _actionReasonSelected.value = (orderActionReasonList.value as? DataResult.Success)?.data?.get(selectedIndex)
    }

    fun getInvalidActionReasonSelected(): LiveData<Boolean> {
        return _invalidActionReasonSelected
    }

    fun setActionReasonSelectedInvalid(boolean: Boolean) {
        _invalidActionReasonSelected.value = boolean
    }

    fun getInvalidPhoto(): LiveData<Boolean> {
        return _invalidPhoto
    }

    /**
     * Both checks always run, so one call can raise both flags. For an "other" reason the
     * description must be at least 100 characters: 99 characters fails and 100 passes. At least
     * one photo is always required. This method only sets the flags to true and never resets them.
     */
    fun checkDataValid(): Boolean {
        var isValid = true
        if (getActionReasonSelected().value?.other == true) {
            val reason = descriptionText.value
            if (reason.isNullOrEmpty()) {
                _invalidActionReasonSelected.value = true
                isValid = false
            } else if (reason.length < 100) {
                _invalidActionReasonSelected.value = true
                isValid = false
            }
        }

        if (photoPathAddedList.size() == 0) {
            isValid = false
            _invalidPhoto.value = true
        }

        return isValid
    }

    fun pushDataToServer(context: Context, location: Location, time: String) {
        // `andThen` sends the report only after the tracking step completes. If tracking fails,
        // for example because `bookingId` is empty, the report is never sent and the error goes to
        // the error handler below.
        compositeDisposable.add(pushPositionTrackingToServer(context, location)
            .andThen(pushLocationReportToServer(location, time))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _apiCalling.value = true
            }
            .doOnEvent {
                _apiCalling.value = false
            }
            .subscribe(
                {
                    onSubmittedLocationReport(time, location)
                },
                {
                    FirebaseAnalyticsHelper.trackingErrorEvent(it, bookingId, locationId, null,
                        "Get error when report location error")
                    // A DNS lookup failure is handled like success, so the UI receives the local
                    // data instead of an error. The error is still logged to analytics above.
                    if (it is UnknownHostException) {
                        onSubmittedLocationReport(time, location)
                    } else {
                        _pushDataToServer.value = DataResult.Error(it)
                    }
                }
            ))
    }

    /**
     * The `Success` value carries the submitted ids, coordinates and report time, built from the
     * current `locationId` and `bookingId`.
     */
    private fun onSubmittedLocationReport(locationReportedTimeTemp: String, location: Location) {
        val localLocationData = LocalLocationData(
            locationId, bookingId, location.latitude, location.longitude, locationReportedTimeTemp
        )

        _pushDataToServer.value = DataResult.Success(localLocationData)
    }

    private fun pushPositionTrackingToServer(context: Context,
                                             location: Location): Completable {

        if (bookingId.isEmpty()) {
            return Completable.error(IllegalArgumentException("Booking id should not be empty"))
        }

        // `time` is the current device time, not the `time` string passed to `pushDataToServer`.
        // `isSent` starts false.
        val locationTracking = LocationTracking(
            locationId = locationId,
            type = LocationTrackingType.LOCATION_HAVE_ARRIVED,
            bookingId = bookingId,
            latitude = location.latitude,
            longitude = location.longitude,
            time = Date(),
            isSent = false
        )
        // The worker starts only when the saved value is not -1. Either way this step completes,
        // so the report step still runs.
        return positionTrackingRepository.saveOnLocal(locationTracking)
            .flatMapCompletable {
                if (it != -1L) {
                    startPositionTrackingWorker(context, locationTracking)
                }
                Completable.complete()
            }
    }

    private fun startPositionTrackingWorker(
        context: Context,
        locationTracking: LocationTracking
    ) {
        SendLocationTrackingWorker.startSendLocationTrackingWorker(context, locationTracking)
    }

    private fun pushLocationReportToServer(location: Location, locationReportedTimeTemp: String): Completable {
        val actionReasonId = getActionReasonSelected().value?.id
        // The report needs both a selected reason and a non-empty `bookingId`. Each missing one
        // yields an error `Completable` instead of a server call.
        return if (actionReasonId != null) {
            if (bookingId.isEmpty()) {
                return Completable.error(IllegalArgumentException("Booking id should not be empty"))
            }
            locationRepository.updateLocationOnServer(
                true, LocalLocationDataRequestUpdate(
                    locationId,
                    bookingId,
                    location.latitude,
                    location.longitude,
                    locationReportedTimeTemp,
                    getActionReasonSelected().value!!.id,
                    descriptionText.value,
                    photoPathAddedList.values()
                )
            )
        } else {
            Completable.error(IllegalArgumentException("Action Reason ID must not be null"))
        }
    }

    private fun getActionReasonListFromLocal(): List<ActionReason>? {
        // The shared global map is keyed by area id, so each area keeps its own cached reason
        // list.
        return if (LanlatixGlobal.actionReasonMap.containsKey(areaId)) {
            LanlatixGlobal.actionReasonMap.get(areaId)
        } else {
            null
        }
    }

    private fun getActionReasonListFromServer(areaId: Int) {
        compositeDisposable.add(
            serviceAreasDataSource.getActionReasonsOfLocationError(areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _apiCalling.value = true
                }
                .doOnEvent { _, _ ->
                    _apiCalling.value = false
                }
                .subscribe(
                    {
                        _actionReasonList.value = DataResult.Success(it)
                    },
                    {
                        _actionReasonList.value = DataResult.Error(it)
                    }
                )
        )
    }

    // Keeps the order of the regular reasons and moves the "other" reason to the end
    private fun getOrderActionList(inputList: List<ActionReason>): DataResult<List<ActionReason>> {
        // When several reasons are marked "other", only the last of them is kept and the earlier
        // ones are dropped. For example, [O1, A, O2, B] becomes [A, B, O2].
        var outputList = mutableListOf<ActionReason>()
        inputList.apply {
            var reasonOther: ActionReason? = null
            forEach {
                if (it.other) {
                    reasonOther = it
                } else {
                    outputList.add(it)
                }
            }

            reasonOther?.let {
                outputList.add(it)
            }

            return DataResult.Success(outputList)
        }
    }
}
