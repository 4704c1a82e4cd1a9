/*
 * Shows a popup for a newly assigned or uberized booking passed in the intent, with a countdown
 * that ends by opening the booking screen or closing. onCreate reads the booking and turns its
 * deadline into timeExpires. initUIComponent then picks the header and message, starts a
 * CountDownTimer that rewrites the button label every second, and fetches vehicle types when none
 * are cached globally. Tapping the button, or the timer running out while this is the task root,
 * calls startBookingActivity, which forwards the intent extras with a redirect flag. While
 * started, the activity listens on EventBus and closes when a delete push for the same booking id
 * arrives.
 */
package com.lanlatix.driver.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.BaseTrackingLocationActivity
import com.lanlatix.driver.data.vehicle_types.VehicleTypeDataSource
import com.lanlatix.driver.databinding.ActivityNewAssignedBookingBinding
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.FunctionUtils
import com.lanlatix.driver.util.extensions.initStyleKeyguard
import com.lanlatix.driver.util.extensions.toSpanned
import com.lanlatix.driver.util.startActivityOnTop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class NewAssignedBookingActivity : BaseTrackingLocationActivity() {

    private lateinit var binding: ActivityNewAssignedBookingBinding
    private lateinit var countdownTimer: CountDownTimer

    private val vehicleTypeDataSource: VehicleTypeDataSource by inject()

    /**
     * Default countdown of 10000 ms, used when the booking has no uberized_timeout_at; afterwards
     * each tick stores the remaining milliseconds here.
     */
    private var timeExpires = 10000L
    private var mBookingModel: BookingModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initStyleKeyguard()

        intent?.extras?.apply {
            mBookingModel = getParcelable("BUNDLE_BOOKING")
            // Timeout is given in seconds; convert to the remaining milliseconds
            mBookingModel?.uberized_timeout_at?.let {
                // Example: a deadline 30 s from now gives about 30000. A deadline already passed
                // gives a non-positive value, which CountDownTimer treats as finished as soon as
                // it starts.
                this@NewAssignedBookingActivity.timeExpires = (it * 1000) - System.currentTimeMillis()
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_assigned_booking)
        initUIComponent()
    }

    private fun initUIComponent() {
        // Only these two flags choose the UI; a booking with neither keeps the layout defaults,
        // and strikeDriver runs only for uberized bookings.
        mBookingModel?.let { booking ->
            if (booking.isUberized == true) {
                initUiForUberizedBooking()
                FunctionUtils.strikeDriver(this, booking)
            } else if (booking.isAssignBooking == true) {
                initUiForAssignBooking()
            }
        }

        // Cancelling first stops onFinish from also firing and opening or finishing a second time.
        binding.btnView.setOnClickListener {
            countdownTimer.cancel()
            startBookingActivity()
            finish()
        }

        // Ticks every 1000 ms. Example: 9500 ms left shows 9 in the label, because integer
        // division drops the remainder.
        countdownTimer =
            object : CountDownTimer(timeExpires, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    timeExpires = millisUntilFinished
                    val countDownText =
                        String.format(
                            getString(R.string.txt_click_to_view),
                            timeExpires / 1000,
                        )
                    binding.btnView.text = countDownText.toSpanned()
                }

                override fun onFinish() {
                    onExitAssignBooking()
                }
            }.start()

        fetchVehicleTypeGlobalModel()
    }

    private fun initUiForUberizedBooking() {
        binding.ivIconHeader.setImageResource(R.drawable.ic_immediate_green)
        binding.tvMessage.text = getString(R.string.msg_uberized_popup)
    }

    private fun initUiForAssignBooking() {
        binding.ivIconHeader.setImageResource(R.drawable.ic_assign_booking)
        binding.tvMessage.text = getString(R.string.msg_new_assign_booking)
    }

    /**
     * On API 23 and above this uses ContextCompat; below that it falls back to the deprecated
     * Resources.getColor.
     */
    fun getColor(
        context: Context,
        id: Int,
    ): Int {
        val version = Build.VERSION.SDK_INT
        return if (version >= 23) {
            ContextCompat.getColor(context, id)
        } else {
            @Suppress("DEPRECATION")
            context.resources.getColor(id)
        }
    }

    private fun onExitAssignBooking() {
        // When time runs out, the booking screen opens only if nothing lies under this activity in
        // its task; otherwise the popup just closes onto the screen beneath.
        if (isTaskRoot) {
            startBookingActivity()
        }
        finish()
    }

    private fun startBookingActivity() {
        // The same extras, including BUNDLE_BOOKING, are forwarded with the redirect flag set to
        // true; with no extras, a null bundle is passed on.
        val bundle = intent.extras
        bundle?.putBoolean("BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN", true)
        startActivityOnTop(BookingActivity::class.java, bundle)
    }

    private fun fetchVehicleTypeGlobalModel() {
        // Nothing is fetched when the model is already cached, when there is no current driver
        // user or vehicleTypeId, or when the id is empty.
        if (LanlatixGlobal.vehicleTypeGlobalModel != null) return
        val ownerID = DriverUserManager.getCurrentDriverUser(this)?.vehicleTypeId ?: return
        if (ownerID.isNotEmpty()) {
            callAPIGetServiceType(ownerID)
        }
    }

    private fun callAPIGetServiceType(vehicleTypeID: String) {
        // The response is not handled here; the subscription is disposed when the activity is
        // destroyed.
        vehicleTypeDataSource.getVehicleTypeDetails(vehicleTypeID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .disposeBy(onDestroy)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingPushNotificationListener(pushModel: BookingPushModel?) {
        // Only delete events matter; one whose id matches the shown booking closes the popup, and
        // onDestroy then cancels the timer.
        if (pushModel?.event != "delete") return
        if (pushModel.id == mBookingModel?.id) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStart and onStop, so pushes that arrive while the activity
        // is stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // The lateinit check avoids an exception if the activity is destroyed before
        // initUIComponent assigned the timer.
        if (::countdownTimer.isInitialized) {
            countdownTimer.cancel()
        }
        super.onDestroy()
    }
}
