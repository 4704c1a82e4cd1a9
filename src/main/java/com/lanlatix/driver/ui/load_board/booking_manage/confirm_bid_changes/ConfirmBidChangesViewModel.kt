/*
 * Builds the lists of policy violations shown before a bid is confirmed, and turns the bid into a
 * create-quote request. init filters the given locations and items down to the ones with denied
 * services (locations are also kept when their proposed date differs from the requested one) and
 * publishes them through two LiveData lists. Until init runs, those lists hold no value. back and
 * openConfirmBid emit single-delivery navigation events. getCreateBidRequest is independent of
 * init and maps whatever full arrays it is given.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest
import com.lanlatix.driver.lifecycle.SingleLiveData
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.ItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidLocationUI
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidMapper

import java.util.ArrayList

class ConfirmBidChangesViewModel : ViewModel() {

    /**
     * SingleLiveData is used so each navigation event is handled as a one-shot signal.
     */
    val event = SingleLiveData<ConfirmBidChangeViewEvent>()

    private val _locationChanges: MutableLiveData<List<PlaceBidLocationUI>> by lazy {
        MutableLiveData()
    }
    val locationChanges: LiveData<List<PlaceBidLocationUI>>
        get() = _locationChanges

    private val _itemChanges: MutableLiveData<List<ItemUI>> by lazy {
        MutableLiveData()
    }
    val itemChanges: LiveData<List<ItemUI>>
        get() = _itemChanges

    /**
     * Each call replaces both lists. Observers get an empty list when nothing violates policy,
     * never a stale one.
     */
    fun init(locations: Array<PlaceBidLocationUI>, items: Array<ItemUI>) {
        initTransitTimeChanges(locations)
        initItemChanges(items)
    }

    private fun initTransitTimeChanges(locations: Array<PlaceBidLocationUI>) {
        val defaultChanges: MutableList<PlaceBidLocationUI> = ArrayList<PlaceBidLocationUI>()
        for (location in locations) {
            val deniedServices = location.deniedServices

            //Filter only locations that have policy's violation
            if ((!deniedServices.isNullOrEmpty()) || location.isProposedDateNotSameRequestDate){
                // Only id, dates, name and the denied services are carried over. The denied
                // services take the place of locationServices, so the change shows just the
                // rejected ones.
                val change = PlaceBidLocationUI(
                    id = location.id,
                    requestedDateUTC = location.requestedDateUTC,
                    proposedDateUTC = location.proposedDateUTC,
                    name = location.name,
                    locationServices = deniedServices,
                )
                defaultChanges.add(change)
            }
        }
        _locationChanges.value = defaultChanges
    }

    private fun initItemChanges(items: Array<ItemUI>) {
        val defaultChanges: MutableList<ItemUI> = ArrayList<ItemUI>()
        for (item in items) {
            val deniedServices = item.deniedServices

            //Filter only items that have policy's violation
            if (!deniedServices.isNullOrEmpty()) {
                // Only id, order and the denied services are copied. The denied services stand in
                // for additionalServices.
                val change =
                    ItemUI(
                        id = item.id,
                        order = item.order,
                        additionalServices = deniedServices,
                    )
                defaultChanges.add(change)
            }
        }
        _itemChanges.value = defaultChanges
    }

    fun back() {
        event.value = ConfirmBidChangeViewEvent.Back
    }

    fun openConfirmBid() {
        event.value = ConfirmBidChangeViewEvent.OpenConfirmBid
    }

    /**
     * Maps the full arrays passed in, not the filtered change lists. They are converted to mutable
     * lists because that is the form the mapper takes.
     */
    fun getCreateBidRequest(
        shipmentId: String,
        locations: Array<PlaceBidLocationUI>,
        items: Array<ItemUI>,
        price: Double,
    ): CreateQuoteRequest {
        return PlaceBidMapper().map(
            shipmentId = shipmentId,
            price = price,
            locations = locations.toMutableList(),
            items = items.toMutableList()
        )
    }
}
