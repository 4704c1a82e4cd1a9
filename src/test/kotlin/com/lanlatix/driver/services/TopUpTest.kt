/*
 * Follows a top-up from the wallet to a pending deposit on the server. The wallet's first option
 * starts DepositActivity, whose TopUpFragmentV2 holds a PhilTopUpFragment; that fragment's submit
 * button opens the submit form. There the test types an amount, picks a PNG written to the cache
 * through the upload dialog and a chooser result fed back to the activity, and submits. Each step
 * settles the deposit screen until the next view exists, and the run ends on the server's
 * transaction list.
 */
package com.lanlatix.driver.services

import com.lanlatix.driver.HostTest
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.top_up.DepositActivity
import com.lanlatix.driver.top_up.PhilTopUpFragment
import com.lanlatix.driver.top_up.TopUpFragmentV2
import com.lanlatix.driver.top_up.TopUpSubmitFormFragment
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Top-up from the wallet's button: the amounts, the country's form and a submitted slip. */
@RunWith(RobolectricTestRunner::class)
class TopUpTest : HostTest() {
    @Test
    fun anAmountWithASlipPhotoIsSubmittedAsAPendingDeposit() {
        val main = signInAndOpenMain()
        main.onNavigationDrawerItemSelected(2)
        val healthy = main.getString(R.string.txt_wallet_intro_title_healthy)
        assertTrue(settle(main) { main.findViewById<TextView>(R.id.tvTopIntroDescription)?.text?.startsWith(healthy) == true })
        // Above the maintaining hold the wallet offers top-up as its first option (the button shows at or below it).
        val walletOptions = main.findViewById<RecyclerView>(R.id.rcvWalletOptions)
        // The options list fills only after layout, so its rows are waited for before the first is
        // tapped.
        assertTrue(settle(main) { walletOptions.childCount > 0 })
        walletOptions.getChildAt(0).tap()
        // The tap starts DepositActivity by intent; the test builds the activity from that intent.
        val open = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == DepositActivity::class.java.name }
        val deposit = Robolectric.buildActivity(DepositActivity::class.java, open).setup().get()

        var phil: PhilTopUpFragment? = null
        assertTrue(settle(deposit) {
            val topUp = deposit.supportFragmentManager.fragments.filterIsInstance<TopUpFragmentV2>().firstOrNull()
            phil = topUp?.childFragmentManager?.fragments?.filterIsInstance<PhilTopUpFragment>()?.firstOrNull()
            phil?.view != null
        })
        // Digits only, so separators and currency text do not matter; the minimum must start with
        // 100000.
        assertTrue(deposit.findViewById<TextView>(R.id.tvMinimumTopUpValue).text.replace(Regex("[^0-9]"), "").startsWith("100000"))

        phil!!.requireView().findViewById<Button>(R.id.btnSubmit).tap()
        var form: TopUpSubmitFormFragment? = null
        assertTrue(settle(deposit) {
            form = phil!!.childFragmentManager.findFragmentByTag("TopUpSubmitFormFragment") as TopUpSubmitFormFragment?
            form?.view != null
        })
        val formView = form!!.requireView()
        formView.findViewById<EditText>(R.id.etAmount).setText("300000")

        // The slip: chosen from the device's files.
        val slip = File(RuntimeEnvironment.getApplication().cacheDir, "slip.png")
        // A 40 by 60 PNG written to the cache serves as the slip file.
        slip.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The read-images permission is granted before the upload area is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        formView.findViewById<android.view.View>(R.id.layoutUpload).tap()
        val options = ShadowDialog.getLatestDialog() as CommonDialog
        val list = options.findViewById<RecyclerView>(R.id.dialog_list_view)
        // The dialog's list is not in the settled activity's window, so it is measured and laid
        // out by hand until rows appear.
        assertTrue(settle {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount > 0
        })
        list.getChildAt(0).tap()
        val chooser = shadowOf(deposit).nextStartedActivityForResult
        // The chooser's result returns the slip file's Uri as the picked image. The preview layout
        // turning visible shows the form took it.
        shadowOf(deposit).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(slip)))
        assertTrue(settle(deposit) { formView.findViewById<android.view.View>(R.id.layoutImage).visibility == android.view.View.VISIBLE })

        formView.findViewById<Button>(R.id.btnSubmit).tap()
        val account = StubServer.store().findByPhone("vn", "912345678")
        // Settled once the server has kept the slip with the pending deposit, as its reply carries it.
        assertTrue(settle(deposit) { account.transactions.any { it.asJsonObject.run { get("status").asString == "pending" && has("attached_slip") } } })
        // The last transaction is the one just sent; its amount must read back as 300000.0 with no
        // tolerance.
        val sent = account.transactions.last().asJsonObject
        assertEquals(300000.0, sent.get("amount").asDouble, 0.0)
    }
}
