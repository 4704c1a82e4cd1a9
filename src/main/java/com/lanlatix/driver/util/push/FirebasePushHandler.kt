/*
 * Links the signed-in driver to a Firebase Realtime Database tree: it receives booking pushes and
 * smart-booking predictions, follows the online status the server sets, and writes location and
 * availability back through GeoFire. listen registers the booking, smart-booking and online-status
 * listeners, then fetches a custom token and signs in; only a successful sign-in starts
 * handleDriverOnlineOffline, which watches .info/connected and publishes the driver. Any failed
 * write sets isFirebaseAuthInvalid, and the next location update then signs in again instead of
 * writing. switchArea tears down the old vehicle type and keeps any path it could not delete in
 * Hawk, so a later sign-in can retry the deletion.
 */
package com.lanlatix.driver.util.push

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.lanlatix.driver.app.Foreground
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.enums.DriverOnlineStatus
import com.lanlatix.driver.enums.NotificationType
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.networking.LanlatixAPI
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.geofire.GeoFire
import com.lanlatix.driver.util.geofire.GeoLocation
import com.lanlatix.driver.util.geofire.LocationCallback
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

/**
 * Instances come only from getInstance, so one object owns every listener field below. It is
 * itself the ChildEventListener that listen registers on both available-bookings nodes, which is
 * why those paths are told apart by their ref string.
 */
class FirebasePushHandler private constructor(private val mContext: Context) : ChildEventListener, ValueEventListener,
    KoinComponent {
    /**
     * Booking add, change and remove events are dropped while this is false; listen and
     * onDataChange set it to true.
     */
    private var mLoaded = false

    /**
     * Used as the GeoFire key and as a path segment. listen sets it, and each put or update helper
     * overwrites it with the id of the cached driver user before writing.
     */
    internal var driverId: Int = 0
    /**
     * Path segment under the vehicle-type channel; every online, offline and online-status path is
     * built from the value stored here at call time.
     */
    internal var vehicleTypeId: String? = null

    /**
     * Both auth fields are set by callSignInFireBaseWithCustomToken and are not cleared on
     * sign-out. The auth state listener only logs.
     */
    private var mAuth: FirebaseAuth? = null
    private var mAuthListener: FirebaseAuth.AuthStateListener? = null

    /**
     * Set to true by each online-status callback, and set to false in every GeoFire completion
     * callback, whether or not that write failed.
     */
    var isNeedToSubmit: Boolean
        get() {
            // This is true while a submit was requested or while the status differs from the last
            // one written. Each write copies onlineStatus into oldDriverStatus, so clearing
            // mNeedToSubmit does not hide a status change made after that write.
            return mNeedToSubmit || (oldDriverStatus != onlineStatus)
        }
        set(value) {
            mNeedToSubmit = value
        }

    /**
     * Holds 0.0 latitude and longitude until onNewLocationUpdated or a submit stores a real fix.
     * The connection handlers publish whatever this holds at the time they run.
     */
    private var currentLocation: Location = Location("")
    /**
     * A value of 0 means no bearing has been stored yet, so submitLocationToDatabaseRealTime never
     * skips a write on an unchanged bearing while it is 0.
     */
    private var bearingLocation: Int = 0

    /**
     * Comes from the server's online-status node, becomes -1 when that node is removed, and
     * becomes ONLINE_BUSY or OFFLINE in the local handlers. setLocation and updateDatabaseValue
     * write it into their GeoLocation.
     */
    private var onlineStatus = 1
        set(status) {
            field = status
        }

    /**
     * Set to true by any failed write or sign-in. While it is true, onNewLocationUpdated and
     * submitLocationToDatabaseRealTime request a new token and write nothing. Only a successful
     * custom-token sign-in sets it back to false.
     */
    var isFirebaseAuthInvalid: Boolean = false

    private var mNeedToSubmit: Boolean = false
    /**
     * putInformationDriverToFirebase and updateDriverChannel copy onlineStatus into this field,
     * while the trigger methods write 0. With onlineStatus 1, a trigger write leaves
     * isNeedToSubmit true until the next put or update copies 1.
     */
    private var oldDriverStatus: Int = 1

    /**
     * These are kept so that re-registering first removes the previous instance. The fields are
     * not set back to null on disconnect.
     */
    private var onlineStatusDriverChildEventListener: ChildEventListener? = null
    private var availableSmartBookingListener: ChildEventListener? = null

    private val mFirebaseDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()
    /**
     * Reference to .info/connected and its listener, replaced on each handleDriverOnlineOffline
     * call.
     */
    private var mRefConnected: DatabaseReference? = null
    private var mValueEventConnected: ValueEventListener? = null

    /**
     * getTokenFromFireBaseToSignIn passes one of these; callSignInFireBaseWithCustomToken calls it
     * only after a successful sign-in.
     */
    interface ICallBack {
        fun onCompleted()
    }

    /**
     * The same callback serves both nodes that listen registers, but only pushes under the driver
     * channel get past the check below.
     */
    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
        if (mLoaded && dataSnapshot.value != null) {
            Dlog.d(TAG, "onChildAdded firebase data: " + dataSnapshot.value)
            val refName = dataSnapshot.ref.toString() // Only handle bookings pushed to the driver channel

            // The vehicle-type path production/vehicle_types/<type>/available_bookings has no
            // drivers segment, so children added there stop at this return.
            if (!refName.contains(FIREBASE_DRIVER_CHANNEL)) return
            // The pushed child must be an object. Its whole map gives the push model, and its
            // object child below gives the booking.
            val bookingPushModel = Gson().fromJson(
                JSONObject(dataSnapshot.value as Map<*, *>).toString(),
                BookingPushModel::class.java
            )

            // A push without an id is logged and dropped before any booking parsing.
            if (bookingPushModel == null || bookingPushModel.id.isNullOrEmpty()) {
                Dlog.e("NO_REQUEST", "NO_REQUEST")
                return
            }

            // A push not marked as an assign-driver booking gets the other flag, so exactly one of
            // the branches at the booking-type check below applies.
            if (!bookingPushModel.isAssignDriverBooking) {
                bookingPushModel.isUberizedBooking = true
            }

            // While an activity whose name contains NewAssignedBookingActivity is in front, new
            // pushes are dropped without being cached or forwarded.
            if (!TextUtils.isEmpty(Foreground.get().foregroundActivity)) {
                val foregroundActivityName = Foreground.get().foregroundActivity
                if (foregroundActivityName.contains("NewAssignedBookingActivity")) {
                    return
                }
            }

            // The booking itself sits in the child named object, separate from the push fields
            // read above.
            val objectUncheckedChild = dataSnapshot.child("object").value as Map<*, *>
            val jsonObject = JSONObject(objectUncheckedChild)

            // Parse booking request data
            val gsonBookingBuilder = GsonBuilder()
            gsonBookingBuilder.setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return false
                }

                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return false
                }
            })
            // A parse that yields null skips both the tracking cache and the handoff.
            val bookingModel = gsonBookingBuilder.create().fromJson(
                jsonObject.toString(),
                BookingModel::class.java
            )

            if (bookingModel != null) {
                // Check booking type
                if (bookingPushModel.isAssignDriverBooking) {
                    bookingModel.isAssignBooking = true
                } else if (bookingPushModel.isUberizedBooking) {
                    bookingModel.isUberized = true
                }

                if (bookingModel.isAssignBooking == true || bookingModel.isUberized == true) {
                    // Cache new booking tracking event
                    MainScope().launch(Dispatchers.IO) {
                        mContext.let {
                            NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(
                                it,
                                bookingModel,
                                "receive_push_booking"
                            )
                        }
                    }
                }

                // The push and booking models go together to BookingPushHandler, which decides
                // what the driver sees.
                handleChildAddedEvent(bookingPushModel, bookingModel)
            }
        }
    }

    /**
     * Change events take no path check, so changes under the vehicle-type and driver nodes both
     * reach handleChildChanged. Values other than a HashMap are ignored.
     */
    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
        if (mLoaded && dataSnapshot.value != null) {
            Dlog.d(TAG, "onChildChanged firebase data: " + dataSnapshot.value)
            val bookingPushModel: BookingPushModel? = if (dataSnapshot.value is HashMap<*, *>) {
                Gson().fromJson(
                    JSONObject(
                        dataSnapshot.value as HashMap<*, *>
                    ).toString(),
                    BookingPushModel::class.java
                )
            } else {
                null
            }

            if (bookingPushModel == null || bookingPushModel.id.isNullOrEmpty()) {
                return
            }

            handleChildChanged(bookingPushModel)
        }
    }

    /**
     * Malformed JSON gives null and the event is dropped. Only removals under the driver channel
     * receive the isUberizedBooking default; vehicle-type removals keep their flags as parsed.
     */
    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        if (mLoaded && dataSnapshot.value != null) {
            Dlog.d(TAG, "onChildRemoved firebase data: " + dataSnapshot.value)
            val bookingPushModel: BookingPushModel? = if (dataSnapshot.value is HashMap<*, *>) {
                try {
                    Gson().fromJson(
                        JSONObject(
                            dataSnapshot.value as HashMap<*, *>
                        ).toString(),
                        BookingPushModel::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
            } else {
                null
            }
            if (bookingPushModel == null || bookingPushModel.id.isNullOrEmpty()) {
                return
            }
            if (dataSnapshot.ref.toString().contains(FIREBASE_DRIVER_CHANNEL)) {
                if (!bookingPushModel.isAssignDriverBooking) {
                    bookingPushModel.isUberizedBooking = true
                }
            }
            handleChildRemoved(bookingPushModel)
        }
    }

    /**
     * Moves and cancellations of the booking nodes need no handling here.
     */
    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
    }

    override fun onCancelled(databaseError: DatabaseError) {
    }

    /**
     * The stored list is replaced with the keys of the snapshot's direct children, in snapshot
     * order; an empty snapshot stores an empty list.
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val currentBookingList = ArrayList<String?>()
        for (postSnapshot in dataSnapshot.children) {
            val bookingId = postSnapshot.key
            currentBookingList.add(bookingId)
        }
        // Update current booking id list
        Log.d(TAG, "On Data change...")
        mContext.let { AvailableBookingIdListManager.updateCurrentBookingList(it, currentBookingList) }
        mLoaded = true
    }

    /**
     * The order of steps matters: ids are stored first because the listeners and sign-in read
     * them, and sign-in comes last, so connection tracking starts only after listeners exist.
     * Fleet-partner drivers get only the online-status listener.
     */
    fun listen(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?) {
        if (mFirebaseDatabase == null) {
            return
        }
        this.driverId = driverID
        this.vehicleTypeId = vehicleTypeID
        Log.d(TAG, "Listen: $vehicleTypeId")
        // If driver does not belong to Fleet Partner, need add listener to driver and vehicle type channel
        if (TextUtils.isEmpty(fleetPartnerId)) {
            // For example, vehicleTypeID "3" gives production/vehicle_types/3/available_bookings,
            // and driverID 42 gives production/drivers/42/available_bookings.
            val availableBookingNodePath =
                FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeID + "/" + FIREBASE_NODE_AVAILABLE_BOOKINGS
            val driverAvailableBookingNodePath =
                FIREBASE_ROOT + "/" + FIREBASE_DRIVER_CHANNEL + "/" + driverID + "/" + FIREBASE_NODE_AVAILABLE_BOOKINGS

            // Firebase matches listeners by instance, so removing before adding keeps a single
            // registration per node when listen runs again with the same ids.
            mFirebaseDatabase.getReference(availableBookingNodePath).removeEventListener(this)
            mFirebaseDatabase.getReference(availableBookingNodePath).addChildEventListener(this)

            mFirebaseDatabase.getReference(driverAvailableBookingNodePath).removeEventListener(this)
            mFirebaseDatabase.getReference(driverAvailableBookingNodePath).addChildEventListener(this)

            addSmartBookingListener(driverID)
        }
        addListenerOnlineStatusDriver(driverID, vehicleTypeID)

        // Set here as well, so booking events are handled even when onDataChange has not yet run.
        mLoaded = true

        // handleDriverOnlineOffline and removeIfOldVehicleTypeExist run only inside this sign-in's
        // success callback.
        getTokenFromFireBaseToSignIn()
    }

    /**
     * Each child under production/vehicle_types/<type>/online_status_drivers/<driverId> carries a
     * numeric status. For example, a child value of 2 sets onlineStatus to 2 and flags a submit.
     */
    internal fun addListenerOnlineStatusDriver(driverId: Int, vehicleTypeId: String?) {
        // Listen driver online status
        val onlineRef = "$FIREBASE_ROOT/$FIREBASE_VEHICLE_CHANNEL/" + vehicleTypeId + "/" +
                FIREBASE_NODE_ONLINE_STATUS_DRIVER + "/" + driverId

        // The stored listener is removed from the path built from the current arguments before a
        // new one replaces it in the field.
        if (onlineStatusDriverChildEventListener != null) {
            mFirebaseDatabase.getReference(onlineRef).removeEventListener(onlineStatusDriverChildEventListener!!)
        }

        onlineStatusDriverChildEventListener =
            mFirebaseDatabase.getReference(onlineRef).addChildEventListener(object : ChildEventListener {
                override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
                    if (dataSnapshot.value != null) {
                        try {
                            // Concatenating with "" lets Long and String values parse alike. A
                            // non-numeric value throws, is caught below, and leaves onlineStatus
                            // unchanged.
                            onlineStatus = Integer.parseInt("" + dataSnapshot.value)
                            Log.d(TAG_DRIVER_STATUS, "DOS added: $onlineStatus")
                            isNeedToSubmit = true
                            // The submit is forced so the new status is written even when the
                            // bearing has not changed.
                            submitLocationToDatabaseRealTime(
                                currentLocation,
                                bearingLocation,
                                true
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
                    val dataOnline = dataSnapshot.value
                    if (dataOnline != null) {
                        try {
                            onlineStatus = Integer.parseInt("" + dataOnline)
                            Log.d(TAG_DRIVER_STATUS, "DOS changed: $onlineStatus")
                            isNeedToSubmit = true
                            submitLocationToDatabaseRealTime(
                                currentLocation,
                                bearingLocation,
                                true
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Removal of the status node is treated as a forced sign-out. Status becomes -1,
                // old channel paths are saved, the driver's nodes are cleared, connection tracking
                // and auth are torn down, and the app is told the session is unauthorized.
                override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                    Log.d(TAG_DRIVER_STATUS, "DOS remove")
                    onlineStatus = -1

                    val vehicleOnlineChannel =
                        FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_ONLINE_DRIVER + "/" + driverId
                    val vehicleOfflineChannel =
                        FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_OFFLINE_DRIVER + "/" + driverId

                    // These paths survive in Hawk, so removeIfOldVehicleTypeExist can delete the
                    // nodes after a later sign-in if the removals below fail.
                    Hawk.put(OLD_VEHICLE_ONLINE_CHANNEL, vehicleOnlineChannel)
                    Hawk.put(OLD_VEHICLE_OFFLINE_CHANNEL, vehicleOfflineChannel)

                    // The server drops these nodes when the client disconnects, even if the
                    // read-then-remove below never completes.
                    mFirebaseDatabase.getReference(vehicleOnlineChannel).onDisconnect().removeValue()
                    mFirebaseDatabase.getReference(vehicleOfflineChannel).onDisconnect().removeValue()

                    handleRemoveValue(vehicleOnlineChannel)
                    handleRemoveValue(vehicleOfflineChannel)

                    if (mRefConnected != null && mValueEventConnected != null) {
                        mRefConnected!!.removeEventListener(mValueEventConnected!!)
                    }

                    if (mAuthListener != null) {
                        if (mAuth != null) {
                            mAuth!!.removeAuthStateListener(mAuthListener!!)
                            mAuth!!.signOut()
                        }
                    }

                    LanlatixAPI.onUnauthorized(MainApplication.getInstance().applicationContext)
                }

                // A moved child updates the status and the flag but does not submit; the next
                // submit publishes the new status.
                override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
                    val dataOnline = dataSnapshot.value
                    if (dataOnline != null) {
                        try {
                            onlineStatus = Integer.parseInt("" + dataOnline)
                            Log.d(TAG_DRIVER_STATUS, "DOS moved: $onlineStatus")
                            isNeedToSubmit = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {}
            })
    }

    private fun addSmartBookingListener(driverID: Int) {
        // For example, driverID 42 gives
        // production/booking_prediction/drivers/42/available_smart_bookings.
        val channel = "$FIREBASE_ROOT/$FIREBASE_BOOKING_PREDICTION/$FIREBASE_DRIVER_CHANNEL/$driverID/$FIREBASE_NODE_AVAILABLE_SMART_BOOKINGS"
        if (availableSmartBookingListener != null) {
            mFirebaseDatabase?.getReference(channel)?.removeEventListener(availableSmartBookingListener!!)
        }
        availableSmartBookingListener = mFirebaseDatabase?.getReference(channel)?.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                // Smart bookings reach only a cached driver user whose approveStatus is exactly
                // approved. Other drivers, and values that are not maps, are ignored without a
                // log.
                val currentDriverUser = DriverUserManager.getCurrentDriverUser(mContext) ?: return
                if (currentDriverUser.approveStatus != "approved") return

                if (snapshot.value !is Map<*, *>)
                    return
                val objectUncheckedChild = snapshot.value as Map<*, *>
                val jsonObject = JSONObject(objectUncheckedChild)
                var gson = Gson()
                val model: BookingModel? = try {
                    gson.fromJson(jsonObject.toString(), BookingModel::class.java)
                } catch (exception: JsonSyntaxException) {
                    Dlog.e(exception.message.toString())
                    null
                }
                if (model != null) {
                    // The notification and event go out at once on the listener thread; the
                    // tracking cache write follows on the IO dispatcher.
                    onNewSmartBooking(model)
                    MainScope().launch(Dispatchers.IO) {
                        // A tracking event is cached only when the booking has a predicted booking
                        // id, as a received push booking like those of the radar handler.
                        model.predictedBookingId?.let { NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(mContext, model, "receive_push_booking") }
                    }
                }
            }

            // Removal runs without the approval check. When parsing fails the id is null, and
            // onSmartBookingRemoved ignores it.
            override fun onChildRemoved(snapshot: DataSnapshot) {
                if (snapshot.value !is Map<*, *>)
                    return
                val objectUncheckedChild = snapshot.value as Map<*, *>
                val jsonObject = JSONObject(objectUncheckedChild)
                var gson = Gson()
                val model: BookingModel? = try {
                    gson.fromJson(jsonObject.toString(), BookingModel::class.java)
                } catch (exception: JsonSyntaxException) {
                    Dlog.e(exception.message.toString())
                    null
                }
                onSmartBookingRemoved(model?.id)
                SharedPref.clearSmartBookingIdWasPushed(model?.id)
            }

            // Only additions and removals of smart bookings are acted on.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onCancelled(error: DatabaseError) {
            }

        })
    }

    /**
     * The notification is shown first, the id is cached as pushed, and the full model is posted on
     * EventBus under EVENT_SMART_BOOKING.
     */
    internal fun onNewSmartBooking(bookingModel: BookingModel) {
        BookingNotificationUtil.pushNotification(mContext, bookingModel, NotificationType.SMART_BOOKING)
        SharedPref.cacheSmartBookingIdWasPushed(bookingModel.id)
        EventBus.getDefault().post(BaseEvent("EVENT_SMART_BOOKING", bookingModel))
    }

    /**
     * Null or empty ids post nothing; any other id is posted alone under
     * EVENT_SMART_BOOKING_REMOVED.
     */
    internal fun onSmartBookingRemoved(bookingId: String?) {
        bookingId ?: return
        if (bookingId.isEmpty()) return

        EventBus.getDefault().post(BaseEvent("EVENT_SMART_BOOKING_REMOVED", bookingId))
    }

    /**
     * This mirrors listen. For drivers outside a fleet partner it drops the vehicle-type node when
     * a type is given, and always drops the driver node and the smart-booking listener. Every
     * driver then loses the online-status listener, connection tracking and the auth session.
     */
    fun disconnect(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?) {
        if (mFirebaseDatabase == null) {
            return
        }
        // If driver does not belong to Fleet Partner, need remove listener to driver and vehicle type channel
        if (TextUtils.isEmpty(fleetPartnerId)) {
            if (!TextUtils.isEmpty(vehicleTypeID)) {
                val availableBookingNodePath =
                    FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeID + "/" + FIREBASE_NODE_AVAILABLE_BOOKINGS
                mFirebaseDatabase.getReference(availableBookingNodePath).removeEventListener(this)
            }

            val availableBookingNodePath =
                FIREBASE_ROOT + "/" + FIREBASE_DRIVER_CHANNEL + "/" + driverID + "/" + FIREBASE_NODE_AVAILABLE_BOOKINGS
            mFirebaseDatabase.getReference(availableBookingNodePath).removeEventListener(this)
            // The listener is removed from the channel built for driverID; the field still holds
            // it afterwards.
            availableSmartBookingListener?.also {
                val channel = "$FIREBASE_ROOT/$FIREBASE_BOOKING_PREDICTION/$FIREBASE_DRIVER_CHANNEL/$driverID/$FIREBASE_NODE_AVAILABLE_SMART_BOOKINGS"
                mFirebaseDatabase.getReference(channel).removeEventListener(it)
            }
        }

        disconnectVehicleDriverNode(driverID, vehicleTypeID)
        removeConnectionAndSignOutFirebase()
    }

    /**
     * Stops listening to the driver's online-status node of this vehicle type.
     */
    internal fun disconnectVehicleDriverNode(driverID: Int, vehicleTypeID: String?) {
        // If OnlineStatus Driver
        if (!TextUtils.isEmpty(vehicleTypeID)) {
            val onlineRef = "$FIREBASE_ROOT/$FIREBASE_VEHICLE_CHANNEL/" + vehicleTypeID + "/" +
                    FIREBASE_NODE_ONLINE_STATUS_DRIVER + "/" + driverID

            mFirebaseDatabase.getReference(onlineRef).onDisconnect()

            if (onlineStatusDriverChildEventListener != null) {
                mFirebaseDatabase.getReference(onlineRef).removeEventListener(onlineStatusDriverChildEventListener!!)
            }
        }
    }

    /**
     * The listener fields stay set, so a later call issues the same removals again and signs out
     * again.
     */
    internal fun removeConnectionAndSignOutFirebase() {
        if (mRefConnected != null && mValueEventConnected != null) {
            mRefConnected!!.removeEventListener(mValueEventConnected!!)
        }

        if (mAuth != null && mAuthListener != null) {
            mAuth!!.removeAuthStateListener(mAuthListener!!)
            mAuth!!.signOut()
        }

    }

    /**
     * BookingPushHandler receives the context held by this handler together with both parsed
     * models.
     */
    internal fun handleChildAddedEvent(bookingPushModel: BookingPushModel, bookingModel: BookingModel) {
        BookingPushHandler.onNewBookingAdded(mContext, bookingPushModel, bookingModel, true)
    }

    internal fun handleChildRemoved(bookingPushModel: BookingPushModel) {
        BookingPushHandler.onNewBookingRemoved(mContext, bookingPushModel)
    }

    private fun handleChildChanged(bookingPushModel: BookingPushModel) {
        BookingPushHandler.onNewBookingUpdated(mContext, bookingPushModel)
    }

    /**
     * The method returns early only when both the id is 0 and the type is empty; either one alone
     * still builds a path. Every connection to the server then republishes the driver.
     */
    internal fun handleDriverOnlineOffline(driverId: Int, vehicleTypeId: String?) {
        if (driverId == 0 && TextUtils.isEmpty(vehicleTypeId)) {
            return
        }
        val mRefDriverBooking =
            FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_ONLINE_DRIVER + "/" + driverId

        val myOnlineRef = mFirebaseDatabase.getReference(mRefDriverBooking)

        // Only one .info/connected listener is kept; the previous one is removed before it is
        // replaced.
        if (mRefConnected != null && mValueEventConnected != null) {
            mRefConnected!!.removeEventListener(mValueEventConnected!!)
        }
        mRefConnected = mFirebaseDatabase.getReference(".info/connected")

        mValueEventConnected = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // The user is read at each connection change. The completion below flags auth as
                // invalid only if that user's id still equals the driverId captured by this call.
                val driverUser = DriverUserManager.getCurrentDriverUser(
                    mContext
                )
                val currentDriverId = driverId
                val mFirebaseHandler: FirebasePushHandler = this@FirebasePushHandler

                val onCompleteListener: DatabaseReference.CompletionListener =
                    object : DatabaseReference.CompletionListener {
                        override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                            if (error != null) {
                                if (driverUser != null) {
                                    if (currentDriverId == driverUser.id) {
                                        mFirebaseHandler.isFirebaseAuthInvalid = true
                                    }
                                }
                            }
                        }
                    }

                // The .info/connected value is a boolean: true while the client holds a connection
                // to the server.
                val connected = dataSnapshot.getValue(Boolean::class.java)!!
                // Nothing is written when the value becomes false; the onDisconnect removals
                // queued on earlier connections act on the server side.
                if (connected) {
                    //submit his/her location to firebase

                    submitLocationToDatabaseRealTime(
                        currentLocation,
                        bearingLocation,
                        true
                    )

                    //if disconnect set driver on firebase offline
                    myOnlineRef.onDisconnect().removeValue(onCompleteListener)

                    // This is the parent node of myOnlineRef, for example
                    // production/vehicle_types/3/online_drivers.
                    val channel = FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_ONLINE_DRIVER

                    // A trigger write with status 0 and isUpdateDatabase false goes to the online
                    // node, followed by the offline value in the driver channel.
                    triggerPutInformationDriverToFirebase(
                        channel,
                        currentLocation.latitude,
                        currentLocation.longitude,
                        bearingLocation,
                        false
                    )

                    triggerUpdateDriverDatabaseOfflineValue(
                        "$FIREBASE_ROOT/$FIREBASE_DRIVER_CHANNEL", currentLocation.latitude, currentLocation.longitude, bearingLocation
                    )
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                System.err.println("Listener was cancelled")
            }
        }

        // Firebase fires the listener once with the current connection state on registration, and
        // again on each change.
        mRefConnected?.addValueEventListener(mValueEventConnected!!)
    }

    /**
     * Each call replaces the auth listener. An empty token still installs the listener, but no
     * sign-in is made, so iCallBack never runs and isFirebaseAuthInvalid is left unchanged.
     */
    private fun callSignInFireBaseWithCustomToken(token: String, iCallBack: ICallBack) {
        val mFirebaseHandler = this
        mAuth = FirebaseAuth.getInstance()
        mAuthListener?.let { mAuth!!.removeAuthStateListener(it) }
        mAuthListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
            val user = firebaseAuth.currentUser
            if (user != null) {
                // User is signed in
                Log.d(TAG, "onAuthStateChanged:signed_in:" + user.uid)
            } else {
                // User is signed out
                Log.d(TAG, "onAuthStateChanged:signed_out")
            }
        }

        mAuth!!.addAuthStateListener(mAuthListener!!)

        if (!TextUtils.isEmpty(token)) {
            mAuth!!.signInWithCustomToken(token).addOnCompleteListener { task ->
                Log.d(TAG, "signInWithCustomToken:onComplete:" + task.isSuccessful)
                // A success sets this flag to false, so location writes resume; a failure sets it,
                // so the next location update fetches a token again.
                mFirebaseHandler.isFirebaseAuthInvalid = !task.isSuccessful

                if (!task.isSuccessful) {
                    Log.w(TAG, "signInWithCustomToken", task.exception)
                } else {
                    iCallBack.onCompleted()
                }
            }
        }
    }

    /**
     * Resolved from Koin the first time a token is fetched.
     */
    private val driverDataSourceLazy: Lazy<DriverDataSource> = KoinJavaComponent.inject(
        DriverDataSource::class.java
    )

    /**
     * onSignedIn runs after the connection tracking has started, for handlers built on this one.
     */
    internal fun getTokenFromFireBaseToSignIn(onSignedIn: (() -> Unit)? = null) {
        // The token is fetched on the io scheduler and handled on the main thread. The
        // subscription is not stored, so nothing disposes it.
        val mFirebaseHandler = this
        val getTokenFromFireBaseToSignIn = driverDataSourceLazy.value.
         getFirebaseToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        getTokenFromFireBaseToSignIn.subscribe({ token ->
            callSignInFireBaseWithCustomToken(token, object : ICallBack {
                override fun onCompleted() {
                    // Once signed in, start tracking the connection and clean up old vehicle channels
                    mFirebaseHandler.handleDriverOnlineOffline(mFirebaseHandler.driverId, mFirebaseHandler.vehicleTypeId)
                    mFirebaseHandler.removeIfOldVehicleTypeExist()
                    onSignedIn?.invoke()
                }
            })
        }) { error ->
            if (DriverUserManager.getCurrentDriverUser(mContext) != null) {
                mFirebaseHandler.isFirebaseAuthInvalid = true
            }
        }
    }

    /**
     * Each Hawk key is deleted only once its node delete succeeds; a failed or cancelled delete
     * leaves the key for the next sign-in to retry.
     */
    internal fun removeIfOldVehicleTypeExist() {
        if (Hawk.contains(OLD_VEHICLE_ONLINE_CHANNEL)) {
            val oldVehicleOnlineChannel = Hawk.get<Any>(OLD_VEHICLE_ONLINE_CHANNEL).toString()
            safeDelete(oldVehicleOnlineChannel) { error, _ ->
                if (error == null) {
                    Hawk.delete(OLD_VEHICLE_ONLINE_CHANNEL)
                }
            }
        }

        if (Hawk.contains(OLD_VEHICLE_OFFLINE_CHANNEL)) {
            val oldVehicleOfflineChannel = Hawk.get<Any>(OLD_VEHICLE_OFFLINE_CHANNEL).toString()
            safeDelete(oldVehicleOfflineChannel) { error, _ ->
                if (error == null) {
                    Hawk.delete(OLD_VEHICLE_OFFLINE_CHANNEL)
                }
            }
        }
    }

    /**
     * Deletes the offline node for the stored type and id, then forces a submit of the stored
     * location and bearing.
     */
    fun reconnected() {
        handleRemoveValue(FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_OFFLINE_DRIVER + "/" + driverId)
        submitLocationToDatabaseRealTime(currentLocation, bearingLocation, true)
    }

    /**
     * Sets the status to OFFLINE, writes it, and removes this driver's online node.
     */
    fun markDisconnected() {
        onDriverOffline(currentLocation, bearingLocation)
    }

    /**
     * The fix is stored before the auth check, so a submit that runs after re-sign-in uses it.
     * Only the driver channel is written here; the vehicle-type online node changes only through
     * submits.
     */
    fun onNewLocationUpdated(location: Location, bearing: Int) {
        currentLocation = location
        bearingLocation = bearing

        if (isFirebaseAuthInvalid) {
            getTokenFromFireBaseToSignIn()
            return
        }

        updateNewLocationToFirebaseDb("$FIREBASE_ROOT/$FIREBASE_DRIVER_CHANNEL", location, bearing)
    }

    /**
     * The write is keyed by driverId. An error flags auth as invalid, but isNeedToSubmit is not
     * changed here.
     */
    private fun updateNewLocationToFirebaseDb(channel: String, location: Location, bearing: Int) {
        val mFirebaseHandler = this
        FirebaseDatabase.getInstance().getReference(channel)?.let {
            GeoFire(it).updateLocationValue(driverId.toString(), location, bearing,
                object : GeoFire.CompletionListener {
                    override fun onComplete(key: String, error: DatabaseError?) {
                        if (error != null) {
                            mFirebaseHandler.isFirebaseAuthInvalid = true
                        }
                    }
                })
        }
    }

    /**
     * Reads back the location stored under this driverId in the driver channel; GeoFire delivers
     * the result to callback.
     */
    fun getFirebaseDriverLocation(callback: LocationCallback) {
        FirebaseDatabase.getInstance()
            .getReference("$FIREBASE_ROOT/$FIREBASE_DRIVER_CHANNEL")?.let {
                GeoFire(it).getLocation(
                    driverId.toString(),
                    callback
                )
            }

    }


    /**
     * Example: a stored bearing of 90, a new bearing of 90 and no force returns at once without
     * storing the location. A forced call, or a stored bearing of 0, always goes on.
     */
    fun submitLocationToDatabaseRealTime(
        currentLocation: Location,
        bearing: Int,
        isForce: Boolean
    ) {
        // Skip update if bearing not change
        if (bearingLocation != 0 && bearingLocation == bearing && !isForce) {
            Log.d(TAG, "bearing not update")
            return
        }

        this.currentLocation = currentLocation
        bearingLocation = bearing

        // The new location and bearing are stored before this check, so the retry after sign-in
        // has them.
        if (isFirebaseAuthInvalid) {
            getTokenFromFireBaseToSignIn()
            return
        }

        val driverUser = DriverUserManager.getCurrentDriverUser(
            mContext
        )

        // Availability comes from the cached driver user; a missing user takes the busy path.
        if (driverUser != null && driverUser.isAvailable!!) {
            val channel =
                FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_ONLINE_DRIVER
            putInformationDriverToFirebase(
                channel, currentLocation.latitude,
                currentLocation.longitude,
                bearing,
                true
            )
            updateDriverChannel(currentLocation, bearing)

            // After the online write, the stale offline node for the same driver is cleared.
            handleRemoveValue(FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_OFFLINE_DRIVER + "/" + driverId)
        } else {
            onDriverBusy(currentLocation, bearing)
        }
    }

    /**
     * Writes the busy status to the online node with isUpdateDatabase false. It then removes this
     * driver's online node; that removal is issued only after a read completes.
     */
    private fun onDriverBusy(currentLocation: Location, bearing: Int) {
        onlineStatus = DriverOnlineStatus.ONLINE_BUSY.status
        Log.d(TAG_DRIVER_STATUS, "on driver busy: $onlineStatus")

        val channel = FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_ONLINE_DRIVER

        val updateDatabase: Boolean = false
        putInformationDriverToFirebase(
            channel,
            currentLocation.latitude,
            currentLocation.longitude,
            bearing,
            updateDatabase
        )

        val databaseRef = FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_ONLINE_DRIVER + "/" + driverId
        handleRemoveValue(databaseRef)
    }

    /**
     * Like onDriverBusy, but the node is removed directly. Its completion flags auth as invalid
     * only when the cached user is still this driver.
     */
    private fun onDriverOffline(currentLocation: Location, bearing: Int) {
        val mFirebaseHandler = this
        onlineStatus = DriverOnlineStatus.OFFLINE.status
        Log.d(TAG_DRIVER_STATUS, "on driver offline: $onlineStatus")

        val channel = FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_ONLINE_DRIVER

        val updateDatabase: Boolean = false
        putInformationDriverToFirebase(
            channel,
            currentLocation.latitude,
            currentLocation.longitude,
            bearing,
            updateDatabase
        )

        val databaseRef = FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + vehicleTypeId + "/" + FIREBASE_NODE_ONLINE_DRIVER + "/" + driverId
        val onCompleteListener: DatabaseReference.CompletionListener =
            object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    val driverUser = DriverUserManager.getCurrentDriverUser(
                        mContext
                    )
                    if (error != null) {
                        if (driverUser != null) {
                            if (mFirebaseHandler.driverId == driverUser.id) {
                                mFirebaseHandler.isFirebaseAuthInvalid = true
                            }
                        }
                    }
                }
            }
        mFirebaseDatabase.getReference(databaseRef).removeValue(onCompleteListener)
    }

    /**
     * Reads the node once, ordered by key, then removes it whatever the snapshot holds. A
     * cancelled read removes nothing and reports nothing.
     */
    private fun handleRemoveValue(channel: String) {
        val myRef = FirebaseDatabase.getInstance().getReference(channel)
        val query = myRef.orderByKey()
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                myRef.removeValue()
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    /**
     * This works like handleRemoveValue but passes the result on. If the read is cancelled,
     * completionListener gets its database error.
     */
    private fun safeDelete(channel: String, completionListener: DatabaseReference.CompletionListener) {
        val myRef = FirebaseDatabase.getInstance().getReference(channel)
        val query = myRef.orderByKey()
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                myRef.removeValue(completionListener)
            }

            override fun onCancelled(databaseError: DatabaseError) {
                completionListener.onComplete(databaseError, myRef)
            }
        })
    }

    /**
     * Builds the GeoLocation from the current onlineStatus and the cached user's accept flags,
     * each converted to 0 or 1, and writes it with setLocation. An IllegalArgumentException from
     * GeoFire is logged, and isNeedToSubmit is then left as it was.
     */
    private fun putInformationDriverToFirebase(
        channel: String,
        lat: Double,
        lng: Double,
        bearing: Int,
        isUpdateDatabase: Boolean
    ) {
        val mFirebaseHandler = this
        val geoFire = GeoFire(FirebaseDatabase.getInstance().getReference(channel))

        var fleetPartnerDriverId: Int
        val driver: DriverModel? = DriverUserManager.getCurrentDriverUser(
            mContext
        )

        var isAcceptInstant: Int = 0
        var isAcceptSchedule: Int = 0
        var isAcceptFullday: Int = 0
        var isAcceptLonghaul: Int = 0
        if (driver != null) {
            driverId = driver.id
            if (driver.isAcceptImmediate!!) {
                isAcceptInstant = 1
            }
            if (driver.isAcceptSchedule!!) {
                isAcceptSchedule = 1
            }
            if (driver.isAcceptFullDay!!) {
                isAcceptFullday = 1
            }
            if (driver.isAcceptLongHaul!!) {
                isAcceptLonghaul = 1
            }

            if (!TextUtils.isEmpty(driver.fleetPartnerId)) {
                // A fleetPartnerId of "12" becomes 12; an empty one gives -1, as does a missing
                // user.
                fleetPartnerDriverId = driver.fleetPartnerId?.toInt()!!
            } else {
                fleetPartnerDriverId = -1
            }
        } else {
            fleetPartnerDriverId = -1
        }

        // Recorded before the write is issued, so the status half of isNeedToSubmit clears even if
        // the write later fails.
        oldDriverStatus = onlineStatus

        try {
            geoFire.setLocation(
                driverId.toString(),
                GeoLocation(
                    lat,
                    lng,
                    bearing,
                    onlineStatus,
                    fleetPartnerDriverId
                ),
                isUpdateDatabase,
                isAcceptInstant,
                isAcceptSchedule,
                isAcceptFullday,
                isAcceptLonghaul,
                object : GeoFire.CompletionListener {
                    override fun onComplete(key: String, error: DatabaseError?) {
                        if (error != null) {
                            mFirebaseHandler.isFirebaseAuthInvalid = true
                        }
                        // Reset on failure as well as on success; the failure itself is carried by
                        // isFirebaseAuthInvalid.
                        mFirebaseHandler.isNeedToSubmit = false
                    }
                })
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "putInformationDriverToFirebase: ", e)
        }

    }

    /**
     * Writes the driver-channel entry, which also carries speed, vehicle type and whether location
     * permission is granted. The permission is checked on every call.
     */
    private fun updateDriverChannel(
        currentLocation: Location,
        bearing: Int
    ) {
        val mFirebaseHandler = this
        val geoFire = GeoFire(FirebaseDatabase.getInstance().getReference("$FIREBASE_ROOT/$FIREBASE_DRIVER_CHANNEL"))

        var fleetPartnerDriverId: Int
        val driver: DriverModel? = DriverUserManager.getCurrentDriverUser(
            mContext
        )


        if (driver != null) {
            driverId = driver.id

            if (!TextUtils.isEmpty(driver.fleetPartnerId)) {
                fleetPartnerDriverId = Integer.parseInt(driver.fleetPartnerId!!)
            } else {
                fleetPartnerDriverId = -1
            }
        } else {
            fleetPartnerDriverId = -1
        }

        oldDriverStatus = onlineStatus

        try {
            val fineLocationPermission =
                mContext.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION")
            val backgroundLocationPermission =
                mContext.checkCallingOrSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
            // From Android 10 background location is granted separately
            val hasLocationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                fineLocationPermission == PackageManager.PERMISSION_GRANTED &&
                        backgroundLocationPermission == PackageManager.PERMISSION_GRANTED
            } else {
                fineLocationPermission == PackageManager.PERMISSION_GRANTED
            }

            geoFire.updateDatabaseValue(
                driverId.toString(),
                GeoLocation(
                    currentLocation.latitude,
                    currentLocation.longitude,
                    bearing,
                    onlineStatus,
                    fleetPartnerDriverId,
                    currentLocation.speed
                ),
                vehicleTypeId,
                hasLocationPermission,
                object : GeoFire.CompletionListener {
                    override fun onComplete(key: String, error: DatabaseError?) {
                        if (error != null) {
                            mFirebaseHandler.isFirebaseAuthInvalid = true
                        }
                        mFirebaseHandler.isNeedToSubmit = false
                    }
                })
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "updateDriverChannel: ", e)
        }

    }

    /**
     * The status written is always 0, whatever onlineStatus holds, and oldDriverStatus is set to 0
     * to match.
     */
    private fun triggerPutInformationDriverToFirebase(
        channel: String,
        lat: Double,
        lng: Double,
        bearing: Int,
        isUpdateDatabase: Boolean
    ) {
        val mFirebaseHandler = this
        val geoFire = GeoFire(FirebaseDatabase.getInstance().getReference(channel))

        var fleetPartnerDriverId: Int
        val driver: DriverModel? = DriverUserManager.getCurrentDriverUser(
            mContext
        )

        if (driver != null) {
            driverId = driver.id
            if (!TextUtils.isEmpty(driver.fleetPartnerId)) {
                fleetPartnerDriverId = Integer.parseInt(driver.fleetPartnerId!!)
            } else {
                fleetPartnerDriverId = -1
            }
        } else {
            fleetPartnerDriverId = -1
        }
        // With onlineStatus 1, this makes isNeedToSubmit true even after the completion clears
        // mNeedToSubmit, until a put or update copies 1 again.
        oldDriverStatus = 0

        try {
            geoFire.triggerSetLocation(
                driverId.toString(),
                GeoLocation(
                    lat,
                    lng,
                    bearing,
                    0,
                    fleetPartnerDriverId
                ),
                isUpdateDatabase,
                object : GeoFire.CompletionListener {
                    override fun onComplete(key: String, error: DatabaseError?) {
                        if (error != null) {
                            mFirebaseHandler.isFirebaseAuthInvalid = true
                        }
                        mFirebaseHandler.isNeedToSubmit = false
                    }
                })
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "triggerPutInformationDriverToFirebase: ", e)
        }

    }

    /**
     * Same driver and fleet-partner lookup as the trigger write above, but it writes the status-0
     * offline value to the given driver-channel root.
     */
    private fun triggerUpdateDriverDatabaseOfflineValue(channel: String, lat: Double, lng: Double, bearing: Int) {
        val mFirebaseHandler = this
        val geoFire = GeoFire(FirebaseDatabase.getInstance().getReference(channel))

        var fleetPartnerDriverId: Int
        val driver: DriverModel? = DriverUserManager.getCurrentDriverUser(
            mContext
        )

        if (driver != null) {
            driverId = driver.id
            if (!TextUtils.isEmpty(driver.fleetPartnerId)) {
                fleetPartnerDriverId = Integer.parseInt(driver.fleetPartnerId!!)
            } else {
                fleetPartnerDriverId = -1
            }
        } else {
            fleetPartnerDriverId = -1
        }
        oldDriverStatus = 0

        try {
            geoFire.triggerDatabaseOfflineValue(
                driverId.toString(),
                GeoLocation(
                    lat,
                    lng,
                    bearing,
                    0,
                    fleetPartnerDriverId
                ),
                object : GeoFire.CompletionListener {
                    override fun onComplete(key: String, error: DatabaseError?) {
                        if (error != null) {
                            mFirebaseHandler.isFirebaseAuthInvalid = true
                        }
                        mFirebaseHandler.isNeedToSubmit = false
                    }
                })
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "triggerUpdateDriverDatabaseOfflineValue: ", e)
        }

    }

    /**
     * The steps run in a fixed order: disconnect the old type, which also signs out; delete its
     * online and offline nodes; then listen on the new type, which signs in again and retries any
     * deletes saved in Hawk.
     */
    fun switchArea(
        driverID: Int,
        fleetPartnerId: String?,
        oldVehicleTypeID: String?,
        newVehicleTypeId: String?
    ) {
        disconnect(driverID, oldVehicleTypeID, fleetPartnerId)

        if (!TextUtils.isEmpty(oldVehicleTypeID)) {
            val vehicleOnlineChannel =
                FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + oldVehicleTypeID + "/" + FIREBASE_NODE_ONLINE_DRIVER + "/" + driverID
            val vehicleOfflineChannel =
                FIREBASE_ROOT + "/" + FIREBASE_VEHICLE_CHANNEL + "/" + oldVehicleTypeID + "/" + FIREBASE_NODE_OFFLINE_DRIVER + "/" + driverID

            mFirebaseDatabase.getReference(vehicleOnlineChannel).onDisconnect().removeValue()
            // A failed or cancelled delete saves the path in Hawk for removeIfOldVehicleTypeExist
            // to retry after the next sign-in.
            safeDelete(vehicleOnlineChannel, DatabaseReference.CompletionListener { error, _ ->
                if (error != null) {
                    Hawk.put(OLD_VEHICLE_ONLINE_CHANNEL, vehicleOnlineChannel)
                }
            })

            mFirebaseDatabase.getReference(vehicleOfflineChannel).onDisconnect().removeValue()
            safeDelete(vehicleOfflineChannel, DatabaseReference.CompletionListener { error, _ ->
                if (error != null) {
                    Hawk.put(OLD_VEHICLE_OFFLINE_CHANNEL, vehicleOfflineChannel)
                }
            })
        }

        listen(driverID, newVehicleTypeId, fleetPartnerId)
    }

    /**
     * Koin lookups resolve against the global context rather than a scoped one.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    companion object {
        private val TAG = "FirebasePushHandler"
        private val TAG_DRIVER_STATUS = "TAG_DRIVER_STATUS"

        // Hawk keys for old vehicle channel paths that still have to be deleted
        private val OLD_VEHICLE_ONLINE_CHANNEL = "HAWK_OLD_VEHICLE_ONLINE_CHANNEL"
        private val OLD_VEHICLE_OFFLINE_CHANNEL = "HAWK_OLD_VEHICLE_OFFLINE_CHANNEL"

        /**
         * Every database path used here starts with this root segment.
         */
        private val FIREBASE_ROOT = "production"
        private val FIREBASE_VEHICLE_CHANNEL = "vehicle_types"
        private val FIREBASE_DRIVER_CHANNEL = "drivers"
        private val FIREBASE_BOOKING_PREDICTION = "booking_prediction"
        private val FIREBASE_NODE_AVAILABLE_BOOKINGS = "available_bookings"
        private val FIREBASE_NODE_AVAILABLE_SMART_BOOKINGS = "available_smart_bookings"
        private val FIREBASE_NODE_ONLINE_STATUS_DRIVER = "online_status_drivers"
        private val FIREBASE_NODE_ONLINE_DRIVER = "online_drivers"
        private val FIREBASE_NODE_OFFLINE_DRIVER = "offline_drivers"
        /**
         * Holds the Context from the first getInstance call; context arguments to later calls are
         * ignored.
         */
        private var instance: FirebasePushHandler? = null

        /**
         * Synchronized, so concurrent first calls still create only one instance.
         */
        @Synchronized
        fun getInstance(context: Context): FirebasePushHandler {
            if (instance == null) {
                instance = FirebasePushHandler(context)
            }
            return instance!!
        }
    }

}
