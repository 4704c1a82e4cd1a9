/*
 * Listens on Firebase Realtime Database nodes for bookings offered to one driver and turns each
 * added or removed child into booking handling. listen registers the bookings listener, the
 * smart-booking listener, the online-status listener and the Firebase sign-in; disconnect undoes
 * these, and switchArea runs disconnect, clears the old vehicle type's presence nodes, then calls
 * listen with the new type. Added booking children are parsed into BookingPushModel and split by
 * bookingType. Normal bookings go to BookingPushHandler, while assign bookings are re-parsed from
 * their "object" child into BookingModel. Every listener is removed before it is added, so
 * repeated listen calls do not stack callbacks.
 */
package com.lanlatix.driver.radar_service_handler

import android.content.Context
import android.text.TextUtils
import com.lanlatix.driver.app.Foreground
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.radar_service_handler.model.BookingTypeEnum
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.DataStoreHelper
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.push.BookingPushHandler
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * mFirebaseDatabase, safeDelete, the path constants and the handleChild* and onSmartBooking*
 * callbacks are inherited, not declared here.
 */
class FirebasePushHandlerV2(override val context: Context) : BasePushHandler(context),
    PushHandlerInterface {

    /**
     * Converts the snapshot map to a JSONObject, then to a JSON string, then into
     * BookingPushModel; a value that is not a map, or JSON that Gson rejects, yields null and the
     * method returns without acting.
     */
    internal fun onAvailableBookingsAdded(dataSnapshot: DataSnapshot) {
        val bookingPushModel = (dataSnapshot.value as? MutableMap<*, *>?)?.let {
            var mBookingModel: BookingPushModel? = null
            val json = JSONObject(it)
            try {
                mBookingModel = Gson().fromJson(json.toString(), BookingPushModel::class.java)
            } catch (e: JsonSyntaxException) {
                // Do not need to log it
            }
            return@let mBookingModel
        } ?: return

        // Only a type equal to NORMAL's value takes this branch; every other type goes to
        // handleAssignedBooking, which itself ignores anything but ASSIGN.
        if (bookingPushModel.bookingType == BookingTypeEnum.NORMAL.value) {
            // For "cs_finding_driver" the sound cache for this id is cleared and an alarm is
            // scheduled for csFindingDriverTimeoutAt before the booking is passed on below.
            if (bookingPushModel.status == "cs_finding_driver") {
                SharedPref.clearBookingNotificationSoundCache(bookingPushModel.id)
                LocalNotificationUtil.setAlarmToNotifyBookingLocating(
                    context,
                    bookingPushModel,
                    null,
                    bookingPushModel.csFindingDriverTimeoutAt
                )
            }
            // The flag is true only for status "locating_driver", so a "cs_finding_driver" booking
            // still reaches this call, but with false.
            BookingPushHandler.onNewBookingAdded(
                context,
                bookingPushModel,
                null,
                bookingPushModel.status == "locating_driver"
            )
            // The tracking event is written on the IO dispatcher from a fresh MainScope that
            // nothing cancels, so it runs even if the listener is removed meanwhile.
            MainScope().launch(Dispatchers.IO) {
                NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(
                    context,
                    bookingPushModel,
                    "receive_push_booking"
                )
            }
        } else {
            handleAssignedBooking(bookingPushModel, dataSnapshot)
        }
    }

    /**
     * Only a HashMap value is parsed; a missing model or a null or empty id ends processing before
     * handleChildRemoved.
     */
    internal fun onAvailableBookingsRemoved(dataSnapshot: DataSnapshot) {

        var bookingPushModel: BookingPushModel? = null
        if (dataSnapshot.value is HashMap<*, *>) {
            try {
                bookingPushModel = Gson().fromJson(
                    JSONObject(dataSnapshot.value as HashMap<*, *>).toString(),
                    BookingPushModel::class.java
                )
            } catch (e: JsonSyntaxException) {
                // Do not need to log it
            }
        }

        if (bookingPushModel == null || bookingPushModel.id.isNullOrEmpty()) {
            return
        }
        // Assign bookings are flagged before removal handling, mirroring the flag set on the added
        // path in handleAssignedBooking.
        bookingPushModel.run {
            if (bookingType == BookingTypeEnum.ASSIGN.value) {
                isAssignDriverBooking = true
            }
        }

        handleChildRemoved(bookingPushModel)
    }

    /**
     * Lazy creation gives one listener instance for the object's lifetime, which is what lets
     * removeEventListener in addBookingListener and removeBookingListener match the registered
     * callback.
     */
    private val availableBookingsListener: ChildEventListener by lazy {
        object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                // Null values are dropped before parsing; changes, moves and cancellation are
                // ignored entirely.
                if (dataSnapshot.value == null) {
                    return
                }
                onAvailableBookingsAdded(dataSnapshot)
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {}

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {

                if (dataSnapshot.value == null) {
                    return
                }
                onAvailableBookingsRemoved(dataSnapshot)
            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {}

            override fun onCancelled(error: DatabaseError) {}
        }
    }

    /**
     * Acts only on ASSIGN bookings. It returns early while an activity whose name contains
     * "NewAssignedBookingActivity" is in the foreground, so nothing is parsed or tracked then.
     */
    private fun handleAssignedBooking(bookingPushModel: BookingPushModel, dataSnapshot: DataSnapshot) {
        if (bookingPushModel.bookingType == BookingTypeEnum.ASSIGN.value) {
            bookingPushModel.isAssignDriverBooking = true
            // Skip when the assigned booking screen is already showing
            if (!TextUtils.isEmpty(Foreground.get().foregroundActivity)
                && Foreground.get().foregroundActivity.contains("NewAssignedBookingActivity")
            ) {
                return
            }
            // The full booking is read from the snapshot's "object" child, not from the top-level
            // push fields; a missing or non-map child ends handling.
            val objectMap = dataSnapshot.child("object").value
            (objectMap as? MutableMap<*, *>)?.let { it ->
                val json = JSONObject(it)
                val gsonBuilder = GsonBuilder()
                // The strategy excludes no field or class, so this parser maps the same fields as
                // a plain GsonBuilder.
                gsonBuilder.setExclusionStrategies(object : ExclusionStrategy {
                    override fun shouldSkipField(f: FieldAttributes): Boolean = false

                    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
                })
                val bookingModel = gsonBuilder.create()
                    .fromJson(json.toString(), BookingModel::class.java)
                if (bookingModel != null) {
                    // isAssignDriverBooking was set true above, so isAssignBooking is always true
                    // here and the tracking event below always runs.
                    if (bookingPushModel.isAssignDriverBooking) bookingModel.isAssignBooking = true
                    // backToOnline exists only on the push model and is copied onto the parsed
                    // booking before it is handed on.
                    bookingModel.backToOnline = bookingPushModel.backToOnline
                    if (bookingModel.isAssignBooking == true) {
                        MainScope().launch(Dispatchers.IO) {
                            NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(
                                context,
                                bookingModel,
                                "receive_push_booking"
                            )
                        }
                    }
                    handleChildAddedEvent(bookingPushModel, bookingModel)
                }
            }
        }
    }

    /**
     * Stores the driver and vehicle type ids, then registers booking listeners, the online-status
     * listener and the Firebase sign-in, in that order.
     */
    override fun listen(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?) {
        this.driverId = driverID
        this.vehicleTypeId = vehicleTypeID
        addBookingListener(driverID, vehicleTypeID, fleetPartnerId)
        addListenerOnlineStatusDriver(driverID, vehicleTypeID)
        getTokenFromFireBaseToSignIn()
    }

    /**
     * Vehicle-node cleanup is skipped when vehicleTypeID is null or empty; the connection is
     * always removed and signed out last.
     */
    override fun disconnect(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?) {
        removeBookingListener(driverID, vehicleTypeID, fleetPartnerId)

        if (!TextUtils.isEmpty(vehicleTypeID)) {
            disconnectVehicleDriverNode(driverID, vehicleTypeID)
        }

        removeConnectionAndSignOutFirebase()
    }

    /**
     * Tears everything down for the old vehicle type before listening on the new one, so no
     * listener or presence node from the old area stays active.
     */
    override fun switchArea(
        driverID: Int,
        fleetPartnerId: String?,
        oldVehicleTypeID: String?,
        newVehicleTypeId: String?
    ) {
        disconnect(driverID, oldVehicleTypeID, fleetPartnerId)

        if (!TextUtils.isEmpty(oldVehicleTypeID)) {
            val nodeOnline =
                "production/${BasePushHandler.FIREBASE_VEHICLE_CHANNEL}/${oldVehicleTypeID}/${BasePushHandler.FIREBASE_NODE_ONLINE_DRIVER}/$driverID"
            // Cancels the server-side removal queued for this node when the connection drops, then
            // deletes the node now through safeDelete.
            mFirebaseDatabase.getReference(nodeOnline).onDisconnect().removeValue()
            safeDelete(nodeOnline) { error, _ ->
                if (error != null) {
                    // Remember the node so it can be removed later
                    DataStoreHelper.put(
                        "HAWK_OLD_VEHICLE_ONLINE_CHANNEL",
                        nodeOnline
                    )
                }
            }

            // Same treatment for the offline node, with a separate key so both failed paths can be
            // stored.
            val nodeOffline =
                "production/${BasePushHandler.FIREBASE_VEHICLE_CHANNEL}/${oldVehicleTypeID}/${BasePushHandler.FIREBASE_NODE_OFFLINE_DRIVER}/${driverID}"
            mFirebaseDatabase.getReference(nodeOffline).onDisconnect().removeValue()
            safeDelete(nodeOffline) { error, _ ->
                if (error != null) {
                    DataStoreHelper.put(
                        "HAWK_OLD_VEHICLE_OFFLINE_CHANNEL",
                        nodeOffline
                    )
                }
            }

        }

        // Re-registers under the new vehicle type; listen also sets vehicleTypeId to the new
        // value.
        listen(driverID, newVehicleTypeId, fleetPartnerId)
    }

    /**
     * Booking listeners exist only for drivers without a fleet partner: an empty or null
     * fleetPartnerId registers both listeners, while any non-empty value registers none.
     */
    override fun addBookingListener(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?) {
        if (TextUtils.isEmpty(fleetPartnerId)) {
            val bookingPath = "production/$FIREBASE_BOOKING_RADAR/$FIREBASE_DRIVER_CHANNEL/$driverID/$FIREBASE_NODE_BOOKINGS"
            // Removing the same lazy instance first keeps a second listen call from attaching the
            // listener twice and delivering each child twice.
            mFirebaseDatabase.getReference(bookingPath).removeEventListener(availableBookingsListener)
            mFirebaseDatabase.getReference(bookingPath)
                .addChildEventListener(availableBookingsListener)
            addSmartBookingListener(driverID)
        }
    }

    /**
     * Uses the same path rule as addBookingListener, so a fleet-partner driver has nothing to
     * remove.
     */
    override fun removeBookingListener(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?) {

        if (TextUtils.isEmpty(fleetPartnerId)) {
            val bookingPath = "production/${BasePushHandler.FIREBASE_BOOKING_RADAR}/${BasePushHandler.FIREBASE_DRIVER_CHANNEL}/$driverID/${BasePushHandler.FIREBASE_NODE_BOOKINGS}"
            mFirebaseDatabase.getReference(bookingPath).removeEventListener(availableBookingsListener)
            removeSmartBookingListener(driverID)
        }
    }

    /**
     * The previous smart listener is removed from this driver's path, and the listener returned by
     * addChildEventListener is stored so it can be removed later.
     */
    private fun addSmartBookingListener(driverID: Int) {
        val childPath = "production/${BasePushHandler.FIREBASE_SMART_BOOKING}/${BasePushHandler.FIREBASE_DRIVER_CHANNEL}/$driverID/${BasePushHandler.FIREBASE_NODE_AVAILABLE_SMART_BOOKINGS}"
        availableSmartBookingListener?.run {
            mFirebaseDatabase.getReference(childPath).removeEventListener(this)
        }
        availableSmartBookingListener = mFirebaseDatabase.getReference(childPath)
            .addChildEventListener(object : ChildEventListener {
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    // Smart bookings are ignored when there is no current driver or the driver's
                    // approveStatus is not "approved".
                    val driver =
                        DriverUserManager.getCurrentDriverUser(context) ?: return
                    if (driver.approveStatus != "approved") return
                    // Parse failures are logged and leave the model null, which ends the callback
                    // through the elvis return.
                    val bookingModel = (snapshot.value as? MutableMap<*, *>?)?.let {
                        var mBookingModel: BookingModel? = null
                        val json = JSONObject(it)
                        try {
                            mBookingModel =
                                Gson().fromJson(json.toString(), BookingModel::class.java)
                        } catch (e: JsonSyntaxException) {
                            Dlog.e(e.message.toString())
                        }
                        return@let mBookingModel
                    } ?: return
                    // The handler is notified first, then the tracking event is cached on the IO
                    // dispatcher.
                    onNewSmartBooking(bookingModel)
                    MainScope().launch(Dispatchers.IO) {
                        NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(
                            context,
                            bookingModel,
                            "receive_push_booking"
                        )
                    }
                }

                // Removal is not gated on approval; it notifies the handler and clears the record
                // that this smart booking id was pushed.
                override fun onChildRemoved(snapshot: DataSnapshot) {
                    val bookingModel = (snapshot.value as? MutableMap<*, *>?)?.let {
                        var mBookingModel: BookingModel? = null
                        val json = JSONObject(it)
                        try {
                            mBookingModel =
                                Gson().fromJson(json.toString(), BookingModel::class.java)
                        } catch (e: JsonSyntaxException) {
                            Dlog.e(e.message.toString())
                        }
                        return@let mBookingModel
                    } ?: return
                    onSmartBookingRemoved(bookingModel?.id)
                    SharedPref.clearSmartBookingIdWasPushed(bookingModel?.id)
                }

                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                }

                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                }

                override fun onCancelled(error: DatabaseError) {}
            })
    }

    /**
     * Does nothing when no smart listener was ever registered; the stored reference is kept after
     * removal.
     */
    private fun removeSmartBookingListener(driverID: Int) {
        availableSmartBookingListener?.let {
            val childPath = "production/${BasePushHandler.FIREBASE_SMART_BOOKING}/${BasePushHandler.FIREBASE_DRIVER_CHANNEL}/$driverID/${BasePushHandler.FIREBASE_NODE_AVAILABLE_SMART_BOOKINGS}"
            mFirebaseDatabase.getReference(childPath).removeEventListener(it)
        }
    }
}
