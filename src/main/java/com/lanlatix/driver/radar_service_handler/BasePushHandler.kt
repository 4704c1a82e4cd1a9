/*
 * What every radar push handler shares: the Realtime Database paths, the driver and vehicle type
 * being listened for, the node clean-up, and the driver's presence, location and Firebase sign-in.
 * The presence, location and sign-in state lives in FirebasePushHandler, the app-wide handler, so
 * a handler built on this base and FirebasePushHandler always agree on who is online where.
 */
package com.lanlatix.driver.radar_service_handler

import android.content.Context
import android.location.Location
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.util.DataStoreHelper
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.geofire.LocationCallback
import com.lanlatix.driver.util.push.FirebasePushHandler
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class BasePushHandler(open val context: Context) {

    private val firebasePushHandler: FirebasePushHandler
        get() = FirebasePushHandler.getInstance(context)

    protected val mFirebaseDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()

    protected var availableSmartBookingListener: ChildEventListener? = null

    protected var driverId: Int
        get() = firebasePushHandler.driverId
        set(value) {
            firebasePushHandler.driverId = value
        }

    protected var vehicleTypeId: String?
        get() = firebasePushHandler.vehicleTypeId
        set(value) {
            firebasePushHandler.vehicleTypeId = value
        }

    open fun isNeedToSubmit(): Boolean = firebasePushHandler.isNeedToSubmit

    open fun isFirebaseAuthInvalid(): Boolean = firebasePushHandler.isFirebaseAuthInvalid

    open fun reconnected() = firebasePushHandler.reconnected()

    open fun markDisconnected() = firebasePushHandler.markDisconnected()

    open fun onNewLocationUpdated(location: Location, bearing: Int) =
        firebasePushHandler.onNewLocationUpdated(location, bearing)

    open fun getFirebaseDriverLocation(callback: LocationCallback) =
        firebasePushHandler.getFirebaseDriverLocation(callback)

    protected fun addListenerOnlineStatusDriver(driverID: Int, vehicleTypeID: String?) =
        firebasePushHandler.addListenerOnlineStatusDriver(driverID, vehicleTypeID)

    /**
     * Once signed in, the old vehicle-type nodes this handler failed to delete are retried.
     */
    protected fun getTokenFromFireBaseToSignIn() =
        firebasePushHandler.getTokenFromFireBaseToSignIn { removeIfOldVehicleTypeExist() }

    protected fun disconnectVehicleDriverNode(driverID: Int, vehicleTypeID: String?) =
        firebasePushHandler.disconnectVehicleDriverNode(driverID, vehicleTypeID)

    protected fun removeConnectionAndSignOutFirebase() =
        firebasePushHandler.removeConnectionAndSignOutFirebase()

    protected fun handleChildAddedEvent(bookingPushModel: BookingPushModel, bookingModel: BookingModel) =
        firebasePushHandler.handleChildAddedEvent(bookingPushModel, bookingModel)

    protected fun handleChildRemoved(bookingPushModel: BookingPushModel) =
        firebasePushHandler.handleChildRemoved(bookingPushModel)

    protected fun onNewSmartBooking(bookingModel: BookingModel) =
        firebasePushHandler.onNewSmartBooking(bookingModel)

    protected fun onSmartBookingRemoved(bookingId: String?) =
        firebasePushHandler.onSmartBookingRemoved(bookingId)

    /**
     * Deletes the node only when it holds data; an empty node reports completion at once.
     */
    protected fun safeDelete(channel: String, completionListener: DatabaseReference.CompletionListener) {
        val databaseReference = mFirebaseDatabase.getReference(channel)
        databaseReference.orderByKey().addListenerForSingleValueEvent(
            BasePushHandlerSafeDeleteListener(databaseReference, completionListener)
        )
    }

    /**
     * Deletes the nodes stored by a switchArea whose clean-up failed; each key is cleared only
     * after its node is gone.
     */
    private fun removeIfOldVehicleTypeExist() {
        MainScope().launch(Dispatchers.IO) {
            listOf(OLD_VEHICLE_ONLINE_CHANNEL, OLD_VEHICLE_OFFLINE_CHANNEL).forEach { key ->
                val node = getStoredStringOrDefault(key, null)
                if (!node.isNullOrEmpty()) {
                    safeDelete(node) { error, _ ->
                        if (error == null) DataStoreHelper.put(key, null)
                    }
                }
            }
        }
    }

    companion object {
        const val FIREBASE_VEHICLE_CHANNEL = "vehicle_types"
        const val FIREBASE_DRIVER_CHANNEL = "drivers"
        const val FIREBASE_BOOKING_RADAR = "booking_radar"
        const val FIREBASE_SMART_BOOKING = "booking_prediction"
        const val FIREBASE_NODE_BOOKINGS = "bookings"
        const val FIREBASE_NODE_AVAILABLE_SMART_BOOKINGS = "available_smart_bookings"
        const val FIREBASE_NODE_ONLINE_DRIVER = "online_drivers"
        const val FIREBASE_NODE_OFFLINE_DRIVER = "offline_drivers"

        private const val OLD_VEHICLE_ONLINE_CHANNEL = "HAWK_OLD_VEHICLE_ONLINE_CHANNEL"
        private const val OLD_VEHICLE_OFFLINE_CHANNEL = "HAWK_OLD_VEHICLE_OFFLINE_CHANNEL"
    }
}

/**
 * A DataStore file that cannot be read counts as empty, so the caller falls back to its default;
 * any other failure goes on to the caller.
 */
fun emptyPreferencesOnIoError(
    key: String,
): suspend FlowCollector<Preferences>.(Throwable) -> Unit = { exception ->
    Dlog.d("Reading data for key: $key failed: ${exception.message}")
    if (exception is IOException) emit(emptyPreferences()) else throw exception
}
