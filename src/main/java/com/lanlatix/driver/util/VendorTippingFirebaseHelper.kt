/*
 * Keeps at most one Firebase child listener per booking on that booking's vendor tipping path,
 * routing child additions and changes to one callback and removals to another. References and
 * listeners sit in two maps keyed by the booking id's string form, and starting a listen first
 * detaches any earlier listener under the same key.
 */
package com.lanlatix.driver.util

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

object VendorTippingFirebaseHelper {

    /**
     * Both maps are keyed by bookingId.toString(), so a null id is stored under the key "null"
     * like any other id.
     */
    private val hashMapDbRef = HashMap<String, DatabaseReference>()
    private val hashMapChildEvent = HashMap<String, ChildEventListener>()

    fun listenVendorTipping(bookingId: String?, onDataRemoved: (() -> Unit)? = null, onDataChanged: (() -> Unit)? = null) {
        // Detaching first keeps repeated calls for one booking from stacking listeners that would
        // each fire the callbacks.
        removeEventListenerForBooking(bookingId)
        val path = "production/events/vendor_tippings/$bookingId"
        Dlog.d(path)
        val ref = FirebaseDatabase
            .getInstance()
            .getReference(path)
        hashMapDbRef[bookingId.toString()] = ref

        // Added and changed children both call onDataChanged and removed children call
        // onDataRemoved, while moves and cancellations are ignored.
        hashMapChildEvent[bookingId.toString()] = ref.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, prevChildKey: String?) {
                onDataChanged?.invoke()
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, prevChildKey: String?) {
                onDataChanged?.invoke()
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                onDataRemoved?.invoke()
            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {}

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    fun removeEventListenerForBooking(bookingId: String?) {
        val key = bookingId.toString()
        // Only the listener entry is dropped here; the reference stays in hashMapDbRef until the
        // next listen for this key overwrites it.
        if (hashMapDbRef[key] != null) {
            hashMapChildEvent[key]?.let {
                hashMapDbRef[key]?.removeEventListener(it)
            }
            hashMapChildEvent.remove(key)
        }
    }

    /**
     * Detaches every stored listener but leaves both maps filled.
     */
    fun removeAllEventListener() {
        hashMapDbRef.forEach { entry ->
            hashMapChildEvent[entry.key]?.let {
                entry.value.removeEventListener(it)
            }
        }
    }
}
