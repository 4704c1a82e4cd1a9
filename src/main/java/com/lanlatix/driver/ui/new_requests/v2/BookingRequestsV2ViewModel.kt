/*
 * Drives a driver's booking-request screen. It loads the credit balance and available bookings
 * over RxJava, merges uberized, assigned and normal bookings into one ordered list, and works out
 * a driver status from that list, the cached credit and the locally stored driver user. Push
 * events add, replace or remove single bookings, and strike events re-query the driver status.
 * Suspension responses that carry no remaining time schedule a refresh two seconds later. Rx
 * results are observed on the main thread and tracked by one Disposer. While driverStatus is
 * observed, each list emission also syncs AvailableBookingIdListManager and re-runs
 * checkDriverStatus through the MediatorLiveData.
 */
package com.lanlatix.driver.ui.new_requests.v2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.booking.model.AvailableBookingListResponse
import com.lanlatix.driver.data.booking.model.StrikeDataResponse
import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.lifecycle.SingleLiveData
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.eventbus_event.StrikeEvent
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.FunctionUtils
import com.lanlatix.driver.util.push.AvailableBookingIdListManager
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeUnit

/**
 * settingsRepository is read only for local settings in checkDriverStatus. creditDataSource is
 * used only by refreshData, and driverDataSource only by getNewDriverStatus.
 */
class BookingRequestsV2ViewModel(
    private val settingsRepository: SettingRepository,
    private val creditDataSource: CreditDataSource,
    private val bookingRepository: BookingRepository,
    private val driverDataSource: DriverDataSource,

    ) : ViewModel() {

    /**
     * Every Rx subscription and the delayed refresh timer are added here, so onCleared cancels
     * them all together.
     */
    private val disposer = Disposer()

    /**
     * Posted only by openBookingDetails to open a booking's details screen.
     */
    val event: SingleLiveData<BookingRequestsV2ViewEvent> = SingleLiveData()

    val state: LiveData<BookingRequestsV2ViewState> get() = _state
    /**
     * Written both with setValue on the main thread and with postValue, which dispatches later on
     * the main thread. A value posted earlier can therefore land after a value that was set later.
     */
    private val _state = MutableLiveData<BookingRequestsV2ViewState>()

    val creditAmount: LiveData<CreditAmountModel> get() = _creditAmount
    /**
     * Set only from the first credit entry of refreshData. It keeps its previous value when the
     * credit list is empty, and checkDriverStatus reads it.
     */
    private val _creditAmount = MutableLiveData<CreditAmountModel>()

    val strikeDataResponse: LiveData<StrikeDataResponse> get() = _strikeDataResponse
    private val _strikeDataResponse = MutableLiveData<StrikeDataResponse>()

    val bookingRequestList: LiveData<List<BookingModel>> get() = _bookingRequestList
    /**
     * Starts as a mutable list because removeBooking and addBooking cast the current value to
     * MutableList and edit it in place. merge also returns a MutableList, so sorted results keep
     * that shape.
     */
    private val _bookingRequestList = MutableLiveData<List<BookingModel>>(mutableListOf())

    /**
     * Written directly by refreshData, the response handlers and setDriverStatus, and recomputed
     * from the booking list by the source added in init.
     */
    private val _driverStatus: MediatorLiveData<DriverStatus> = MediatorLiveData()
    /**
     * Exposed through distinctUntilChanged, so a value equal to the previous one is not delivered
     * again.
     */
    val driverStatus: LiveData<DriverStatus>

    init {
        _driverStatus.addSource(bookingRequestList) {
            val context = MainApplication.getInstance()
            // A null list skips the ID sync, but checkDriverStatus still runs and treats null as
            // having no bookings.
            it?.let { bookingIds ->
                AvailableBookingIdListManager.updateCurrentBookingList(
                    context,
                    bookingIds.map { it.id }
                )
            }

            // Uses the last cached credit rather than fetching a new one.
            checkDriverStatus(
                context,
                _creditAmount.value,
                !it.isNullOrEmpty()
            )
        }
        driverStatus = _driverStatus.distinctUntilChanged()
    }

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    /**
     * Setting null on both lets the screen start over. The null status still passes through
     * distinctUntilChanged when it differs from the last value.
     */
    fun resetData() {
        setState(null)
        setDriverStatus(null)
    }

    fun setState(state: BookingRequestsV2ViewState?) {
        _state.value = state
    }

    fun setDriverStatus(driverStatus: DriverStatus?) {
        _driverStatus.value = driverStatus
    }

    /**
     * Acts only when the strike API call succeeded. With no stored driver user, local driver data
     * is cleared instead. approveStatus and isAvailable are force-unwrapped, so a null value
     * throws.
     */
    fun handleStrikeEvent(context: Context, strikeEvent: StrikeEvent) {
        if (strikeEvent.isCallApiSuccess) {
            DriverUserManager.getCurrentDriverUser(context)?.let {
                FirebaseAnalyticsHelper.trackApiGetBookingsLocating("BookingRequest.handleStrikeEvent")
                getDriverStatusFromCardApi(
                    context,
                    it.vehicleTypeId,
                    it.approveStatus!!,
                    it.isAvailable!!
                )
            } ?: run { DriverUserManager.clearData(context) }
        }
    }

    /**
     * Three outcomes follow. With a non-empty event and id, a single booking is added or removed
     * and the method returns. With event booking_event_review_major_changes_finished and no id,
     * nothing happens. Anything else refetches the whole list. Example: event
     * booking_locating_driver, id 42, available approved driver, not uberized, not assign: details
     * are fetched for 42 and merged in.
     */
    fun handleBookingPushEvent(context: Context, bookingPushModel: BookingPushModel) {
        if (!bookingPushModel.event.isNullOrEmpty() && !bookingPushModel.id.isNullOrEmpty()) {
            val driverModel = DriverUserManager.getCurrentDriverUser(context)
            if (driverModel != null) {
                // The driver must be available and exactly "approved". Any other event or status
                // falls through to the delete check, and if that fails too the push is ignored.
                if (driverModel.isAvailable!! && driverModel.approveStatus == "approved" && !bookingPushModel.isUberizedBooking &&
                    (bookingPushModel.event == "booking_updated"
                            || bookingPushModel.event == "booking_locating_driver"
                            || bookingPushModel.event == "booking_cs_finding_driver")
                ) {
                    val newBookingId = bookingPushModel.id.toString()
                    if (bookingPushModel.isAssignDriverBooking) {
                        addNewAssignBooking(newBookingId)
                    } else {
                        FirebaseAnalyticsHelper.trackApiGetBookingDetails("BookingRequest.handleBookingPushEvent")
                        addNewNormalBooking(context, newBookingId)
                    }
                } else if (bookingPushModel.event == "delete") {
                    removeBooking(bookingPushModel.id.toString())
                }
            } else {
                DriverUserManager.clearData(context)
            }
            // Returning here keeps an id-carrying push from also triggering the full list refetch
            // below.
            return
        } else if (!bookingPushModel.event.isNullOrEmpty()) {
            if (bookingPushModel.event == "booking_event_review_major_changes_finished") {
                return
            }
        }
        // Reached when the id or the event is missing.
        getAvailableBookingList(context, "BookingRequestFragment.PullToRefresh")
    }

    /**
     * Only records analytics and marks the screen loaded; no data is fetched.
     */
    fun onDetectDriverUseAutoClickApp(endPoint: String) {
        FirebaseAnalyticsHelper.trackDriverUsesAutoApp("BookingRequestFragment.PullToRefresh:$endPoint")
        _state.postValue(BookingRequestsV2ViewState.Loaded)
    }

    /**
     * Checks run in order: a missing user clears data, a pending POD rebuilds the list from local
     * bookings only, and five approve statuses set their suspension status and stop. Drivers with
     * a positive fleet partner ID get no fetch. Everyone else fetches credit and bookings
     * together.
     */
    fun refreshData(context: Context, from: String? = null) {
        val driverModel = DriverUserManager.getCurrentDriverUser(context) ?: run {
            DriverUserManager.clearData(context)
            return
        }
        // Passing false and null keeps uberized and assigned bookings but drops every normal
        // booking.
        if (isRequirePodSubmit(driverModel.isWaitingNewGenPODToSubmit!!)) {
            updateAvailableBookingRequestList(context, false, null)
            return
        }
        if (driverModel.approveStatus == "suspend_competitor_app") {
            _driverStatus.value = DriverStatus.SuspendBannedApp
            return
        } else if (driverModel.approveStatus == "suspend") {
            _driverStatus.value = DriverStatus.SuspendNormal
            return
        } else if (driverModel.approveStatus == "retraining") {
            _driverStatus.value = DriverStatus.DriverRetraining
            return
        } else if (driverModel.approveStatus == "suspend_police_clearance") {
            _driverStatus.value = DriverStatus.SuspendPoliceClearance
            return
        } else if (driverModel.approveStatus == "suspend_sticker") {
            _driverStatus.value = DriverStatus.SuspendSticker
            return
        }
        if (from != null) {
            FirebaseAnalyticsHelper.trackApiGetBookingsLocating(from)
        }

        // fleetPartnerId is parsed with toInt, so a non-numeric value throws
        // NumberFormatException. This branch leaves state untouched.
        if (!driverModel.fleetPartnerId.isNullOrEmpty() && driverModel.fleetPartnerId!!.toInt() > 0) {
            // do nothing
        } else {
            val country_code = LanlatixGlobal.getCountry_code(context)
            // Loading is set synchronously before subscribing. The zipped call below applies
            // results only when both requests succeed; if either fails, only the error state is
            // set.
            _state.value = BookingRequestsV2ViewState.Loading
            creditDataSource
                // get locating booking
                .getCreditAmount(country_code, driverModel.id)
                .zipWith(
                    bookingRepository.getAvailableBookings(
                        "id",
                        "asc",
                        false,
                        driverModel.vehicleTypeId
                    )
                ) { credits, availableBooking -> Pair(credits, availableBooking) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loaded is set before the response is handled, so statuses that handler sets
                    // are not overwritten by it.
                    _state.setValue(BookingRequestsV2ViewState.Loaded)
                    val credits = it.first
                    val availableBooking = it.second
                    // Only the first credit entry is used.
                    if (!credits.isNullOrEmpty()) {
                        _creditAmount.value = credits[0]
                    }
                    handleAvailableBookingListResponse(
                        context,
                        driverModel.approveStatus!!,
                        driverModel.isAvailable!!,
                        availableBooking
                    )
                }, {
                    val error = ResponseHandler.getError(context, it)
                    _state.setValue(BookingRequestsV2ViewState.Error(error))
                })
                .disposeBy(disposer)
        }
    }

    /**
     * Refetches bookings without credit, so _creditAmount keeps its last value for
     * checkDriverStatus.
     */
    fun getAvailableBookingList(context: Context, from: String? = null) {
        _state.value = BookingRequestsV2ViewState.Loading
        DriverUserManager.getCurrentDriverUser(context)?.let { driverModel ->
            if (from != null) {
                FirebaseAnalyticsHelper.trackApiGetBookingsLocating(from)
            }
            // get locating booking
            bookingRepository.getAvailableBookings(
                "id",
                "asc",
                false,
                driverModel.vehicleTypeId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _state.setValue(BookingRequestsV2ViewState.Loaded)
                    handleAvailableBookingListResponse(
                        context,
                        driverModel.approveStatus!!,
                        driverModel.isAvailable!!,
                        it
                    )
                }, {
                    val error = ResponseHandler.getError(context, it)
                    // The error is posted while success uses setValue, so the error reaches
                    // observers on a later main-thread pass.
                    _state.postValue(BookingRequestsV2ViewState.Error(error))
                })
                .disposeBy(disposer)
        } ?: run {
            DriverUserManager.clearData(context)
        }
    }

    /**
     * When the response carries an approveStatus, it is persisted if it changed and may set a
     * suspension status; the list is not touched. Otherwise the list is rebuilt, first refreshing
     * the stored driver if the locally known status was a suspension. isStrikerEvent is true only
     * from getDriverStatusFromCardApi, where a non-suspended driver's list is left alone.
     */
    private fun handleAvailableBookingListResponse(
        context: Context,
        currentDriverStatus: String,
        isDriverAvailable: Boolean,
        bookingListResponse: AvailableBookingListResponse,
        isStrikerEvent: Boolean = false,
    ) {

        // Strike data is posted whenever present, before any status handling.
        bookingListResponse.strikeDataResponse?.let { strikeDataResponse ->
            _strikeDataResponse.postValue(strikeDataResponse)
        }

        bookingListResponse.approveStatus?.let { newApproveStatus ->
            // if status from remote differs from local, update local driver user,
            // then handle new status received from remote
            if (newApproveStatus != currentDriverStatus) {
                val driverUser = DriverUserManager.getCurrentDriverUser(context)
                driverUser?.let {
                    it.approveStatus = newApproveStatus
                }
                DriverUserManager.saveDriverUser(context, driverUser)
            }

            // Statuses not listed here change neither the driver status nor the list.
            // auto_deactive requires bookingsNumber and deactiveMonths, which are force-unwrapped.
            when (newApproveStatus) {
                "cs_suspends_driver" -> handleStatusCsSuspendDriver(bookingListResponse, context)
                "suspend_receive_booking" -> handleStatusSuspendReceiveBooking(
                    bookingListResponse,
                    context
                )

                "suspend_security_bond" -> _driverStatus.value = DriverStatus.SuspendNonPayment
                "auto_deactive" -> _driverStatus.value = DriverStatus.SuspendInactivity(
                    bookingListResponse.bookingsNumber!!,
                    bookingListResponse.deactiveMonths!!
                )

            }
        } ?: run {
            _state.postValue(BookingRequestsV2ViewState.Loaded)
            // currentDriverStatus is the status captured when the request started, not the one
            // just saved.
            when (currentDriverStatus) {
                "auto_deactive",
                "suspend_receive_booking",
                "cs_suspends_driver",
                "suspend_security_bond" -> {
                    // update driver info, then update the booking list
                    getNewDriverStatus(context) {
                        updateAvailableBookingRequestList(
                            context,
                            isDriverAvailable,
                            bookingListResponse.data
                        )
                    }

                }

                else -> {
                    // For a strike event from a non-suspended driver, only strike data and state
                    // change; the list stays as it was.
                    if (!isStrikerEvent) {
                        updateAvailableBookingRequestList(
                            context,
                            isDriverAvailable,
                            bookingListResponse.data
                        )
                    }
                }
            }
        }
    }

    private fun handleStatusCsSuspendDriver(
        bookingListResponse: AvailableBookingListResponse,
        context: Context
    ) {
        // A null or zero remaining time resolves to the private one-argument refreshData, because
        // Kotlin prefers an overload that needs no default arguments. That refresh runs two
        // seconds later.
        if (bookingListResponse.remainningSuspendTime == null || bookingListResponse.remainningSuspendTime == 0L) {
            // suspend duration expired, call api again to get new status
            refreshData(context)
        } else {
            // Remaining time is multiplied by 1000 for the timer. Example: 90 becomes 90000.
            _driverStatus.value =
                DriverStatus.SuspendTimer(bookingListResponse.remainningSuspendTime!! * 1000)
        }

    }

    private fun handleStatusSuspendReceiveBooking(
        bookingListResponse: AvailableBookingListResponse,
        context: Context
    ) {
        // Same expiry rule as handleStatusCsSuspendDriver, including the delayed refresh overload.
        if (bookingListResponse.remainningSuspendTime == null || bookingListResponse.remainningSuspendTime == 0L) {
            // suspend duration expired, call api again to get new status
            refreshData(context)

        } else {
            // Example: a remaining time of 30 gives SuspendStrike(30000).
            _driverStatus.value =
                DriverStatus.SuspendStrike(bookingListResponse.remainningSuspendTime!! * 1000)
        }
    }

    /**
     * Removes only the first entry with a matching id, then reassigns the same list instance so
     * observers are notified. Order is kept, so no re-sort is needed. An unknown id changes
     * nothing.
     */
    fun removeBooking(bookingId: String) {
        val list = _bookingRequestList.value as? MutableList ?: return
        val index = list.indexOfFirst { model -> model.id == bookingId }
        if (index != -1) {
            list.removeAt(index)
            _bookingRequestList.value = list
        }
    }

    /**
     * The repository copy is removed too, so later rebuilds that read from the repository do not
     * bring it back.
     */
    fun removeAssignBooking(bookingId: String) {
        bookingRepository.removeAssignBooking(bookingId)
        removeBooking(bookingId)
    }

    /**
     * Same as removeAssignBooking, but for the stored uberized booking.
     */
    fun removeUberizedBooking(bookingId: String) {
        bookingRepository.removeUberizedBooking(bookingId)
        removeBooking(bookingId)
    }

    /**
     * Posts Loaded rather than Loading before the call, then handles the result as a strike event
     * so a non-suspended driver's list is kept.
     */
    private fun getDriverStatusFromCardApi(
        context: Context,
        vehicleTypeId: String?,
        status: String,
        isDriverAvailable: Boolean
    ) {
        _state.postValue(BookingRequestsV2ViewState.Loaded)
        bookingRepository.getDriverStatus(vehicleTypeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _state.setValue(BookingRequestsV2ViewState.Loaded)
                handleAvailableBookingListResponse(context, status, isDriverAvailable, it, true)
            }, {
                val error = ResponseHandler.getError(context, it)
                _state.postValue(BookingRequestsV2ViewState.Error(error))
            })
            .disposeBy(disposer)
    }


    /**
     * A booking that already has a customer opens directly. Otherwise its details are fetched, and
     * any fetch failure is reported as GetBookingErrorBalanceNegative.
     */
    fun openBookingDetails(context: Context, bookingModel: BookingModel) {
        val customer = bookingModel.customer
        if (customer != null) {
            event.postValue(BookingRequestsV2ViewEvent.OpenBookingDetails(bookingModel))
        } else {
            _state.postValue(BookingRequestsV2ViewState.Loading)
            FirebaseAnalyticsHelper.trackApiGetBookingDetails("BookingRequestFragment.onViewDetailButtonClicked id : ${bookingModel.id}")
            bookingRepository.getBookingDetails(bookingModel.id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The isUberized flag is copied from the list item onto the fetched details
                    // before they are opened.
                    it.isUberized = bookingModel.isUberized
                    event.postValue(BookingRequestsV2ViewEvent.OpenBookingDetails(it))
                    _state.postValue(BookingRequestsV2ViewState.Loaded)
                }, {
                    val error = ResponseHandler.getError(context, it)
                    _state.postValue(BookingRequestsV2ViewState.GetBookingErrorBalanceNegative(error))
                })
                .disposeBy(disposer)
        }
    }


    /**
     * Recomputes the status from the cached credit and list, with no network call.
     */
    fun onAvailableChange(context: Context) {
        checkDriverStatus(
            context,
            _creditAmount.value,
            !_bookingRequestList.value.isNullOrEmpty()
        )
    }

    /**
     * The flow is cold, so the request runs on each collection. It emits one value, which is null
     * for a non-success result or any missing nested field.
     */
    fun getUberizedBookingDriverEarningNet(bookingId: String): Flow<Double?> {
        return flow {
            val result = bookingRepository.getDriverEarningNet(bookingId)

            val value = (result as? DataResult.Success)
                ?.data
                ?.data
                ?.driverEarningNet

            emit(value)
        }
    }

    /**
     * onSuccess runs only after the fresh user is saved. On failure the error state is posted and
     * the callback is skipped.
     */
    private fun getNewDriverStatus(
        context: Context,
        onSuccess: (() -> Unit)? = null
    ) {
        driverDataSource.getDriverInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                DriverUserManager.saveDriverUser(context, it)
                onSuccess?.invoke()

            }, {
                val error = ResponseHandler.getError(context, it)
                _state.postValue(BookingRequestsV2ViewState.Error(error))
            })
            .disposeBy(disposer)
    }

    // region Booking Request
    private fun updateAvailableBookingRequestList(
        context: Context,
        isDriverAvailable: Boolean,
        bookingListResponse: List<BookingModel>?,
    ) {
        // The list is built from the valid uberized booking, then the valid assigned bookings,
        // then normal bookings from the response, and alarms are scheduled before sorting.
        val list = mutableListOf<BookingModel>()

        // handle uberized booking
        val model = bookingRepository.getUberizedBookingValid()
        if (model != null) {
            list.add(model)
            // strikeDriver runs on every rebuild that finds a valid uberized booking.
            FunctionUtils.strikeDriver(context, model)
        }

        // handle assign booking
        list.addAll(bookingRepository.getValidAssignBookingList())

        // if driver is available, handle normal booking
        if (isDriverAvailable) {
            // An unavailable driver keeps uberized and assigned bookings but loses all normal
            // ones.
            if (!bookingListResponse.isNullOrEmpty()) {
                list.addAll(bookingListResponse)
            }
        }

        // schedule locating notification
        // check if booking Locating
        // loop through List
        list.forEach {
            // cs_finding_driver bookings use cs_finding_driver_timeout_at, and locating_driver
            // bookings use timeout_at only when they have a batch id. The chosen timeout is
            // force-unwrapped, so a missing one throws.
            if (it.status == "cs_finding_driver") {
                LocalNotificationUtil.setAlarmToNotifyBookingLocating(
                    context,
                    null,
                    it,
                    it.cs_finding_driver_timeout_at!!
                )
            } else if (it.status == "locating_driver" && !it.batch_id.isNullOrEmpty()) {
                LocalNotificationUtil.setAlarmToNotifyBookingLocating(
                    context,
                    null,
                    it,
                    it.timeout_at!!
                )
            }
        }

        // The final order and filtering come from getListSortedBookingRule, not from the order of
        // insertion above.
        _bookingRequestList.value = getListSortedBookingRule(list)
    }

    /**
     * Pushed assign bookings are read from the repository, not the network. If the repository has
     * no valid booking, the push is ignored.
     */
    private fun addNewAssignBooking(newBookingId: String) {
        val booking = bookingRepository.getValidAssignBooking(newBookingId)
        if (booking != null) {
            addBooking(booking)
        }
    }

    /**
     * The pushed booking's details are fetched and merged in, with Loading shown while the request
     * runs.
     */
    private fun addNewNormalBooking(context: Context, newBookingId: String) {
        _state.postValue(BookingRequestsV2ViewState.Loading)
        bookingRepository.getBookingDetails(newBookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                addBooking(it)
                _state.postValue(BookingRequestsV2ViewState.Loaded)
            }, {
                val error = ResponseHandler.getError(context, it)
                _state.postValue(BookingRequestsV2ViewState.Error(error))
            })
            .disposeBy(disposer)
    }

    /**
     * A booking with the same id is replaced in place, otherwise it is appended. The list is then
     * re-sorted, which can drop it. Example: a normal booking that is not locating and does not
     * match the watch set is left out of the result.
     */
    private fun addBooking(booking: BookingModel) {
        val tempList =
            if (_bookingRequestList.value != null) (_bookingRequestList.value as? MutableList<BookingModel>) else mutableListOf()
        val index = tempList!!.indexOfFirst { model -> model.id == booking.id }
        if (index != -1) {
            tempList[index] = booking
        } else {
            tempList.add(booking)
        }
        _bookingRequestList.value = getListSortedBookingRule(tempList)
    }

    // order bookings: uberized, assigned, watch-set matches, then other locating bookings
    private fun getListSortedBookingRule(list: MutableList<BookingModel>): List<BookingModel> {
        // uberized booking, assign booking list
        val uberizedList =
            list.filter { it.isUberized == true }.sortedByDescending { it.last_updated_at_by_user }
        // Uberized and assigned bookings are kept whatever their status, each group newest first
        // by last_updated_at_by_user.
        val assignList =
            list.filter { it.isAssignBooking == true }.sortedByDescending { it.last_updated_at_by_user }

        // Filter and sort matched bookings, a subset of the 'list' collection.
        val matchedWithFocusLocationBookings = list
            .filter { it.isUberized == false && it.isAssignBooking == false && isMatchWatchSetBooking(it) }
            .sortedByDescending { it.last_updated_at_by_user }

        // Filter and sort unmatched bookings, a subset of the 'list' collection using the negation of the predicate used to produce the 'matchedWithFocusLocationBookings' list.
        val unmatchedWithFocusLocationBookings = list
            .filter {
                // Normal bookings that do not match the watch set are kept only while
                // locating_driver or cs_finding_driver. Matched ones are kept in any status. Each
                // normal booking triggers isMatchWatchSetBooking, and so a Hawk read, up to twice.
                it.isUberized == false && it.isAssignBooking == false &&
                        isMatchWatchSetBooking(it).not() && isBookingLocating(it)
            }
            .sortedByDescending { it.last_updated_at_by_user }

        // merge all list - order matters
        return merge(
            uberizedList,
            assignList,
            matchedWithFocusLocationBookings,
            unmatchedWithFocusLocationBookings
        )
    }

    /**
     * The watch-set map is read from Hawk on every call. With no stored map nothing matches, so
     * normal bookings fall into the locating group or are dropped.
     */
    private fun isMatchWatchSetBooking(bookingModel: BookingModel): Boolean {
        val map: HashMap<String, Any>? = Hawk.get("HAWK_WATCH_SET_DRIVER")

        return if (map != null) bookingModel.isMatchWatchSetBooking(map, "").first else false
    }

    // checks low balance wallet
    private fun checkDriverStatus(
        context: Context,
        creditAmountModel: CreditAmountModel?,
        hasBookingRequest: Boolean,
    ) {
        // A missing stored user clears local data and leaves the status unchanged.
        val driverUser =
            DriverUserManager.getCurrentDriverUser(context) ?: run {
                DriverUserManager.clearData(context)
                return
            }
        // A pending POD takes priority over everything else. Having at least one booking request
        // picks the "but has request booking" variant.
        if (isRequirePodSubmit(driverUser.isWaitingNewGenPODToSubmit!!)) {
            _driverStatus.value = if (hasBookingRequest) {
                DriverStatus.RequirePodSubmittedButHasRequestBooking
            } else {
                DriverStatus.RequirePodSubmitted
            }

            return
        }

        // Suspended drivers keep whatever status was set elsewhere, so list updates do not
        // overwrite a suspension banner.
        if (isDriverSuspended(driverUser.approveStatus!!)) {
            return
        } else if (driverUser.isAvailable!!) {
            val settingModel = settingsRepository.getLocalSettings()
            // LowBalance needs a negative amount, stored settings with the e-wallet feature on,
            // and an empty list. Example: -5.0 with no bookings gives LowBalance(-5.0, currency);
            // the same with one booking gives DriverAvailable.
            if (creditAmountModel != null &&
                creditAmountModel.amount < 0.0 &&
                settingModel != null &&
                settingModel.enable_driver_ewallet_feature && hasBookingRequest.not()
            ) {
                _driverStatus.value =
                    DriverStatus.LowBalance(creditAmountModel.amount, creditAmountModel.currency)
            } else {
                _driverStatus.value = DriverStatus.DriverAvailable
            }
            return
        } else {
            _driverStatus.value = DriverStatus.DriverOffline
            return
        }
    }

    /**
     * These nine statuses are the five refreshData checks plus the four handled from the booking
     * response.
     */
    private fun isDriverSuspended(status: String): Boolean {
        return (status == "auto_deactive" || status == "suspend_receive_booking"
                || status == "cs_suspends_driver" || status == "suspend_competitor_app"
                || status == "suspend_security_bond" || status == "suspend"
                || status == "suspend_police_clearance" || status == "suspend_sticker"
                || status == "retraining")
    }


    /**
     * Waits 2000 ms on a timer, then calls the public refreshData. Each expired-suspension
     * response schedules one more such refresh.
     */
    private fun refreshData(context: Context) {
        Observable.timer(2000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshData(context, null)
            }.disposeBy(disposer)
    }

    /**
     * POD is required when the flag is set or the repository has any unsubmitted POD ids. A null
     * or empty id list counts as none.
     */
    private fun isRequirePodSubmit(isWaitingNewGenPodToSubmit: Boolean) =
        isWaitingNewGenPodToSubmit || bookingRepository.getBookingPodUnSubmittedIds()
            .isNullOrEmpty().not()

    // merge all lists
    private fun <T> merge(
        list1: List<T>,
        list2: List<T>,
        list3: List<T>,
        list4: List<T>
    ): MutableList<T> {
        // The groups are appended in argument order. Nothing is deduplicated, so an item present
        // in two inputs appears twice.
        var mergedList: MutableList<T> = list1.toMutableList()
        mergedList.addAll(list2)
        mergedList.addAll(list3)
        mergedList.addAll(list4)

        return mergedList
    }

    /**
     * Only locating_driver and cs_finding_driver count as locating. This predicate decides which
     * unmatched normal bookings stay in the list.
     */
    private fun isBookingLocating(it: BookingModel) =
        it.status == "locating_driver" || it.status == "cs_finding_driver"
}
