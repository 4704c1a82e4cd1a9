/*
 * Holds the editable state of a bid on a booking as two LiveData lists: per-location entries
 * (pickup first, then destinations) and items that carry additional services. The init methods
 * rebuild these lists from booking data and carry earlier answers over by id. The screen then
 * records accept choices and proposed dates, which the validation methods read back. Bid methods
 * turn the lists, or fresh defaults with accept set true, into a bid rate through PlaceBidMapper
 * and post it on `event`. getMinTime and createBid dereference the lists with !!, so the init
 * methods must run first.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.data.load_board.model.AdditionalService
import com.lanlatix.driver.data.load_board.model.Addresses
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.data.load_board.model.Item
import com.lanlatix.driver.data.load_board.model.LocationService
import com.lanlatix.driver.lifecycle.SingleLiveData
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.ItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidLocationUI
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidMapper
import com.lanlatix.driver.ui.load_board.filter.model.DatePicker
import com.lanlatix.driver.util.TimestampUtils

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class PlaceBidViewModel : ViewModel() {
    /**
     * Receives the confirmation requests built by bidTargetPrice and createBid.
     */
    val event = SingleLiveData<PlaceBidViewEvent>()
    private val _transitTimeData: MutableLiveData<MutableList<PlaceBidLocationUI>> by lazy { MutableLiveData<MutableList<PlaceBidLocationUI>>() }
    val transitTimeData: LiveData<MutableList<PlaceBidLocationUI>> get() = _transitTimeData

    private val _itemData: MutableLiveData<MutableList<ItemUI>> by lazy { MutableLiveData<MutableList<ItemUI>>() }
    val itemData: LiveData<MutableList<ItemUI>> get() = _itemData
    /**
     * Starts empty; getAmount turns an empty string into 0.0.
     */
    val amount = MutableLiveData<String>("")

    /**
     * Rebuilds the location list, then copies proposedDateUTC and service answers from the old
     * entry with the same id. A location that existed before keeps its answers, while a new one
     * keeps what the mapper produced.
     */
    fun initTransitTimeData(addresses: Addresses, locationService: List<LocationService>?) {
        val newTransitTimes = getTransitTimes(addresses, locationService)

        // keep data when destinations is changed
        transitTimeData.value?.forEach { transitTime ->
            newTransitTimes.firstOrNull { newTransitTime -> newTransitTime.id == transitTime.id }
                ?.let { newTransitTime ->
                    newTransitTime.proposedDateUTC = transitTime.proposedDateUTC

                    // Each service looks up the same id in the old entry; if there is no match,
                    // isAccept becomes null, which counts as unconfirmed.
                    newTransitTime.locationServices?.forEach {
                        it.isAccept = transitTime.locationServices?.firstOrNull { newLocationService -> newLocationService.id == it.id }?.isAccept
                    }
                }
        }

        _transitTimeData.value = newTransitTimes
    }

    /**
     * Pickup is always added at index 0 and destinations follow in order; onUpdateProposedTime and
     * getMinTime treat index 0 as the pickup. isAcceptByDefault is null from initTransitTimeData
     * and true from bidTargetPrice.
     */
    private fun getTransitTimes(
        addresses: Addresses,
        locationService: List<LocationService>?,
        isAcceptByDefault: Boolean? = null
    ): MutableList<PlaceBidLocationUI> {
        val result = mutableListOf<PlaceBidLocationUI>()
        val mapper = PlaceBidMapper()
        result.add(
            mapper.map(
                addresses.pickup,
                locationService,
                isAcceptByDefault
            )
        )
        addresses.destinations.map {
            result.add(
                mapper.map(
                    it,
                    locationService,
                    isAcceptByDefault)
            )
        }
        return result
    }

    /**
     * Same merge as initTransitTimeData, but only the isAccept values of each item's additional
     * services are carried over, matched by item id and then service id.
     */
    fun initItemData(items: List<Item>, additionalService: List<AdditionalService>?) {
        val newItems = getItems(items, additionalService)
        // keep data when rows is changed
        itemData.value?.forEach { item ->
            newItems.firstOrNull { newItem -> newItem.id == item.id }?.let { newItem ->
                newItem.additionalServices?.forEach {
                    it.isAccept = item.additionalServices?.firstOrNull { newAdditionalService -> newAdditionalService.id == it.id }?.isAccept
                }
            }
        }
        _itemData.value = newItems
    }

    /**
     * Items whose additionalServices is null or empty are skipped, but the index passed on is the
     * position in the full list. For example, [A without services, B with services] yields one
     * ItemUI built with index 1.
     */
    private fun getItems(items: List<Item>, additionalService: List<AdditionalService>?, isAcceptByDefault: Boolean? = null): MutableList<ItemUI> {
        val mapper = PlaceBidMapper()
        val result = mutableListOf<ItemUI>()
        items.forEachIndexed { index, item ->
            if (item.additionalServices.isNullOrEmpty().not()) {
                result.add(mapper.map(item, index, additionalService, isAcceptByDefault))
            }
        }
        return result
    }

    /**
     * True when no location service is still unanswered and every entry's proposed time is flagged
     * valid. With no list loaded, both checks pass.
     */
    fun isLocationsDataValid(): Boolean {
        return (isAllLocationServiceConfirm() && isAllProposedTimeValid())
    }

    private fun isAllLocationServiceConfirm(): Boolean {
        return getTotalLocationServiceUnconfirmed() == 0
    }

    /**
     * Sums the location services whose isAccept is null; entries with null locationServices add
     * nothing.
     */
    private fun getTotalLocationServiceUnconfirmed(): Int {
        var total = 0
        transitTimeData.value?.forEach { transitTime ->
            transitTime.locationServices?.let { locationServices ->
                locationServices.filter { locationService ->
                    locationService.isAccept == null
                }.let {
                    total += it.size
                }
            }
        }
        return total
    }

    private fun isAllProposedTimeValid(): Boolean {
        return transitTimeData.value.orEmpty().filter { it.isProposedTimeValid.not() }.isEmpty()
    }

    /**
     * Returns (answered, total) over all item services; for example, three services with one null
     * isAccept give (2, 3).
     */
    fun getTotalAdditionalServiceConfirmAndTotalSize(): Pair<Int, Int> {
        val total = itemData.value.orEmpty().sumOf { it.additionalServices?.size ?: 0 }
        val notNullValuesCount = itemData.value.orEmpty().sumOf {
            it.additionalServices?.filter { additionalService -> additionalService.isAccept != null }?.size ?: 0
        }
        return Pair(notNullValuesCount, total)
    }

    /**
     * For example, "12.50" gives 12.5; text BigDecimal cannot parse throws NumberFormatException.
     */
    fun getAmount(amountStr: String): Double = if (amountStr.isNotEmpty()) BigDecimal(amountStr).toDouble() else 0.0

    /**
     * Does nothing if the picker value fails checkValidDateTime, if locationId is not in the list,
     * or if a destination date falls before the pickup's proposed time.
     */
    fun onUpdateProposedTime(data: DatePicker, locationId: String) {
        if (data.checkValidDateTime()) {
            val indexOfLocation = transitTimeData.value?.indexOfFirst { it.id == locationId } ?: -1
            if (indexOfLocation != -1) {
                val list = transitTimeData.value!!.toMutableList()
                val y = data.year
                val m = data.month
                val d = data.dayOfMonth
                val calendar = Calendar.getInstance()
                // The pickup takes the start of the chosen day (00:00:00) and other locations take
                // its end (23:59:59), both in the device's default time zone.
                if (indexOfLocation == 0) {
                    calendar[y, m, d, 0, 0] = 0
                } else {
                    calendar[y, m, d, 23, 59] = 59
                }
                // The string is formatted in UTC and then parsed with a default-zone formatter.
                // That same formatter parses the stored strings below, so all comparisons share
                // one basis.
                val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                var dateUTC = utcFormat.format(calendar.timeInMillis)
                val formatter =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                var time = formatter.parse(dateUTC).time
                // A pickup earlier than its requested date is raised to the requested value. Each
                // destination is then flagged valid only if its proposed time is not before the
                // new pickup time; destination dates themselves are left unchanged.
                if (indexOfLocation == 0) {
                    val timeMin = formatter.parse(list.first().requestedDateUTC).time
                    if (time < timeMin) {
                        time = timeMin
                        dateUTC = list.first().requestedDateUTC
                    }
                    for (i in 1 until list.size) {
                        if (formatter.parse(list[i].proposedDateUTC).time >= time) {
                            list[i] = list[i].copy(isProposedTimeValid = true)
                        } else {
                            list[i] = list[i].copy(isProposedTimeValid = false)
                        }
                    }
                    // Entries are replaced with copies in a new list, and that list is published
                    // so observers see a fresh value.
                    list[indexOfLocation] = list[indexOfLocation].copy(proposedDateUTC = dateUTC)
                    _transitTimeData.value = list
                } else {
                    // A destination is bounded below by the pickup's proposed date, not its
                    // requested one; an earlier choice is dropped without any update.
                    val timeMin = formatter.parse(
                        list.first().proposedDateUTC
                    ).time
                    if (time >= timeMin) {
                        list[indexOfLocation] = list[indexOfLocation].copy(proposedDateUTC = dateUTC, isProposedTimeValid = true)
                        _transitTimeData.value = list
                    }
                }
            }
        }
    }

    /**
     * Gives the earliest selectable time in local millis: the requested date for the pickup, or
     * the pickup's proposed date for any other id. An unknown id gives -1 and so takes the second
     * branch, and an empty list makes first() throw.
     */
    fun getMinTime(context: Context, locationId: String): Long {
        val list = transitTimeData.value!!
        val indexOfLocation = list.indexOfFirst { it.id == locationId }
        val timeMin: Long = if (indexOfLocation == 0) {
            TimestampUtils.convertUTCDateToLocalMillis(
                context,
                list.first().requestedDateUTC,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
        } else {
            TimestampUtils.convertUTCDateToLocalMillis(
                context,
                list.first().proposedDateUTC,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
        }
        return timeMin
    }

    /**
     * Builds the bid from the booking's own addresses and items with every service accepted by
     * default, ignoring the current LiveData lists.
     */
    fun bidTargetPrice(bookingDetail: BookingDetail, locationService: List<LocationService>?, additionalService: List<AdditionalService>?, price: Double) {
        val bidRate = PlaceBidMapper().map(
            bookingDetail.id,
            price,
            getTransitTimes(bookingDetail.addresses, locationService, true),
            getItems(bookingDetail.items, additionalService, true)
        )
        event.value = PlaceBidViewEvent.OpenConfirmBid(bidRate)
    }

    /**
     * If any item has a denied service, or any location has a denied service or a proposed date
     * that differs from the requested one, the view gets array snapshots of both lists to review.
     * Otherwise the current lists are mapped straight into a bid.
     */
    fun createBid(shipmentId: String, price: Double) {
        val isAllItemAccept = itemData.value!!.any {
            it.isDeniedSomeServices
        }
        val isAllLocationAccept = transitTimeData.value!!.any {
            it.isDeniedSomeServices || it.isProposedDateNotSameRequestDate
        }

        if (isAllItemAccept || isAllLocationAccept) {
            event.value = PlaceBidViewEvent.OpenConfirmBidChanges(transitTimeData.value!!.toTypedArray(), itemData.value!!.toTypedArray())
        } else {
            val bidRate = PlaceBidMapper().map(
                shipmentId, price,
                transitTimeData.value!!,
                itemData.value!!
            )
            event.value = PlaceBidViewEvent.OpenConfirmBid(bidRate)
        }
    }

}
