/*
 * Loads a paged load-board list and turns each booking into a display model for the view. Each
 * fetch zips the bookings page with the driver settings. The result becomes text for pickup and
 * delivery dates, distance, weight, price with an expiry countdown, attachments and quotes, and is
 * then appended to or replaces the booking list. The filter is LiveData whose lazy default reads
 * `tab`, so `init` must run before anything touches `filter`. Paging state in `currentPage` and
 * `isReachBottom` is advanced by each response and cleared by `resetPaging`. Watching, detail and
 * expand actions are sent to the view as one-shot events.
 */
package com.lanlatix.driver.ui.load_board.load_board.load_board_tab

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationRepository
import com.lanlatix.driver.data.load_board.model.Addresses
import com.lanlatix.driver.data.load_board.model.DriverSettings
import com.lanlatix.driver.data.load_board.model.FilterQuery
import com.lanlatix.driver.data.load_board.model.LoadBoardDataObjectResponse
import com.lanlatix.driver.data.load_board.model.LoadBoardFilterModel
import com.lanlatix.driver.data.load_board.model.LoadBoardSingleData
import com.lanlatix.driver.data.load_board.model.LocationDetail
import com.lanlatix.driver.data.load_board.search.LoadBoardSearchRepository
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.enums.BookingSortFilterEnum
import com.lanlatix.driver.enums.LoadBoardBookingType
import com.lanlatix.driver.enums.LoadingItemAction
import com.lanlatix.driver.enums.TabFilterEnum
import com.lanlatix.driver.lifecycle.SingleLiveData
import com.lanlatix.driver.model.LoadBoardBookingModel
import com.lanlatix.driver.ui.load_board.filter.model.DatePicker
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TimestampUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class LoadBoardListViewModel(
    private val loadBoardSearchRepository: LoadBoardSearchRepository,
    private val loadBoardShipmentRepository: ShipmentRepository,
    private val loadBoardConfigurationRepository: LoadBoardConfigurationRepository,
) : ViewModel() {

    /**
     * Holds every Rx subscription made here; all are disposed together in onCleared so no callback
     * writes LiveData after the ViewModel is gone.
     */
    private val disposer = Disposer()

    private val _state: MutableLiveData<LoadBoardListViewState> = MutableLiveData()
    val state: LiveData<LoadBoardListViewState> get() = _state

    val event: SingleLiveData<LoadBoardListEventState> = SingleLiveData()

    /**
     * Starts as an empty mutable list; the add and append paths cast the current value to
     * MutableList, mutate it in place and assign it back to trigger observers.
     */
    private val _bookingList = MutableLiveData<List<LoadBoardBookingModel>>(mutableListOf())
    val bookingList: LiveData<List<LoadBoardBookingModel>> get() = _bookingList

    /**
     * Assigned on every successful fetch before the response is mapped, because the countdown
     * reads expiredTime; reading it before the first success throws.
     */
    lateinit var driverSettings: DriverSettings
    /**
     * Becomes true when a page returns fewer than 10 items; only resetPaging sets it back to
     * false.
     */
    var isReachBottom: Boolean = false
    lateinit var tab: TabFilterEnum
    var loadingItemAction: LoadingItemAction = LoadingItemAction.Default
    /**
     * One-based page number sent with the next request; handleNextPage moves it forward after a
     * full page.
     */
    var currentPage: Int = 1

    // Lazy because the default filter depends on the tab set in init()
    private val _filter by lazy { MutableLiveData(getDefaultFilter()) }
    val filter: LiveData<FilterQuery> get() = _filter

    private val _totalBookings = MutableLiveData<Int>()
    val totalBookings: LiveData<Int> = _totalBookings

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun init(
        tab: TabFilterEnum
    ) {
        this.tab = tab
    }

    fun setSortFilterIndex(bookingSortFilterEnum: BookingSortFilterEnum) {
        // The first read of filter creates the lazy default, which needs tab to be set already.
        if (filter.value!!.sortFilter != bookingSortFilterEnum.value) {
            _filter.value = filter.value!!.copy(sortFilter = bookingSortFilterEnum.value)
        }
    }

    fun getLoadBoardBookingList(
        context: WeakReference<Context>,
        isReset: Boolean = false
    ) {
        // Takes a snapshot of the filter; the limit of 10 must match the page-size threshold in
        // handleNextPage.
        val newFilter = filter.value!!
        _state.value = LoadBoardListViewState.Loading
        val filterModel = LoadBoardFilterModel(
            page = currentPage,
            limit = 10,
            query = newFilter
        )
        // zipWith emits only when both requests succeed; if either fails, the Error state is set
        // and no list or paging field changes.
        loadBoardSearchRepository.getLoadBoardBookings(filterModel)
            .zipWith(loadDriverSettings()) { val1, val2 ->
                val1 to val2
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _state.value = LoadBoardListViewState.Loaded
                // Must be set before handleNetworkResponse, which reads driverSettings.expiredTime
                // for the countdown.
                driverSettings = it.second
                loadingItemAction = LoadingItemAction.Default
                handleNetworkResponse(context, it.first, isReset)
            }, {
                _state.value = LoadBoardListViewState.Error(it)
            }).disposeBy(disposer)
    }

    private fun handleNetworkResponse(
        contextRef: WeakReference<Context>,
        data: LoadBoardDataObjectResponse,
        isReset: Boolean
    ) {
        // If the context has been collected, the whole response is dropped: the total, paging and
        // list stay as they were, although the state already says Loaded.
        val context = contextRef.get() ?: return
        val list = data.dataList
        _totalBookings.value = data.total

        // Paging is updated from the raw server list before mapping, so an empty page marks the
        // bottom.
        handleNextPage(data.page, list)

        val resultList = mutableListOf<LoadBoardBookingModel>()
        list?.forEach { data ->
            val addresses: Addresses = data.addresses
            val pickupAddress: LocationDetail = addresses.pickup
            // Each item is expected to have a lastDestination; the delivery text comes from it.
            val deliveryAddress: LocationDetail = addresses.lastDestination!!
            val booking = LoadBoardBookingModel(id = data.id)
            booking.pickup = pickupAddress.shortAddress
            // The date is converted from "yyyy-MM-dd'T'HH:mm:ss" to "d-MMM-yy" and placed on a
            // second line below the short address.
            if (pickupAddress.date?.isNotEmpty() == true) {
                val pickupDate: String = context.getString(
                    R.string.load_board_pick_up_date,
                    TimestampUtils.convertDateToDate(
                        context,
                        pickupAddress.date,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "d-MMM-yy"
                    )
                )
                booking.pickup += " \n$pickupDate"
            }
            booking.delivery = deliveryAddress.shortAddress
            if (deliveryAddress.date?.isNotEmpty() == true) {
                val deliveryDate: String = context.getString(
                    R.string.load_board_delivery_date,
                    TimestampUtils.convertDateToDate(
                        context,
                        deliveryAddress.date,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "d-MMM-yy"
                    )
                )
                booking.delivery += " \n$deliveryDate"
            }
            booking.distance =
                context.getString(R.string.load_board_distance, data.totalDistance.toString())
            booking.items =
                context.getString(R.string.load_board_item_weight, data.totalWeight.toString())
            // Stays empty when there is no currency, so the countdown text below may stand alone
            // after " - ".
            var priceHour = ""
            if (data.customerCurrency?.isNotEmpty() == true) {
                priceHour = OutputUtil.getFeeAsString(
                    context,
                    data.customerPrice,
                    data.customerCurrency,
                    true
                )
            }
            if (data.changedStatusDate?.isNotEmpty() == true) {

                // Deadline is the status change plus expiredTime hours; a null setting means 0
                // hours, so the deadline is the change time itself.
                val expiredHours: Int = driverSettings.expiredTime ?: 0
                val localChangedStatusDate = TimestampUtils.convertUTCDateToLocalDate(
                    context, data.changedStatusDate,
                    "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ssZ"
                )
                // Example: expiredTime 24 and the status changed 20 hours ago give 4 hours of
                // remaining milliseconds.
                val milliSecond =
                    TimestampUtils.convertDateStringToMillis(
                        context,
                        localChangedStatusDate,
                        "yyyy-MM-dd'T'HH:mm:ssZ"
                    ) + TimeUnit.HOURS.toMillis(
                        expiredHours.toLong()
                    ) - System.currentTimeMillis()
                val validMillisecond = 0L
                // A passed deadline is clamped to 0, which formatHourAndMinute renders through the
                // minute-only string.
                val timeRemaining = if (milliSecond < validMillisecond) validMillisecond else milliSecond

                val hourAndMinutes = com.lanlatix.driver.util.TimestampUtils.getHourAndMinutes(
                    timeRemaining
                )
                val countdown = formatHourAndMinute(context, hourAndMinutes.first, hourAndMinutes.second)
                priceHour = priceHour.trim() + " - " + context.getString(
                    R.string.load_board_price_hour,
                    countdown
                )
            }

            if (!data.attachments.isNullOrEmpty()) {
                // The photo field holds the attachment count as text and keeps its default when
                // there are no attachments.
                booking.photo = data.attachments.size.toString()
            }
            booking.price = priceHour

            // Zero quotes use the plain quote string; any other count is passed into the plural
            // quotes format.
            booking.quotes = if (data.totalQuotes == 0)
                context.getString(R.string.load_board_quote) else
                context.getString(R.string.load_board_quotes, data.totalQuotes)
            booking.isWatching = data.isPin

            resultList.add(booking)
        }
        // A reset discards the current items. Otherwise new items are appended after the existing
        // ones, including any loading placeholder not yet removed.
        val updatedList = if (isReset) mutableListOf() else bookingList.value as? MutableList ?: mutableListOf()
        updatedList.addAll(resultList)
        _bookingList.value = updatedList
    }

    /**
     * Example: page 3 with 10 items sets currentPage to 4; page 3 with 7 items, or with none, only
     * marks the bottom and leaves currentPage unchanged.
     */
    private fun handleNextPage(
        page: Int,
        dataList: List<LoadBoardSingleData>?
    ) {
        if (dataList.isNullOrEmpty()) {
            isReachBottom = true
            return
        }

        if (dataList.size < 10) {
            isReachBottom = true
            return
        }

        currentPage = page + 1
    }

    /**
     * Does not clear the list; the next fetch needs isReset = true to replace the old items rather
     * than append to them.
     */
    fun resetPaging() {
        currentPage = 1
        isReachBottom = false
        loadingItemAction = LoadingItemAction.REFRESH
    }

    /**
     * Reads the lateinit tab, so it throws if init has not been called.
     */
    private fun getDefaultFilter(): FilterQuery {
        return FilterQuery(
            locationOptionFilter = 1,
            pickupsFilter = null,
            deliveriesFilter = null,
            handlingUnitIdFilter = null,
            locationTypeIdFilter = null,
            pickupStartDateFilter = null,
            pickupEndDateFilter = null,
            sortFilter = BookingSortFilterEnum.RECENTLY_LISTED.value,
            tabFilter = tab.value,
            sortFilterOrder = 0
        )
    }

    fun updateFilter(filter: FilterQuery) {
        // Skipping an equal filter avoids notifying observers with no real change.
        if (this.filter.value != filter) {
            _filter.value = filter
        }
    }

    /**
     * Only location, pickup, delivery, handling-unit, location-type and pickup-date fields count.
     * Sort, tab and sort order differences are ignored.
     */
    fun hasFilter(): Boolean {
        // The default is rebuilt with the current tab. Example: a filter that differs only in
        // sortFilter still returns false.
        val defaultFilter = getDefaultFilter()
        val current = filter.value!!
        return current.locationOptionFilter != defaultFilter.locationOptionFilter ||
                current.pickupsFilter != defaultFilter.pickupsFilter ||
                current.deliveriesFilter != defaultFilter.deliveriesFilter ||
                current.handlingUnitIdFilter != defaultFilter.handlingUnitIdFilter ||
                current.locationTypeIdFilter != defaultFilter.locationTypeIdFilter ||
                current.pickupStartDateFilter != defaultFilter.pickupStartDateFilter ||
                current.pickupEndDateFilter != defaultFilter.pickupEndDateFilter
    }

    fun updatePickupDateTime(datePicker: DatePicker) {
        // An invalid date clears both pickup bounds instead of setting them.
        val isValidDate = datePicker.checkValidDateTime()
        if (isValidDate) {
            val year: Int = datePicker.year
            val month: Int = datePicker.month
            val day: Int = datePicker.dayOfMonth
            val desiredFormat = "yyyy-MM-dd'T'HH:mm:ss"
            val sdf = SimpleDateFormat(desiredFormat)
            // The Calendar uses the device zone while the output is formatted in UTC. In a UTC+2
            // zone, the selected day's 00:00:00 becomes 22:00:00 on the previous day. Calendar.set
            // treats the month as zero-based.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(year, month, day, 0, 0, 0)
            var formatDate = sdf.format(calendar.timeInMillis)
            var startDate = formatDate
            calendar.set(year, month, day, 23, 59, 59)
            formatDate = sdf.format(calendar.timeInMillis)
            var endDate = formatDate
            // Start and end span the whole selected local day, from 00:00:00 to 23:59:59.
            updateFilter(filter.value!!.copy(pickupStartDateFilter = startDate, pickupEndDateFilter = endDate))
        }
        else {
            updateFilter(filter.value!!.copy(pickupStartDateFilter = null, pickupEndDateFilter = null))
        }
    }

    fun addLoadingItemToBookingList() {
        // Marks the list change as an append so the view can treat it differently from a refresh.
        loadingItemAction = LoadingItemAction.ADDING
        // If the current value is not a MutableList, a new empty list is used and only the
        // placeholder is shown.
        val list = bookingList.value as? MutableList ?: mutableListOf()
        list.add(
            LoadBoardBookingModel(bookingType = LoadBoardBookingType.LOADING)
        )
        _bookingList.value = list
    }

    fun removeLoadingItemFromBookingList() {
        val list = bookingList.value
        if (list.isNullOrEmpty()) return
        loadingItemAction = LoadingItemAction.REFRESH
        list as MutableList
        // Removes the last element on the assumption that it is the loading placeholder appended
        // by addLoadingItemToBookingList.
        list.removeAt(list.size - 1)
        _bookingList.value = list
    }

    fun updateLoadBoardWatching(positionInList: Int, booking: LoadBoardBookingModel) {
        if (booking.id.isNullOrEmpty()) return
        val id: String = booking.id!!

        // Sends the inverse of the current flag; the local flag flips only after the server
        // succeeds, and a failure is logged with no change in state.
        loadBoardShipmentRepository.updateWatching(id, !booking.isWatching)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                booking.isWatching = !booking.isWatching
                // The position lets the view rebind just that row.
                event.value = LoadBoardListEventState.OnWatchingClicked(positionInList, booking)
            }, { e ->
                Log.e("TAG", "callUpdateWatching: $e")
            }).disposeBy(disposer)
    }

    fun openBookingDetail(booking: LoadBoardBookingModel) {
        event.value = LoadBoardListEventState.OnViewDetailClicked(booking)
    }

    fun expandCollapseBooking(
        positionInList: Int,
        booking: LoadBoardBookingModel,
    ) {
        // Mutates the shared booking object in place, then tells the view which row to rebind.
        booking.isExpanding = !booking.isExpanding
        event.value = LoadBoardListEventState.OnExpandCollapseClicked(positionInList, booking)
    }

    /**
     * Hours and minutes give the combined string, hours alone give the hour string, and zero hours
     * give the minute string, even when minutes are 0.
     */
    private fun formatHourAndMinute(context: Context, hour: Long, minute: Long): String {
        val format = if (hour > 0) {
            if (minute > 0) {
                val stringResource = context.getString(R.string.date_time_hour_minute)
                String.format(stringResource, hour, minute)
            } else {
                val stringResource = context.getString(R.string.date_time_hour)
                String.format(stringResource, hour)
            }
        } else {
            val stringResource = context.getString(R.string.date_time_minute)
            String.format(stringResource, minute)
        }
        return format
    }

    private fun loadDriverSettings(): Single<DriverSettings> {
        // The global country code is preferred; the driver's own code is used only when it is
        // empty.
        val driverCountryCode = if (LanlatixGlobal.country_code.isNotEmpty()) {
            LanlatixGlobal.country_code
        } else {
            LanlatixGlobal.driver_country_code
        }
        return loadBoardConfigurationRepository.getDriverSettings(driverCountryCode)
    }
}
