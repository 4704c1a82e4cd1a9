/*
 * Drives one tab of a driver's booking list: it pages bookings from the server into
 * normalBookingList, keeps separate POD id and booking lists, and a MediatorLiveData merges these
 * into bookingList according to type. Call init first, because type selects the server scope, sort
 * order and merge rule, and driver is read while handling ongoing results. Loading, refreshing and
 * paging all go through getMyBookings, which an AtomicBoolean limits to one request at a time and
 * whose result updates state, page and nextPage. Rx subscriptions tied with disposeBy are disposed
 * in onCleared.
 */
package com.lanlatix.driver.ui.my_bookings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.ltl_bookings.LtlBookingRepository
import com.lanlatix.driver.data.reimbursement.ReimbursementRepository
import com.lanlatix.driver.model.BookingHistoryModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.BookingTrackingModel
import com.lanlatix.driver.model.DriverFeedbackModel
import com.lanlatix.driver.model.EditBookingModel
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.push.FirebasePushHandler
import com.lanlatix.driver.util.upload_booking_data.BookingDataUpload
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Server scope per tab, indexed by type: 0 upcoming, 1 completed, 2 canceled, 3 self-cancel. A
 * type outside 0..3 makes getScope throw ArrayIndexOutOfBoundsException.
 */
private val SCOPE: Array<String> = arrayOf(
    "upcoming_driver",
    "driver_completed",
    "canceled",
    "driver_self_cancel",
)

class BaseBookingListViewModel(
    internal val bookingRepository: BookingRepository,
    private val bookingDataUpload: BookingDataUpload,
    private val driverDataSource: DriverDataSource,
    private val locationRepository: LocationRepository,
    private val reimbursementRepository: ReimbursementRepository,
    internal val ltlBookingRepository: LtlBookingRepository,
) : ViewModel() {

    // Set only by init when a current driver is stored. Reading it before then throws
    // UninitializedPropertyAccessException, and handleDataOfOngoingBookingList reads it on every
    // ongoing result.
    internal lateinit var driver: DriverModel
    // Tab selector: 0 ongoing, 1 completed, 2 canceled. It is also the SCOPE index and picks the
    // branch in updateBookingList.
    var type: Int = 0
    // Holds the subscription of every getMyBookings call, not only load-more, so that
    // cancelLoadMore can dispose whichever request is in flight.
    var loadMoreDisposable: Disposable? = null
    private val disposer = Disposer()

    // Page number to request next. It starts at 1, is reset by refreshingData and goes up by one
    // after each response that carries a non-empty next page.
    var page: Int = 1
    // Next-page marker from the last response; only whether it is empty is checked.
    private var nextPage: String = ""
    internal val _state = MutableLiveData<BaseBookingListViewState>()
    val state: LiveData<BaseBookingListViewState>
        get() = _state
    val event = MutableLiveData<BaseBookingListViewEvent>()
    // Ids from handleRequireSubmitPodListChange, or null once cleared; joined with the unverified
    // ids in onUpdatePodBookingIdList.
    private var requireSubmitPodBookingIdList: List<String>? = null
    // Ids from handleUnverifiedListChange, or null once cleared.
    private var unverifiedPodBookingIdList: List<String>? = null
    // Bookings from the server or local storage for this tab, before POD and not-uploaded bookings
    // are merged in.
    internal val normalBookingList = MutableLiveData<MutableList<BookingModel>>()
    // Deduplicated union of both POD id lists; every new value re-runs the merge through the
    // mediator.
    private val podBookingIdList = MutableLiveData<List<String>>()
    // POD booking models, filled on the ongoing tab by updatePodBookingList.
    internal val podBookingList = MutableLiveData<List<BookingModel>>()
    // List the UI shows; only updateBookingList and the async merges it starts write it.
    private val _bookingList = MediatorLiveData<List<BookingModel>>()
    val bookingList: LiveData<List<BookingModel>> get() = _bookingList

    // Set before a request starts and cleared when it ends or in cancelLoadMore, so overlapping
    // calls to getMyBookings return without sending a request.
    private val isCallingApiGetMyBookings = AtomicBoolean(false)

    /**
     * Both POD sources are added at construction. updateBookingList picks the merge from type as
     * it stands when a source changes.
     */
    init {
        // Each source re-runs updateBookingList. On types 0 and 1 the result arrives
        // asynchronously, so _bookingList can briefly lag behind its sources.
        _bookingList.addSource(normalBookingList) {
            updateBookingList()
        }
        _bookingList.addSource(podBookingList) {
            updateBookingList()
        }
        _bookingList.addSource(podBookingIdList) {
            updateBookingList()
        }
    }

    override fun onCleared() {
        disposer.dispose()
        super.onCleared()
    }


    // Sets the tab and the driver before any loading. With no stored driver, the stored driver
    // data is cleared and driver stays unset.
    fun init(context: Context, type: Int) {
        this.type = type
        val driver = DriverUserManager.getCurrentDriverUser(context)
        if (driver != null) {
            this.driver = driver
        } else {
            DriverUserManager.clearData(context)
        }
    }


    fun isOngoingTab(): Boolean {
        return type == 0
    }

    fun isCompletedTab(): Boolean {
        return type == 1
    }

    fun isCanceledTab(): Boolean {
        return type == 2
    }


    // Example: type 1 gives "driver_completed".
    fun getScope(): String {
        return SCOPE[type]
    }


    fun onBookingCardClicked(
        context: Context,
        bookingId: String,
        bookingTracking: BookingTrackingModel? = null,
        isClickOnReimburseTimer: Boolean = false,
        bookingCard: BookingModel? = null,
    ) {
        // Loading is set synchronously, so the UI reacts before the coroutine runs
        // handleBookingCardClick.
        _state.value = BaseBookingListViewState.Loading
        viewModelScope.launch {
            handleBookingCardClick(
                bookingCard = bookingCard,
                bookingId = bookingId,
                bookingTracking = bookingTracking,
                isClickOnReimburseTimer = isClickOnReimburseTimer,
                context = context

            )
        }
    }

    fun getBookingDetails(
        bookingId: String,
        bookingCard: BookingModel? = null,
    ): StateFlow<DataResult<BookingResponse>> {
        // SharingStarted.Eagerly starts collecting in viewModelScope at once, so the request
        // begins before anyone collects; collectors first see DataResult.Loading.
        return flow {
            emitBookingDetails(
                bookingCard,
                viewModel = this@BaseBookingListViewModel,
                bookingId,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = DataResult.Loading,
        )
    }


    fun checkToReloadBookings(context: Context) {
        checkToReloadBookings(context, false)
    }

    fun checkToReloadBookings(context: Context, isForce: Boolean = false) {
        // Loading is skipped only when no reload is flagged, the call is not forced and the tab
        // already shows bookings. An empty or never-loaded list always triggers a fetch.
        if (!DriverUserManager.isNeedToReloadBookingList() && !isForce) {
            if (_bookingList.value?.isNotEmpty() == true) {
                return
            }
        }

        _state.value = BaseBookingListViewState.Loading
        getMyBookings(context)
    }

    fun refreshingData(context: Context) {
        refreshingData(context, false)

    }

    fun refreshingData(context: Context, isPullToRefresh: Boolean = false) {
        // Resetting the cursor makes the request fetch page 1, and isRefreshData makes the result
        // replace the list instead of merging into it.
        nextPage = ""
        page = 1
        // A pull-to-refresh leaves the current state as it is; other refreshes show Refreshing.
        if (!isPullToRefresh) {
            _state.value = BaseBookingListViewState.Refreshing
        }
        getMyBookings(context, isRefreshData = true)
    }

    fun loadMore(context: Context) {
        // Requests the stored page, which the previous response already moved forward.
        _state.value = BaseBookingListViewState.AddLoading
        getMyBookings(context)
    }


    fun insertBooking(bookingInserted: BookingModel) {
        // Works on a copy and publishes it, so the mediator receives a new value.
        val bookingList = normalBookingList.value?.toMutableList() ?: mutableListOf()
        var indexBookingInserted =
            bookingList.indexOfFirst { it.id == bookingInserted.id }
        // A booking with the same id is replaced in place and keeps its position.
        if (indexBookingInserted != -1) {
            bookingList[indexBookingInserted] = bookingInserted
            normalBookingList.value = bookingList
            return
        }
        if (indexBookingInserted == -1) {
            //case booking has not found in list, we sort data by pickUp_time if on ongoing tab and sort by id for other case
            indexBookingInserted = if (isOngoingTab()) {
                bookingList.indexOfFirst { it.pickup_time > bookingInserted.pickup_time }
            } else {
                // Ids must be non-null and parse as Long, or this throws.
                bookingList.indexOfFirst {
                    it.id!!.toLong() > bookingInserted.id!!.toLong()
                }
            }
        }

        if (indexBookingInserted != -1) {
            // Example: pickup times [10, 20, 30] and a new booking at 15 give index 1, so the list
            // becomes [10, 15, 20, 30].
            bookingList.add(indexBookingInserted, bookingInserted)
            normalBookingList.value = bookingList
        }
    }

    fun removeBooking(bookingId: String): BookingModel? {
        // Searches the normal list first. A match is removed from the current list object in
        // place, which does not notify LiveData observers, so updateBookingList is called directly
        // below.
        var bookingRemoved = normalBookingList.value?.firstOrNull { it.id == bookingId }

        if (bookingRemoved != null) {
            normalBookingList.value?.remove(bookingRemoved)
        } else {
            // A booking found only in the merged list, such as a POD or not-uploaded one, is
            // returned but removed from no source.
            bookingRemoved = _bookingList.value?.firstOrNull { it.id == bookingId }
        }

        // Re-merges only when a booking was found; otherwise null is returned.
        if (bookingRemoved != null) updateBookingList()
        return bookingRemoved
    }

    fun handleRequireSubmitPodListChange(
        context: Context,
        requireSubmitPodList: List<String>?
    ) {
        // Null or empty means the list was cleared: bookings with the previously stored ids are
        // dropped from podBookingList before the ids are forgotten.
        if (requireSubmitPodList.isNullOrEmpty()) {
            requireSubmitPodBookingIdList?.let { idList ->
                podBookingList.value?.filterNot {
                    idList.contains(it.id)
                }?.let { podBookingList.value = it }
            }
            requireSubmitPodBookingIdList = null

        } else {
            // Only the ongoing and completed tabs store the ids; other tabs ignore them, but the
            // id union is still rebuilt below.
            if (isOngoingTab()) {
                requireSubmitPodBookingIdList = requireSubmitPodList
            } else if (isCompletedTab()) {
                requireSubmitPodBookingIdList = requireSubmitPodList
            }
        }
        // Rebuilds podBookingIdList, which re-runs the merge, and on the ongoing tab loads POD
        // bookings that are not yet cached.
        onUpdatePodBookingIdList(context = context)
    }

    fun handleUnverifiedListChange(context: Context, unverifiedBookingIdList: List<String>?) {
        // Follows the same rules as handleRequireSubmitPodListChange, applied to the unverified
        // ids.
        if (unverifiedBookingIdList.isNullOrEmpty()) {
            unverifiedPodBookingIdList?.let { idList ->
                podBookingList.value?.filterNot {
                    idList.contains(it.id)
                }?.let { podBookingList.value = it }
            }
            unverifiedPodBookingIdList = null
        } else {
            if (isOngoingTab()) {
                unverifiedPodBookingIdList = unverifiedBookingIdList
            } else if (isCompletedTab()) {
                unverifiedPodBookingIdList = unverifiedBookingIdList
            }
        }
        onUpdatePodBookingIdList(context = context)
    }

    fun onCancelMajorBooking(bookingId: String) {

        // Deletes the local copy on an io thread. Success emits ShowBookingRequest on the main
        // thread, and errors go to CancelMajorBookingErrorHandler.
        bookingRepository
            .deleteLocalBooking(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                event.value = BaseBookingListViewEvent.ShowBookingRequest
            }, {
                CancelMajorBookingErrorHandler(it)
            }).disposeBy(disposer)
    }


    fun onDriverReportedCustomer(bookingId: String, driverFeedback: DriverFeedbackModel) {
        // Changes the matching booking object in place without setting a new list value, so
        // LiveData observers are not notified.
        val bookingModel = _bookingList.value?.firstOrNull { it.id == bookingId }
        bookingModel?.driver_feedback = driverFeedback
    }


    fun retryToUploadBookingData(context: Context, bookingId: String) {
        // Uploads on an io thread. The booking's stored locations and reimbursement are removed
        // only after a successful upload, so a failed upload keeps them for another retry.
        bookingDataUpload
            .uploadDataOfBooking(context, bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                locationRepository.deleteLocationDataOfBooking(bookingId)
                reimbursementRepository.removeReimbursementOfBooking(bookingId)

                _state.value = BaseBookingListViewState.ReUploadSuccess(bookingId)
            }, {
                // Failure publishes ReUploadFailed with the booking id and the error built by
                // ResponseHandler.
                ReUploadErrorHandler(context, this, bookingId)(it)
            }).disposeBy(disposer)
    }


    // True when the timeout is null or any non-zero value; only an exact 0 marks a booking as not
    // major.
    internal fun isMajorBooking(bookingModel: BookingModel): Boolean =
        bookingModel.review_changes_timeout_at == null || bookingModel.review_changes_timeout_at != 0L


    fun cancelLoadMore() {
        // Once the subscription is disposed, doOnEvent no longer runs, so the in-flight flag is
        // reset here. Without this, getMyBookings would refuse every later call.
        loadMoreDisposable?.dispose()
        _state.value = BaseBookingListViewState.Loaded
        isCallingApiGetMyBookings.set(false)
    }

    private fun getMyBookings(context: Context, isRefreshData: Boolean = false) {
        // Returns without a request when one is already in flight, and leaves any state the caller
        // set untouched.
        if (isCallingApiGetMyBookings.get()) {
            return
        }
        isCallingApiGetMyBookings.set(true)
        loadMoreDisposable = getBookingsFromServer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEvent { _, _ ->
                isCallingApiGetMyBookings.set(false)
            }
            .map {
                // Runs on the main thread after observeOn and attaches each booking's stored
                // reimbursement timeout; bookings without an id get null.
                it.bookingList?.forEach { booking ->
                    booking.reimbursementTimeoutAt =
                        booking.id?.let { bookingId ->
                            bookingRepository.getReimbursementTimeoutAt(
                                bookingId
                            )
                        }
                }
                it
            }
            .subscribe(
                { result ->
                    DriverUserManager.setNeedReloadBookingList(false)
                    _state.value = BaseBookingListViewState.Loaded
                    // With isRefreshData the list is replaced; otherwise the results merge into it
                    // by id.
                    updateNormalBookings(result.bookingList, isRefreshData)
                    if (isOngoingTab()) {
                        // Runs while page still holds the page that was requested, so the cleanup
                        // of outdated bookings sees page 1 only for a first-page result.
                        handleDataOfOngoingBookingList(context, result.bookingList)
                    }
                    nextPage = result.paginationModel?.nextPage ?: ""
                    // Example: page 1 with a non-empty nextPage makes the next loadMore ask for
                    // page 2. An empty nextPage leaves page at 1, so loadMore requests page 1
                    // again and its bookings replace the ones with the same ids.
                    if (nextPage.isNotEmpty()) page++
                },
                {
                    // Errors go to MyBookingsErrorHandler.
                    MyBookingsErrorHandler(context, this)(it)
                }
            )
            .disposeBy(disposer)
    }

    private fun getBookingsFromServer(): Single<BookingHistoryModel> {
        // The ongoing tab sorts by nearest pickup first and the other tabs by newest id first, six
        // bookings per page.
        val sortBy = if (getScope() == "upcoming_driver") "pickup_time" else "id"
        val orderBy = if (getScope() == "upcoming_driver") "asc" else "desc"
        return driverDataSource.getMyBookings(getScope(), sortBy, orderBy, page, 6)
    }

    private fun updateNormalBookings(newBookingList: List<BookingModel>?, isRefreshData: Boolean) {
        // A null list keeps the current bookings.
        if (newBookingList == null) return
        val booking = normalBookingList.value ?: mutableListOf()
        // Example: current [A, B] and new [B', C] without refresh give [A, B', C]; with refresh
        // the list becomes [B', C].
        if (booking.isEmpty() || isRefreshData) {
            normalBookingList.value = newBookingList.toMutableList()
        } else {
            newBookingList.forEach { newBooking ->
                val oldBookingIndex = booking.indexOfFirst { it.id == newBooking.id }
                if (oldBookingIndex != -1) {
                    booking[oldBookingIndex] = newBooking
                } else {
                    booking.add(newBooking)
                }
            }
            // The merged list is the same object, changed in place, and it is set again so that
            // observers and the mediator run.
            normalBookingList.value = booking
        }
    }

    private fun handleDataOfOngoingBookingList(
        context: Context,
        bookingList: List<BookingModel>?
    ) {
        if (bookingList == null) return
        // The first page is taken as the current ongoing set, so local bookings missing from it
        // are deleted.
        if (page == 1) {
            removeOutdatedOngoingBookings(bookingList)
        }
        // Spill booking
        val splitBooking = bookingList.find { it.isSpilBooking }
        // The area switch happens only when the spill booking's first location has position
        // trackings; vehicle_type must be non-null here.
        if (splitBooking != null && splitBooking.isSpilBooking) {
            val locationList = splitBooking.locations

            if (!locationList.isNullOrEmpty()
                && !locationList[0].positionTrackings.isNullOrEmpty()
            ) {
                FirebasePushHandler.getInstance(context).switchArea(
                    driver.id,
                    driver.fleetPartnerId,
                    driver.vehicleTypeId,
                    splitBooking.vehicle_type!!.id
                )
            }
        }
        // Booking Acknowledgement
        if (driver.fleetPartnerId.isNullOrEmpty()) {
            // Without a fleet partner the stored acknowledgement list is not touched.
            return
        }

        // Keeps bookings whose acknowledge_timeout_at is non-zero; a null value counts as 0.
        val acknowledgeBookings = bookingList
            .filter { (it.acknowledge_timeout_at ?: 0L) != 0L }
            .map {
                EditBookingModel(
                    it.id,
                    it.booking_code,
                    it.acknowledge_timeout_at ?: 0L,
                    it.displayBookingNumber
                )
            }

        updateAcknowledgmentList(acknowledgeBookings.toMutableList())
    }

    private fun updateAcknowledgmentList(acknowledgeBookings: MutableList<EditBookingModel>) {
        // Saves the list, then posts a BookingPushModel on the default EventBus so that
        // subscribers elsewhere can react.
        bookingRepository.saveAcknowledgeBookingList(acknowledgeBookings)

        val bookingPushModel = BookingPushModel().apply { event = "booking_event_review_acknowledgment_finished" }
        EventBus.getDefault().post(bookingPushModel)
    }

    //Removes outdated bookings in the ongoing booking list.
    private fun removeOutdatedOngoingBookings(bookingsFromServer: List<BookingModel>) {
        // Runs on an io thread, and the caller does not wait for it. Each local booking whose id
        // is missing from the server list is deleted.
        bookingRepository.getLocalBookingList()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { localBookings ->
                OutdatedOngoingBookingsMapper(bookingsFromServer, this)(localBookings)
            }
            .subscribe()
    }


    internal fun getBookingsFromLocal(context: Context) {
        // Replaces the normal list with the locally stored bookings, then marks the state Loaded;
        // errors go to BookingsFromLocalErrorHandler.
        bookingRepository.getLocalBookingList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                normalBookingList.value = list.toMutableList()
                _state.value = BaseBookingListViewState.Loaded
            }, {
                BookingsFromLocalErrorHandler(context, this)(it)
            })
            .disposeBy(disposer)
    }


    private fun updateBookingList() {
        // Types 0 and 1 merge asynchronously; any other type shows the normal list unchanged.
        when (type) {
            0 -> {
                updateOngoingBookingList()
            }
            1 -> {
                updateCompletedBookingList()
            }
            else -> {
                _bookingList.value = normalBookingList.value
            }
        }
    }

    private fun onUpdatePodBookingIdList(context: Context) {
        // Example: required [1, 2] and unverified [2, 3] give [1, 2, 3].
        val updateList = mutableListOf<String>().apply {
            requireSubmitPodBookingIdList?.let { addAll(it) }
            unverifiedPodBookingIdList?.let { addAll(it) }
        }
        podBookingIdList.value = updateList.distinct()
        //just update pod booking list on ongoing tab
        if (isOngoingTab()) {
            // Only the ongoing tab loads POD booking details; the completed tab uses the ids only
            // to filter.
            updatePodBookingList(context)
        }
    }

    private fun updateOngoingBookingList() {

        // For ids of finished bookings whose data is not uploaded, bookings already in the normal
        // list are marked in place. Only the missing ones are fetched from the repository and then
        // marked by DataNotUploadedStatusSetter.
        bookingDataUpload.getListBookingFinishedButContainsDataNotUpload()
            .flatMapObservable {
                val bookingUnavailableList = arrayListOf<String>()
                it.forEach {
                    val bookingModel = normalBookingList.value?.firstOrNull { booking ->
                        booking.id == it
                    }
                    if (bookingModel == null) {
                        bookingUnavailableList.add(it)
                    } else {
                        bookingModel.status =
                            "STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD"
                    }
                }
                Observable.fromIterable(bookingUnavailableList)
            }
            .flatMapSingle { bookingId ->
                bookingRepository.getBookingDetails(bookingId)
            }
            .doOnNext { booking ->
                DataNotUploadedStatusSetter(booking)
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                _bookingList.value = mergeSourceOngoingBookings(data)
            }, {
                // On any error the merge runs without the not-uploaded bookings.
                _bookingList.value = mergeSourceOngoingBookings()
            }).disposeBy(disposer)
    }


    private fun mergeSourceOngoingBookings(
        bookingFinishedButContainsDataNotUpload: List<BookingModel>? = null,
    ): MutableList<BookingModel> {
        // On duplicate ids the earlier source wins: not-uploaded, then POD, then normal. Example:
        // id 7 in both the POD and the normal list appears once, as the POD copy.
        val data = arrayListOf<BookingModel>()

        //add all bookings finished but still containing data not uploaded
        if (bookingFinishedButContainsDataNotUpload != null) {
            data.addAll(bookingFinishedButContainsDataNotUpload)
        }

        //Here, we add all POD bookings not already in the list.
        podBookingList.value?.let {
            it.filter { bookingModel ->
                data.none { data -> data.id == bookingModel.id }
            }.also { filterBookingList ->
                data.addAll(filterBookingList)
            }
        }

        // Here, we add all normal bookings not already in the list
        normalBookingList.value?.filter { bookingModel ->
            data.none { data -> data.id == bookingModel.id }
        }?.let {
            data.addAll(it)
        }


        if (data.size > 1) {
            // sortBy is stable, so bookings with equal pickup times keep their source order; the
            // result runs by pickup_time ascending.
            data.sortBy { it.pickup_time }
        }

        return data
    }


    private fun updateCompletedBookingList() {
        bookingDataUpload.getListBookingFinishedButContainsDataNotUpload()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                _bookingList.value = mergeSourceCompleteBookings(data)
            }, {
                _bookingList.value = mergeSourceCompleteBookings()
            }).disposeBy(disposer)

    }

    private fun mergeSourceCompleteBookings(
        bookingFinishedButContainsDataNotUpload: List<String>? = null,
    ): MutableList<BookingModel> {
        // Keeps server order and drops each booking whose id is in podBookingIdList or in the
        // not-uploaded ids; POD bookings are not added on this tab.
        val data = arrayListOf<BookingModel>()

        //Add all bookings from the server, but filter out POD bookings and finished bookings with data not uploaded.

        normalBookingList.value?.toMutableList()?.let { normalBookingList ->
            val filterBookingList = normalBookingList.filterNot { bookingModel ->
                podBookingIdList.value?.contains(bookingModel.id) == true
                        || bookingFinishedButContainsDataNotUpload?.contains(bookingModel.id) == true
            }
            data.addAll(filterBookingList)
        }

        return data
    }

    internal fun saveBookingAtLocal(bookingModel: BookingModel) {
        // Saves on an io thread; no result or error reaches the UI.
        bookingRepository.saveBookingAtLocal(bookingModel)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun updatePodBookingList(context: Context) {
        var bookingIdNeedLoadDetail: MutableList<String> = arrayListOf()
        var bookingList: MutableList<BookingModel> = arrayListOf()
        // Example: ids [1, 2] with booking 1 cached keep 1 and fetch only 2. A cached booking
        // whose id has left podBookingIdList is dropped, because only listed ids are collected.
        podBookingIdList.value?.forEach { id ->
            val podBooking = podBookingList.value?.firstOrNull { it.id == id }
            if (podBooking != null) {
                bookingList.add(podBooking)
            } else {
                bookingIdNeedLoadDetail.add(id)
            }
        }
        // Fetched bookings are marked waitingPODVerification, and cached plus fetched bookings are
        // published together, which re-runs the merge. One failed fetch fails the whole list and
        // publishes an Error state.
        Observable.fromIterable(bookingIdNeedLoadDetail)
            .flatMapSingle { bookingId ->
                bookingRepository.getBookingDetails(bookingId)
            }
            .doOnNext { booking ->
                PodVerificationSetter(booking)
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                bookingList.addAll(data)
                podBookingList.value = bookingList
            }, {
                PodBookingsErrorHandler(context, this)(it)
            }).disposeBy(disposer)
    }


    fun onSaveBookingConfirmPopupReimbursementTimeOutAt(bookingId: String?, timeoutAt: Long?) {
        // Runs on Dispatchers.IO; a null bookingId saves nothing.
        viewModelScope.launch(Dispatchers.IO) {
            ReimbursementTimeoutSaver(bookingId, this@BaseBookingListViewModel, timeoutAt)()
        }
    }

    fun getBookingCharacteristic(
        context: Context,
        booking: BookingModel?,
        listService: List<ServiceIconModel>?,
        fromScreen: String,
    ) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            trackBookingCharacteristic(
                booking = booking,
                context = context,
                listService = listService,
                fromScreen = fromScreen,
            )
        }
    }

}
