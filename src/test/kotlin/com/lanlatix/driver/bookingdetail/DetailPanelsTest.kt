/*
 * Checks the details screen of a running booking by editing seeded booking 1003 in StubServer
 * before the screen opens, then looking into the child fragments of NewBookingDetailsFragment: the
 * stop list, the note and attachment panel, and the fee panel. Attachment tests build attachment
 * JSON, tap the second tile, and open BookingPreviewImages with the intent that tap started. Two
 * tests need no screen: one records the avoid_mode parameters MapDistanceRepositoryImp sends, and
 * one hashes a VehicleTypeModel parsed with null fields. Seed edits must come before
 * openRunningBooking, because the screen reads the booking when it opens.
 */
package com.lanlatix.driver.bookingdetail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.STUB_PORT
import com.lanlatix.driver.activity.BookingManagerActivity
import com.google.android.gms.maps.model.LatLng
import com.lanlatix.driver.data.map.MapDistanceRepositoryImp
import com.lanlatix.driver.data.map.MapDistanceServices
import com.lanlatix.driver.data.map.model.AvoidMode
import com.lanlatix.driver.data.map.model.DistanceResponse
import com.lanlatix.driver.data.map.model.Route
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.bookings.openRunningBooking
import com.lanlatix.driver.fragment.FeeViewFragment
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.fragment.ShipmentDetailsFragment
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.model.apiresult.VehicleTypeModel
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.ui.booking_detail.location_attachment.LocationAttachmentAndNoteFragment
import com.lanlatix.driver.ui.booking_detail.location_list.LocationListFragment
import com.lanlatix.driver.ui.preview.BookingPreviewImages
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The details of a running booking: its panels, and the preview of its photos. */
@RunWith(RobolectricTestRunner::class)
class DetailPanelsTest : HostTest() {
    /**
     * Changes the seeded booking only for the arguments given, opens it as running and picks the
     * more-details menu entry. It returns the activity, for reading started intents, and the
     * details fragment, for its panels.
     */
    private fun openDetails(note: String? = null, attachments: JsonArray? = null): Pair<BookingManagerActivity, NewBookingDetailsFragment> {
        val booking = StubServer.store().bookings["1003"]!!
        // addProperty and add replace any note or attachments the seed already holds.
        note?.let { booking.addProperty("note", it) }
        attachments?.let { booking.add("booking_attachments", it) }
        // The edits above are made first, so the opened screen loads the changed booking.
        val screen = openRunningBooking(signInAndOpenMain(), "1003")
        chooseRunningMenu(screen, R.string.txt_more_details)
        return screen to shownFragment<NewBookingDetailsFragment>(screen)
    }

    @Test
    fun theDetailsShowTheStopsTheNoteAndTheFees() {
        // These values feed the fee panel; the driver-net check and the single extra-fee row below
        // depend on them.
        StubServer.store().bookings["1003"]!!.apply {
            addProperty("out_of_service_area_fee", 15000)
            addProperty("full_day_selected_amount", 0)
        }
        val (_, details) = openDetails(note = "Ring the bell twice")
        val panels = details.childFragmentManager
        // The panels are child fragments added after the details view exists, so each one is
        // waited for before use.
        assertTrue(waitUntil { panels.fragments.any { it is LocationListFragment && it.view != null } })
        val stops = panels.fragments.first { it is LocationListFragment }.requireView().findViewById<RecyclerView>(R.id.layoutAddressList)
        // This booking has three stops, and the adapter fills after the panel's view exists, hence
        // a second wait.
        assertTrue(waitUntil { stops.adapter?.itemCount == 3 })
        assertTrue(waitUntil { panels.fragments.any { it is LocationAttachmentAndNoteFragment && it.view != null } })
        val notes = mutableListOf<TextView>()
        // The whole panel tree is searched because more than one view can carry tvCustomerNote;
        // the check needs one that holds the note and is actually shown.
        fun collect(v: View) {
            if (v.id == R.id.tvCustomerNote) notes += v as TextView
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(panels.fragments.first { it is LocationAttachmentAndNoteFragment }.requireView())
        assertTrue(notes.any { it.text.toString() == "Ring the bell twice" && it.isShown })
        assertTrue(waitUntil { panels.findFragmentByTag(FeeViewFragment.TAG)?.view != null })
        val net = panels.findFragmentByTag(FeeViewFragment.TAG)!!.requireView().findViewById<TextView>(R.id.tvValueDriverNet)
        // Only digits are compared, so currency signs and separators do not matter. startsWith
        // allows trailing digits: for example, 248,400.00 becomes 24840000, which still passes.
        assertTrue(net.text.toString(), net.text.toString().replace(Regex("[^0-9]"), "").startsWith("248400"))
        // The extra fee forms a group whose header shows and hides its rows.
        val group = panels.findFragmentByTag(FeeViewFragment.TAG)!!.requireView().findViewById<ViewGroup>(R.id.layoutExtraRequirement).getChildAt(0)
        val rows = group.findViewById<RecyclerView>(R.id.rcvExpandLayoutContainer)
        // There is one row: the out-of-service-area fee seeded above.
        assertEquals(1, rows.adapter!!.itemCount)
        // The rows start collapsed until the header is tapped.
        assertTrue(!rows.isShown)
        (group as ViewGroup).getChildAt(0).tap() // its header
        assertTrue(rows.isShown)
    }

    /** Opens the details with [files] (name to content type) attached and taps the second tile; returns what the tap started. */
    private fun tapSecondAttachment(vararg files: Pair<String, String>): Intent {
        // Attachments point at StubServer's uploads path on its port, so the preview can fetch
        // them.
        val url = "http://127.0.0.1:$STUB_PORT/uploads/"
        val attachments = JsonArray().apply {
            // Ids count from 1 in argument order, and each file's name and type go into its JSON
            // entry.
            files.forEachIndexed { i, (name, type) -> add(JsonParser.parseString(
                """{"id": ${i + 1}, "document_url": "$url$name", "document_file_name": "$name", "document_content_type": "$type"}""")) }
        }
        val (screen, details) = openDetails(attachments = attachments)
        val grid = details.binding.layoutLanlatixAttachment.layoutAttachmentContainer
        // A view holder for position 1 exists only after the RecyclerView has laid that tile out.
        assertTrue(waitUntil { grid.findViewHolderForAdapterPosition(1) != null })
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivAttachment).tap()
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun tappingAnAttachedPhotoOpensItInThePreview() {
        val intent = tapSecondAttachment("gate.jpg" to "image/jpeg", "dock.jpg" to "image/jpeg")
        assertEquals(BookingPreviewImages::class.java.name, intent.component?.className)
        val preview = Robolectric.buildActivity(BookingPreviewImages::class.java, intent).setup().get()
        val pager = preview.findViewById<ViewPager>(R.id.pager)
        assertEquals(2, pager.adapter!!.count)
        // With two photos, the second tile opens page 1 of 2.
        assertEquals(1, pager.currentItem)
        preview.findViewById<View>(R.id.btnClose).tap()
        // The close button finishes the preview activity.
        assertTrue(preview.isFinishing)
    }

    @Test
    fun tappingAPhotoAfterAPdfOpensThatPhotoInThePreview() {
        val intent = tapSecondAttachment("invoice.pdf" to "application/pdf", "gate.jpg" to "image/jpeg", "dock.jpg" to "image/jpeg")
        val preview = Robolectric.buildActivity(BookingPreviewImages::class.java, intent).setup().get()
        val pager = preview.findViewById<ViewPager>(R.id.pager)
        // Example: a PDF, gate and dock make three tiles, but the pager holds only the two images.
        // The second tile, gate, is therefore page 0, and the preview list in the intent holds the
        // photos in that order.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        assertEquals("gate.jpg", intent.getParcelableArrayListExtra("preview_image", BookingAttachmentModel::class.java)!![pager.currentItem].documentFileName)
    }

    @Test
    fun everyAvoidModeGoesWithTheDistanceRequest() {
        // The service below fills this with every avoid_mode value the request carried.
        var sent = listOf<Any>()
        val routes = object : MapDistanceServices {
            override suspend fun getDistance(params: CustomRetrofitMap): DistanceResponse {
                // Every avoid_mode entry is kept in order; the check expects one per mode, in
                // lower case.
                sent = params.entries.filter { it.key == "avoid_mode" }.map { it.value }
                // Any response with a route will do, because its distance is not checked.
                return DistanceResponse(Route(distance = 1f))
            }
        }
        // runBlocking lets the test call the suspend repository method and wait for it to finish.
        kotlinx.coroutines.runBlocking {
            // Two modes are passed, so both must reach the parameters, not just the first or the
            // last.
            MapDistanceRepositoryImp(routes).getDistance(LatLng(10.77, 106.70), LatLng(10.80, 106.66), null, listOf(AvoidMode.TOLLS, AvoidMode.FERRIES))
        }
        assertEquals(listOf("tolls", "ferries"), sent)
    }

    @Test
    fun aLoadsStopOpensItsShipmentDetails() {
        // Booking 1003 carries two LTL loads (seed): the first two stops are load A, the last load B.
        val (screen, details) = openDetails()
        assertTrue(waitUntil { details.childFragmentManager.fragments.any { it is LocationListFragment && it.view != null } })
        val stops = details.childFragmentManager.fragments.first { it is LocationListFragment }.requireView()
            .findViewById<RecyclerView>(R.id.layoutAddressList)
        // Position 2 is the third stop, which belongs to load B.
        itemAt(stops, 2).findViewById<View>(R.id.tvAddressDetail).tap()
        val shipment = shownFragment<ShipmentDetailsFragment>(screen)
        // The shipment screen receives that load's LTL booking id as its argument.
        assertEquals("ltl-1003-b", shipment.requireArguments().getString("LTL_BOOKING_ID"))
    }

    @Test
    fun aVehicleTypeWithNullDatesAndFlagsCanBeHashed() {
        // Both dates and both flags arrive as JSON null.
        val type = Gson().fromJson("""{"id": "1", "name": "Van 500kg", "created_at": null, "updated_at": null, "isChecked": null, "isStatus": null}""",
            VehicleTypeModel::class.java)
        // Checking membership in a HashSet calls hashCode, which must cope with the null fields.
        assertTrue(type in hashSetOf(type))
    }
}
