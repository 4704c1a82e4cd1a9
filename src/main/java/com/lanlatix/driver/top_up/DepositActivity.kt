/*
 * Hosts the driver's top-up screen. It reads intent extras into TopUpViewModel and shows
 * TopUpFragmentV2 as the root. The QR button pushes QrCodeFragment onto the back stack.
 * viewModel.currentFragment is updated on every fragment switch and back press, so the view model
 * always knows the top fragment. GPS and network receivers are registered in onResume and removed
 * in onPause. EventBus registration spans onStart to onStop, and booking push events turn into
 * popups.
 */
package com.lanlatix.driver.top_up

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.BaseEventHandlerActivity
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.databinding.ActivityDepositBinding
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.receiver.GPSLocationReceiver
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.extensions.addTo
import com.jakewharton.rxbinding3.view.clicks
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onStop
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

/**
 * The two listener interfaces let the registered receivers call back into this activity to show or
 * hide the network and GPS dialogs.
 */
class DepositActivity : BaseEventHandlerActivity(), NetworkStateReceiver.NetworkStateReceiverListener, GPSLocationReceiver.LocationStateReceiverListener {

    /**
     * Read from the intent in onCreate and handed only to the root TopUpFragmentV2.
     */
    private var exitWhenDone = false
    private lateinit var binding: ActivityDepositBinding

    private val networkStateReceiver = NetworkStateReceiver()
    private val locationStateReceiver = GPSLocationReceiver()

    private val viewModel: TopUpViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deposit)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        val creditAmount = intent?.getParcelableExtra<CreditAmountModel?>("BUNDLE_CREDIT_AMOUNT_MODEL")
        exitWhenDone = intent?.getBooleanExtra("BUNDLE_DEPOSIT_EXIT_WHEN_DONE", false) ?: false
        viewModel.countryCode = LanlatixGlobal.driver_country_code
        // Both ids fall back to 0 when there is no stored driver or the intent carries no credit
        // amount model.
        viewModel.driverId = DriverUserManager.getCurrentDriverUser(this)?.id ?: 0
        viewModel.creditAmountId = creditAmount?.id ?: 0

        // This must run after exitWhenDone and the view model fields are set, because it creates
        // the root fragment from them.
        initUIComponents()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Callbacks are set before registering, so the first broadcast already reaches this
        // activity. Each registration is undone in onPause.
        locationStateReceiver.setLocationReceiverCallBack(this)
        LocationUtils.registerGPSReceiver(this, locationStateReceiver)

        networkStateReceiver.setStateReceiverCallBack(this)
        NetworkingUtil.registerNetworkState(this, networkStateReceiver)

        // GPS status is checked again on every resume, since it may have changed while the screen
        // was in the background.
        LocationUtils.checkGPSStatus(this, true, supportFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        LocationUtils.unRegisterGPSReceiver(this, locationStateReceiver)
        NetworkingUtil.unRegisterNetworkState(this, networkStateReceiver)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Keep the view model in sync with the fragment now on top
        viewModel.currentFragment = supportFragmentManager.fragments.lastOrNull()
    }

    override fun finish() {
        super.finish()
        // This applies the exit animation to every finish, including one reached by pressing back
        // on the root fragment.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun networkUnavailable() {
        // This skips dialog fragment transactions while the activity is shutting down.
        if (isFinishing) {
            return
        }

        NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
    }

    override fun networkAvailable() {
        if (isFinishing) {
            return
        }

        NetworkingUtil.hideNetworkDialogFragment(supportFragmentManager, this, true)
    }

    override fun showLocationDialog() {
        LocationUtils.showGPSDialog(supportFragmentManager)
    }

    override fun hideLocationDialog() {
        LocationUtils.hideGPSDialog(supportFragmentManager)
    }

    override fun onBookingEvent(bookingPushModel: BookingPushModel?) {
        super.onBookingEvent(bookingPushModel)
        // A null model or event returns after the base handling. Event strings not listed here are
        // ignored.
        when (bookingPushModel?.event ?: return) {
            "booking_event_review_major_changes_finished" -> showMajorBookingInQueue()
            "booking_minor_changes" -> showBookingHasMinorPopup(bookingPushModel)
            "booking_major_changes" -> showBookingHasMajorPopup(bookingPushModel)
            "pod_tracking_verified" -> {
                val dialog = DialogUtil.buildGoodJobPopup(this, bookingPushModel.id.toString())
                dialog.show(supportFragmentManager, "good_job")
            }
        }
    }

    private fun initUIComponents() {
        // Both click subscriptions are collected in autoDisposable.
        binding.depositBtnBack.clicks().subscribe { onBackPressed() }.addTo(autoDisposable)
        // throttleFirst drops repeat taps within one second. A null or empty QR code opens
        // nothing.
        binding.btnQrCode.clicks().throttleFirst(1, TimeUnit.SECONDS)?.subscribe {
            viewModel.getQrCode()?.let {
                if (it.isNotEmpty()) {
                    replaceFragment(QrCodeFragment.newInstance(it), true)
                }
            }
        }?.addTo(autoDisposable)
        // The root fragment is not added to the back stack, so back from it finishes the activity.
        replaceFragment(TopUpFragmentV2.newInstance(exitWhenDone), isAddToBackStack = false)
    }

    private fun replaceFragment(fragment: Fragment, isAddToBackStack: Boolean) {
        // currentFragment is set before the commit. commitAllowingStateLoss still runs after the
        // state has been saved, so such a switch may be lost if the activity is recreated.
        viewModel.currentFragment = fragment
        if (isAddToBackStack) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).addToBackStack(null).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss()
        }
    }

}
