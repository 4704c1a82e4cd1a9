/*
 * Drives one running booking from its first stop to completion. The booking is copied from the
 * shared view model into mBooking, and renderBooking redraws everything from that copy: the title,
 * the stop list, the tally or status area, the bottom buttons and the check for a signature to
 * re-upload. The bottom buttons choose the next step for the current stop. Arrival is recorded on
 * the server, with a device-side fallback when that fails. A signed stop comes back through
 * onBackWithResult, and the last signed stop branches to reimbursement or completion. mBooking,
 * clawbackDestination and isLastDropOffCompletedWithAutoDepart are the state these paths share,
 * and EventBus events received between onStart and onStop can switch the screen into the clawback
 * path.
 */
package com.lanlatix.driver.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.freshchat.consumer.sdk.Freshchat
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.activity.ReportCustomerActivity
import com.lanlatix.driver.activity.SubmitPODActivity
import com.lanlatix.driver.adapter.RoutingAddressListAdapter
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.local.LocalLocationDataRequestUpdate
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.localSettings
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.BookingManagerFragmentBinding
import com.lanlatix.driver.delivery_declined.ReportDeliveryDeclinedFragment
import com.lanlatix.driver.dialog.FinishBookingDialog
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.PositionTracking
import com.lanlatix.driver.model.eventbus_event.AutoDepartTrackingEvent
import com.lanlatix.driver.model.eventbus_event.IhaTrackingEvent
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.report_location_error.ReportLocationErrorFragment
import com.lanlatix.driver.reupload_signature.ReUploadSignatureReasonFragment
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.ChatUtils
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.TallyFunUtils
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.util.tracking.MoengageHelper
import com.lanlatix.driver.work_manager.ReimbursementTimeoutWorker
import com.lanlatix.driver.work_manager.SendLocationTrackingWorker
import com.lanlatix.driver.work_manager.UploadLocationDataWorker
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale
import java.util.Observer
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The running-booking screen inside BookingManagerActivity: the booking's stops in route order,
 * the status or tally ETA of the current stop, and the actions that move the booking on (navigate,
 * arrive, start stuffing, collect the signature, re-upload a signature left behind by an auto
 * depart, shopping, finish). Other screens of the flow are pushed on top of it in the activity's
 * container; when the last of them is popped the activity calls [onBackWithResult].
 *
 * The booking comes from the activity-scoped BookingManagerViewModel, which the pushed screens
 * share, so a stop signed there is already marked on [mBooking] when this screen returns.
 */
class BookingManagerFragment : Fragment(),
    ReportLocationErrorFragment.OnReportLocationErrorFragmentListener,
    ReportDeliveryDeclinedFragment.OnReportDeliveryDeclinedFragmentListener,
    ReUploadSignatureReasonFragment.OnReUploadSignatureFragmentListener {

    /**
     * Assigned in onCreateView and never cleared, so after onDestroyView it still points at the
     * old views; many asynchronous callbacks test view == null before drawing.
     */
    private lateinit var binding: BookingManagerFragmentBinding

    /**
     * Created on first use without locking. Its bookingModel, TAG, mLocation and isBookingCanceled
     * fields are what onBackWithResult reads when a pushed screen returns.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        BookingManagerViewModelProvider(this, null, null, BookingManagerOwnerProvider(this), null)
    )
    /**
     * Local store of bookings: arrival data is written to it after each recorded arrival, the
     * cached booking is read back on an auto depart, and it is deleted on completion.
     */
    val bookingSQLiteHelper: BookingSQLiteHelper by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, BookingSQLiteHelperInjector(this, null, null)
    )
    private val bookingRepository: BookingRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, BookingRepositoryInjector(this, null, null)
    )
    private val locationRepository: LocationRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, LocationRepositoryInjector(this, null, null)
    )
    private val positionTrackingRepository: PositionTrackingRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, PositionTrackingRepositoryInjector(this, null, null)
    )
    private val settingRepository: SettingRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, SettingRepositoryInjector(this, null, null)
    )

    /**
     * Working copy of the shared booking, taken from viewModel.bookingModel in onViewCreated,
     * onBackWithResult, reloadBookingData and on an auto depart; the arrival and stuffing handlers
     * change its stops in place, and drawing methods return early while it is null.
     */
    var mBooking: BookingModel? = null

    /**
     * Set once the last drop-off was left by an auto depart without a signature: the booking is
     * then finished from this screen instead of by the signature of the last stop.
     */
    var isLastDropOffCompletedWithAutoDepart = false

    /** The stop whose signature must be uploaded again, while the clawback options show. */
    private var clawbackDestination: LocationModel? = null

    /**
     * Built once per view in renderBooking and dropped in onDestroyView.
     */
    private var addressAdapter: RoutingAddressListAdapter? = null
    private var locationHelper: LocationHelper? = null
    /**
     * Last fix seen from continuous updates or one-off lookups; arrival and stuffing fall back to
     * it when a lookup returns null.
     */
    private var lastLocation: Location? = null
    /**
     * Holds the single countdown or count-up that updates the final-stop ETA text.
     */
    private var tallyTimer: CountDownTimer? = null
    /**
     * Cleared only in onDestroy, so a request started by one view can finish after that view is
     * gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Receives every BaseObservable notification while registered (onResume to onPause) and reacts
     * only to the unread-message key, compared ignoring case; a payload that is not an Int counts
     * as 0, which hides the badge.
     */
    private val unreadMessageObserver = Observer { observable, data ->
        if ((observable as BaseObservable).key.equals("OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT", ignoreCase = true)) {
            showUnreadMessages(data as? Int ?: 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One helper per fragment instance, serving the continuous updates started in onResume and
        // the one-off lookups for arrival, stuffing and the focus button.
        locationHelper = LocationHelper(requireContext())
        // Keeps the local settings (reimbursement timeout, delivery declined) fresh for this run.
        val ctx = requireContext()
        // The emitted settings are ignored here and a failure goes to SettingsErrorHandler; the
        // subscription sits in disposables, so it is cancelled if the fragment is destroyed first.
        disposables.add(
            settingRepository.getSettings(ctx, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, SettingsErrorHandler(ctx))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookingManagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before renderBooking, which draws nothing while mBooking is null.
        mBooking = viewModel.bookingModel.value
        initListeners()
        renderBooking()
        // Null arguments read as false, so the details screen opens only when the caller set the
        // flag.
        if (arguments?.getBoolean("BUNDLE_SHOULD_SHOW_BOOKING_DETAILS", false) == true) {
            // Shown once: the flag is cleared so a recreated view does not push it again.
            arguments?.putBoolean("BUNDLE_SHOULD_SHOW_BOOKING_DETAILS", false)
            openBookingDetails(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered from onStart to onStop only, so arrival or auto-depart events posted while
        // the screen is stopped are not delivered here; the next onResume re-checks the buttons
        // from stored data instead.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause; the unread count requested next reaches the badge
        // through this observer.
        BaseObservable.getInstance().register(unreadMessageObserver)
        context?.let { ChatUtils.getUnreadMessageCount(Freshchat.getInstance(it)) }
        // Continuous location updates run only while resumed; each fix refreshes the distance
        // panel and lastLocation.
        startLocationUpdates()
        // Re-evaluated on every resume, so an arrival stored on the device while the screen was
        // paused is found by the local check in updateBottomButtons.
        updateBottomButtons()
    }

    override fun onPause() {
        super.onPause()
        BaseObservable.getInstance().unregister(unreadMessageObserver)
        locationHelper?.stopLocationUpdate()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer writes into this view's text views every second, so it must not outlive them;
        // a new view starts its own from showTallyLayout.
        tallyTimer?.cancel()
        tallyTimer = null
        // A recreated view builds a fresh adapter in renderBooking and binds it to its own list.
        addressAdapter = null
    }

    override fun onDestroy() {
        // Cancels every pending request once the fragment goes away for good; until then, requests
        // started by a destroyed view keep running, and several of their callbacks check view ==
        // null.
        disposables.clear()
        super.onDestroy()
    }

    // ---------------------------------------------------------------------------------------------
    // Called by BookingManagerActivity
    // ---------------------------------------------------------------------------------------------

    /**
     * The back stack above this screen is empty again. After the signature screen the signed stop
     * moves the booking on; after any other screen the view is refreshed from the shared booking.
     */
    fun onBackWithResult(isOk: Boolean) {
        // The activity may call this after the view is gone; nothing is drawn then, and the
        // view-model fields are left for the next call.
        if (!isAdded || view == null) return
        // The tag is consumed: it is cleared before use, so a later return from another screen
        // cannot replay the signed-stop handling. For example, a return carrying SignFragment.TAG
        // is handled here, and a return from the details screen after it finds an empty tag.
        val tag = viewModel.TAG
        viewModel.TAG = ""
        // A null booking in the view model keeps the copy already held.
        mBooking = viewModel.bookingModel.value ?: mBooking
        if (tag == SignFragment.TAG) {
            // The signed stop is taken and cleared the same way; a null stop is handled by
            // onLocationSigned as an ordinary signature with no clawback match.
            val signedLocation = viewModel.mLocation
            viewModel.mLocation = null
            // isBookingCanceled is nullable, and only an explicit true takes the canceled path.
            onLocationSigned(signedLocation, viewModel.isBookingCanceled == true)
        } else if (isOk) {
            // isOk goes through reloadBookingData, which also drops any clawback state; otherwise
            // there is only a redraw, and that state is kept.
            reloadBookingData()
        } else {
            renderBooking()
        }
    }

    /** The shared booking was replaced (changed by CS or by a push): everything is drawn again. */
    fun reloadBookingData() {
        // With no view the new booking is not copied either; the next onViewCreated or
        // onBackWithResult reads it from the view model.
        if (!isAdded || view == null) return
        mBooking = viewModel.bookingModel.value
        // Clawback state belongs to the replaced booking; renderBooking then runs
        // checkToShowReUploadSignature, which can set clawbackDestination again if the new booking
        // still needs a re-upload.
        isLastDropOffCompletedWithAutoDepart = false
        clawbackDestination = null
        renderBooking()
    }

    // ---------------------------------------------------------------------------------------------
    // Drawing
    // ---------------------------------------------------------------------------------------------

    private fun initListeners() {
        binding.upcomingNavBtnBack.setOnClickListener { activity?.onBackPressed() }
        binding.upcomingBtnNavigation.setOnClickListener { navigateToCurrentDestination() }
        // The focus button does a one-off lookup of the last known location to refresh the
        // distance panel.
        binding.upcomingBtnFocus.setOnClickListener { refreshDriverLocation() }
        binding.bookingNavBtnPhoneCallView.setOnClickListener { showContactDialog() }
        binding.threeDotsBtn.setOnClickListener { onThreeDotsClicked(it) }
        binding.upcomingSectionBookingInfo.setOnClickListener { openBookingDetails(true) }
        // Tapping the tally area fetches fresh ETA values from the server.
        binding.clTallyStatusLayout.setOnClickListener { updateTallyData() }
        binding.upcomingBtnStartStuffing.setOnClickListener { startStuffing() }
        // One button serves both arrival and signature, and onSignatureButtonClicked decides
        // which.
        binding.btnSignatureUpload.setOnClickListener { onSignatureButtonClicked() }
        binding.btnSignatureReupload.setOnClickListener { openReUploadSignatureReason() }
        binding.btnFinishBooking.setOnClickListener { finishBooking() }
        binding.shoppingButton.setOnClickListener { openShopping() }
        binding.upcomingListAddress.layoutManager = NonScrollingLayoutManager(requireContext())
    }

    /**
     * The order matters: the stop list and tally area come first, then updateBottomButtons, and
     * last the re-upload check, which may add the clawback options over the buttons just shown.
     */
    private fun renderBooking() {
        val booking = mBooking ?: return
        val ctx = context ?: return
        // The display number is preferred, and the raw id is used when there is none.
        binding.upcomingLblBookingTitle.text =
            "${getString(R.string.booking_txt_title)} ${booking.displayBookingNumber ?: booking.id}"
        // pickup_time is multiplied by 1000, so it is read as seconds since the epoch: 1,000 s
        // becomes 1,000,000 ms.
        binding.upcomingLblBookingTime.text =
            TimestampUtils.getTimeDateByDefaultLocale(ctx, booking.pickup_time * 1000L)

        // A booking without stops draws an empty list.
        val locations = booking.locations ?: arrayListOf()
        val adapter = addressAdapter
        // The adapter is built once per view with the full-day and LTL flags of the first booking
        // drawn; later renders only swap its address list.
        if (adapter == null) {
            addressAdapter = RoutingAddressListAdapter(
                ctx, locations, null, booking.isFullDayBooking, booking.isLtl == true
            ).also { newAdapter ->
                newAdapter.setOnItemClick { openBookingDetails(true) }
                binding.upcomingListAddress.adapter = newAdapter
            }
        } else {
            adapter.setAddressList(locations)
            adapter.notifyDataSetChanged()
        }
        showTallyLayout(booking)
        updateBottomButtons()
        checkToShowReUploadSignature()
    }

    /**
     * Tally bookings show the ETA of the final stop (counting down while on time, up once late);
     * others show the plain status of the current stop.
     */
    fun showTallyLayout(booking: BookingModel) {
        if (view == null) return
        val locationStatus = getLocationStatusText(booking)
        // A null tally flag counts as off.
        if (booking.isTally_enabled != true) {
            binding.clTallyStatusLayout.visibility = View.GONE
            binding.llTallyUpcomingLayout.visibility = View.GONE
            binding.llNormalUpcomingLayout.visibility = View.VISIBLE
            binding.tvNormalBookingStatus.text = locationStatus
            return
        }
        binding.clTallyStatusLayout.visibility = View.VISIBLE
        binding.llTallyUpcomingLayout.visibility = View.VISIBLE
        binding.llNormalUpcomingLayout.visibility = View.GONE
        binding.tvTallyBookingStatus.text = booking.status
        binding.tvTallyLocationStatus.text = locationStatus
        // The final-stop number excludes the pickup: a booking with 4 stops shows 3, and one with
        // no stop list shows 0.
        binding.tvFinalStopEtaNumber.text = ((booking.locations?.size ?: 1) - 1).toString()
        // Both extra ETA rows start hidden on every call, and only the in-progress branch shows
        // them again.
        binding.groupFirstEta.visibility = View.GONE
        binding.groupSecondEta.visibility = View.GONE
        // A full-day booking uses its own timer whatever its status; other tally bookings branch
        // on the delivery_in_progress status.
        if (booking.isFullDayBooking) {
            fullDayTally(booking)
        } else if (booking.status == "delivery_in_progress") {
            tallyInProgress(booking)
        } else {
            tallyBeforePickup(booking)
        }
    }

    private fun getLocationStatusText(booking: BookingModel): String {
        // With no current stop, because every stop is signed, the booking's own status is shown,
        // or an empty text if it has none.
        val index = booking.currentDestinationIndex ?: return booking.status ?: ""
        // Index 0 is the pickup, and each later index is a drop-off numbered by that index, so
        // index 2 reads as destination 2.
        val destination = booking.locations!![index]
        val arrived = isArrived(destination)
        return if (index == 0) {
            if (arrived) getString(R.string.booking_detail_lbl_at_pickup)
            else getString(R.string.txt_upcoming_pickup)
        } else if (arrived) {
            getString(R.string.booking_detail_lbl_at_destination, index.toString())
        } else {
            getString(R.string.booking_detail_lbl_to_destination, index.toString())
        }
    }

    private fun tallyBeforePickup(booking: BookingModel) {
        val estimates = booking.original_estimate_values
        // With no original estimates, the texts drawn earlier stay as they are.
        if (estimates == null || estimates.isEmpty()) return
        binding.tvFinalStopEtaTitle.text = getString(R.string.txt_reach_final_stop)
        // Before pickup, the final-stop ETA is a fixed time taken from the original estimates,
        // shown in neutral grey.
        binding.tvFinalStopEtaValue.text = TallyFunUtils.getTallyTimeStamp(estimates)
        setEtaColor(binding.tvFinalStopEtaValue, R.color.dark_grey)
    }

    private fun tallyInProgress(booking: BookingModel) {
        // Without an estimate status, or with either estimate list empty, only the reset done by
        // showTallyLayout remains.
        val status = booking.current_estimate_status ?: return
        val original = booking.original_estimate_values
        val current = booking.current_estimate_values
        if (original == null || original.isEmpty() || current == null || current.isEmpty()) return
        // Both values are compared with System.currentTimeMillis, so they are epoch milliseconds.
        val millisOriginalEta = TallyFunUtils.getBestETAItemMillisecond(original)
        val millisWorstEta = TallyFunUtils.getWorstETAItemMillisecond(original)
        // In seconds; a positive value means the final stop was already reached.
        val arrivedAtFinal = (booking.last_drop_off_arrived_at ?: 0L) * 1000L
        // Any other status leaves the title and value texts as they were, with both extra rows
        // hidden.
        when (status) {
            "early_on_schedule", "on_schedule", "estimated_late" -> {
                val isEstimatedLate = status == "estimated_late"
                binding.tvFinalStopEtaTitle.text = getString(
                    if (isEstimatedLate) R.string.txt_time_left_final_stop_by else R.string.txt_time_left_final_stop
                )
                // The countdown aims at the original ETA while it is still ahead, and at the worst
                // ETA once the original has passed. For example, an original ETA 10 minutes ahead
                // gives a 600,000 ms countdown; if the original has passed and the worst ETA is 5
                // minutes ahead, it gives 300,000 ms.
                val target = if (millisOriginalEta >= System.currentTimeMillis()) millisOriginalEta else millisWorstEta
                // Once the final stop is reached, no timer runs and the margin is fixed at
                // original ETA minus arrival: arriving at 11:50 for a 12:00 ETA shows 10 minutes.
                if (arrivedAtFinal > 0) {
                    binding.tvFinalStopEtaValue.text =
                        TallyFunUtils.getTallyRemainingTimeStamp(millisOriginalEta - arrivedAtFinal)
                } else {
                    // A target already in the past makes startCountDownTimer show zero without
                    // starting a timer.
                    startCountDownTimer(binding.tvFinalStopEtaValue, target - System.currentTimeMillis())
                }
                setEtaColor(binding.tvFinalStopEtaValue, if (isEstimatedLate) R.color.orange_f79f1f else R.color.dark_grey)
                binding.groupFirstEta.visibility = View.VISIBLE
                binding.tvFirstEtaTitle.text =
                    getString(if (isEstimatedLate) R.string.txt_estimated_late else R.string.txt_on_schedule)
                // The first row shows the current estimates when lateness is expected; otherwise
                // it shows the original ETA, or the worst case once the original has passed.
                binding.tvFirstEtaValue.text = if (isEstimatedLate) {
                    TallyFunUtils.getTallyTimeStamp(current)
                } else if (millisOriginalEta >= System.currentTimeMillis()) {
                    TallyFunUtils.getTallyTimeStamp(original)
                } else {
                    TallyFunUtils.getWorstCaseTallyTimeStamp(original)
                }
                setEtaColor(binding.tvFirstEtaValue, if (isEstimatedLate) R.color.orange_f79f1f else R.color.dark_grey)
                // Only an expected-late booking gets the second row, which shows the original time
                // for comparison.
                if (isEstimatedLate) {
                    binding.groupSecondEta.visibility = View.VISIBLE
                    binding.tvSecondEtaTitle.text = getString(R.string.txt_original_time)
                    binding.tvSecondEtaValue.text =
                        if (millisOriginalEta >= System.currentTimeMillis()) TallyFunUtils.getTallyTimeStamp(original)
                        else TallyFunUtils.getWorstCaseTallyTimeStamp(original)
                    setEtaColor(binding.tvSecondEtaValue, R.color.dark_grey)
                }
            }
            "late" -> {
                binding.tvFinalStopEtaTitle.text = getString(R.string.txt_late_to_final_stop_by)
                // After arrival, the lateness is fixed at arrival minus original ETA: arriving at
                // 12:20 for a 12:00 ETA shows 20 minutes.
                if (arrivedAtFinal > 0) {
                    binding.tvFinalStopEtaValue.text =
                        TallyFunUtils.getTallyRemainingTimeStamp(arrivedAtFinal - millisOriginalEta)
                } else {
                    // A worst ETA of 0 or less counts as absent, and lateness is then measured
                    // from the original ETA.
                    val lateSince = if (millisWorstEta > 0) millisWorstEta else millisOriginalEta
                    // The count-up starts from the time already elapsed; for example, it starts at
                    // 420,000 ms when the reference passed 7 minutes ago.
                    startCountUpTimer(binding.tvFinalStopEtaValue, System.currentTimeMillis() - lateSince)
                }
                setEtaColor(binding.tvFinalStopEtaValue, R.color.red_f04433)
                binding.groupFirstEta.visibility = View.VISIBLE
                binding.tvFirstEtaTitle.text = getString(R.string.txt_updated_time)
                binding.tvFirstEtaValue.text = TallyFunUtils.getTallyTimeStamp(current)
                setEtaColor(binding.tvFirstEtaValue, R.color.red_f04433)
                binding.groupSecondEta.visibility = View.VISIBLE
                binding.tvSecondEtaTitle.text = getString(R.string.txt_original_time)
                // The original-time row shows the worst-case time when one exists, matching the
                // reference the count-up uses.
                binding.tvSecondEtaValue.text =
                    if (millisWorstEta > 0) TallyFunUtils.getWorstCaseTallyTimeStamp(original)
                    else TallyFunUtils.getTallyTimeStamp(original)
                setEtaColor(binding.tvSecondEtaValue, R.color.dark_grey)
            }
        }
    }

    private fun fullDayTally(booking: BookingModel) {
        val estimates = booking.original_estimate_values
        if (estimates == null || estimates.isEmpty()) return
        // Milliseconds until the best ETA: a positive value means time remains, while zero or less
        // means overtime.
        val duration = TallyFunUtils.getBestETAItemMillisecond(estimates) - System.currentTimeMillis()
        if (duration > 0) {
            binding.tvFinalStopEtaTitle.text = getString(R.string.txt_time_remaining)
            startCountDownTimer(binding.tvFinalStopEtaValue, duration)
            setEtaColor(binding.tvFinalStopEtaValue, R.color.dark_grey)
        } else {
            binding.tvFinalStopEtaTitle.text = getString(R.string.txt_overtime)
            // Overtime counts up from how far past the ETA it already is, so a duration of
            // -300,000 starts the count-up at 5 minutes.
            startCountUpTimer(binding.tvFinalStopEtaValue, abs(duration))
            setEtaColor(binding.tvFinalStopEtaValue, R.color.red_f04433)
        }
    }

    private fun setEtaColor(textView: TextView, colorRes: Int) {
        // Without a context the colour is left unchanged.
        context?.let { textView.setTextColor(ContextCompat.getColor(it, colorRes)) }
    }

    /** Counts the time left down; at zero the title turns to overtime and counting goes up. */
    private fun startCountDownTimer(textView: TextView, millisRemaining: Long) {
        // Any earlier countdown or count-up is cancelled first, even when no new timer starts.
        tallyTimer?.cancel()
        // A value of zero or less shows zero and starts nothing; unlike onFinish, this does not
        // switch the title to overtime.
        if (millisRemaining <= 0) {
            textView.text = TallyFunUtils.getTallyRemainingTimeStamp(0L)
            return
        }
        // Ticks once per second with the time still left.
        tallyTimer = object : CountDownTimer(millisRemaining, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                textView.text = TallyFunUtils.getTallyRemainingTimeStamp(millisUntilFinished)
            }

            override fun onFinish() {
                // The timer can end after the view is gone; then nothing is drawn and no count-up
                // starts.
                if (view == null) return
                binding.tvFinalStopEtaTitle.text = getString(R.string.txt_overtime)
                setEtaColor(textView, R.color.red_f04433)
                // Continues as a count-up from zero in the same text view, which replaces this
                // timer in tallyTimer.
                startCountUpTimer(textView, 0L)
            }
        }.start()
    }

    private fun startCountUpTimer(textView: TextView, millisStart: Long) {
        tallyTimer?.cancel()
        // Replaces any running timer, so a countdown and a count-up never update the text
        // together.
        tallyTimer = TallyCountUpTimer(millisStart, textView).start()
    }

    /** Asks the server for the current status and ETA values of a tally booking. */
    private fun updateTallyData() {
        val booking = mBooking ?: return
        val ctx = context ?: return
        // Nothing is requested without a booking id.
        val bookingId = booking.id ?: return
        // A non-cancelable progress dialog is shown before the request and handed to both result
        // handlers, together with the booking or the context.
        val dialog = DialogUtil.getProgressDialogFragment(false)
        dialog.show(childFragmentManager, "ProgressDialogFragment")
        disposables.add(
            BookingApi.getBookingDetails(
                ctx, bookingId,
                TallyUpdateSuccessAction(dialog, booking, this),
                TallyUpdateErrorAction(dialog, ctx, this)
            )
        )
    }

    private fun showUnreadMessages(count: Int) {
        if (view == null) return
        val unreadLayout = binding.bookingNavBtnPhoneCallUnreadLayout
        // A count of zero or less hides the badge.
        if (count > 0) {
            unreadLayout.root.visibility = View.VISIBLE
            unreadLayout.numberTextview.text = count.toString()
        } else {
            unreadLayout.root.visibility = View.GONE
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Bottom buttons
    // ---------------------------------------------------------------------------------------------

    /**
     * Arrival at the current stop counts when the server or this device has recorded it. Until
     * then the main button arrives; afterwards [updateBottomButtonsAfterIhaRecorded] decides.
     */
    fun updateBottomButtons() {
        if (view == null) return
        val booking = mBooking ?: return
        // Everything is hidden first, so each branch below shows only its own buttons. The
        // branches are tried in order: clawback after the last drop-off, finish when every stop is
        // signed, the shopping list at a shopping pickup, the arrived state, and last the
        // device-side check.
        hideBottomButtons()
        if (isLastDropOffCompletedWithAutoDepart) {
            showClawbackOptions()
            return
        }
        val destination = booking.currentDestination
        if (destination == null) {
            // Every stop is signed but the booking is not finished yet.
            binding.btnFinishBooking.visibility = View.VISIBLE
            return
        }
        // The shopping list replaces every other button, and it appears only at the pickup (index
        // 0) of a shopping booking.
        if (booking.isShopping == true && booking.currentDestinationIndex == 0) {
            binding.shoppingButton.visibility = View.VISIBLE
            binding.shoppingButtonText.visibility = View.VISIBLE
            binding.shoppingButtonText.text = getString(R.string.txt_shopping_list)
            return
        }
        // An arrival already known on the model needs no database lookup.
        if (isArrived(destination)) {
            updateBottomButtonsAfterIhaRecorded()
            return
        }
        // A stop without an id leaves every button hidden.
        val destinationId = destination.id ?: return
        // An arrival also counts when either local store holds it for this stop, as after an
        // offline arrival; the two lookups are zipped on the io thread, and the result is handled
        // on the main thread.
        disposables.add(
            Single.zip(
                positionTrackingRepository.isLocalRecordedIHAData(destinationId),
                locationRepository.isLocalRecordedArrivedData(destinationId)
            ) { tracked, arrived -> tracked || arrived }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ recorded ->
                    if (view == null) return@subscribe
                    if (recorded) {
                        updateBottomButtonsAfterIhaRecorded()
                    } else {
                        // With no arrival anywhere, the same button becomes the arrival button;
                        // its text is what onSignatureButtonClicked checks to tell the two roles
                        // apart.
                        binding.btnSignatureUpload.visibility = View.VISIBLE
                        binding.btnSignatureUpload.text = getString(R.string.txt_i_have_arrived)
                    }
                }, { it.printStackTrace() })
        )
    }

    /** After arrival: start stuffing (SPIL pickups) and collect the signature of the stop. */
    fun updateBottomButtonsAfterIhaRecorded() {
        if (view == null) return
        val booking = mBooking ?: return
        val destination = booking.currentDestination ?: return
        // Redraws from a clean state, and also hides the move-closer hint left by a refused
        // arrival.
        hideBottomButtons()
        binding.tvNeedCloseLocation.visibility = View.GONE
        // Start stuffing appears only at the pickup of a SPIL booking, until stuffing is tracked
        // for that stop; startStuffing marks it on the model, so the button does not come back.
        if (booking.isSpilBooking && booking.currentDestinationIndex == 0 &&
            !destination.isTracked(LocationTrackingType.LOCATION_STUFFING)
        ) {
            binding.upcomingBtnStartStuffing.visibility = View.VISIBLE
            binding.upcomingBtnStartStuffing.text = getString(R.string.txt_start_stuffing)
        }
        binding.btnSignatureUpload.visibility = View.VISIBLE
        binding.btnSignatureUpload.text = getString(R.string.txt_collect_signature)
        // A stop still waiting for its signature re-upload keeps its options next to the signature
        // button.
        if (clawbackDestination != null) showClawbackOptions()
        // Redrawn because arrival changes the status text, for example from upcoming pickup to at
        // pickup.
        showTallyLayout(booking)
    }

    private fun hideBottomButtons() {
        binding.upcomingBtnStartStuffing.visibility = View.GONE
        binding.btnSignatureUpload.visibility = View.GONE
        binding.btnSignatureReupload.visibility = View.GONE
        binding.txtClawback.visibility = View.GONE
        binding.icLocation.visibility = View.GONE
        binding.btnFinishBooking.visibility = View.GONE
        binding.shoppingButton.visibility = View.GONE
        binding.shoppingButtonText.visibility = View.GONE
        binding.shoppingButtonDrawable.visibility = View.GONE
        binding.activityUpcomingProgressBar.visibility = View.GONE
    }

    /**
     * A server arrival time or an IHA record on the model counts as arrival; local records are
     * checked separately in updateBottomButtons.
     */
    private fun isArrived(destination: LocationModel): Boolean =
        !destination.arrivedAt.isNullOrEmpty() || destination.isIhaRecorded()

    private fun onSignatureButtonClicked() {
        val destination = mBooking?.currentDestination ?: return
        // The button text also counts as arrival, because an arrival found only in local storage
        // shows the collect-signature text without setting arrivedAt on the model.
        if (isArrived(destination) || binding.btnSignatureUpload.text == getString(R.string.txt_collect_signature)) {
            // SignFragment reads the current stop from the shared booking and comes back through
            // onBackWithResult with its tag.
            pushFragment(SignFragment.newInstance())
        } else {
            // Otherwise the tap is an arrival attempt.
            arriveAtCurrentDestination()
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Arrive
    // ---------------------------------------------------------------------------------------------

    /**
     * Within the automatic-arrival radius of the stop the arrival is recorded and sent; farther
     * away the driver is told to move closer (or can report the location as wrong).
     */
    private fun arriveAtCurrentDestination() {
        // Without a helper, the tap does nothing.
        val helper = locationHelper ?: return
        helper.getLastKnownLocation(object : LocationHelper.LocationHelperListener {
            override fun onNewLocation(location: Location?) {
                // A null fix falls back to the last location seen; with neither, the tap ends
                // without any message.
                val current = location ?: lastLocation ?: return
                lastLocation = current
                val booking = mBooking ?: return
                val destination = booking.currentDestination ?: return
                // A null or zero radius turns the distance check off. For example, with a 200 m
                // radius and the stop 350 m away, the hint shows 200; at 150 m the arrival is
                // recorded.
                val radius = booking.automatic_have_arrived_radius ?: 0
                if (radius > 0 && distanceTo(destination, current) > radius) {
                    binding.tvNeedCloseLocation.visibility = View.VISIBLE
                    binding.tvNeedCloseLocation.text = getString(R.string.txt_need_close_location, radius)
                    return
                }
                recordArrival(booking, destination, current)
            }
        })
    }

    /**
     * Each step starts only after the one before it completes. The IHA tracking goes to the
     * server, is stored locally and marked sent; then the arrival goes to the location endpoint
     * (kept locally if that call fails) and is written to the cached booking. Any error ends the
     * chain and hands the same data to saveArrivalLocally.
     */
    private fun recordArrival(booking: BookingModel, destination: LocationModel, location: Location) {
        val ctx = context ?: return
        val bookingId = booking.id ?: return
        val destinationId = destination.id ?: return
        // isSent starts false, and the markSent step after the server call changes that record.
        val tracking = LocationTracking(
            locationId = destinationId,
            type = LocationTrackingType.LOCATION_HAVE_ARRIVED,
            bookingId = bookingId,
            latitude = location.latitude,
            longitude = location.longitude,
            time = Date(),
            isSent = false
        )
        // One timestamp serves the server request, the cached booking and the in-memory stop, so
        // all three agree.
        val arrivedAt = TimestampUtils.getCurrentISO8601Time(ctx)
        val arrival = LocalLocationDataRequestUpdate(
            locationId = destinationId,
            bookingId = bookingId,
            arrivedLat = location.latitude,
            arrivedLng = location.longitude,
            arrivedAt = arrivedAt
        )
        // Shown when the chain is subscribed, and closed by doFinally on success, error or
        // disposal.
        val dialog = DialogUtil.getProgressDialogFragment(false)
        disposables.add(
            positionTrackingRepository.saveOnServer(ctx, tracking)
                .andThen(positionTrackingRepository.saveOnLocal(tracking).ignoreElement())
                .andThen(positionTrackingRepository.markSent(destinationId, tracking.type))
                .andThen(locationRepository.updateLocationOnServer(data = arrival, saveOnLocalIfFailed = true))
                .andThen(
                    bookingSQLiteHelper.updateArrivedData(
                        bookingId = bookingId,
                        destinationId = destinationId,
                        arrivedDate = arrivedAt,
                        lat = location.latitude,
                        lng = location.longitude
                    ).ignoreElement()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowProgressAction(dialog, this))
                .doFinally { DialogUtil.dismissDialog(dialog) }
                .subscribe({
                    // The in-memory stop is updated only after every step has succeeded, and the
                    // server's booking details are then read again.
                    destination.arrivedAt = arrivedAt
                    destination.arrivedLat = location.latitude
                    destination.arrivedLng = location.longitude
                    syncArrivalFromServer(destination)
                }, { error ->
                    LocationTrackingErrorAction(error)
                    // Offline: the arrival is kept on the device and sent by the workers.
                    saveArrivalLocally(tracking, arrival, destination)
                })
        )
    }

    private fun saveArrivalLocally(
        tracking: LocationTracking,
        arrival: LocalLocationDataRequestUpdate,
        destination: LocationModel
    ) {
        // The application context schedules the worker, which runs apart from this screen.
        val ctx = context?.applicationContext ?: return
        // The tracking is stored first; a result of -1 skips scheduling its send worker, but the
        // remaining steps still run.
        disposables.add(
            positionTrackingRepository.saveOnLocal(tracking)
                .doOnSuccess { if (it != -1L) SendLocationTrackingWorker.startSendLocationTrackingWorker(ctx, tracking) }
                .ignoreElement()
                .andThen(locationRepository.updateLocationOnLocal(arrival))
                .andThen(
                    bookingSQLiteHelper.updateArrivedData(
                        bookingId = arrival.bookingId,
                        destinationId = arrival.locationId,
                        arrivedDate = arrival.arrivedAt!!,
                        lat = arrival.arrivedLat!!,
                        lng = arrival.arrivedLng!!
                    ).ignoreElement()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The non-null assertions hold because recordArrival always fills arrivedAt,
                    // arrivedLat and arrivedLng; the buttons then move on just as they do after an
                    // accepted arrival.
                    destination.arrivedAt = arrival.arrivedAt
                    destination.arrivedLat = arrival.arrivedLat!!
                    destination.arrivedLng = arrival.arrivedLng!!
                    updateBottomButtonsAfterIhaRecorded()
                }, { it.printStackTrace() })
        )
    }

    /** Reads the arrival the server recorded for the stop, then shows the buttons after it. */
    private fun syncArrivalFromServer(destination: LocationModel) {
        val ctx = context ?: return
        val bookingId = mBooking?.id ?: return
        // A failed request still moves to the after-arrival buttons, using the model as it is.
        disposables.add(
            BookingApi.getBookingDetails(
                ctx, bookingId,
                ArrivalSyncAction(destination, this),
                { updateBottomButtonsAfterIhaRecorded() }
            )
        )
    }

    private fun startStuffing() {
        val ctx = context ?: return
        val booking = mBooking ?: return
        val destination = booking.currentDestination ?: return
        val helper = locationHelper ?: return
        helper.getLastKnownLocation(object : LocationHelper.LocationHelperListener {
            override fun onNewLocation(location: Location?) {
                // Same location fallback as arrival: the last fix seen, or nothing at all.
                val current = location ?: lastLocation ?: return
                // The stuffing tracking is only sent to the server here; nothing is stored on the
                // device.
                val tracking = LocationTracking(
                    locationId = destination.id!!,
                    type = LocationTrackingType.LOCATION_STUFFING,
                    bookingId = booking.id.toString(),
                    latitude = current.latitude,
                    longitude = current.longitude,
                    time = Date(),
                    isSent = true
                )
                val dialog = DialogUtil.getProgressDialogFragment(false)
                disposables.add(
                    positionTrackingRepository.saveOnServer(ctx, tracking)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(ShowProgressAction(dialog, this@BookingManagerFragment))
                        .doFinally { DialogUtil.dismissDialog(dialog) }
                        .subscribe({
                            // On success the stop is marked as stuffing-tracked, so
                            // updateBottomButtonsAfterIhaRecorded no longer offers the button; on
                            // error the model is unchanged and the button stays.
                            destination.markLocationTracking(PositionTracking(
                                destination.id!!.toInt(), latitude = current.latitude, longitude = current.longitude,
                                trackedAt = tracking.time, trackingType = LocationTrackingType.LOCATION_STUFFING.value
                            ))
                            binding.upcomingBtnStartStuffing.visibility = View.GONE
                        }, LocationTrackingErrorAction)
                )
            }
        })
    }

    // ---------------------------------------------------------------------------------------------
    // Signature re-upload after an auto depart (clawback)
    // ---------------------------------------------------------------------------------------------

    /**
     * Looks for a stop left by an auto depart whose signature is still missing: the last drop-off
     * first, then the stop before the current one.
     */
    fun checkToShowReUploadSignature(isForceShow: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        val booking = mBooking ?: return
        val locations = booking.locations
        if (locations.isNullOrEmpty()) return
        // With no current stop, every stop is done and the last one is checked. For example, 4
        // stops and no current index check stop 3, with stop 2 as the one before.
        val currentIndex = booking.currentDestinationIndex ?: locations.lastIndex
        val currentDestination = locations[currentIndex]
        // At the pickup there is no earlier stop, so the stop itself is passed, and the
        // pre-destination check returns false for it.
        val prevDestination = if (currentIndex > 0) locations[currentIndex - 1] else currentDestination
        // Forcing skips this shortcut and checks the current stop itself, as onAutoDepartTracked
        // does for the last drop-off.
        if (booking.currentDestinationIndex != null && !isForceShow) {
            // The current stop is still ahead, so only the stop before it can need a re-upload.
            checkToShowReUploadSignatureForPreDestination(prevDestination, currentDestination, callback)
            return
        }
        // Set before the lookup; the result goes to ReUploadSignatureCheckAction with both stops,
        // the callback and the force flag.
        clawbackDestination = currentDestination
        disposables.add(
            isNeedReUploadSignature(currentDestination)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ReUploadSignatureCheckAction(this, callback, prevDestination, currentDestination, isForceShow),
                    ReUploadCheckErrorAction
                )
        )
    }

    fun checkToShowReUploadSignatureForPreDestination(
        prevDestination: LocationModel,
        currentDestination: LocationModel,
        callback: ((Boolean) -> Unit)?
    ) {
        // Matching ids mean there is no separate earlier stop, so there is nothing to re-upload.
        if (prevDestination.id == currentDestination.id) {
            clawbackDestination = null
            callback?.invoke(false)
            return
        }
        disposables.add(
            isNeedReUploadSignature(prevDestination)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ needReUpload ->
                    if (needReUpload) {
                        // The earlier stop becomes the one the re-upload button acts on.
                        clawbackDestination = prevDestination
                        showClawbackOptions()
                    } else {
                        clawbackDestination = null
                    }
                    // When a callback is given, it learns the outcome after the state above has
                    // been set.
                    callback?.invoke(needReUpload)
                }, PreDestinationCheckErrorAction)
        )
    }

    /**
     * A stop needs its signature again when it was left by an auto depart (on the server or on
     * this device) and its clawback is not completed yet.
     */
    private fun isNeedReUploadSignature(destination: LocationModel): Single<Boolean> {
        // The checks run from cheapest to costliest: no id or a completed clawback means false, an
        // auto depart known on the model means true, and only then is the local tracking store
        // queried.
        val destinationId = destination.id ?: return Single.just(false)
        if (destination.clawbackCompleted) return Single.just(false)
        if (destination.hasAutoDepartEvent || destination.isLocationAutoDepart()) return Single.just(true)
        return positionTrackingRepository.isLocalRecordedAutoDepart(destinationId)
    }

    /**
     * Shows the re-upload button for the stop left without a signature; after the last drop-off
     * the booking can also be finished from here.
     */
    fun showClawbackOptions() {
        if (view == null) return
        // Falls back to the last stop and keeps that choice, so the re-upload button later acts on
        // it.
        val destination = clawbackDestination ?: mBooking?.lastDestination ?: return
        clawbackDestination = destination
        binding.btnSignatureReupload.visibility = View.VISIBLE
        binding.txtClawback.visibility = View.VISIBLE
        binding.txtClawback.text = getString(R.string.txt_clawback_message, destination.name ?: "")
        binding.icLocation.visibility = View.VISIBLE
        binding.icLocation.text = getString(R.string.txt_reupload_signature)
        // After an auto depart from the last drop-off, only re-upload and finish remain; the
        // signature and stuffing buttons are hidden.
        if (isLastDropOffCompletedWithAutoDepart) {
            binding.btnSignatureUpload.visibility = View.GONE
            binding.upcomingBtnStartStuffing.visibility = View.GONE
            binding.btnFinishBooking.visibility = View.VISIBLE
        }
    }

    private fun openReUploadSignatureReason() {
        val booking = mBooking ?: return
        val destination = clawbackDestination ?: return
        val locations = booking.locations ?: return
        // The stop's position is looked up by id, and is -1 if the stop is not in the list.
        val fragment = ReUploadSignatureReasonFragment.newInstance(
            booking.area_id ?: 0,
            booking.id.toString(),
            destination.id.toString(),
            destination.name ?: "",
            locations.size,
            locations.indexOfFirst { it.id == destination.id }
        )
        // This fragment receives onSubmitted(hasClawBackRequest) when the reason is sent.
        fragment.listener = this
        pushFragment(fragment)
    }

    /** The reason was sent; the signature of the stop is collected again. */
    override fun onSubmitted(hasClawBackRequest: Boolean) {
        val destination = clawbackDestination ?: return
        // A request already recorded on the stop is kept even when this submission has none.
        destination.hasClawbackRequest = hasClawBackRequest || destination.hasClawbackRequest
        val signFragment = SignFragment.newInstance()
        // The clawback stop id goes to the signature screen as an argument; its result returns
        // through onBackWithResult like any signature.
        signFragment.arguments = Bundle().apply {
            putString("BUNDLE_DESTINATION_CLAWBACK_ID", destination.id)
        }
        // Pushed once the reason screen has popped itself.
        view?.post { pushFragment(signFragment) }
    }

    // ---------------------------------------------------------------------------------------------
    // Signed stop and finish
    // ---------------------------------------------------------------------------------------------

    private fun onLocationSigned(location: LocationModel?, isBookingCanceled: Boolean) {
        val booking = mBooking ?: return
        // A canceled booking leaves for the canceled tab, and nothing else runs.
        if (isBookingCanceled) {
            (activity as? BookingManagerActivity)?.goToBookingActivityCanceledTab()
            return
        }
        // Signing the stop that was waiting for a re-upload clears it. If that stop was the last
        // drop-off left by an auto depart, the booking goes straight to the end-of-booking step.
        if (location != null && location.id == clawbackDestination?.id) {
            clawbackDestination = null
            if (isLastDropOffCompletedWithAutoDepart) {
                isLastDropOffCompletedWithAutoDepart = false
                renderBooking()
                onLastDestinationSigned(booking)
                return
            }
        }
        renderBooking()
        // No current stop after the redraw means this was the last signature.
        if (booking.currentDestination == null) {
            onLastDestinationSigned(booking)
        }
    }

    /**
     * Null fee flags count as not allowed, and any one of the three makes it a reimbursement
     * booking.
     */
    private fun isReimbursementBooking(booking: BookingModel) =
        booking.isAllow_parking_fees == true || booking.isAllow_tolls_fees == true ||
                !booking.customReimbursements.isNullOrEmpty()

    /**
     * Every stop is signed. A booking with reimbursements asks whether to claim them first;
     * others are complete.
     */
    private fun onLastDestinationSigned(booking: BookingModel) {
        val ctx = context ?: return
        if (!isReimbursementBooking(booking)) {
            completeBooking(booking)
            return
        }
        // The dialog gets the tolls, parking and new-generation POD flags, and each of its three
        // choices is tracked before it acts.
        FinishBookingDialog.getConfirmationDialog(
            ctx,
            booking.isAllow_tolls_fees == true,
            booking.isAllow_parking_fees == true,
            booking.isNew_gen_pod == true,
            object : FinishBookingDialog.OnDialogInteractionListener {
                override fun onReimburseButtonClicked() {
                    MoengageHelper.trackClickReimburseAfterBookingCompletion(ctx)
                    openReimbursement(booking)
                }

                override fun onFinishButtonClicked() {
                    MoengageHelper.trackClickFinishAfterBookingCompletion(ctx)
                    finishWithoutReimbursement(booking)
                }

                // Skipping to POD finishes the same way as the finish choice, then opens the POD
                // screen.
                override fun onSkipToPOD() {
                    MoengageHelper.trackClickDocumentReturnAfterBookingCompletion(ctx)
                    finishWithoutReimbursement(booking)
                    openSubmitPod(booking)
                }
            }
        ).show()
    }

    private fun openReimbursement(booking: BookingModel) {
        val fragment = ReimbursementFragment.newInstance(booking)
        pushFragment(fragment)
    }

    /**
     * The driver may still claim until the reimbursement timeout; when it passes, the timeout
     * worker drops the claim and uploads the rest of the booking's data.
     */
    private fun finishWithoutReimbursement(booking: BookingModel) {
        val ctx = context ?: return
        val bookingId = booking.id ?: return
        // The timeout is in minutes. For example, 30 stores a deadline 1,800,000 ms from now and
        // delays the worker by 30 minutes.
        val timeout = settingRepository.localSettings?.reimbursementTimeout
        if (timeout != null && timeout > 0) {
            bookingRepository.setReimbursementTimeoutAt(bookingId, System.currentTimeMillis() + timeout * 60 * 1000)
            ReimbursementTimeoutWorker.startReimbursementTimeoutWorker(ctx, bookingId, timeout, TimeUnit.MINUTES)
        } else {
            // A null or non-positive timeout stores no deadline and schedules the worker without a
            // delay argument.
            ReimbursementTimeoutWorker.startReimbursementTimeoutWorker(ctx, bookingId)
        }
        // Marks the booking list for reload; the completion popup comes from the activity.
        DriverUserManager.setNeedReloadBookingList(true)
        (activity as? BookingManagerActivity)?.showCompleteBookingPopup()
    }

    /** Sends what is left on the device for the booking and shows the completion popup. */
    private fun completeBooking(booking: BookingModel) {
        val ctx = context ?: return
        val bookingId = booking.id ?: return
        // The booking is marked finished before the upload worker is scheduled for its stored
        // location data.
        bookingRepository.setBookingFinished(bookingId, true)
        UploadLocationDataWorker.startUploadLocationDataWorker(ctx, bookingId)
        DriverUserManager.setNeedReloadBookingList(true)
        // The cached copy is deleted on the io thread, and a failure is only printed.
        disposables.add(
            bookingSQLiteHelper.getDeleteCachedBookingSingle(bookingId)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        )
        // A new-generation POD booking opens the POD screen, and the completion popup is still
        // requested after it.
        if (booking.isNew_gen_pod == true) {
            openSubmitPod(booking)
        }
        (activity as? BookingManagerActivity)?.showCompleteBookingPopup()
    }

    private fun openSubmitPod(booking: BookingModel) {
        val intent = Intent(context ?: return, SubmitPODActivity::class.java)
        intent.putExtras(Bundle().apply { putParcelable("BUNDLE_BOOKING", booking) })
        startActivity(intent)
    }

    /**
     * Every stop is signed, or the last drop-off was left by an auto depart: the last stop is
     * marked as the booking's end on the server, then the booking completes.
     */
    private fun finishBooking() {
        val booking = mBooking ?: return
        val ctx = context ?: return
        // Outside the auto-depart case, this is the normal end and goes through
        // onLastDestinationSigned.
        if (!isLastDropOffCompletedWithAutoDepart) {
            onLastDestinationSigned(booking)
            return
        }
        val lastDestination = booking.lastDestination ?: return
        // The finish request carries only the stop id, the booking id and the finish flag, with no
        // arrival data.
        val data = LocalLocationDataRequestUpdate(
            locationId = lastDestination.id.toString(),
            bookingId = booking.id.toString(),
            isFinishBooking = true
        )
        // Here the dialog is shown directly in doOnSubscribe, on the child fragment manager.
        val dialog = DialogUtil.getProgressDialogFragment(false)
        disposables.add(
            locationRepository.updateLocationOnServer(data = data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { dialog.show(childFragmentManager, "ProgressDialogFragment") }
                .doFinally { DialogUtil.dismissDialog(dialog) }
                .subscribe({
                    // Clawback state is cleared only after the server accepts the finish; a
                    // failure keeps the options on screen, so the button can be tapped again.
                    isLastDropOffCompletedWithAutoDepart = false
                    clawbackDestination = null
                    if (isReimbursementBooking(booking)) onLastDestinationSigned(booking)
                    else completeBooking(booking)
                }, FinishBookingErrorHandler(ctx, this))
        )
    }

    // ---------------------------------------------------------------------------------------------
    // Auto arrival and auto depart recorded by the location service
    // ---------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIhaTracked(event: IhaTrackingEvent) {
        val booking = mBooking ?: return
        // Events for other bookings are ignored, and so is a stop id that is not in this booking.
        if (event.data.bookingId != booking.id) return
        val destination = booking.getDestinationById(event.data.locationId) ?: return
        // The server's booking details are read again, so the model gets the arrival recorded
        // outside this screen.
        syncArrivalFromServer(destination)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoDepartTracked(event: AutoDepartTrackingEvent) {
        val booking = mBooking ?: return
        val bookingId = booking.id ?: return
        if (event.data.bookingId != bookingId) return
        // Decided against the booking held before the reload.
        val isLastDestination = booking.lastDestination?.id == event.data.locationId
        // The cached booking is read on the io thread. A hit replaces both the shared booking in
        // the view model and mBooking, so screens pushed later see the auto depart. An error is
        // only printed, and an empty result means the cache entry no longer exists.
        disposables.add(
            bookingSQLiteHelper.getCachedBookingMaybe(bookingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cached ->
                    viewModel.bookingModel.value = cached
                    mBooking = cached
                    if (isLastDestination) {
                        clawbackDestination = cached.lastDestination
                        // Forced, so the last stop itself is checked even when the cached booking
                        // still has a current stop.
                        checkToShowReUploadSignature(true)
                    }
                    renderBooking()
                }, { it.printStackTrace() }, {
                    // The cached booking is gone: the last drop-off was left and nothing is
                    // left to claim.
                    if (isLastDestination) {
                        clawbackDestination = booking.lastDestination
                        // Without a cached booking, the screen switches to the clawback-and-finish
                        // state; an event for any other stop changes nothing here.
                        isLastDropOffCompletedWithAutoDepart = true
                        showClawbackOptions()
                    }
                })
        )
    }

    // ---------------------------------------------------------------------------------------------
    // Navigation, location, contact and the three-dots menu
    // ---------------------------------------------------------------------------------------------

    private fun navigateToCurrentDestination() {
        val booking = mBooking ?: return
        // When every stop is signed, the last stop is the target.
        val destination = booking.currentDestination ?: booking.lastDestination ?: return
        // Locale.US keeps a dot as the decimal separator, since a comma from some locales would
        // break the coordinates in the URI.
        val uri = Uri.parse(
            String.format(Locale.US, "google.navigation:q=%f,%f", destination.latitude, destination.longitude)
        )
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // Without an app for the navigation URI, a generic geo URI is tried; if neither can be
            // opened, a toast is shown.
            val geo = Uri.parse(
                String.format(
                    Locale.US, "geo:%f,%f?q=%f,%f", destination.latitude, destination.longitude,
                    destination.latitude, destination.longitude
                )
            )
            try {
                startActivity(Intent(Intent.ACTION_VIEW, geo))
            } catch (e2: ActivityNotFoundException) {
                Toast.makeText(context, R.string.txt_not_found_navigation_app, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun startLocationUpdates() {
        locationHelper?.requestLocationUpdate(true, object : LocationHelper.LocationHelperListener {
            override fun onNewLocation(location: Location?) {
                location?.let { showDriverLocation(it) }
            }
        })
    }

    private fun refreshDriverLocation() {
        locationHelper?.getLastKnownLocation(object : LocationHelper.LocationHelperListener {
            override fun onNewLocation(location: Location?) {
                location?.let { showDriverLocation(it) }
            }
        })
    }

    private fun showDriverLocation(location: Location) {
        // Stored even when there is no view, so arrival and stuffing can fall back to it.
        lastLocation = location
        if (view == null) return
        val destination = mBooking?.currentDestination ?: return
        binding.llTrackingInfo.visibility = View.VISIBLE
        binding.tvDriversLocation.text =
            getString(R.string.txt_driver_location, location.latitude, location.longitude)
        // Location.distanceTo gives metres, which are shown in kilometres: 2,350 m reads as 2.35.
        binding.tvDistance.text = getString(R.string.txt_distance_km, distanceTo(destination, location) / 1000f)
    }

    /**
     * Straight-line distance in metres between the fix and the stop; the arrival radius is
     * compared with this same value.
     */
    private fun distanceTo(destination: LocationModel, location: Location): Float {
        val target = Location("destination").apply {
            latitude = destination.latitude
            longitude = destination.longitude
        }
        return location.distanceTo(target)
    }

    private fun showContactDialog() {
        val booking = mBooking ?: return
        val ctx = context ?: return
        // A null result from the permission helper shows nothing.
        PermissionUtils.checkPhonePermissionAndCallPhoneNumber(
            activity,
            booking,
            booking.getRecipientContacts(ctx, true),
            booking.isSpilBooking,
            null
        )?.show(childFragmentManager, "contact_dialog")
    }

    /** Refreshes the settings first, since they decide whether delivery declined is offered. */
    private fun onThreeDotsClicked(anchor: View) {
        val ctx = context ?: return
        // Three outcomes are possible: fetched settings, an error passed to ThreeDotsErrorAction,
        // or an empty result that falls back to the stored local settings.
        disposables.add(
            settingRepository.getSettings(ctx, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { settings -> showThreeDotsMenu(anchor, settings) },
                    ThreeDotsErrorAction,
                    { showThreeDotsMenu(anchor, settingRepository.localSettings) }
                )
        )
    }

    private fun showThreeDotsMenu(anchor: View, settings: SettingsModel?) {
        val booking = mBooking ?: return
        val ctx = context ?: return
        val destination = booking.currentDestination
        val popup = PopupMenu(ctx, anchor)
        // Details and report customer are always added; the other items depend on the booking and
        // the current stop.
        popup.menu.add(0, MENU_DETAILS, 0, R.string.txt_more_details)
        // A location error can be reported only before arrival at the current stop.
        if (destination != null && !isArrived(destination)) {
            popup.menu.add(0, MENU_REPORT_LOCATION, 1, R.string.txt_report_location_error)
        }
        // Delivery declined needs a drop-off rather than the pickup, plus the setting switched on;
        // null settings hide it.
        if (destination != null && booking.currentDestinationIndex != 0 && settings?.enableDeliveryDeclined == true) {
            popup.menu.add(0, MENU_DELIVERY_DECLINED, 2, R.string.txt_delivery_declined)
        }
        popup.menu.add(0, MENU_REPORT_CUSTOMER, 3, R.string.report_lbl_report_customer)
        // Cancel is offered unless the booking forbids it explicitly, so a null flag allows it.
        if (booking.allow_driver_cancel != false) {
            popup.menu.add(0, MENU_CANCEL, 4, R.string.txt_cancel_booking)
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                MENU_DETAILS -> openBookingDetails(true)
                MENU_REPORT_LOCATION -> openReportLocationError()
                MENU_DELIVERY_DECLINED -> openReportDeliveryDeclined()
                MENU_REPORT_CUSTOMER -> openReportCustomer()
                MENU_CANCEL -> (activity as? BookingManagerActivity)?.showCancelBookingDialog(CancelButtonCallback(this))
            }
            // Every click is reported as handled.
            true
        }
        popup.show()
    }

    private fun openReportLocationError() {
        val booking = mBooking ?: return
        val destination = booking.currentDestination ?: return
        // The stop count and index default to 0 when absent.
        val fragment = ReportLocationErrorFragment.newInstance(
            booking.area_id ?: 0,
            booking.id.toString(),
            destination.id.toString(),
            destination.name ?: "",
            booking.locations?.size ?: 0,
            booking.currentDestinationIndex ?: 0
        )
        fragment.listener = this
        pushFragment(fragment)
    }

    /** The location error report recorded the arrival at the current stop. */
    override fun onSubmitted(arrivedTime: String, location: Location) {
        // The error report carries an arrival. It is applied to the in-memory stop at once, then
        // written to the cached booking, and the after-arrival buttons show once that write
        // succeeds.
        val booking = mBooking ?: return
        val destination = booking.currentDestination ?: return
        destination.arrivedAt = arrivedTime
        destination.arrivedLat = location.latitude
        destination.arrivedLng = location.longitude
        disposables.add(
            bookingSQLiteHelper.updateArrivedData(
                bookingId = booking.id.toString(),
                destinationId = destination.id.toString(),
                arrivedDate = arrivedTime,
                lat = location.latitude,
                lng = location.longitude
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateBottomButtonsAfterIhaRecorded() }, { it.printStackTrace() })
        )
    }

    private fun openReportDeliveryDeclined() {
        val booking = mBooking ?: return
        val destination = booking.currentDestination ?: return
        val fragment = ReportDeliveryDeclinedFragment.newInstance(
            booking.area_id ?: 0,
            booking.id.toString(),
            destination.id.toString(),
            destination.name ?: "",
            booking.locations?.size ?: 0,
            booking.currentDestinationIndex ?: 0
        )
        fragment.listener = this
        pushFragment(fragment)
    }

    /** The declined delivery was reported; the booking is read again when this screen returns. */
    override fun onSubmitted() {
        // Only the booking-list reload flag is set here; the redraw comes when this screen returns
        // through onBackWithResult.
        DriverUserManager.setNeedReloadBookingList(true)
    }

    private fun openReportCustomer() {
        val intent = Intent(context ?: return, ReportCustomerActivity::class.java)
        intent.putExtra("BUNDLE_BOOKING", mBooking)
        startActivity(intent)
    }

    private fun openShopping() {
        pushFragment(ShoppingFragment.newInstance())
    }

    /**
     * The booking details; [viewOnly] hides the bottom buttons of the current stop.
     */
    private fun openBookingDetails(viewOnly: Boolean) {
        val booking = mBooking ?: return
        // Every caller in this class passes true.
        val fragment = NewBookingDetailsFragment.newInstance()
        fragment.arguments = Bundle().apply {
            putParcelable("BUNDLE_BOOKING", booking)
            putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", viewOnly)
        }
        pushFragment(fragment)
    }

    private fun pushFragment(fragment: Fragment) {
        // Screens are added over this one in the activity's container, through the activity's
        // fragment manager rather than the child manager.
        val activity = activity ?: return
        ScreenTransitionUtil.addFragmentWithAnimation(
            R.id.booking_manager_activity_container,
            fragment,
            activity.supportFragmentManager
        )
    }

    companion object {
        /**
         * Item ids for the three-dots menu, matched in its click listener; they only need to
         * differ from one another.
         */
        private const val MENU_DETAILS = 1
        private const val MENU_REPORT_LOCATION = 2
        private const val MENU_DELIVERY_DECLINED = 3
        private const val MENU_REPORT_CUSTOMER = 4
        private const val MENU_CANCEL = 5

        /**
         * No arguments are set, so onViewCreated finds no details flag and does not open the
         * details screen.
         */
        @JvmStatic
        fun newInstance() = BookingManagerFragment()
    }
}
