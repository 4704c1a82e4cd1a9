/*
 * Deletes a Firebase Realtime Database node only after a value read shows that it holds data, and
 * reports completion to the supplied listener in both cases.
 */
package com.lanlatix.driver.radar_service_handler

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/**
 * Removes the node only when it holds a value; otherwise reports completion right away.
 */
class BasePushHandlerSafeDeleteListener(
    private val databaseReference: DatabaseReference,
    private val completionListener: DatabaseReference.CompletionListener,
) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        try {
            // A null snapshot value means the node has no data, so completion is signalled
            // straight away with a null error.
            if (dataSnapshot.value != null) {
                databaseReference.removeValue(completionListener)
            } else {
                // This is an empty node and no need for a database call to delete
                completionListener.onComplete(null, databaseReference)
            }
        } catch (e: Exception) {
            // Exceptions are only printed, so the completion listener may never be called in that
            // case.
            e.printStackTrace()
        }
    }

    /**
     * A cancelled read is reported to the completion listener with its database error.
     */
    override fun onCancelled(databaseError: DatabaseError) {
        completionListener.onComplete(databaseError, databaseReference)
    }
}
