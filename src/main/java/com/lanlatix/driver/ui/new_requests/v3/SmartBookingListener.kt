/*
 * Listens to a Firebase Realtime Database node whose children are booking records and converts
 * each one into a BookingModel through Gson. Only bookings still waiting for a driver are kept. On
 * every data change, the filtered list is passed to the view model and a tracking event marked as
 * coming from Firebase is cached on the view model's scope.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.app.MainApplication
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.launch
import org.json.JSONObject

class SmartBookingListener(
    private val viewModel: BookingNewRequestsV3ViewModel,
    private val driverId: Int
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val bookings = arrayListOf<BookingModel>()
        for (snap in snapshot.children) {
            try {
                // If a child's value is not a map, that child is skipped and the loop moves on to
                // the next child.
                val json = snap.value as? Map<*, *> ?: continue
                // The map is serialised through JSONObject into a JSON string so that Gson can
                // bind it to BookingModel.
                val booking: BookingModel = Gson().fromJson(JSONObject(json).toString(), BookingModel::class.java)

                // An invalid time type is only reported to analytics; the booking still goes on to
                // the status filter below.
                if (!booking.isValidTimeType)
                    FirebaseAnalyticsHelper.trackSmartBookingError(
                        booking.id,
                        driverId.toString()
                    )
                if (booking.status == "locating_driver" || booking.status == "cs_finding_driver" || booking.status == "assigning_driver") {
                    bookings.add(booking)
                }
            } catch (e: JsonSyntaxException) {
                // A child that fails to parse is logged and skipped, and the loop moves on to the
                // next child.
                Dlog.e(e.message.toString())
            }
        }
        viewModel.addNewRequestBooking(bookings)
        // The suspend caching call runs in viewModelScope, so it is cancelled together with the
        // view model.
        viewModel.viewModelScope.launch {
            NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(
                MainApplication.instance
                    .applicationContext,bookings, "new_request_booking_list","Firebase"
            )
        }
    }

    override fun onCancelled(error: DatabaseError) {
        // A cancelled listen is only logged, and the view model receives no update.
        Dlog.e(error.message)
    }
}
