/*
 * Loads the cargo items of one or more LTL bookings, adds each item's handling unit and readable
 * additional service names, and exposes the resulting list as LiveData. The three repository
 * requests run together on the IO scheduler and are merged only once all of them succeed. Every
 * subscription is held by a disposer that is released when the view model is cleared.
 */
package com.lanlatix.driver.ui.booking_detail

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationRepository
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.model.ShipmentItemModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class CargoHandlingUnitViewModel(
    private val shipmentRepository: ShipmentRepository,
    private val configurationRepository: LoadBoardConfigurationRepository,
) :
    ViewModel() {
    companion object {
        private const val TAG = "BookingDetailViewModel"
    }

    private val disposer = Disposer()

    private val _shipmentItemModels = MutableLiveData<List<ShipmentItemModel>>()
    val shipmentItemModels: LiveData<List<ShipmentItemModel>>
        get() = _shipmentItemModels

    init {
        Log.d(TAG, "init")
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here cancels any request still in flight, so its callbacks no longer reach
        // this cleared view model.
        disposer.dispose()
    }

    fun callApiGetShipmentItems(
        context: Context,
        ltlBookingId: String,
    ) {
        callApiGetShipmentItems(listOf(ltlBookingId))
    }

    fun callApiGetShipmentItems(ltlBookingIds: List<String>) {
        // zip emits only after all three Singles succeed. If any one fails, the error branch runs
        // and the LiveData keeps its previous value.
        Single.zip(
            configurationRepository.getAdditionalServices(),
            configurationRepository.getHandlingUnits(),
            shipmentRepository.getShipmentItems(ltlBookingIds),
            { mapAdditionalService, mapHandlingUnit, mapShipmentItemModel ->
                // Flatten the items of all bookings, then resolve handling units and additional service names
                val shipmentItemModelsZipped = mutableListOf<ShipmentItemModel>()
                // Concatenates the item lists of every map entry in the map's iteration order; the
                // keys are ignored.
                mapShipmentItemModel.forEach { (_, value) ->
                    value.forEach { shipmentItemModelsZipped.add(it) }
                }
                shipmentItemModelsZipped.forEach {
                    // The item objects are changed in place. Items whose handlingUnitId has no
                    // entry keep their existing iconUrl and handlingUnit.
                    if (mapHandlingUnit.containsKey(it.handlingUnitId)) {
                        it.iconUrl = mapHandlingUnit[it.handlingUnitId]?.iconUrl
                        it.handlingUnit = mapHandlingUnit[it.handlingUnitId]
                    }
                    // Each service ID found in the map becomes its name, or an empty string if
                    // that name is null; unknown IDs pass through unchanged. For example, [a, x]
                    // with a mapped to Liftgate gives [Liftgate, x]. A null list stays null.
                    it.additionalServices = it.additionalServices?.map {
                        if (mapAdditionalService.containsKey(it)) {
                            mapAdditionalService[it]?.name ?: ""
                        } else it
                    }

                }
                shipmentItemModelsZipped
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Replaces the whole list at once; postValue queues the update to the main thread
                // instead of setting it immediately.
                _shipmentItemModels.postValue(it)
            }, {
                // Failures are only logged. No error state is exposed, so observers see no change.
                Log.e(TAG, "callApiGetShipmentItems: ${it.message}")
            }).disposeBy(disposer)
    }
}
