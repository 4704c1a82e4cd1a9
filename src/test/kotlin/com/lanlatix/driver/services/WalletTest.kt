/*
 * Opens the wallet from the drawer against the server's store and checks its balance, banner,
 * processing hold, options and the screens those options open. Several tests change the store's
 * account data between openings. openWallet waits for a resumed WalletFragment whose banner starts
 * with one of the three titles, and bannerOf reads back which one it is; both take the list from
 * titles. Option rows are reached by position, except the security bond one, which is found by its
 * label. One test drives CreditRemoteDataSource directly with a proxied service.
 */
package com.lanlatix.driver.services

import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.wallet.MaintainingHoldFragment
import com.lanlatix.driver.wallet.WalletFragment
import com.lanlatix.stubserver.StubServer
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.model.CreditDataHistoryModel
import com.lanlatix.driver.model.CreditBalanceSummaryModel
import com.lanlatix.driver.data.credit.CreditRemoteDataSource
import com.lanlatix.driver.data.credit.CreditService
import com.lanlatix.driver.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet, opened from the main screen's drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : HostTest() {
    /**
     * Drawer item 2 opens the wallet. The wait ends only once the banner shows a known title. The
     * last resumed WalletFragment is taken, so a second open in the same test reads the newest
     * one.
     */
    private fun openWallet(main: BookingActivity): WalletFragment {
        main.onNavigationDrawerItemSelected(2)
        var wallet: WalletFragment? = null
        assertTrue(waitUntil {
            wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().lastOrNull { it.isResumed }
            val banner = wallet?.view?.findViewById<TextView>(R.id.tvTopIntroDescription)?.text?.toString() ?: ""
            titles(main).any { banner.startsWith(it) }
        })
        return wallet!!
    }

    private fun titles(main: BookingActivity) = listOf(R.string.txt_wallet_intro_title_alert,
        R.string.txt_wallet_intro_title_warning, R.string.txt_wallet_intro_title_healthy).map { main.getString(it) }

    /** The banner's title, the bold start of its text. */
    private fun bannerOf(wallet: WalletFragment): String {
        val banner = wallet.requireView().findViewById<TextView>(R.id.tvTopIntroDescription).text.toString()
        // first throws if the banner starts with none of the titles.
        return titles(wallet.requireActivity() as BookingActivity).first { banner.startsWith(it) }
    }

    @Test
    fun theWalletShowsTheBalanceTheHoldAndItsOptions() {
        val main = signInAndOpenMain()
        val wallet = openWallet(main)
        val view = wallet.requireView()
        // Digits only: the balance must start with 850000 and the processing credit with 200000,
        // the hold.
        assertTrue(view.findViewById<TextView>(R.id.tvCurrentBalance).text.toString().replace(Regex("[^0-9]"), "").startsWith("850000"))
        assertEquals(main.getString(R.string.txt_wallet_intro_title_healthy), bannerOf(wallet))
        assertTrue(view.findViewById<TextView>(R.id.tvProcessingCredit).text.toString().replace(Regex("[^0-9]"), "").startsWith("200000"))
        assertTrue((view.findViewById<RecyclerView>(R.id.rcvWalletOptions).adapter?.itemCount ?: 0) > 0)
    }

    @Test
    fun theBannerFollowsTheBalanceAgainstTheMaintainingHold() {
        val main = signInAndOpenMain()
        val credit = StubServer.store().findByPhone("vn", "912345678").credit
        // Worked through the thresholds: -5000 reads as alert, 0 and the hold of 200000 read as
        // warning, and only 200001, just above the hold, reads as healthy.
        val expected = listOf(
            -5000.0 to R.string.txt_wallet_intro_title_alert,
            0.0 to R.string.txt_wallet_intro_title_warning,
            200000.0 to R.string.txt_wallet_intro_title_warning, // at the hold
            200001.0 to R.string.txt_wallet_intro_title_healthy,
        )
        for ((amount, title) in expected) {
            // Changing the credit in the store takes effect because each pass opens the wallet
            // again and waits for its banner.
            credit.addProperty("amount", amount)
            assertEquals("balance $amount", main.getString(title), bannerOf(openWallet(main)))
        }
    }

    @Test
    fun theOptionsOpenTheFirstPageOfTheHistoryAndTheBalanceSummary() {
        val main = signInAndOpenMain()
        val account = StubServer.store().findByPhone("vn", "912345678")
        // Ten approved earnings, ids 9100 to 9109, each created one second before the previous
        // one.
        repeat(10) { i ->
            account.transactions.add(com.google.gson.JsonParser.parseString("""{"id": ${9100 + i}, "reason": "Trip $i", "amount": 1000,
                "status": "approved", "amount_type": "earning", "created_at": ${System.currentTimeMillis() / 1000 - i}}"""))
        }
        val wallet = openWallet(main)
        val options = wallet.requireView().findViewById<RecyclerView>(R.id.rcvWalletOptions)
        assertTrue(settle(main) { options.childCount >= 4 })
        options.getChildAt(1).tap() // transactions (top-up comes first above the hold)
        var history: ListView? = null
        assertTrue(settle(main) {
            history = wallet.childFragmentManager.findFragmentByTag("transaction_history")?.view?.findViewById(R.id.detail_listview)
            // Only rows holding CreditDataHistoryModel count, and there must be exactly 10.
            history?.adapter?.let { a -> (0 until a.count).count { a.getItem(it) is CreditDataHistoryModel } } == 10
        })
        options.getChildAt(3).tap() // payments: the balance summary
        assertTrue(settle(main) {
            // In digits, the balance summary's top-up value must start with 500000.
            wallet.childFragmentManager.findFragmentByTag("balance_summary")?.view?.findViewById<TextView>(R.id.tvValueTopUp)?.text?.toString()?.replace(Regex("[^0-9]"), "")?.startsWith("500000") == true
        })
    }

    @Test
    fun aBalanceSummaryWithoutDataReadsAsNoAmounts() {
        // A proxy answers every CreditService call with a Single of a body whose data is null.
        val noData = java.lang.reflect.Proxy.newProxyInstance(CreditService::class.java.classLoader, arrayOf(CreditService::class.java)) { _, _, _ ->
            io.reactivex.Single.just(okhttp3.ResponseBody.create(null, """{"data": null}"""))
        } as CreditService
        // The result must equal a model built with default values, compared by equals.
        assertEquals(CreditBalanceSummaryModel(), CreditRemoteDataSource(noData).getBalanceSummary("vn", 1, 1).blockingGet())
    }

    @Test
    fun aMaintainingHoldStepReachesTheServerAndTheWalletReadsItBack() {
        val main = signInAndOpenMain()
        val wallet = openWallet(main)
        val options = wallet.requireView().findViewById<RecyclerView>(R.id.rcvWalletOptions)
        assertTrue(settle(main) { options.childCount >= 4 })
        options.getChildAt(2).tap() // the maintaining hold (after top-up and transactions)
        var hold: MaintainingHoldFragment? = null
        assertTrue(settle(main) { hold = wallet.childFragmentManager.findFragmentByTag("maintaining_hold") as? MaintainingHoldFragment; hold?.isResumed == true })
        hold!!.requireView().findViewById<View>(R.id.ic_plus_maintain_hold).tap() // one step of 50,000 over 200,000
        val credit = StubServer.store().findByPhone("vn", "912345678").credit
        // The step reaches the server: the hold goes from 200000 to 250000.
        assertTrue(settle(main) { credit.get("maintaining_hold")?.asDouble == 250000.0 })
        hold!!.requireView().findViewById<View>(R.id.nav_btn_back).tap()
        // After going back, the wallet's processing credit must show the new 250000.
        assertTrue(settle(main) { wallet.requireView().findViewById<TextView>(R.id.tvProcessingCredit).text.toString().replace(Regex("[^0-9]"), "").startsWith("250000") })
    }

    @Test
    fun theSecurityBondScreenListsOnlySecurityBondEntries() {
        val main = signInAndOpenMain()
        val wallet = openWallet(main)
        val options = wallet.requireView().findViewById<RecyclerView>(R.id.rcvWalletOptions)
        val label = main.getString(R.string.my_wallet_lbl_security_bond_button)
        // The security bond option is found by its label, not by its position.
        assertTrue(settle(main) { options.children.any { it.findViewById<TextView>(R.id.tvWalletOptions).text == label } })
        options.children.first { it.findViewById<TextView>(R.id.tvWalletOptions).text == label }.tap()
        var rows = listOf<String>()
        assertTrue(settle(main) {
            val list = wallet.childFragmentManager.findFragmentByTag("security_bond")?.view?.findViewById<ListView>(R.id.dialogSecurityBondListview)
            // Reads the reason text of each laid-out row; rows without that view are skipped.
            rows = list?.children?.mapNotNull { it.findViewById<TextView>(R.id.item_tv_reason)?.text?.toString() }?.toList().orEmpty()
            rows.isNotEmpty()
        })
        // Exactly these two entries, in this order.
        assertEquals(listOf("Security bond charge booking 1005", "Security bond deposit"), rows)
    }
}
