/*
 * Drives the booking tab's UI. Button actions write a TabBookingViewEvent into the public event
 * LiveData. calculatePolyline builds a curved route between pickup and destination off the main
 * thread, then publishes either the points or the failure through state. Each subscription is
 * registered with one disposer, and onCleared disposes it so that a calculation finishing after
 * the screen is gone no longer writes state.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.data.load_board.model.Location
import com.lanlatix.driver.util.route.CurveRoute
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class TabBookingViewModel : ViewModel() {

    private val disposer by lazy {
        Disposer()
    }

    /**
     * This is exposed as mutable so the view observes it directly. Assigning value must happen on
     * the main thread.
     */
    val event by lazy {
        MutableLiveData<TabBookingViewEvent>()
    }

    private val _state by lazy {
        MutableLiveData<TabBookingViewState>()
    }
    val state: LiveData<TabBookingViewState> get() = _state

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun scrollToItems() {
        event.value = TabBookingViewEvent.ScrollToItems
    }

    fun openQuotes() {
        event.value = TabBookingViewEvent.OpenTabQuotes
    }

    fun calculatePolyline(pickup: Location, destination: Location) {
        // fromCallable runs the route computation only when subscribed, and emits the result once.
        Observable.fromCallable {
            CurveRoute(
                from = LatLng(
                    pickup.latitude,
                    pickup.longitude
                ),
                to = LatLng(
                    destination.latitude,
                    destination.longitude
                )
            ).getRoute(0.005)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // observeOn moves delivery to the main thread, which setting LiveData.value
                // requires.
                _state.value = TabBookingViewState.MapPolylineCalculated(it)
            }, { _state.value = TabBookingViewState.Error(it) })
            .disposeBy(disposer)
    }
}
