/*
 * Watches two child nodes under production/driver_pod_trackings/<driverId> in Firebase Realtime
 * Database and reports the booking ids found there, each node to its own callback. Each
 * listenerXxx call stores its callback and attaches the matching ValueEventListener only if none
 * is attached yet, which an AtomicBoolean tracks. The Firebase listener turns each snapshot into
 * the list of child keys and forwards it. The matching remove call clears the callback, resets the
 * flag and detaches the Firebase listener, after which listening can start again.
 */
package com.lanlatix.driver.util

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * driverId becomes the last path segment, so each instance watches one driver.
 */
class NewGenPODFirebaseData(driverId: String) {

    companion object {
        private const val FIREBASE_DRIVER_POD_TRACKING_CHANNEL = "driver_pod_trackings"
        private const val FIREBASE_DRIVER_POD_TRACKING_UNVERIFIED_CHANNEL = "unverified/bookings"
        private const val FIREBASE_DRIVER_POD_TRACKING_UNSUBMIT_CHANNEL = "unsubmit/bookings"
    }

    interface UnVerifiedValueChangeListener {
        fun onValueChange(unVerifiedBookingIds: List<String>)

        fun onError(throwable: Throwable)
    }

    interface UnSubmitValueChangeListener {
        fun onValueChange(unSubmitBookingIds: List<String>)

        fun onError(throwable: Throwable)
    }

    private val database: DatabaseReference = FirebaseDatabase.getInstance()
        .getReference("production/$FIREBASE_DRIVER_POD_TRACKING_CHANNEL/$driverId")


    /**
     * Tracks whether firebaseUnSubmitValueListener is attached, so repeated listen calls add it
     * only once.
     */
    private val isListenUnSubmitValueChange = AtomicBoolean(false)
    private var unSubmitValueChangeListener: UnSubmitValueChangeListener? = null

    private val isListenUnVerifiedValueChange = AtomicBoolean(false)
    private var unVerifiedValueChangeListener: UnVerifiedValueChangeListener? = null

    fun listenerUnSubmitValueChange(listener: UnSubmitValueChangeListener) {
        // A second call with a different callback replaces the first, and the Firebase listener
        // that is already attached then reports to the new one.
        this@NewGenPODFirebaseData.unSubmitValueChangeListener = listener
        if (!isListenUnSubmitValueChange.get()) {
            isListenUnSubmitValueChange.set(true)
            database.child(FIREBASE_DRIVER_POD_TRACKING_UNSUBMIT_CHANNEL)
                .addValueEventListener(firebaseUnSubmitValueListener)

        }
    }

    fun listenerUnVerifiedValueChange(listener: UnVerifiedValueChangeListener) {
        this@NewGenPODFirebaseData.unVerifiedValueChangeListener = listener
        if (!isListenUnVerifiedValueChange.get()) {
            isListenUnVerifiedValueChange.set(true)
            database.child(FIREBASE_DRIVER_POD_TRACKING_UNVERIFIED_CHANNEL)
                .addValueEventListener(firebaseUnVerifiedValueListener)
        }
    }

    /**
     * Firebase calls onDataChange once with the current data when attached, and again on every
     * change.
     */
    private val firebaseUnSubmitValueListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                // Only the keys of direct children are used as booking ids; their values are
                // ignored. An empty or missing node yields an empty list.
                val unSubmitBookingChildList = dataSnapshot.children
                val bookingIds = ArrayList<String>()
                unSubmitBookingChildList.forEach {
                    it.key?.let { bookingId ->
                        bookingIds.add(bookingId)
                    }
                }
                unSubmitValueChangeListener?.onValueChange(bookingIds)
            } catch (e: Exception) {
                // Errors while building the list go to the same callback's onError instead of
                // escaping from the Firebase callback.
                unSubmitValueChangeListener?.onError(e)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            // Cancellation is turned into an exception and passed to the stored callback, if any.
            unSubmitValueChangeListener?.onError(databaseError.toException())
        }

    }

    private val firebaseUnVerifiedValueListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                val unVerifiedBookingChildList = dataSnapshot.children
                val bookingIds = ArrayList<String>()
                unVerifiedBookingChildList.forEach {
                    it.key?.let { bookingId ->
                        bookingIds.add(bookingId)
                    }
                }
                // Uses the same key extraction as the unsubmit listener, but forwards to the
                // unverified callback.
                unVerifiedValueChangeListener?.onValueChange(bookingIds)
            } catch (e: Exception) {
                unVerifiedValueChangeListener?.onError(e)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            unVerifiedValueChangeListener?.onError(databaseError.toException())
        }

    }

    fun removeUnSubmitValueChangeListener() {
        // Because the Firebase listener uses ?. calls, any snapshot delivered after this line does
        // nothing.
        unSubmitValueChangeListener = null
        isListenUnSubmitValueChange.set(false)
        database.child(FIREBASE_DRIVER_POD_TRACKING_UNSUBMIT_CHANNEL)
            .removeEventListener(firebaseUnSubmitValueListener)
    }

    fun removeUnVerifiedValueChangeListener() {
        unVerifiedValueChangeListener = null
        isListenUnVerifiedValueChange.set(false)
        database.child(FIREBASE_DRIVER_POD_TRACKING_UNVERIFIED_CHANNEL)
            .removeEventListener(firebaseUnVerifiedValueListener)
    }


}
