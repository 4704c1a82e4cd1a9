/*
 * Wraps one booking's node in the Firebase Realtime Database with a one-shot typed read, three
 * live subscriptions that can be switched on and off, and write and delete helpers for driver-side
 * updates. Every path is built from the single reference made at construction, so an instance only
 * touches its own booking. Each subscription pairs a fixed Firebase listener object with a
 * replaceable callback field and a flag. The listen call stores the callback and attaches the
 * Firebase listener once, and the matching remove call detaches that same object and clears the
 * flag. Writes return nothing, and their failures are only logged.
 */
package com.lanlatix.driver.util

import android.util.Log
import com.lanlatix.driver.data.booking.model.shopping.firebase.CustomerOrder
import com.lanlatix.driver.data.booking.model.shopping.firebase.CustomerOrderItem
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class ShoppingOrderFirebaseData(bookingId: String) {

    /**
     * For a bookingId of "B1" this points at production/shopping_orders/B1, and every child path
     * used below is relative to it.
     */
    private val database = FirebaseDatabase.getInstance().getReference("production/$FIREBASE_SHOPPING_CHANNEL/$bookingId")

    /**
     * Reads the child named by key once. onSuccess runs only for a non-null converted value, so a
     * missing node triggers neither callback. onError receives conversion failures, exceptions
     * thrown inside onSuccess, and cancellations.
     */
    fun <T : Any> getData(key: String, clazz: Class<T>, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        database.child(key)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        try {
                            val value = snapshot.getValue<T>(clazz)
                            value?.let {
                                onSuccess.invoke(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onError?.invoke(e)
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        onError?.invoke(error.toException())
                    }
                })
    }

    /**
     * These two fields, and the matching pairs further down, let the listen call attach the
     * Firebase listener at most once per remove call, while still accepting a new callback each
     * time.
     */
    private var isListenCustomerOrderItemsEventChange = AtomicBoolean(false)
    private var localCustomerItemEventListener: CustomerItemEventChangeListener? = null

    /**
     * A single instance is kept so the remove call can detach exactly the object that was
     * attached. It forwards each event to whatever callback is stored when the event arrives, and
     * drops children that convert to null.
     */
    private val firebaseCustomerEventListener: ChildEventListener = object : ChildEventListener {
        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            val value = dataSnapshot.getValue(CustomerOrderItem::class.java)
            value?.let {
                localCustomerItemEventListener?.onItemAdd(it)
            }
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            val value = dataSnapshot.getValue(CustomerOrderItem::class.java)
            value?.let {
                localCustomerItemEventListener?.onItemChange(it)
            }
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            val value = dataSnapshot.getValue(CustomerOrderItem::class.java)
            value?.let {
                localCustomerItemEventListener?.onItemRemove(it)
            }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
            // Don't need to handle for now
        }

        override fun onCancelled(databaseError: DatabaseError) {
            // Don't need to handle for now
        }
    }

    interface CustomerItemEventChangeListener {
        fun onItemChange(item: CustomerOrderItem)
        fun onItemAdd(item: CustomerOrderItem)
        fun onItemRemove(item: CustomerOrderItem)
    }

    /**
     * Listens on customer_order/items. A second call while already attached only replaces the
     * callback, so the earlier callback stops getting events and no duplicate Firebase
     * registration is made.
     */
    fun listenCustomOrderItemsEventChange(listener: CustomerItemEventChangeListener) {
        localCustomerItemEventListener = listener

        if (!isListenCustomerOrderItemsEventChange.get()) {
            isListenCustomerOrderItemsEventChange.set(true)

            database.child("$CUSTOMER_ORDER_PATH/$FIREBASE_SHOPPING_ITEMS_CHANNEL").addChildEventListener(firebaseCustomerEventListener)
        }
    }

    /**
     * The stored callback is not cleared; events stop only because the Firebase listener is
     * detached. Calling listen again attaches it anew.
     */
    fun removeCustomerOrderItemsEventChange() {
        database.child("$CUSTOMER_ORDER_PATH/$FIREBASE_SHOPPING_ITEMS_CHANNEL").removeEventListener(firebaseCustomerEventListener)
        isListenCustomerOrderItemsEventChange.set(false)
    }

    private var isListenCustomerOrderValueChange = AtomicBoolean(false)
    private var localCustomerOrderValueListener: CustomerOrderValueChangeListener? = null

    private val firebaseCustomerOrderValueListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            try {
                // Yields null when customer_order does not exist, and that null is passed on as
                // is. A conversion error, or an exception thrown by onValueChange itself, goes to
                // onError instead.
                val value = snapshot.getValue(CustomerOrder::class.java)
                localCustomerOrderValueListener?.onValueChange(value)
            } catch (e: Exception) {
                localCustomerOrderValueListener?.onError(e)
            }
        }

        override fun onCancelled(error: DatabaseError) {
            localCustomerOrderValueListener?.onError(error.toException())
        }
    }

    interface CustomerOrderValueChangeListener {
        fun onValueChange(customerOrder: CustomerOrder?)
        fun onError(t: Throwable)
    }

    /**
     * Uses the same attach-once pattern as the item subscription, but with a value listener on the
     * whole customer_order node, so any change anywhere under it delivers the full order again.
     */
    fun listenerCustomerOrderValueChange(listener: CustomerOrderValueChangeListener) {
        localCustomerOrderValueListener = listener

        if (!isListenCustomerOrderValueChange.get()) {
            isListenCustomerOrderValueChange.set(true)

            database.child(CUSTOMER_ORDER_PATH).addValueEventListener(firebaseCustomerOrderValueListener)
        }
    }

    fun removeCustomerOrderValueChange() {
        database.child(CUSTOMER_ORDER_PATH).removeEventListener(firebaseCustomerOrderValueListener)
        isListenCustomerOrderValueChange.set(false)
    }

    private var isListenAllowedFundValueChange = AtomicBoolean(false)
    private var localAllowedFundListener: AllowedFundChangeListener? = null

    private val firebaseAllowedFundListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            try {
                // Yields null when allowed_funds is absent, and the callback receives that null.
                val value = snapshot.getValue(Double::class.java)
                localAllowedFundListener?.onValueChange(value)
            } catch (e: Exception) {
                localAllowedFundListener?.onError(e)
            }
        }

        override fun onCancelled(error: DatabaseError) {
            localAllowedFundListener?.onError(error.toException())
        }
    }

    interface AllowedFundChangeListener {
        fun onValueChange(allowedFund: Double?)
        fun onError(t: Throwable)
    }

    fun listenerAllowedFundValueChange(listener: AllowedFundChangeListener) {
        localAllowedFundListener = listener

        if (!isListenAllowedFundValueChange.get()) {
            isListenAllowedFundValueChange.set(true)

            database.child(ALLOWED_FUNDS_PATH).addValueEventListener(firebaseAllowedFundListener)
        }
    }

    fun removeAllowedFundValueChange() {
        database.child(ALLOWED_FUNDS_PATH).removeEventListener(firebaseAllowedFundListener)
        isListenAllowedFundValueChange.set(false)
    }

    /**
     * Merges into driver_updated/items/<id> with updateChildren, so the item's other fields are
     * left as they are. For example, id "7", key "qty" and value 2 write qty=2 and id="7". Because
     * id is put into the map after key, a key of "id" ends up holding the id rather than value.
     */
    fun writeDriverItemNode(id: String, key: String, value: Any?) {
        val updatedData: HashMap<String, Any?> = HashMap()
        updatedData[key] = value
        updatedData["id"] = id
        try {
            // Logs every write at error level, even when the write succeeds.
            Log.e("ShoppingFirebaseData", "id = $id - key = $key - value = $value")
            database.child("$FIREBASE_SHOPPING_DRIVER_UPDATE_CHANNEL/${FIREBASE_SHOPPING_ITEMS_CHANNEL}/$id").updateChildren(updatedData) { error, _ ->
                if (error != null) {
                    Log.e("ShoppingFirebaseData", "error message: ${error.message}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the "id" entry to the caller's own map, so the caller sees that entry after the call
     * returns.
     */
    fun writeDriverItemNode(id: String, dataUpdate: HashMap<String, Any?>) {
        dataUpdate["id"] = id
        try {
            database.child("$FIREBASE_SHOPPING_DRIVER_UPDATE_CHANNEL/${FIREBASE_SHOPPING_ITEMS_CHANNEL}/$id").updateChildren(dataUpdate) { error, _ ->
                if (error != null) {
                    Log.e("ShoppingFirebaseData", "error message: ${error.message}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteDriverItemData(id: String) {
        try {
            Log.e("ShoppingFirebaseData", "deleted item id = $id")
            // Removes the whole item node at driver_updated/items/<id>, not a single field of it.
            database.child("$FIREBASE_SHOPPING_DRIVER_UPDATE_CHANNEL/${FIREBASE_SHOPPING_ITEMS_CHANNEL}/$id").removeValue() { error, _ ->
                if (error != null) {
                    Log.e("ShoppingFirebaseData", "error message: ${error.message}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the given key directly under driver_updated changes, and its other children stay as
     * they are.
     */
    fun writeDriverNode(key: String, value: Any?) {
        val updatedData: HashMap<String, Any?> = HashMap()
        updatedData[key] = value
        try {
            database.child(FIREBASE_SHOPPING_DRIVER_UPDATE_CHANNEL).updateChildren(updatedData) { error, _ ->
                if (error != null) {
                    Log.e("ShoppingFirebaseData", "error message: ${error.message}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All entries of the map are applied together in one updateChildren call.
     */
    fun writeDriverNode(dataUpdate: Map<String, Any?>) {
        try {
            database.child(FIREBASE_SHOPPING_DRIVER_UPDATE_CHANNEL).updateChildren(dataUpdate) { error, _ ->
                if (error != null) {
                    Log.e("ShoppingFirebaseData", "error message: ${error.message}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Path segments joined into the node paths above. The public ones can also be referenced from
     * outside this class.
     */
    companion object {
        const val CUSTOMER_ORDER_PATH = "customer_order"
        private const val FIREBASE_SHOPPING_ITEMS_CHANNEL = "items"
        const val ALLOWED_FUNDS_PATH = "allowed_funds"
        private const val FIREBASE_SHOPPING_CHANNEL = "shopping_orders"
        const val FIREBASE_SHOPPING_DRIVER_UPDATE_CHANNEL = "driver_updated"
        const val MAX_ITEMS_PATH = "max_items"
        const val LOCKED_PATH = "locked"
    }
}
