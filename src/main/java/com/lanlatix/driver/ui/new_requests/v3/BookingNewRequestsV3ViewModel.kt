/*
 * Keeps two booking lists for the new-request screen: a showing list the driver sees, and a
 * pending list of bookings that arrived since the last merge. Bookings come from the
 * available-bookings API, from push events, and from one-shot Firebase Realtime Database reads of
 * radar and smart-booking nodes. Each one is checked and passed to addNewRequestBooking, and
 * updateShowingList later merges, dedupes and sorts the pending items into the showing list,
 * either on a timer or on demand. Every change to the showing list or the credit balance
 * recomputes the driver status. The driver's approve status decides whether lists are fetched
 * at all or a suspension status is shown instead.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingNewRequestRepository
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.booking.model.AvailableBookingListResponse
import com.lanlatix.driver.data.booking.model.StrikeDataResponse
import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.map.MapDistanceRepository
import com.lanlatix.driver.data.map.model.TravelMode
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.model.eventbus_event.StrikeEvent
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.radar_service_handler.BasePushHandler
import com.lanlatix.driver.radar_service_handler.model.BookingRadarRequestModel
import com.lanlatix.driver.radar_service_handler.model.BookingTypeEnum
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus
import com.lanlatix.driver.util.DataStoreHelper
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.MoEngageInAppContextManager
import com.lanlatix.driver.util.NEW_REQUEST_TAG
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.push.AvailableBookingIdListManager
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Launches that pass dispatcher run in the background, while plain viewModelScope launches run on
 * the main dispatcher, which is where the LiveData value writes below must happen.
 */
class BookingNewRequestsV3ViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val bookingNewRequestRepository: BookingNewRequestRepository,
    private val settingsRepository: SettingRepository,
    private val driverDataSource: DriverDataSource,
    private val creditDataSource: CreditDataSource,
    private val mapDistanceRepository: MapDistanceRepository,
    internal val bookingRepository: BookingRepository,
) : ViewModel() {

    /**
     * Resolved on first use from the application singleton, so the ViewModel can reach an
     * application context without holding an activity context.
     */
    private val application: MainApplication by lazy {
        MainApplication.instance
    }

    /**
     * Collects the Rx subscriptions made in getSettingsBySectionType.
     */
    private val disposer: Disposer = Disposer()
    /**
     * At most one pending auto-refresh timer exists at a time; null means no timer is scheduled.
     */
    private var autoRefreshJob: Job? = null

    private val _state: MutableLiveData<BookingNewRequestsV3State> = MutableLiveData()
    val state: MutableLiveData<BookingNewRequestsV3State>
        get() = _state
    /**
     * Pending bookings that have not been shown yet; it only grows while the showing list is
     * non-empty, because the first booking into an empty screen skips this list.
     */
    internal val _bookingNewRequestList: MutableLiveData<MutableList<BookingModel>?> = MutableLiveData(mutableListOf())
    /**
     * Bookings currently shown; updateShowingList rebuilds it, and the init block reacts to every
     * change.
     */
    internal val _bookingRequestList: MutableLiveData<MutableList<BookingModel>?> = MutableLiveData(mutableListOf())
    /**
     * Holds the first entry of the latest credit response; an empty response leaves the previous
     * value in place.
     */
    private val _creditAmount = MutableLiveData<CreditAmountModel>()
    /**
     * Written directly through setDriverStatus and postValue, and also recomputed from
     * bookingRequestList changes through the source added in init.
     */
    private val _driverStatus: MediatorLiveData<DriverStatus> = MediatorLiveData()
    private val _strikeDataResponse = MutableLiveData<StrikeDataResponse>()
    val strikeDataResponse: LiveData<StrikeDataResponse> get() = _strikeDataResponse

    val bookingNewRequestList: LiveData<MutableList<BookingModel>?>
        get() = _bookingNewRequestList
    val bookingRequestList: LiveData<MutableList<BookingModel>?>
        get() = _bookingRequestList
    val creditAmount: LiveData<CreditAmountModel>
        get() = _creditAmount

    /**
     * Observers see a status only when it differs, by equals, from the previous one, so repeated
     * recomputations of the same status do not re-trigger the UI.
     */
    val driverStatus: LiveData<DriverStatus> = _driverStatus.distinctUntilChanged()

    init {
        // A MediatorLiveData only runs this callback while driverStatus has an active observer, so
        // id syncing and status recomputation happen only while the screen observes status.
        _driverStatus.addSource(bookingRequestList) {
            val context = MainApplication.instance
            it?.let { list ->
                AvailableBookingIdListManager.updateCurrentBookingList(
                    context,
                    list.map { model -> model.id }
                )
            }
            // A null or empty showing list counts as no booking request, which lets
            // checkDriverStatus show LowBalance or RequirePodSubmitted instead of the variants
            // that assume bookings are visible.
            checkDriverStatus(
                context, creditAmount.value,
                it != null && it.isNotEmpty(),
            )
        }
        // The credit arrives after the list has been shown, so its arrival recomputes the status
        // too (LowBalance needs it).
        _driverStatus.addSource(creditAmount) { onAvailableChange(MainApplication.instance) }
    }

    internal fun autoRefreshStart() {
        // runBlocking blocks the calling thread until the stored settings are read; with no stored
        // settings no timer is scheduled.
        val settings = runBlocking { DataStoreHelper.get<SettingsModel>("HAWK_SETTINGS") }
        if (settings == null) return

        // A running timer is never replaced, so later arrivals wait for the first timer; a value
        // of zero or below disables auto refresh. For example, 30 gives a delay of 30000 ms.
        if (autoRefreshJob?.isActive == true || settings.autoRefreshNewBookingsAfter <= 0) return
        autoRefreshJob = viewModelScope.launch(dispatcher) {
            // Wait for the configured interval, then move new requests into the showing list
            delay(TimeUnit.SECONDS.toMillis(settings.autoRefreshNewBookingsAfter))
            // updateShowingList writes LiveData with value, which is only allowed on the main
            // thread, so the timer hops back from the background dispatcher.
            withContext(Dispatchers.Main) {
                updateShowingList()
            }
        }
        // Clearing the field when the job ends, whether it finishes or is cancelled, lets the next
        // pending booking schedule a fresh timer.
        val job = autoRefreshJob
        job?.invokeOnCompletion { if (autoRefreshJob === job) autoRefreshJob = null }
        autoRefreshJob?.start()
    }

    fun setInAppContext() {
        viewModelScope.launch(dispatcher) {
            MoEngageInAppContextManager.setContext(application.applicationContext, NEW_REQUEST_TAG)
        }
    }

    fun resetInAppContext() {
        viewModelScope.launch(dispatcher) {
            MoEngageInAppContextManager.resetContext()
        }
    }

    /**
     * Cancels the current auto-refresh Job for bookings.
     * If the Job is active, it stops the automatic refresh process.
     */
    fun cancelAutoRefreshJob() {
        autoRefreshJob?.cancel()
        autoRefreshJob = null
    }

    fun resetData() {
        // Setting null clears both values, so observers receive null and must handle it.
        setState(null)
        setDriverStatus(null)
    }

    fun refreshData(context: Context, from: String? = null, needGetAllBookingCards: Boolean = false) {
        val driverModel = DriverUserManager.getCurrentDriverUser(context)
        // With no stored driver, the stored session data is cleared and nothing is fetched.
        if (driverModel == null) {
            DriverUserManager.clearData(context)
            return
        }
        // When any POD is still unsubmitted, only valid assign bookings are loaded: passing false
        // as availability drops API results, and checkDriverStatus picks the POD status.
        if (isRequirePodSubmit(driverModel.isWaitingNewGenPODToSubmit!!)) {
            updateAvailableBookingRequestList(context, false, null)
            return
        }
        // Each suspension status maps to its own DriverStatus, and no booking lists are fetched
        // for these drivers.
        if (driverModel.approveStatus == "suspend_competitor_app")
            setDriverStatus(DriverStatus.SuspendBannedApp)
        else if (driverModel.approveStatus == "suspend") {
            setDriverStatus(DriverStatus.SuspendNormal)
        } else if (driverModel.approveStatus == "retraining") {
            setDriverStatus(DriverStatus.DriverRetraining)
        } else if (driverModel.approveStatus == "suspend_police_clearance") {
            setDriverStatus(DriverStatus.SuspendPoliceClearance)
            // Only this branch returns explicitly; the other suspension branches also end the
            // method because the fetch path sits in the final else.
            return
        } else if (driverModel.approveStatus == "suspend_sticker") {
            setDriverStatus(DriverStatus.SuspendSticker)
        } else {
            // The analytics event records the caller only on the fetch path.
            from?.let {
                FirebaseAnalyticsHelper.trackApiGetBookingsLocating(it)
            }
            // Only drivers without a fleet partner fetch cards: an id that is null, empty, or
            // numerically zero or below qualifies. For example, "0" fetches and "12" skips.
            if (driverModel.fleetPartnerId.isNullOrEmpty() || (driverModel.fleetPartnerId?.toInt() ?: 0) <= 0) {
                if (needGetAllBookingCards) {
                    getAvailableBookingAndCreditAmount(
                        context,
                        LanlatixGlobal.getCountry_code(context),
                        driverModel
                    )
                    // Runs alongside the credit and radar coroutine, so smart-booking and radar
                    // cards can arrive in either order; duplicates are resolved later by
                    // mergeListBooking.
                    fetchAllSmartBooking()
                }
            }
        }
    }

    /**
     * A booking can sit in either list, so both are cleaned; the driver-matching flag must match,
     * because one id can appear as both a driver-matching and a watch-set entry.
     */
    fun removeBooking(bookingId: String, isSmartBookingFromDriverMatching: Boolean = false) {
        removeBookingFromShowingList(bookingId, isSmartBookingFromDriverMatching)
        removeNewRequestBooking(bookingId, isSmartBookingFromDriverMatching)
    }

    fun removeBookingFromShowingList(bookingId: String, isSmartBookingFromDriverMatching: Boolean = false) {
        val currentList = _bookingRequestList.value ?: return
        // Only the first entry with the same id and the same driver-matching flag is removed.
        val booking = currentList.firstOrNull { it.id == bookingId && isSmartBookingFromDriverMatching == it.isSmartBookingFromDriverMatching } ?: return
        currentList.remove(booking)
        // Reassigning the same list instance still notifies observers, because setting a LiveData
        // value always dispatches.
        _bookingRequestList.value = currentList
        // An emptied screen is refilled right away from the pending list instead of waiting for
        // the timer.
        if (_bookingRequestList.value.isNullOrEmpty()) {
            updateShowingList()
        }
    }

    fun getAnotherServiceBooking(bookingModel: BookingModel): Flow<DataResult<BookingModel>> = flow {
        val response = bookingNewRequestRepository.getBookingIcons(bookingModel)
        when (response) {
            is DataResult.Success -> {
                // The booking is emitted with its icons before they are cached, so collectors get
                // the result first.
                val responseData = response.data.data
                bookingModel.icons = responseData?.icons
                emit(DataResult.Success(bookingModel))

                // Icons are saved only when they came from the network (isCache is false), so
                // cached responses are not written back.
                responseData?.let { iconsObject ->
                    if (iconsObject.icons != null && !iconsObject.isCache) {
                        SharedPref.saveIcons(
                            bookingModel.id,
                            iconsObject.icons,
                            bookingModel.smartBookingVarieties
                        )
                    }
                }
            }

            is DataResult.Loading -> emit(DataResult.Loading)

            is DataResult.Error -> emit(DataResult.Error(response.throwable))
        }
    }

    /**
     * The net earning is computed from the booking with the current country code and emitted once.
     */
    fun getDriverEarningNet(bookingModel: BookingModel) = flow {
        val driverEarningNet = bookingModel.getDriverEarningNet(
            LanlatixGlobal.getCountry_code(application.applicationContext)
        )

        emit(driverEarningNet)
    }

    fun openBookingDetails(bookingModel: BookingModel): Flow<DataResult<BookingModel>> = flow {
        (
            bookingRepository
                .getBookingDetail(
                    bookingModel.id!!,
                    LanlatixGlobal.getCountry_code(application.applicationContext),
                )
            ).collect {
            // openBooking runs only on a successful detail load; Loading and Error results are
            // passed through unchanged.
            if (it is DataResult.Success) {
                it.data.openBooking()
            }
            emit(it)
        }
    }

    private fun getBookingCardPushV3(id: String, watchSetIds: ArrayList<Int>?, sbVarieties: ArrayList<String>?, backToOnline: Boolean = false) {
        // Runs on the main dispatcher, so addNewRequestBooking can set LiveData values directly.
        viewModelScope.launch() {
            val response = bookingNewRequestRepository.getBookingCardNewRequest(
                id,
                watchSetIds ?: arrayListOf(),
                sbVarieties ?: arrayListOf(),
            )
            if (response is DataResult.Success) {
                // Only bookings still looking for a driver are added; a card that has moved on to
                // any other status is dropped silently.
                if (response.data.status == "cs_finding_driver" ||
                    response.data.status == "assigning_driver" ||
                    response.data.status == "locating_driver"
                ) {
                    // The push's back-to-online flag is copied onto the card because the sort rule
                    // ranks back-to-online smart bookings first.
                    response.data.backToOnline = backToOnline
                    addNewRequestBooking(response.data)
                }
            }
        }
    }

    fun setState(state: BookingNewRequestsV3State?) {
        _state.value = state
    }

    fun removeUberizedBooking(bookingId: String) {
        bookingNewRequestRepository.removeUberizedBooking(bookingId)
        removeBooking(bookingId)
    }

    /**
     * After a strike the driver status is fetched again, which also refreshes the strike data.
     */
    fun handleStrikeEvent(context: Context, strikeEvent: StrikeEvent) {
        if (strikeEvent.isCallApiSuccess) {
            getDriverStatusFromCardApi(DriverUserManager.getCurrentDriverUser(context))
        }
    }

    fun removeAssignBooking(bookingId: String) {
        // The repository's stored assign booking is removed first, then the booking is removed
        // from both lists.
        bookingNewRequestRepository.removeAssignBooking(bookingId)
        removeBooking(bookingId)
    }

    fun handleBookingPushEvent(context: Context, bookingPushModel: BookingPushModel) {
        val driverModel = DriverUserManager.getCurrentDriverUser(context)
        if (driverModel == null) {
            DriverUserManager.clearData(context)
            return
        }
        // Delete events are handled before the availability check, so bookings disappear even for
        // offline or suspended drivers.
        if (bookingPushModel.event == "delete") {
            removeBooking(bookingPushModel.id.toString())
            return
        }

        // New bookings are only added for drivers who are available and approved.
        if (driverModel.isAvailable == true &&
            driverModel.approveStatus == "approved"
        ) {
            // Assign bookings are read from local storage and are not fetched as cards.
            if (bookingPushModel.isAssignDriverBooking) {
                addNewAssignBooking(bookingPushModel.id.toString())
            } else if (
                (bookingPushModel.event == "booking_updated") ||
                (bookingPushModel.event == "booking_locating_driver") ||
                (bookingPushModel.event == "booking_cs_finding_driver") ||
                (bookingPushModel.status == "locating_driver") ||
                (bookingPushModel.status == "cs_finding_driver")
            ) {
                // Any of these events or statuses triggers a card fetch; the id must be non-null.
                FirebaseAnalyticsHelper.trackApiGetBookingDetails("BookingRequest.handleBookingPushEvent")
                bookingPushModel.id?.let {
                    getBookingCardPushV3(it, bookingPushModel.listWatchSetIds, bookingPushModel.sbVarieties, bookingPushModel.backToOnline)
                }
            }
        }
    }

    /**
     * The driving distance is fetched once and emitted as the repository's DataResult.
     */
    fun getApproximatePickupDistance(from: LatLng, to: LatLng): Flow<DataResult<Float>> = flow {
        val response = mapDistanceRepository.getDistance(from, to, TravelMode.DRIVING)
        emit(response)
    }

    /**
     * Recomputes status from the current credit and showing list, for example after the driver
     * toggles availability.
     */
    fun onAvailableChange(context: Context) {
        checkDriverStatus(
            context, creditAmount.value,
            bookingRequestList.value != null && bookingRequestList.value!!.isNotEmpty(),
        )
    }

    fun getSettingsBySectionType(context: Context, sectionType: String, forceUpdate: Boolean = true, ignoreTimeCheck: Boolean = false) {
        // Both subscriber callbacks are empty, so nothing comes back to this ViewModel; only the
        // repository call's own work has an effect, and errors are dropped.
        val disposable = settingsRepository.getSettingsBySectionType(context, sectionType, forceUpdate, ignoreTimeCheck)
            .toObservable()
            .debounce(1000, TimeUnit.MILLISECONDS) // Debounce for 1 second
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                {
                },
            )
        disposable.disposeBy(disposer)
    }

    internal fun handleAvailableBookingListResponse(
        context: Context,
        driverStatus: String,
        isAvailable: Boolean,
        availableBookingListResponse: AvailableBookingListResponse,
        isStrikeEvent: Boolean = false,
    ) {
        availableBookingListResponse.strikeDataResponse?.let { _strikeDataResponse.postValue(it) }
        // A non-null approveStatus in the response means the driver's status changed or is
        // restricted, and the booking list is not applied at all in that case.
        val statusNew = availableBookingListResponse.approveStatus
        if (statusNew != null) {
            // The stored driver is updated only when the status differs, so later
            // checkDriverStatus calls read the new value.
            if (statusNew != driverStatus) {
                val driver = DriverUserManager.getCurrentDriverUser(context)
                driver?.approveStatus = statusNew
                DriverUserManager.saveDriverUser(context, driver)
            }
            when (statusNew) {
                "cs_suspends_driver" -> {
                    handleStatusCsSuspendDriver(availableBookingListResponse, context)
                }

                "suspend_security_bond" -> {
                    // postValue is used because this path can run off the main thread; only the
                    // last value posted before dispatch reaches observers.
                    _driverStatus.postValue(DriverStatus.SuspendNonPayment)
                }

                "auto_deactive" -> {
                    // Requires bookingsNumber and deactiveMonths to be present whenever the status
                    // is auto_deactive.
                    _driverStatus.postValue(DriverStatus.SuspendInactivity(availableBookingListResponse.bookingsNumber!!, availableBookingListResponse.deactiveMonths!!))
                }

                else -> {}
            }
            // Statuses other than the three above are saved but change nothing else here.
            return
        }
        _state.postValue(BookingNewRequestsV3State.Loaded)
        // If the stored status is still suspended but the response carries none, the driver info
        // is refetched and saved before the list is applied, so status checks read fresh data.
        when (driverStatus) {
            "cs_suspends_driver",
            "suspend_receive_booking",
            "suspend_security_bond",
            "auto_deactive",
            -> {
                getNewDriverStatus(
                    context,
                ) {
                    updateAvailableBookingRequestList(context, isAvailable, availableBookingListResponse.data)
                }
                return
            }
        }
        // A strike event only refreshes status; the booking list is left untouched.
        if (!isStrikeEvent) {
            updateAvailableBookingRequestList(context, isAvailable, availableBookingListResponse.data)
        }
    }

    private fun updateAvailableBookingRequestList(
        context: Context,
        isAvailable: Boolean,
        availableBookingListResponse: MutableList<BookingModel>?,
    ) {
        // Runs on the background dispatcher because the repository and alarm calls may do storage
        // work.
        viewModelScope.launch(dispatcher) {
            val tempData = mutableListOf<BookingModel>()
            // Valid assign bookings always come first; stuck ones are handed to unStuckBooking
            // through the callback.
            tempData.addAll(
                bookingNewRequestRepository.getValidAssignBookingList(unStuckBooking = { bookingId -> bookingId?.let { unStuckBooking(it) } })
            )
            // API bookings are included only when the driver is available and the list is
            // non-empty.
            if (isAvailable && !availableBookingListResponse.isNullOrEmpty()) tempData.addAll(availableBookingListResponse)
            // A local notification alarm is scheduled at each booking's timeout. cs_finding_driver
            // uses its own timeout field, and locating_driver does so only when it belongs to a
            // batch; both fields must be non-null then.
            tempData.forEach {
                if (it.status == "cs_finding_driver") {
                    LocalNotificationUtil.setAlarmToNotifyBookingLocating(
                        context,
                        null,
                        it,
                        it.cs_finding_driver_timeout_at!!,
                    )
                } else if (it.status == "locating_driver" && !it.batch_id.isNullOrEmpty()) {
                    LocalNotificationUtil.setAlarmToNotifyBookingLocating(
                        context,
                        null,
                        it,
                        it.timeout_at!!,
                    )
                }
            }
            // The list overload relaunches on the main dispatcher, which lets the per-booking adds
            // write LiveData values even though this coroutine runs in the background.
            addNewRequestBooking(ArrayList(tempData))
        }
    }

    /**
     * This function sorts the booking list based on the following rules:
     * 1. Booking has "isAssignBooking" is true
     * 2. Booking has "isFavoriteDriver" is true
     * 3. Booking has "isSmartBooking" is true with:
     *    - "backToOnline" is true followed by "backToOnline" is false
     *    - "batchNum" sorted in descending order, special cases:
     *      - 0 has high priority
     *      - 1 and null have same priority (lowest priority)
     *    - "watchSetIds" is not null followed by "watchSetIds" is null
     * 4. Normal booking has "time_type" is "now" OR "pickup_later" is false
     * 5. Booking has remaining bookings sorted by "isPickupLater" false -> true
     *    and "pickupTime" of "schedule_time" of bookingModel is first
     * Note: If any of the above rules result in a tie, the original order of the bookings is maintained.
     */

    fun getListSortedBookingRule(list: List<BookingModel>): MutableList<BookingModel> {
        // The rule returns a new list and also mutates each booking's segment and cached distance.
        if (list.isEmpty()) {
            return mutableListOf()
        }

        // Assign bookings are ordered by timeout, earliest first; with compareBy a null timeout
        // sorts before any value.
        val (assignBookingList, remainingBookingList) = list.partition { it.isAssignBooking == true }
        // sort assign booking
        val assignBookingListSorted = assignBookingList.sortedWith(compareBy { it.timeout_at }).onEach {
            it.bookingSegment = BookingModel.BookingSegment.SPECIAL_BOOKING
        }

        // Favorite-driver bookings come next, also by timeout, earliest first.
        val (favoriteBookingList, remainingBookingList2) = remainingBookingList.partition { it.isFavoriteDriver == true }
        // sort favorite booking
        val favoriteBookingListSorted = favoriteBookingList.sortedBy { it.timeout_at }.onEach {
            it.bookingSegment = BookingModel.BookingSegment.SPECIAL_BOOKING
        }

        // Three stable sorts are chained, so the last one is the primary key: back-to-online
        // first, then batch number, then bookings with watch set ids first.
        val (smartBookingList, remainingBookingList3) = remainingBookingList2.partition { it.isSmartBooking }
        // sort smart booking
        val smartBookingListSorted = smartBookingList.sortedWith(compareBy { it.watchSetIds == null })
            .sortedWith(
                compareByDescending {
                    // Batch 0 is mapped to the maximum and null to 1, so in descending order [2,
                    // null, 0, 3] becomes 0, 3, 2, null, with null tied with 1 in original order.
                    when (val batchNum = it.batchNum) {
                        0 -> Int.MAX_VALUE
                        null -> 1
                        else -> batchNum
                    }
                }
            )
            .sortedBy { !it.backToOnline }
            .onEach {
                it.bookingSegment = BookingModel.BookingSegment.SPECIAL_BOOKING
            }

        val specialBookingList = (
            assignBookingListSorted + favoriteBookingListSorted +
                smartBookingListSorted
            )

        // Immediate bookings keep their incoming order; later bookings are sorted by pickup time,
        // earliest first, with null first.
        val (normalNow, normalLater) = remainingBookingList3.partition {
            it.time_type == "now" || it.isPickupLater == false
        }
        normalNow.onEach {
            it.bookingSegment = BookingModel.BookingSegment.IMMEDIATE_BOOKING
        }
        // sort normal later booking
        val normalLaterListSorted = normalLater.sortedBy { it.pickup_time }
            .onEach {
                it.bookingSegment = BookingModel.BookingSegment.NORMAL_BOOKING
            }

        // Concatenate all lists
        val allBookingList = specialBookingList + normalNow + normalLaterListSorted

        // Each distance is cleared and then restored only from a cached entry that is still within
        // the cache time, so stale distances are never shown.
        allBookingList.forEach { booking ->
            booking.approximatePickupDistance = null // Reset the approximate distance to null
            val cachedPickupDistance = SharedPref.getPickupDistance(booking.id)
            if (cachedPickupDistance != null && !cachedPickupDistance.isExpired(LanlatixGlobal.getCacheGetPickupDistanceTime())) {
                booking.approximatePickupDistance = cachedPickupDistance.pickupDistance
            }
        }

        return allBookingList as MutableList<BookingModel>
    }

    /**
     * Refetches driver info and saves it; the action runs only on success, and an error posts an
     * Error state instead.
     */
    private fun getNewDriverStatus(
        context: Context,
        onSuccessAction: (() -> Unit)? = null,
    ) {
        viewModelScope.launch {
            val response = driverDataSource.getDriverInfoV2()
            if (response is DataResult.Success) {
                DriverUserManager.saveDriverUser(context, response.data)
                onSuccessAction?.invoke()
            } else if (response is DataResult.Error) {
                val error = ResponseHandler.getError(context, response.throwable)
                _state.postValue(BookingNewRequestsV3State.Error(error))
            }
        }
    }

    private fun handleStatusCsSuspendDriver(availableBookingListResponse: AvailableBookingListResponse, context: Context) {
        // A missing or zero remaining time means the suspension has ended, so status is rechecked
        // after a short delay.
        when (availableBookingListResponse.remainningSuspendTime) {
            null -> {
                refreshData(context)
            }

            0L -> {
                refreshData(context)
            }

            else -> {
                // The remaining time arrives in seconds and the timer expects milliseconds; for
                // example, 90 becomes 90000.
                _driverStatus.postValue(DriverStatus.SuspendTimer(availableBookingListResponse.remainningSuspendTime!! * 1000))
            }
        }
    }

    /**
     * Waits two seconds, then reruns the status path without fetching cards. The explicit
     * arguments select the public overload; called as refreshData(context), it would call this
     * method again.
     */
    private fun refreshData(context: Context) {
        viewModelScope.launch {
            delay(2000)
            refreshData(context, null, false)
        }
    }

    /**
     * Picks one status in priority order: POD required, then suspended (left to the suspension
     * paths), then available with low balance, available, or offline.
     */
    fun checkDriverStatus(context: Context, creditAmountModel: CreditAmountModel?, hasBookingRequest: Boolean) {
        val driverModel = DriverUserManager.getCurrentDriverUser(context)
        if (driverModel == null) {
            DriverUserManager.clearData(context)
            return
        }
        // The POD status has two variants, so the UI can tell whether bookings are still visible.
        if (isRequirePodSubmit(driverModel.isWaitingNewGenPODToSubmit!!)) {
            if (hasBookingRequest) {
                _driverStatus.postValue(DriverStatus.RequirePodSubmittedButHasRequestBooking)
            } else {
                _driverStatus.postValue(DriverStatus.RequirePodSubmitted)
            }
            return
        }
        // A suspended driver's status comes from refreshData or the API response, so nothing is
        // posted here.
        val driverStatus = driverModel.approveStatus!!
        if (isDriverSuspended(driverStatus)) {
            return
        }
        if (driverModel.isAvailable!!) {
            val settings = settingsRepository.getLocalSettings()
            // LowBalance is shown only when the balance is negative, the e-wallet setting is on
            // and no booking is visible. For example, an amount of -50 with an empty list gives
            // LowBalance, and with bookings shown gives DriverAvailable.
            if (creditAmountModel != null && creditAmountModel.amount < 0 &&
                settings != null && settings.enable_driver_ewallet_feature &&
                !hasBookingRequest
            ) {
                val amount = creditAmountModel.amount
                val currency = creditAmountModel.currency

                _driverStatus.postValue(DriverStatus.LowBalance(amount, currency))
            } else {
                _driverStatus.postValue(DriverStatus.DriverAvailable)
            }
        } else {
            _driverStatus.postValue(DriverStatus.DriverOffline)
        }
    }

    private fun isDriverSuspended(
        driverStatus: String,
    ) = driverStatus == "auto_deactive" || driverStatus == "suspend_receive_booking" ||
        driverStatus == "cs_suspends_driver" ||
        driverStatus == "suspend_competitor_app" ||
        driverStatus == "suspend_security_bond" ||
        driverStatus == "suspend" ||
        driverStatus == "suspend_police_clearance" ||
        driverStatus == "suspend_sticker" ||
        driverStatus == "retraining"

    /**
     * True if the repository has any unsubmitted POD ids or the driver flag is set.
     */
    private fun isRequirePodSubmit(isWaitingNewGenPodToSubmit: Boolean): Boolean {
        val listPodUnSubmittedIds = bookingNewRequestRepository.getBookingPodUnSubmittedIds()
        return !listPodUnSubmittedIds.isNullOrEmpty() || isWaitingNewGenPodToSubmit
    }

    private fun addNewAssignBooking(id: String) {
        // A null result means no valid assign booking exists for that id, so nothing is added.
        val listBooking = bookingNewRequestRepository.getValidAssignBooking(id, unStuckBooking = { bookingId -> bookingId?.let { unStuckBooking(it) } })
        if (listBooking != null) {
            addNewRequestBooking(listBooking)
        }
    }

    private fun addNewRequestBooking(bookingModel: BookingModel) {
        // Bookings with no id or an invalid time type are ignored.
        synchronized(_bookingNewRequestList) {
            if (bookingModel.id.isNullOrEmpty() || !bookingModel.isValidTimeType()) {
                return
            }
            val data = _bookingNewRequestList.value ?: mutableListOf()
            // An empty screen shows the first booking at once, without sorting or a timer.
            if (_bookingRequestList.value.isNullOrEmpty()) {
                _bookingRequestList.value = mutableListOf(bookingModel)
            } else {
                // Duplicates are checked only against the showing list; pending-list duplicates
                // are resolved later by mergeListBooking.
                val showingRequestData = (_bookingRequestList.value ?: emptyList())
                // check smart booking locating (high priority)
                val hasSmartBookingLocatingShowing =
                    !bookingModel.isSmartBookingFromDriverMatching && bookingModel.status == "cs_finding_driver" &&
                        showingRequestData.any { it.isSmartBookingFromDriverMatching && it.status == "locating_driver" }

                // If the new booking is a priority booking according to suitable scenario
                val isExistedShowingRequestData =
                    showingRequestData
                        .any { it.id == bookingModel.id && (!bookingModel.isSmartBooking || getSmartBookingPrioritized(it)) }

                // Prevent duplicate booking
                if (isExistedShowingRequestData && !hasSmartBookingLocatingShowing)
                    return
                data.add(bookingModel)

                // Each accepted pending booking makes sure an auto-refresh timer is scheduled.
                if (data.size > 0) autoRefreshStart()
                _bookingNewRequestList.value = data
            }
        }
    }

    /**
     * Adds run one by one in a main-dispatcher coroutine so each can write LiveData values.
     */
    internal fun addNewRequestBooking(listBooking: ArrayList<BookingModel>) {
        viewModelScope.launch {
            listBooking.forEach { addNewRequestBooking(it) }
        }
    }

    /**
     * Null counts as prioritized. Otherwise the global flag picks which smart-booking source wins:
     * driver matching when set, watch set when not.
     */
    fun getSmartBookingPrioritized(bookingModel: BookingModel?): Boolean {
        if (bookingModel == null) return true
        return if (LanlatixGlobal.isSmartBookingPrioritized) bookingModel.isSmartBookingFromDriverMatching else bookingModel.isSmartBookingFromWatchSet
    }

    private fun removeNewRequestBooking(id: String, isFromDriverMatching: Boolean = false) {
        synchronized(_bookingNewRequestList) {
            val data = _bookingNewRequestList.value ?: mutableListOf()
            // Unlike the showing list, all pending entries matching the id and flag are removed.
            data.removeAll { bookingRequestModel -> bookingRequestModel.id == id && bookingRequestModel.isSmartBookingFromDriverMatching == isFromDriverMatching }
            _bookingNewRequestList.value = data
        }
    }

    fun clearShowingRequestBooking() {
        synchronized(_bookingRequestList) {
            // A new empty list replaces the old one, so any reference to the previous list keeps
            // its contents.
            _bookingRequestList.value = ArrayList()
        }
    }

    fun clearNewRequestBooking() {
        synchronized(_bookingNewRequestList) {
            val data = _bookingNewRequestList.value ?: mutableListOf()
            // The pending list is cleared in place, so any caller holding the old reference sees
            // it empty too.
            data.clear()
            _bookingNewRequestList.value = data
        }
    }

    private fun getDriverStatusFromCardApi(driverModel: DriverModel?) {
        if (driverModel == null) return
        viewModelScope.launch {
            // Passes true to the repository and handles the result as a strike event, so only
            // status is updated.
            val response = bookingNewRequestRepository.getAvailableBookings(true, driverModel.vehicleTypeId)
            _state.postValue(BookingNewRequestsV3State.Loaded)
            handleAvailableBookingResponse(response, driverModel, true)
        }
    }

    private fun handleAvailableBookingResponse(
        response: DataResult<AvailableBookingListResponse>,
        driverModel: DriverModel,
        isStrikeEvent: Boolean = false,
    ) {
        // Success goes through the same status and list handling as a normal fetch, and the
        // tracking event is cached in a separate coroutine; errors post an Error state.
        val context = application.getApplicationContext()
        if (response is DataResult.Success) {
            _state.postValue(BookingNewRequestsV3State.Loaded)
            val data = response.data
            handleAvailableBookingListResponse(
                context,
                driverModel.approveStatus!!,
                driverModel.isAvailable!!,
                data,
                isStrikeEvent,
            )

            viewModelScope.launch {
                NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(
                    context,
                    data.data,
                    "new_request_booking_list",
                    "API",
                )
            }
        } else if (response is DataResult.Error) {
            val error = ResponseHandler.getError(context, response.throwable)
            _state.postValue(BookingNewRequestsV3State.Error(error))
        }
    }

    private fun getAvailableBookingAndCreditAmount(context: Context, countryCode: String?, driverModel: DriverModel) {
        viewModelScope.launch {
            // Credit is awaited before the radar read starts. fetchAllRadarBooking only attaches a
            // listener and returns, so Loaded is posted before the radar cards arrive.
            _state.postValue(BookingNewRequestsV3State.Loading)
            getCreditAmount(countryCode, driverModel)
            fetchAllRadarBooking(context)
            _state.postValue(BookingNewRequestsV3State.Loaded)
        }
    }

    private suspend fun getCreditAmount(countryCode: String?, driverModel: DriverModel) {
        val response = creditDataSource.getCreditAmountV2(countryCode.orEmpty(), driverModel.id)
        flowOf(response).collect {
            // Only the first credit entry is used.
            if (it.isNotEmpty()) {
                _creditAmount.postValue(it[0])
            }
        }
    }

    fun getAvailableBookings() {
        val context = application.applicationContext
        val driverModel = DriverUserManager.getCurrentDriverUser(context) ?: return
        viewModelScope.launch { getAvailableBookings(context, driverModel) }
    }

    private suspend fun getAvailableBookings(context: Context, driverModel: DriverModel) {
        // Same handling as handleAvailableBookingResponse without the strike flag, but tracking is
        // cached inline in the same coroutine.
        val response = bookingNewRequestRepository.getAvailableBookings(false, driverModel.vehicleTypeId)
        flowOf(response).collect {
            if (it is DataResult.Success) {
                handleAvailableBookingListResponse(
                    context,
                    driverModel.approveStatus!!,
                    driverModel.isAvailable!!,
                    it.data,
                )

                NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(
                    context,
                    it.data.data,
                    "new_request_booking_list",
                    "API",
                )
            } else if (it is DataResult.Error) {
                val error = ResponseHandler.getError(context, it.throwable)
                _state.postValue(BookingNewRequestsV3State.Error(error))
            }
        }
    }

    private fun setDriverStatus(driverStatus: DriverStatus?) {
        // Must be called on the main thread since it uses value.
        _driverStatus.value = driverStatus
    }

    fun updateShowingList() {
        // The pending items are appended into the current showing list instance, so the merge sees
        // both lists, with showing items ahead of pending ones for duplicate ids.
        val currentValue = _bookingRequestList.value ?: mutableListOf()
        currentValue.addAll(_bookingNewRequestList.value ?: mutableListOf())

        val mergedList = mergeListBooking(currentValue)
        // The merged map comes back unordered, so sorting here restores the display order.
        _bookingRequestList.value = getListSortedBookingRule(ArrayList(mergedList))
        // The pending list is emptied and the timer cancelled after each merge, so the next
        // arrival starts a new cycle.
        clearNewRequestBooking()
        cancelAutoRefreshJob()
    }

    fun addSmartBooking(bookingModel: BookingModel) {
        // An invalid time type is only tracked here; addNewRequestBooking still rejects it.
        if (!bookingModel.isValidTimeType()) {
            val driverModel = DriverUserManager.getCurrentDriverUser()
            FirebaseAnalyticsHelper.trackSmartBookingError(bookingModel.id, driverModel?.id.toString())
        }
        if (bookingModel.status == "locating_driver" ||
            bookingModel.status == "cs_finding_driver" ||
            bookingModel.status == "assigning_driver"
        ) {
            addNewRequestBooking(bookingModel)
        }
    }

    private fun fetchAllSmartBooking() {
        viewModelScope.launch {
            // When smart bookings are not prioritized, this read is delayed by one second.
            if (!LanlatixGlobal.isSmartBookingPrioritized) delay(1000)
            val currentDriver = DriverUserManager.getCurrentDriverUser() ?: return@launch
            val driverId = currentDriver.id
            val availableSmartBookingIdsPath = "production/${BasePushHandler.FIREBASE_SMART_BOOKING}/${BasePushHandler.FIREBASE_DRIVER_CHANNEL}/${driverId}/${BasePushHandler.FIREBASE_NODE_AVAILABLE_SMART_BOOKINGS}"
            FirebaseDatabase.getInstance().getReference(availableSmartBookingIdsPath).addListenerForSingleValueEvent(
                object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // Each child key is treated as a booking id, and its card is fetched with
                        // no watch set ids or varieties.
                        for (childSnapshot in snapshot.children) {
                            val bookingId = childSnapshot.key ?: continue
                            getBookingCardPushV3(bookingId, null, null)
                        }
                    }

                    // A cancelled read is logged, and no bookings are added.
                    override fun onCancelled(databaseError: DatabaseError) {
                        Dlog.e(databaseError.message)
                    }
                },
            )
        }
    }

    // booking radar
    private fun fetchAllRadarBooking(context: Context) {
        // With no current driver, no read happens.
        val currentDriver = DriverUserManager.getCurrentDriverUser() ?: return
        // Reference to the Firebase Realtime Database
        val driverId = currentDriver.id
        val radarBookingListPath = "production/" +
            "${BasePushHandler.FIREBASE_BOOKING_RADAR}/" +
            "${BasePushHandler.FIREBASE_DRIVER_CHANNEL}/" +
            "${driverId}/" +
            BasePushHandler.FIREBASE_NODE_BOOKINGS

        // Create a database reference to the desired node
        val databaseReference = FirebaseDatabase.getInstance().getReference(radarBookingListPath)

        // Attach a listener to read the data at the reference
        databaseReference.addListenerForSingleValueEvent(
            object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val listRadarBookingIds = mutableListOf<BookingRadarRequestModel>()
                    for (childSnapshot in snapshot.children) {
                        // Get the data for each key
                        val data = childSnapshot.value as? HashMap<*, *> ?: continue
                        val bookingType = data["booking_type"] as? String ?: continue

                        // Exclude assign booking type: uberize and assign
                        if (bookingType == BookingTypeEnum.UBERIZE.value || bookingType == BookingTypeEnum.ASSIGN.value) continue

                        val id = childSnapshot.key
                        val sbVarieties = (data["sb_varieties"] as? List<*> ?: emptyList<String>()).filterIsInstance<String>()
                        // The database returns whole numbers as Long, so watch set ids are read as
                        // Long and any other types are dropped by filterIsInstance.
                        val watchSetIds = (data["watch_set_ids"] as? List<*> ?: emptyList<Long>()).filterIsInstance<Long>()
                        val favoriteByCustomer = data["favorite_by_customer"] as? Boolean ?: false
                        val backToOnline = data["back_to_online"] as? Boolean ?: false
                        // Keys that are not numeric are skipped.
                        id?.toLongOrNull()?.let { bookingId ->
                            listRadarBookingIds.add(
                                BookingRadarRequestModel(
                                    id = bookingId,
                                    sbVarieties = ArrayList(sbVarieties),
                                    watchSetIds = ArrayList(watchSetIds),
                                    favoriteByCustomer = favoriteByCustomer,
                                    backToOnline = backToOnline,
                                ),
                            )
                        }
                    }
                    // fetch the booking cards of the radar bookings
                    viewModelScope.launch {
                        // Each radar booking's card is fetched with its watch set ids narrowed to
                        // Int.
                        listRadarBookingIds.forEach { radarBooking ->
                            getBookingCardPushV3(
                                radarBooking.id.toString(),
                                ArrayList(radarBooking.watchSetIds.map { it.toInt() }),
                                radarBooking.sbVarieties,
                                radarBooking.backToOnline,
                            )
                        }
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Dlog.e(databaseError.message)
                }
            },
        )
    }

    /**
     * Merges a list of BookingModel items, prioritizing items based on certain conditions.
     *
     * @param newRequestList The input list of BookingModel items to be merged.
     * @return The merged list of BookingModel items.
     */
    private fun mergeListBooking(newRequestList: List<BookingModel>): List<BookingModel> {
        // Deduplicates by id; bookings with no id are dropped.
        val bookingIdMap = hashMapOf<String, BookingModel>()
        for (booking in newRequestList) {
            val id = booking.id ?: continue
            if (bookingIdMap.containsKey(id)) {
                val existingItem = bookingIdMap[id]
                // A later entry replaces an earlier one when it is a non-driver-matching
                // cs_finding_driver booking or has a higher priority under the global flag; ties
                // keep the earlier entry.
                if (existingItem != null &&
                    (
                        (!booking.isSmartBookingFromDriverMatching && booking.status == "cs_finding_driver") ||
                            booking.getNewBookingPriority(LanlatixGlobal.isSmartBookingPrioritized) > existingItem.getNewBookingPriority(LanlatixGlobal.isSmartBookingPrioritized)
                        )
                ) {
                    // Replace the existing item with the new one
                    bookingIdMap[id] = booking
                }
            } else {
                // Add the new item to the map if it doesn't exist
                bookingIdMap[id] = booking
            }
        }

        // HashMap order is not insertion order, so callers must sort the result.
        return bookingIdMap.values.toMutableList()
    }

    fun getBookingCharacteristic(
        context: Context,
        booking: BookingModel?,
        listService: List<ServiceIconModel>?,
        fromScreen: String,
    ) {
        // Loads characteristics through the repository in a main-dispatcher coroutine, with no
        // result returned.
        viewModelScope.launch {
            trackBookingCharacteristic(booking, context, listService, fromScreen)
        }
    }

    private fun unStuckBooking(bookingId: String) {
        viewModelScope.launch {
            // Called through the repository callbacks for assign bookings the repository reports
            // as stuck.
            bookingNewRequestRepository.unStuckBooking(bookingId)
        }
    }
}
