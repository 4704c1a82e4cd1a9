/*
 * A full-screen, non-cancelable dialog fragment that tells the driver about a changed booking and
 * counts down to a deadline. newInstance sets the type, booking id, absolute deadline and an
 * optional push model. onViewCreated then fills the title and message by type, and onStart starts
 * a one-second countdown that writes the remaining seconds into the single positive button.
 * Tapping that button either just closes the dialog or opens booking screens, depending on the
 * type. When time runs out, onTimeout leaves acknowledge requests open, closes every other type,
 * and for add-to-load reviews also removes and declines the request.
 */
package com.lanlatix.driver.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.CustomDialogFragment

import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.databinding.LanlatixCustomDialogV2Binding
import com.lanlatix.driver.enums.EditBookingDialogType
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.extensions.toSpanned
import com.lanlatix.driver.util.push.BookingPushHandler
import com.lanlatix.driver.util.push.LocalNotificationUtil

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin

class EditBookingDialogWithTimer : CustomDialogFragment() {
    private lateinit var binding: LanlatixCustomDialogV2Binding
    /**
     * Replaced on every onStart and cancelled in onStop, so at most one countdown belongs to this
     * dialog while it is visible.
     */
    var timer: CountDownTimer? = null
    /**
     * Read by every setup step and by onTimeout, so it must be set through newInstance before the
     * view is created.
     */
    lateinit var type: EditBookingDialogType
    lateinit var bookingId: String
    private var bookingPushModel: BookingPushModel? = null
    /**
     * Absolute wall-clock deadline in epoch milliseconds, not a duration; for example, timeOut =
     * now + 30000 yields a 30-second countdown.
     */
    var timeOut: Long = 0L
    /**
     * When true, the positive button only dismisses the dialog and no booking screen is opened for
     * any type.
     */
    var isIgnoreEventButtonClick: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches cannot close the dialog, so only the button or onTimeout
        // ends it.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Window features must be requested before content is added, so this runs before the
        // binding is inflated and returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // The window fills the screen without dimming what is behind it, and its background is
        // swapped for the cl_float_transparent color.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context?.let {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(it, R.color.cl_float_transparent)))
        }
        binding = LanlatixCustomDialogV2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every setup step reads type, and the title and message steps also read bookingPushModel,
        // so both must already be assigned here.
        setupIcon()
        setupTitle()
        setupMessage()
        setupNegativeButton()
        setupPositiveButton()
    }

    override fun onStart() {
        super.onStart()
        // The remaining time is recomputed from the deadline on each start, so a dialog returning
        // after onStop resumes from the real time left, and runs onTimeout at once if the deadline
        // passed meanwhile.
        setupTimer()
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
    }

    private fun setupIcon() {
        // The icon area is hidden, and a 10dp top padding converted to pixels is applied to the
        // text block instead.
        binding.imageContainer.visibility = View.GONE
        context?.let {
            val padding = DeviceDimensionsHelper.convertDpToPixel(10f, it)
            binding.textContainer.setPadding(0, padding, 0, 0)
        }
    }

    private fun setupTitle() {
        when (type) {
            EditBookingDialogType.TYPE_MAJOR_CHANGE -> {
                binding.tvTitle.text = context?.getString(R.string.txt_review_required)
            }

            EditBookingDialogType.TYPE_ADD_TO_LOAD_REVIEW -> {
                // The push model's own title is used, falling back to empty text when the model or
                // its title is null.
                binding.tvTitle.text = bookingPushModel?.title ?: ""
            }

            else -> {
                binding.tvTitle.text = context?.getString(R.string.title_change_to_booking)

            }
        }
    }

    private fun setupMessage() {
        // Prefers the push model's display number; a null model or a null or empty number falls
        // back to bookingId, e.g. display "" with bookingId "551" shows "551".
        val bookingNum = if (bookingPushModel?.displayBookingNumber.isNullOrEmpty()) {
            bookingId
        } else {
            bookingPushModel?.displayBookingNumber
        }
        when (type) {
            EditBookingDialogType.TYPE_MAJOR_CHANGE -> {
                context?.let {
                    val msg = it.getString(R.string.msg_popup_major_changes)
                    binding.tvMessage.text = String.format(msg, bookingNum)
                    binding.tvSubMessage.visibility = View.GONE
                }
            }

            // Unlike the other two handled types, this case leaves tvSubMessage visible; unhandled
            // types keep the layout's default message.
            EditBookingDialogType.TYPE_ACKNOWLEDGE_REQUEST -> {
                context?.let {
                    val msg = it.getString(R.string.msg_popup_acknowledge)
                    binding.tvMessage.text = String.format(msg, bookingNum)
                }
            }

            EditBookingDialogType.TYPE_ADD_TO_LOAD_REVIEW -> {
                context?.let {
                    binding.tvSubMessage.visibility = View.GONE
                    binding.tvMessage.text = bookingPushModel?.message ?: ""
                }
            }

            else -> {}
        }

    }

    private fun setupNegativeButton() {
        // Only the positive button is ever shown.
        binding.btnNegative.visibility = View.GONE
    }

    private fun setupPositiveButton() {
        binding.btnPositive.setOnClickListener {
            if (isIgnoreEventButtonClick) {
                dismiss()
            } else {
                when (type) {
                    EditBookingDialogType.TYPE_MAJOR_CHANGE -> {
                        showMajorBooking()
                    }

                    EditBookingDialogType.TYPE_ADD_TO_LOAD_REVIEW -> {
                        showAddToLoadBooking()
                    }
                    EditBookingDialogType.TYPE_ACKNOWLEDGE_REQUEST -> {
                        showAcknowledgmentBooking()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Builds the same extras as showMajorBooking plus the add-to-load review flag; a driver with a
     * non-empty fleetPartnerId gets the history mode and the detail flag turned off instead.
     */
    private fun showAddToLoadBooking() {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", bookingId)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_TAKE_BOOKING", true)
        bundle.putBoolean("BOOKING_ADD_TO_LOAD_REVIEW_CHANGE", true)
        val currentDriverUser: DriverModel? = DriverUserManager.getCurrentDriverUser(context)
        if (currentDriverUser != null && !TextUtils.isEmpty(currentDriverUser.fleetPartnerId)) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }
        val intent = Intent(context, BookingActivity::class.java)
        // BookingActivity starts as the root of a fresh task and clears the existing one; this
        // dialog is not dismissed explicitly first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun showMajorBooking() {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        bundle.putString("com.lanlatix.driver.booking_id", bookingId)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_TAKE_BOOKING", true)
        val currentDriverUser: DriverModel? = DriverUserManager.getCurrentDriverUser(context)
        if (currentDriverUser != null && !TextUtils.isEmpty(currentDriverUser.fleetPartnerId)) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }
        val intent = Intent(context, BookingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun showAcknowledgmentBooking() {
        // The details screen is shown as a child dialog on top of this one, which stays open with
        // its timer still running.
        val fragment = NewBookingDetailsFragment.newInstance()

        val bundle = Bundle()
        bundle.putBoolean(
            "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN",
            true
        )
        bundle.putString("com.lanlatix.driver.booking_id", bookingId)
        fragment.arguments = bundle

        fragment.show(
            childFragmentManager,
            NewBookingDetailsFragment.TAG
        )
    }

    private fun setupTimer() {
        // Cancelling any earlier timer first keeps repeated onStart calls from leaving two
        // countdowns updating the button.
        timer?.cancel()

        val timeExpires = getTimeExpires()
        if (timeExpires > 0) {
            // Ticks every 1000 ms for the time left; a deadline 5 seconds away gives about five
            // label updates and then onFinish.
            timer = object : CountDownTimer(timeExpires, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    getTextForTimer(millisUntilFinished)?.let {
                        binding.btnPositive.text = it
                    }
                }

                override fun onFinish() {
                    onTimeout()
                }
            }
            timer?.start()
        } else {
            onTimeout()
        }
    }

    private fun getTimeExpires(): Long {
        // Zero or negative once the deadline has passed, which makes setupTimer skip the countdown
        // entirely.
        return timeOut - System.currentTimeMillis()
    }

    /**
     * Returns null when the fragment has no context, and callers then leave the button text
     * unchanged. The seconds come from Long integer division by Constants.MILLIS_IN_SECONDS, so
     * any fractional part is dropped.
     */
    private fun getTextForTimer(millisUntilFinished: Long): Spanned? {
        val text = context?.let {
            when (type) {
                EditBookingDialogType.TYPE_ACKNOWLEDGE_REQUEST -> String.format(
                    it.getString(R.string.txt_review_changes_with_timer),
                    millisUntilFinished / Constants.MILLIS_IN_SECONDS
                )
                else -> String.format(
                    it.getString(R.string.txt_review_required_with_timer),
                    millisUntilFinished / Constants.MILLIS_IN_SECONDS
                )
            }
        }

        return text?.toSpanned()
    }

    private fun onTimeout() {
        // Writes the zero label explicitly, because CountDownTimer's last onTick need not report
        // zero before onFinish.
        getTextForTimer(0)?.let {
            binding.btnPositive.text = it
        }

        when (type) {
            EditBookingDialogType.TYPE_ADD_TO_LOAD_REVIEW -> {
                // Time ran out: drop the add-to-load request and decline it
                dialog?.dismiss()
                // The push model's id is read into a local that shadows the field. The removal
                // calls below use this local, while the decline payload uses the dialog's own
                // bookingId through this.
                val addableIds = bookingPushModel?.addableBookingIds?.joinToString(",")
                val bookingId = bookingPushModel?.bookingId.toString()
                // Subscribers listening for this string event refresh their upcoming-booking data.
                EventBus.getDefault().post("EVENT_UPDATE_UPCOMING_BOOKING")
                val bookingRepository = getKoin().get<BookingRepository>()
                // Drops the stored add-to-load entry and its local notification for that id before
                // the decline is sent.
                bookingRepository.removeBookingAddToLoad(bookingId)
                LocalNotificationUtil.removeAddToLoadNotification(requireContext(), bookingId)
                // addableBookingIds holds the field bookingId parsed as an Int, e.g. "123" gives
                // [123], while a non-numeric id such as "A12" gives null.
                BookingPushHandler.onDeclineBookingAddToLoad(
                    BookingPushModel(
                        bookingId = this.bookingId,
                        addableBookingIds = this.bookingId.toIntOrNull()?.let { arrayListOf(it) },
                        bookingCode = bookingPushModel?.bookingCode,
                        event = "decline_booking_matching",
                        objectType = "booking"
                    )
                )
            }


            // The dialog stays open showing the zero label, so the driver must still tap the
            // button to proceed or close it.
            EditBookingDialogType.TYPE_ACKNOWLEDGE_REQUEST -> {
                //do nothing
            }

            else -> {
                dialog?.dismiss()
            }
        }
    }

    companion object {
        const val TAG = "EditBookingDialogWithTimer"
        /**
         * Values are assigned straight to fields rather than put into fragment arguments. Omitted
         * optional parameters default to a working button and no push model.
         */
        fun newInstance(
            type: EditBookingDialogType,
            bookingId: String,
            timeOut: Long,
            isIgnoreEventButtonClick: Boolean = false,
            bookingPushModel: BookingPushModel? = null
        ): EditBookingDialogWithTimer {
            val dialog = EditBookingDialogWithTimer()
            dialog.type = type
            dialog.bookingId = bookingId
            dialog.bookingPushModel = bookingPushModel
            dialog.timeOut = timeOut
            dialog.isIgnoreEventButtonClick = isIgnoreEventButtonClick
            return dialog
        }
    }
}
