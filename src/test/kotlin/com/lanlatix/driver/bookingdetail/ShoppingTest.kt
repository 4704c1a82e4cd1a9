/*
 * Runs the shopping flow against two backends: the stub server holds booking 1008 and the realtime
 * database holds its order under `order`. Each screen test writes both before openShopping,
 * because the screen reads them when it opens. The driver's edits are then checked by polling
 * read(), which waits for a single-value event and returns plain maps, strings, booleans and
 * numbers. Two further tests cover the order-item classes by themselves: their round trip through
 * a Parcel, and the add and change callbacks of ShoppingOrderFirebaseData.
 */
package com.lanlatix.driver.bookingdetail

import android.Manifest
import android.os.Environment
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.bookings.openRunningBooking
import com.lanlatix.driver.data.booking.model.shopping.firebase.CustomerOrderItem
import com.lanlatix.driver.data.booking.model.shopping.firebase.DriverUpdatedItem
import com.lanlatix.driver.data.booking.model.shopping.firebase.FirebaseOrderItem
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.fragment.ShoppingFragment
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ShoppingOrderFirebaseData
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A shopping booking: the driver fills in the customer's list at the store, with a photo of a substitute, locks it and checks out. */
@RunWith(RobolectricTestRunner::class)
class ShoppingTest : HostTest() {
    /**
     * Every database read and write in these tests lives under this node, and the tests expect the
     * app to write the driver's side into its driver_updated child.
     */
    private val order = "production/shopping_orders/1008"

    /** The value at [path] of the realtime database, as a plain map or value. */
    private fun read(path: String): Any? {
        // Both captured variables are set from the listener callbacks, and they are read only
        // after the wait.
        var value: Any? = null
        var read = false
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value; read = true }
            // A cancelled read also ends the wait; the value then stays null.
            override fun onCancelled(error: DatabaseError) { read = true }
        })
        // The result of the wait is ignored, so a read that never answers returns null instead of
        // failing here.
        waitUntil { read }
        return value
    }

    /** Booking 1008: a copy of 1003 as a shopping booking with [orderItems], the driver arrived at the store. */
    private fun seedShoppingBooking(orderItems: String) {
        // Seconds, not milliseconds, so arrived_at below falls one minute before now.
        val now = System.currentTimeMillis() / 1000
        // A deep copy, so adding and replacing fields leaves booking 1003 unchanged.
        StubServer.store().bookings["1008"] = StubServer.store().bookings["1003"]!!.deepCopy().apply {
            addProperty("id", 1008)
            addProperty("is_shopping", true)
            // orderItems is spliced in as raw text and must be a valid JSON array.
            add("order", JsonParser.parseString("""{"allowed_funds": 500000, "order_items": $orderItems}"""))
            // Two stops: the store 10081, already reached with an arrival tracking entry, and the
            // drop-off 10082.
            add("locations", JsonParser.parseString("""[
                {"id": "10081", "name": "Big C, 268 To Hien Thanh, District 10", "latitude": 10.777, "longitude": 106.667, "arrived_at": ${now - 60},
                 "position_trackings": [{"object_id": 10081, "object_type": "Location", "tracking_type": "location_have_arrived"}]},
                {"id": "10082", "name": "8 Ton Duc Thang, District 1", "latitude": 10.78, "longitude": 106.706, "recipient_name": "Cuong"}]"""))
        }
    }

    /** Signs in, opens running booking 1008 and taps its shopping button. */
    private fun openShopping(): Pair<BookingManagerActivity, ShoppingFragment> {
        val screen = openRunningBooking(signInAndOpenMain(), "1008")
        val shoppingButton = screen.findViewById<View>(R.id.shoppingButton)
        // The button shows only once the booking has loaded.
        assertTrue(waitUntil { shoppingButton.isShown })
        shoppingButton.tap()
        return screen to shownFragment<ShoppingFragment>(screen)
    }

    @Test
    fun theDriverEditsTheItemsAddsAPhotoAndChecksOut() {
        // Booking 1008: the driver has arrived at the store; the customer's list waits in the realtime database.
        seedShoppingBooking("""[
            {"id": "101", "position": 0, "brand": "Vinamilk", "description": "Fresh milk 1L", "quantity": 2},
            {"id": "102", "position": 1, "brand": "Hao Hao", "description": "Instant noodles", "quantity": 5}]""")
        // setValue replaces the whole order node, so driver_updated starts without any items.
        FirebaseDatabase.getInstance().getReference(order).setValue(mapOf(
            "customer_order" to mapOf("customer_id" to 3, "items" to mapOf(
                "101" to mapOf("id" to "101", "brand" to "Vinamilk", "description" to "Fresh milk 1L", "quantity" to 2),
                "102" to mapOf("id" to "102", "brand" to "Hao Hao", "description" to "Instant noodles", "quantity" to 5))),
            "driver_updated" to mapOf("id" to 1008, "driver_id" to 1, "locked" to false),
            "allowed_funds" to 500000))
        // The media permission is granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        val (screen, shop) = openShopping()
        val items = shop.requireView().findViewById<RecyclerView>(R.id.rcvShopping)
        assertTrue(waitUntil { items.adapter?.itemCount == 2 })

        // The milk as asked, 2 for 60,000.
        val milk = itemAt(items, 0)
        milk.findViewById<View>(R.id.tvYesSameBrand).tap()
        milk.findViewById<View>(R.id.tvYesSameQuantity).tap()
        milk.findViewById<EditText>(R.id.edPrice).setText("60000")
        // A safe cast gives null while the app has not yet written the item, so the poll simply
        // keeps waiting.
        assertTrue(waitUntil { (read("$order/driver_updated/items/101") as? Map<*, *>)?.get("status") == "confirmed" })
        // The database may return whole numbers as Long or Double, so the price is compared as a
        // Double with an exact tolerance.
        assertEquals(60000.0, (read("$order/driver_updated/items/101/price") as Number).toDouble(), 0.0)

        // The noodles in another brand, with a photo of the pack.
        val noodles = itemAt(items, 1)
        noodles.findViewById<View>(R.id.tvNoSameBrand).tap()
        noodles.findViewById<EditText>(R.id.edDriverBrand).setText("Omachi")
        noodles.findViewById<View>(R.id.tvYesSameQuantity).tap()
        noodles.findViewById<EditText>(R.id.edPrice).setText("40000")
        // Waits until both the new brand and the price are written before the photo is taken.
        assertTrue(waitUntil { (read("$order/driver_updated/items/102") as? Map<*, *>)?.let { it["brand"] == "Omachi" && it["price"] != null } == true })
        // Unlike the report tests, this camera file is created in the app's external pictures
        // folder.
        val photo = takePhotoWith(screen, noodles.findViewById(R.id.lnBrandImage), screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
        assertTrue(waitUntil { (read("$order/driver_updated/items/102") as? Map<*, *>)?.get("status") == "confirmed" })
        val sent = read("$order/driver_updated/items/102") as Map<*, *>
        val upload = sent["photo_url"].toString().substringAfterLast("/uploads/")
        // The stored upload must match byte for byte the image takePhotoWith wrote.
        assertTrue(photo.readBytes().contentEquals(StubServer.store().uploads[upload]))

        // Locked, the list checks out into the pickup confirmation.
        shop.requireView().findViewById<CompoundButton>(R.id.sLockItem).tap()
        // The switch only counts once the database shows locked as true.
        assertTrue(waitUntil { read("$order/driver_updated/locked") == true })
        val checkout = shop.requireView().findViewById<Button>(R.id.btConfirmCheckout)
        // The checkout button is enabled asynchronously, so the test waits for it before tapping.
        assertTrue(waitUntil { checkout.isEnabled })
        checkout.tap()
        val confirm = shownFragment<NewBookingDetailsFragment>(screen)
        assertTrue(waitUntil { confirm.btnPositive?.text == screen.getString(R.string.txt_confirm_pickup) })
        confirm.btnPositive!!.tap()
        assertTrue(waitUntil { !confirm.isAdded })
        // After confirming, the view model still points at the store stop 10081.
        assertEquals("10081", confirm.getViewModel().mLocation?.id)
    }

    @Test
    fun anItemWithNoRequestedQuantityIsPricedByTheDriversQuantity() {
        // The customer asked for eggs with no quantity; the driver keeps "same quantity" and bought 2 trays at 30,000.
        seedShoppingBooking("""[{"id": "101", "position": 0, "description": "Eggs"}]""")
        // The customer's item has no quantity, while the driver's copy has 2 at 30,000, marked as
        // the same quantity, so the total should be 2 × 30,000 = 60,000.
        FirebaseDatabase.getInstance().getReference(order).setValue(mapOf(
            "customer_order" to mapOf("customer_id" to 3, "items" to mapOf("101" to mapOf("id" to "101", "description" to "Eggs"))),
            "driver_updated" to mapOf("id" to 1008, "driver_id" to 1, "locked" to false, "items" to mapOf("101" to mapOf(
                "id" to "101", "quantity" to 2, "price" to 30000, "status" to "confirmed", "same_brand_as_request" to true, "same_quantity_as_request" to true))),
            "allowed_funds" to 500000))

        val (screen, shop) = openShopping()
        val total = shop.requireView().findViewById<TextView>(R.id.tvTotal)
        // The expected text comes from the app's own formatter, so the test does not depend on how
        // the amount is formatted.
        val sixtyThousand = OutputUtil.getFeeAsStringForShopping(screen, 60000.0, "VND", true)
        assertTrue(waitUntil { total.text.toString() == sixtyThousand })
        shop.requireView().findViewById<View>(R.id.tvPriceSummary).tap()
        // The summary is a child fragment found by its tag, and its view exists only after it has
        // been created.
        assertTrue(waitUntil { shop.childFragmentManager.findFragmentByTag("PriceSummary")?.view != null })
        assertEquals(sixtyThousand, shop.childFragmentManager.findFragmentByTag("PriceSummary")!!.requireView().findViewById<TextView>(R.id.tvTotal).text.toString())
    }

    @Test
    fun orderItemsKeepTheirPhotoAndItemFieldsThroughAParcel() {
        val json = """{"id": "102", "brand": "Omachi", "photo_url": "http://host/p.jpg", "photo_id": 7, "quantity": 5,
            "status": "confirmed", "price": 40000, "same_brand_as_request": false, "description": "Instant noodles"}"""
        // The same JSON is parsed into both subclasses, and each must survive a parcel round trip.
        for (type in listOf(DriverUpdatedItem::class.java, CustomerOrderItem::class.java)) {
            val item = Gson().fromJson(json, type)
            val parcel = Parcel.obtain()
            parcel.writeParcelable(item, 0)
            // Rewinding to the start is needed before the same parcel can be read back.
            parcel.setDataPosition(0)
            // The parcel records the concrete class, so reading through the FirebaseOrderItem base
            // type still returns a DriverUpdatedItem or CustomerOrderItem.
            val back = parcel.readParcelable(javaClass.classLoader, FirebaseOrderItem::class.java)!!
            parcel.recycle()
            assertEquals(item, back)
            // photoId and quantity are compared as 7L and 5L because list equality compares boxed
            // values, and an Int 7 is not equal to a Long 7.
            assertEquals(listOf("102", "Omachi", "http://host/p.jpg", 7L, 5L, "confirmed"),
                listOf(back.id, back.brand, back.photoUrl, back.photoId, back.quantity, back.status))
        }
    }

    @Test
    fun theCustomersAddedAndChangedItemsReachTheirOwnCallbacks() {
        val items = FirebaseDatabase.getInstance().getReference("$order/customer_order/items")
        // The item already exists before the listener is attached, yet the first event expected
        // for it is an add.
        items.setValue(mapOf("101" to mapOf("id" to "101", "description" to "Fresh milk 1L")))
        val events = mutableListOf<String>()
        ShoppingOrderFirebaseData("1008").listenCustomOrderItemsEventChange(object : ShoppingOrderFirebaseData.CustomerItemEventChangeListener {
            override fun onItemChange(item: CustomerOrderItem) { events += "changed ${item.description}" }
            override fun onItemAdd(item: CustomerOrderItem) { events += "added ${item.description}" }
            override fun onItemRemove(item: CustomerOrderItem) { events += "removed ${item.description}" }
        })
        assertTrue(waitUntil { events.size == 1 })
        // Changing one field of an existing item is expected to report a change that carries the
        // item's new description.
        items.child("101/description").setValue("Fresh milk 2L")
        assertTrue(waitUntil { events.size == 2 })
        // The order of events matters here, and no remove event may appear.
        assertEquals(listOf("added Fresh milk 1L", "changed Fresh milk 2L"), events)
    }
}
