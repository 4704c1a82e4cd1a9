package com.lanlatix.driver.bookings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.dialog.FinishBookingDialog
import com.lanlatix.driver.dialog.ReimbursementFeesDialog
import com.lanlatix.driver.fragment.ReimbursementFragment
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.waitUntil
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Claiming reimbursements at the end of a booking. */
@RunWith(RobolectricTestRunner::class)
class ReimbursementClaimTest : HostTest() {
    private fun status(id: String) = StubServer.store().bookings[id]!!.get("status").asString

    @Test
    fun claimingATollWithItsPhotoSendsItWithTheLastStop() {
        onlineDevice()
        val screen = openRunningBooking(signInAndOpenMain(), "1022")
        signAs(openSignScreen(screen), "Tam")
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? FinishBookingDialog)?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).performClick()
        passTime(2000)
        var claim: ReimbursementFragment? = null
        assertTrue(waitUntil { claim = screen.supportFragmentManager.fragments.filterIsInstance<ReimbursementFragment>().firstOrNull(); claim?.isResumed == true })
        // The toll row of the last stop (after the header and the pickup).
        val tollList = claim!!.requireView().findViewById<RecyclerView>(R.id.rcvTolls)
        assertTrue(waitUntil { tollList.adapter != null })
        val tolls = tollList.adapter!!
        val row = tolls.createViewHolder(FrameLayout(screen), tolls.getItemViewType(2)).also { tolls.bindViewHolder(it, 2) }
        row.itemView.performClick()
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? ReimbursementFeesDialog)?.isShowing == true })
        val fees = ShadowDialog.getLatestDialog()
        fees.findViewById<EditText>(R.id.dialog_extra_fees_edt_fee).setText("25000")
        // The photo of the toll receipt, taken with the camera.
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        fees.findViewById<View>(R.id.dialog_extra_fees_rl_photo).performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() !== fees })
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_list_view)
        assertTrue(waitUntil { options.childCount == 2 })
        options.getChildAt(1).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = screen.cacheDir.listFiles()!!.filter { it.name.startsWith("Reimbursement_") }.maxByOrNull { it.lastModified() }!!
        photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        fees.findViewById<Button>(R.id.dialog_extra_fees_btn_confirm).performClick()
        passTime(2000)
        claim!!.requireView().findViewById<Button>(R.id.activity_reimbursements_done_button).performClick()
        assertTrue(waitUntil(30000) { status("1022") == "delivery_completed" })
        val stop = serverStop("10222")
        assertEquals(25000.0, stop.get("tolls_fees").asDouble, 0.0)
        assertTrue(StubServer.store().uploads.containsKey("attachment-" + stop.get("tolls_photo_id").asString))
    }
}
