/*
 * ViewModel behind an LTL load-board filter dialog. `init` fills LiveData for the pickup and
 * delivery location slots, the weight text, the handling units and the location types from a
 * `FilterQuery`, and loads both summaries from the repository on the io scheduler. UI callbacks
 * change the lists in place and then republish them. `state` reports loading, loaded, error and
 * selection counts, while `event` carries navigation and the `FilterQuery` built on save or reset.
 * `init` must run first, because `driverSettings` is lateinit and every default slot reads it.
 */
package com.lanlatix.driver.ui.load_board.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.lanlatix.driver.data.load_board.model.DEFAULT_MAX_WEIGHT
import com.lanlatix.driver.data.load_board.model.DriverSettings
import com.lanlatix.driver.data.load_board.model.FilterQuery
import com.lanlatix.driver.data.load_board.model.Location
import com.lanlatix.driver.data.load_board.model.LocationFilter
import com.lanlatix.driver.data.load_board.search.LoadBoardSearchRepository
import com.lanlatix.driver.enums.LocationOptionFilterLTL
import com.lanlatix.driver.ui.load_board.filter.model.FilterHorizontalItem
import com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

import java.math.BigDecimal

class LTLFilterDialogViewModel(private val loadBoardSearchRepository: LoadBoardSearchRepository) :
    ViewModel() {
    /**
     * Holds the summary subscription so that `onCleared` can dispose it and no callback writes
     * LiveData after the ViewModel is gone.
     */
    private val disposer = Disposer()
    val event = MutableLiveData<LTLFilterDialogViewEvent>()

    /**
     * Set only by `init`; `getDefaultLocationFilterUI` reads it, so calling any slot-creating
     * method before `init` throws `UninitializedPropertyAccessException`.
     */
    lateinit var driverSettings: DriverSettings

    private val _state = MutableLiveData<LTLFilterDialogViewState>()
    val state: LiveData<LTLFilterDialogViewState>
        get() = _state

    val isAlongRoute: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    private val _pickupLocations: MutableLiveData<List<LocationFilterUI>> by lazy { MutableLiveData<List<LocationFilterUI>>() }
    val pickupLocations: LiveData<List<LocationFilterUI>>
        get() = _pickupLocations

    private val _deliveryLocations: MutableLiveData<List<LocationFilterUI>> by lazy { MutableLiveData<List<LocationFilterUI>>() }
    val deliveryLocations: LiveData<List<LocationFilterUI>>
        get() = _deliveryLocations

    val maxWeightStr: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Parses the weight text, and text that does not parse, such as "12a" or "", becomes 0.0.
     * Being a mapped LiveData, its value is computed only while it is observed; until then the
     * weight buttons fall back to 0.
     */
    val maxWeightDouble = maxWeightStr.map {
        try {
            it.toDouble()
        } catch (ex: NumberFormatException) {
            0.0
        }
    }

    private val _handlingUnits: MutableLiveData<List<FilterHorizontalItem>> by lazy { MutableLiveData<List<FilterHorizontalItem>>() }
    val handlingUnits: LiveData<List<FilterHorizontalItem>>
        get() = _handlingUnits

    private val _locationTypes: MutableLiveData<List<FilterHorizontalItem>> by lazy { MutableLiveData<List<FilterHorizontalItem>>() }
    val locationTypes: LiveData<List<FilterHorizontalItem>>
        get() = _locationTypes

    override fun onCleared() {
        super.onCleared()

        disposer.dispose()
    }

    fun init(culture: String, filterQuery: FilterQuery, driverSettings: DriverSettings) {
        this.driverSettings = driverSettings

        // Stays Loading until both summaries arrive or either one fails.
        _state.value = LTLFilterDialogViewState.Loading
        // Initial data and assign to view LiveData
        isAlongRoute.value = filterQuery.locationOptionFilter == LocationOptionFilterLTL.ALONG_ROUTE.value
        // A null saved list becomes an empty mutable list, so the default slot can be appended
        // below.
        val pickups = filterQuery.pickupsFilter?.map {
            LocationFilterUI(it.location, it.address, it.radius)
        }?.toMutableList() ?: mutableListOf()
        // A trailing empty entry offers a slot for adding a location; along-route mode adds it
        // only when the list is empty.
        if (isAlongRoute.value != true || pickups.isEmpty()) {
            pickups.add(getDefaultLocationFilterUI())
        }
        _pickupLocations.value = pickups
        val deliveries = filterQuery.deliveriesFilter?.map {
            LocationFilterUI(it.location, it.address, it.radius)
        }?.toMutableList() ?: mutableListOf()
        if (isAlongRoute.value != true || deliveries.isEmpty()) {
            deliveries.add(getDefaultLocationFilterUI())
        }
        // Copied into a new list, so this LiveData and the local `deliveries` are separate
        // instances.
        _deliveryLocations.value = deliveries.toMutableList()
        // Seeds the editable text from the saved number, e.g. 500.0 becomes "500.0".
        maxWeightStr.value = filterQuery.maxWeight.toString()

        // `zipWith` emits only once both summaries are loaded, and a failure in either goes to the
        // Error state. When a saved id list is null, every item keeps its default `isSelected =
        // true`.
        getSummaryHandling(culture)
            .zipWith(
                getSummaryLocationType(culture)
            ) { summaryHandling, summaryLocationType ->
                if (filterQuery.handlingUnitIdFilter != null) {
                    // Items whose id is absent from the saved list are unselected, so an empty
                    // saved list selects none.
                    summaryHandling.forEach {
                        it.isSelected = filterQuery.handlingUnitIdFilter!!.contains(it.id)
                    }
                }
                if (filterQuery.locationTypeIdFilter != null) {
                    summaryLocationType.forEach {
                        it.isSelected = filterQuery.locationTypeIdFilter!!.contains(it.id)
                    }
                }

                Pair(summaryHandling, summaryLocationType)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _handlingUnits.value = it.first
                _locationTypes.value = it.second
                _state.value = LTLFilterDialogViewState.Loaded
            }, {
                _state.value = LTLFilterDialogViewState.Error(it)
            }).disposeBy(disposer)
    }

    /**
     * The new slot has no location, and its radius is the midpoint of the driver's range. For
     * example, with both bounds null it is (0 + 10) / 2 = 5.
     */
    private fun getDefaultLocationFilterUI() = LocationFilterUI(
        null,
        null,
        ((driverSettings.minRadius ?: 0) + (driverSettings.maxRadius ?: 10)) / 2
    )

    /**
     * Converts each summary entry into a horizontal item that starts out selected; `init` later
     * overrides the flag from the saved filter.
     */
    private fun getSummaryHandling(culture: String) =
        loadBoardSearchRepository.getSummaryHandlingUnit(culture = culture)
            .flatMap {
                Observable.fromIterable(it)
                    .map {
                        FilterHorizontalItem(it.id, it.name, it.totalShipment, true)
                    }.toList()
            }

    private fun getSummaryLocationType(culture: String) =
        loadBoardSearchRepository.getSummaryLocationType(culture = culture)
            .flatMap {
                Observable.fromIterable(it)
                    .map { FilterHorizontalItem(it.id, it.name, it.totalShipment, true) }
                    .toList()
            }

    /**
     * A single filled entry gains an empty slot so that another location can be added. A list that
     * already has an empty slot, or more than one entry, is left as it is.
     */
    fun onLocationOptionSelected() {
        isAlongRoute.value = false

        val pickups = getLocations("pickup")
        if (pickups.count { it.location != null } == 1 && pickups.size == 1) {
            pickups.add(getDefaultLocationFilterUI())
            _pickupLocations.value = pickups
        }
        val deliveries = getLocations("delivery")
        if (deliveries.count { it.location != null } == 1 && deliveries.size == 1) {
            deliveries.add(getDefaultLocationFilterUI())
            _deliveryLocations.value = deliveries
        }
    }

    /**
     * Along-route mode keeps only the first entry of each list, whether or not it is filled; the
     * dropped entries are lost.
     */
    fun onAlongRouteOptionSelected() {
        isAlongRoute.value = true

        val pickups = getLocations("pickup")
        if (pickups.size > 1) {
            _pickupLocations.value = mutableListOf(pickups.first())
        }
        val deliveries = getLocations("delivery")
        if (deliveries.size > 1) {
            _deliveryLocations.value = mutableListOf(deliveries.first())
        }
    }

    fun openChooseLocationScreen(type: String, position: Int, locationFilterUI: LocationFilterUI) {
        event.value = LTLFilterDialogViewEvent.SelectLocation(type, position, locationFilterUI)
    }

    /**
     * In location mode, removing B from [A, B, C] gives [A, C], which has no empty slot and is
     * under 3, so the result is [A, C, empty]. In along-route mode, removing the only entry gives
     * [] and then [default].
     */
    fun removeLocation(position: Int, type: String) {
        val locations = getLocations(type)
        locations.removeAt(position)
        // The list is never left empty; an empty default slot replaces the last removed entry,
        // and in location mode one is added when no empty slot remains under the cap.
        if (locations.size == 0 || (isAlongRoute.value != true && locations.size < 3 && locations.none { it.location == null })) {
            locations.add(getDefaultLocationFilterUI())
        }
        updateLocations(locations, type)
    }

    fun onRadiusTvClick(position: Int, type: String) {
        val locations = getLocations(type)
        // Flips the flag on the shared item; reassigning the same list through `updateLocations`
        // is what notifies observers.
        locations[position].showRadius = !locations[position].showRadius

        updateLocations(locations, type)
    }

    /**
     * Any type other than "pickup" means deliveries. The method returns the live list itself, cast
     * to `MutableList`, so callers mutate the published data in place; if nothing is published
     * yet, it returns a new list with one default slot.
     */
    private fun getLocations(type: String) = if (type == "pickup")
        _pickupLocations.value.let {
            it as MutableList<LocationFilterUI>? ?: mutableListOf(getDefaultLocationFilterUI())
        }
    else _deliveryLocations.value.let {
        it as MutableList<LocationFilterUI>? ?: mutableListOf(getDefaultLocationFilterUI())
    }

    private fun updateLocations(newData: List<LocationFilterUI>, type: String) {
        if (type == "pickup") {
            _pickupLocations.value = newData
        } else {
            _deliveryLocations.value = newData
        }
    }

    fun onNewLocationChoose(
        isPickup: Boolean,
        position: Int,
        address: String,
        lat: Double,
        lng: Double
    ) {
        val type = if (isPickup) "pickup" else "delivery"

        val locations = getLocations(type)
        // Cap on the number of slots: one along the route, three otherwise.
        val max = if (isAlongRoute.value == true) 1 else 3

        // Filling the trailing empty slot appends a fresh one while under the cap. For example,
        // [A, empty] with a choice at position 1 becomes [A, B, empty], while [A, B, empty] has
        // size 3, so it becomes [A, B, C] with no new slot.
        if (locations[position].location == null && locations.size < max) {
            locations.add(getDefaultLocationFilterUI())
        }
        // `copy` keeps the entry's radius and its other fields; only the location and address are
        // replaced.
        locations[position] = locations[position].copy(location = Location(lat, lng), address = address)
        updateLocations(locations, type)
    }

    fun plusWeight() {
        // Building the BigDecimal from the string avoids binary-double digits, so 25.5 becomes
        // exactly 35.5. The result is capped at `Int.MAX_VALUE`.
        val current = maxWeightDouble.value?.let { BigDecimal(it.toString()) } ?: BigDecimal(0.0.toString())
        var newWeight = current.add(BigDecimal(10))
        val max = BigDecimal.valueOf(Int.MAX_VALUE.toLong())
        if (newWeight > max) {
            newWeight = max
        }

        // Writes the result back as text, which makes `maxWeightDouble` recompute; for example,
        // 500.0 becomes "510.0".
        maxWeightStr.value = newWeight.toString()
    }

    fun minusWeight() {
        // Subtracts 10 with a floor of zero, so 4.0 gives -6.0, which is clamped to 0.0.
        val current = maxWeightDouble.value?.let { BigDecimal(it.toString()) } ?: BigDecimal(0.0.toString())
        var newWeight = current.subtract(BigDecimal(10))
        val min = BigDecimal(0.0.toString())
        if (newWeight < min) {
            newWeight = min
        }

        maxWeightStr.value = newWeight.toString()
    }

    fun onItemInHorizontalRcvClick(type: String, item: FilterHorizontalItem) {
        // Mutates the item object held inside the list, so the count below already includes this
        // toggle; the list's LiveData is not reassigned.
        item.isSelected = !item.isSelected

        val list = getHorizontalList(type)
        val totalSelectedItem = list.count { it.isSelected }
        // Any type other than "handling_unit" reports location-type counts, for example 3 of 7
        // selected.
        if (type == "handling_unit") {
            _state.value = LTLFilterDialogViewState.TotalHandlingUnitSelectedChange(
                totalSelectedItem,
                list.size
            )
        } else {
            _state.value = LTLFilterDialogViewState.TotalLocationTypeSelectedChange(
                totalSelectedItem,
                list.size
            )
        }
    }

    private fun getHorizontalList(type: String): List<FilterHorizontalItem> {
        return if (type == "handling_unit") {
            _handlingUnits.value
        } else {
            _locationTypes.value
        } ?: emptyList()
    }

    fun onReset(currentFilter: FilterQuery) {
        // Only builds the default filter and sends it as an event; this ViewModel's own LiveData
        // is left unchanged.
        currentFilter.copy(
            locationOptionFilter = LocationOptionFilterLTL.LOCATION.value,
            pickupsFilter = null,
            deliveriesFilter = null,
            handlingUnitIdFilter = null,
            locationTypeIdFilter = null,
            maxWeight = DEFAULT_MAX_WEIGHT
        ).apply {
            event.value = LTLFilterDialogViewEvent.Reset(this)
        }
    }

    fun onBack() {
        event.value = LTLFilterDialogViewEvent.Back
    }

    fun onSave(currentFilter: FilterQuery) {
        // Empty slots are dropped, so a list of only empty slots saves as an empty list. The
        // selected ids come from the current items, and the weight comes from the parsed text, or
        // 0.0 when the parsed value is null.
        currentFilter.copy(
            locationOptionFilter = if (isAlongRoute.value == true) LocationOptionFilterLTL.ALONG_ROUTE.value else LocationOptionFilterLTL.LOCATION.value,
            pickupsFilter = _pickupLocations.value?.mapNotNull {
                if (it.location != null) {
                    LocationFilter(it.location, it.address, it.radius)
                } else {
                    null
                }
            } ?: emptyList(),
            deliveriesFilter = _deliveryLocations.value?.mapNotNull {
                if (it.location != null) {
                    LocationFilter(it.location, it.address, it.radius)
                } else {
                    null
                }
            } ?: emptyList(),
            handlingUnitIdFilter = _handlingUnits.value?.filter { it.isSelected }?.map { it.id!! } ?: emptyList(),
            locationTypeIdFilter = _locationTypes.value?.filter { it.isSelected }?.map { it.id } ?: emptyList(),
            maxWeight = maxWeightDouble.value ?: 0.0
        ).apply {
            event.value = LTLFilterDialogViewEvent.Save(this)
        }
    }
}
