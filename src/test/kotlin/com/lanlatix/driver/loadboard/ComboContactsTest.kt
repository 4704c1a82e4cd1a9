/*
 * Checks the contact sheets that open for combo booking 1003. The booking is loaded through the
 * app's own BookingRepository from Koin, so the model is the one the server details. The first
 * case builds contacts with ShipmentHelper, opens the newer contact dialog on load A, and waits
 * for two load rows and some contacts. It then reads the customer that the dialog's request left
 * in InMemoryCache. The second case opens ContactDialogV2 and recreates the activity, expecting
 * the same number of contact rows afterwards. Both cases grant CALL_PHONE first, and both expect
 * the permission helper to return a dialog, which they dereference with !!.
 */
package com.lanlatix.driver.loadboard

import com.lanlatix.driver.HostTest
import android.Manifest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.dialog.ContactDialogV2
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CustomerModel
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.signInAndOpenMainController
import com.lanlatix.driver.util.InMemoryCache
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.shipment.ShipmentHelper
import com.lanlatix.driver.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contact sheet of an LTL combo booking: its loads and each load's customer from the server. */
@RunWith(RobolectricTestRunner::class)
class ComboContactsTest : HostTest() {
    /** Booking 1003 as the server details it. */
    private fun booking1003(): BookingModel {
        // Koin's global container hands back the same repository instance the app resolves.
        val repository = GlobalContext.get().get<BookingRepository>()
        // runBlocking on the IO dispatcher holds the test thread until the suspend call has its
        // result.
        val result = runBlocking(Dispatchers.IO) { repository.getBookingDetailsNewV2("1003") }
        // Any non-success result, including an error, is printed in the failure message.
        check(result is DataResult.Success<BookingResponse>) { "$result" }
        // The smart cast does not carry over from check, so the cast is written out. The !! throws
        // if the response has no bookingModel.
        return ((result as DataResult.Success<BookingResponse>).data.bookingModel)!!
    }

    @Test
    fun theContactSheetOfAComboBookingListsItsLoadsWithTheLoadsCustomer() {
        val main = signInAndOpenMain()
        // Booking 1003 carries two LTL loads (seed): the first two stops are load A, the last load B.
        val booking = booking1003()
        // Kotlin's assert only checks when JVM assertions are enabled.
        assert(booking.isLtlComboBooking)

        // As the shipment details' contact button does it.
        shadowOf(main.application).grantPermissions(Manifest.permission.CALL_PHONE)
        // Contacts come from the shipment helper. toMutableList gives the dialog helper a list of
        // its own to hold.
        val contacts = ShipmentHelper(booking, main).getRecipientContacts(true)
        val dialog = PermissionUtils.checkPhonePermissionAndCallPhoneNumberV3(
            main, booking, contacts.toMutableList(), booking.isSpilBooking(), null
        )!!
        // Selects load A by its LTL id, so the header should read Load A and the contact list
        // should hold that load's people.
        dialog.setShipment("ltl-1003-a")
        dialog.show(main.supportFragmentManager, "shipment_contact_dialog")

        // Two rows for the combo's two loads. dialog.view stays null until the shown dialog has
        // created its view, hence the safe calls.
        check(waitUntil { dialog.view?.findViewById<RecyclerView>(R.id.rcv_load)?.adapter?.itemCount == 2 }) { "no loads" }
        // A missing adapter counts as zero, so the poll goes on until at least one contact is
        // bound.
        check(waitUntil { (dialog.requireView().findViewById<RecyclerView>(R.id.rcv_load_contacts).adapter?.itemCount ?: 0) > 0 }) {
            "no load contacts"
        }
        val view = dialog.requireView()
        // The header is txt_load formatted with the letter A.
        assertEquals(main.getString(R.string.txt_load, "A"), view.findViewById<TextView>(R.id.headerLoadTitle).text.toString())
        // The load's customer came from the server's ltl_bookings answer for the combo.
        val customer = InMemoryCache["CustomerModel_ltl-1003-a"] as CustomerModel
        // The name and phone come from the seeded customer of load A.
        assertEquals("Cuong Mart", customer.name)
        assertEquals("901000004", customer.phone)
    }

    @Test
    fun theShoppingContactSheetStillListsTheContactsWhenTheScreenIsRecreated() {
        val host = signInAndOpenMainController()
        val booking = booking1003()
        // As the shopping screen's contact button does it.
        shadowOf(host.get().application).grantPermissions(Manifest.permission.CALL_PHONE)
        // Uses the model's own getRecipientContacts and the isSpilBooking property, as the
        // shopping screen does, instead of ShipmentHelper.
        PermissionUtils.checkPhonePermissionAndCallPhoneNumber(host.get(), booking, booking.getRecipientContacts(host.get(), true), booking.isSpilBooking, null)!!
            .show(host.get().supportFragmentManager, "contact_dialog")
        // Looks the dialog up by tag on each call. After recreation the fragment manager restores
        // a new ContactDialogV2 instance under the same tag, so a reference kept from before would
        // be stale.
        val contactsShown = { (host.get().supportFragmentManager.findFragmentByTag("contact_dialog") as ContactDialogV2).view
            ?.findViewById<RecyclerView>(R.id.dialog_contact_listview)?.adapter?.itemCount ?: 0 }
        check(waitUntil { contactsShown() > 0 })
        // The count before recreation, to compare against afterwards.
        val before = contactsShown()

        // The controller destroys the activity and rebuilds it, and host.get() then returns the
        // new instance.
        host.recreate()
        assertTrue(waitUntil { contactsShown() == before })
    }
}
