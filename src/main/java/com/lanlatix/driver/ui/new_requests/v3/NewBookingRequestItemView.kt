/*
 * Renders one booking as a card in the new-requests list. The constructor inflates the
 * data-binding layout and works out, from the screen width, how many service icons fit in one row
 * and how much spare width each icon's margin gets. bind() then runs a fixed sequence of steps
 * that set texts, colors, visibility and icons from a BookingModel. Some of these steps also
 * change the booking's loading-status fields and ask the UpdateBookingInformation listener to
 * fetch earnings or service data, so a later bind shows the loaded result. Fields edited after the
 * booking was made are highlighted through EditBookingHelper.isValueChanged.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.ItemNewBookingRequestCardBinding
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.onClick
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso
import java.util.Calendar
import java.util.Locale

class NewBookingRequestItemView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attributeSet, defStyleAttr) {

    /**
     * Number of icon slots that fit in the icons row. It is computed once in initView and stays 0
     * when icon size plus margin converts to 0 px. It must stay declared above the init block, or
     * its initializer would reset it to 0 after initView has set it.
     */
    private var totalIconsShow = 0
    /**
     * Extra left margin in pixels that each icon gets when the row is full. It spreads the
     * leftover row width evenly and follows the same declaration-order rule as totalIconsShow.
     */
    private var marginIncrease = 0
    /**
     * Assigned in initView, which the init block calls, so it is set before bind can run.
     */
    private lateinit var binding: ItemNewBookingRequestCardBinding
    /**
     * Replaced on every bind; it receives timeout reports from the assign countdown.
     */
    private var tracking: NewBookingRequestAdapter.Tracking? = null
    /**
     * Replaced on every bind; it is asked to fetch driver earning net and service data for
     * bookings still in IDLE state.
     */
    private var updateBookingInformationListener: NewBookingRequestAdapter.UpdateBookingInformation? =
        null

    /**
     * Internal, so code elsewhere in the module can read or replace it; bind overwrites it each
     * time.
     */
    internal var onBookingItemListener: NewBookingRequestAdapter.OnBookingItemClicked? = null

    /**
     * Runs once from the init block: it sets the card to full width and wrap-content height,
     * inflates the card layout attached to this view, then sizes the icon row.
     */
    private fun initView() {
        this.layoutParams =
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and the
        // binding refers to those views.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_new_booking_request_card, this, true
        )
        initTotalIconsAndMarginIncrease()
    }

    /**
     * Splits the usable width into whole icon slots and spreads the remainder over the icons as
     * extra margin.
     */
    private fun initTotalIconsAndMarginIncrease() {
        // Worked example with assumed pixel sizes: a 1080 px screen, margins of 42 px each side
        // (84 px in total), defaultMargin 24 px and defaultImageSize 72 px. That gives 96 px per
        // slot and 1080 - 84 - 24 = 972 px usable, so totalIconsShow is 972 / 96 = 10. The
        // remainder is 972 - 960 = 12 px, so marginIncrease is 12 / 10 = 1, using integer division
        // throughout.
        val screenWidth = DeviceDimensionsHelper.getDisplayWidth(context)
        val totalMarginWidth =
            DeviceDimensionsHelper.convertDpToPixel(
                14f,
                context
            ) * 2 // Left and right margins

        val iconWidthWithMargin = defaultMargin + defaultImageSize

        // Guards against dividing by a zero slot width. The division by totalIconsShow further
        // down also needs at least one icon to fit on the screen.
        if (iconWidthWithMargin != 0) {
            totalIconsShow =
                (screenWidth - totalMarginWidth - defaultMargin) / iconWidthWithMargin
            // Calculate remaining space for margins
            val remainingSpace =
                (screenWidth - totalMarginWidth - defaultMargin) - (iconWidthWithMargin * totalIconsShow)
            // Divide the remaining space evenly for each icon's margin
            marginIncrease = remainingSpace / totalIconsShow
        }
    }

    /**
     * Driver user, resolved on first use and kept for this view's lifetime. A non-empty
     * fleetPartnerId hides the net income and allows the vehicle row.
     */
    private val driverModel by lazy {
        DriverUserManager.getCurrentDriverUser(context)
    }

    /**
     * Icon left margin, converted from dp to pixels once on first use.
     */
    private val defaultMargin: Int by lazy {
        DeviceDimensionsHelper.convertDpToPixel(
            BookingListConstants.DEFAULT_ICON_MARGIN,
            context
        )
    }

    /**
     * Width and height of each service icon in pixels, converted once on first use.
     */
    private val defaultImageSize: Int by lazy {
        DeviceDimensionsHelper.convertDpToPixel(
            BookingListConstants.DEFAULT_ICON_SIZE,
            context
        )
    }

    /**
     * Extra size in pixels added to the combined smart-booking view, converted once on first use.
     */
    private val paddingSmartBookingBackground: Int by lazy {
        DeviceDimensionsHelper.convertDpToPixel(
            BookingListConstants.PADDING_SMART_BOOKING_BACKGROUND,
            context
        )
    }

    /**
     * Placed after the lazy delegates and the icon-count fields, because property initializers and
     * init blocks run in declaration order. initView reads defaultMargin and defaultImageSize, so
     * their delegates must already exist.
     */
    init {
        initView()
    }

    /**
     * Order matters. The listeners are stored first because later steps call them. hideAssignTimer
     * runs before the timer setup. handlePrice sets visibility before showNetIncome fills the
     * text. checkAndGetServiceBooking moves an IDLE booking to LOADING before
     * checkAndShowServiceIcon reads that status.
     */
    fun bind(
        bookingModel: BookingModel,
        onBookingItemListener: NewBookingRequestAdapter.OnBookingItemClicked?,
        updateBookingInformationListener: NewBookingRequestAdapter.UpdateBookingInformation?,
        tracking: NewBookingRequestAdapter.Tracking?,
        position: Int,
        itemCount: Int
    ) {
        this.onBookingItemListener = onBookingItemListener
        this.updateBookingInformationListener = updateBookingInformationListener
        this.tracking = tracking

        // A non-LTL booking whose time_type is not schedule, now, long_haul or full_day makes
        // getBackgroundOfBookingType throw IllegalArgumentException; a null time_type becomes the
        // string "null" and is rejected too.
        showTypeOfBooking(bookingModel)
        hideAssignTimer()
        setupTimerForAssignBooking(bookingModel)
        showBoltIcon(bookingModel.showBoltIcon ?: false)
        handlePrice(bookingModel)
        showNetIncome(bookingModel)
        showBookingId(bookingModel)
        showVehicleInformation(bookingModel)
        showBookingStatus(bookingModel)
        showPickupTime(bookingModel)
        // Computed once here for showLocations; several other steps compute it again from the same
        // status.
        val itemType = getBookingType(bookingModel)
        showLocations(itemType, bookingModel)
        checkAndGetServiceBooking(bookingModel)
        checkAndShowServiceIcon(bookingModel)
        checkAndShowApproximatePickupDistance(bookingModel)
        // Padding depends on whether this card is the last in the list, so position and itemCount
        // must match the adapter's current data.
        handlePadding(position, itemCount)
        initEvent(bookingModel, position, itemCount)
        handleBookingIdVisibility()
    }


    /**
     * @return
     * Type 0: assigning or locating driver
     * <p> Type 1: ongoing
     * <p> Type 2: delivery completed
     * <p> Type 3: cancelled or cancel to edit
     * <p> Type 4: not upload data
     */
    private fun getBookingType(booking: BookingModel): Int {
        // Any status not listed, including null, falls into the same LOCATING type as
        // assigning_driver and locating_driver.
        return when (booking.status) {
            "driver_accept_booking", "delivery_in_progress",
            -> BookingListConstants.BOOKING_TYPE_ON_ROUTE

            "delivery_completed",
            -> BookingListConstants.BOOKING_TYPE_COMPLETED

            "canceled", "canceled_rebook", "cancel_to_edit",
            -> BookingListConstants.BOOKING_TYPE_CANCELED

            "assigning_driver", "locating_driver",
            -> BookingListConstants.BOOKING_TYPE_LOCATING

            "STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD",
            -> BookingListConstants.STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD

            else -> BookingListConstants.BOOKING_TYPE_LOCATING
        }
    }

    /**
     * Returns the milliseconds left until the given epoch-millisecond deadline, floored at 1000.
     * For example, a deadline 5000 ms ahead returns 5000, and one already passed returns 1000.
     */
    private fun getTimeExpires(uberizeExpiresAt: Long): Long {
        val currentTime = System.currentTimeMillis()
        val timeExpires = uberizeExpiresAt - currentTime
        return if (timeExpires < 1000) {
            1000
        } else {
            timeExpires
        }
    }

    /**
     * Chooses the card background and the from/to badges from isLtl and the location count (taken
     * from the locations list, not totalLocations), then sets the time-type label and icon.
     */
    private fun showTypeOfBooking(booking: BookingModel) {
        binding.layoutContent.setBackgroundResource(
            if (booking.isLtl == true) R.drawable.bg_booking_card_combo_top_rounded_corner else getBackgroundOfBookingType(
                booking.time_type.toString()
            )
        )
        val totalLocations = booking.locations?.size ?: 0
        if (booking.isLtl == true) {
            // Worked example for an LTL booking: with 2 locations the badges read the from/to
            // labels; with 4 locations they read "1" and "4" on a yellow badge.
            if (totalLocations <= 2) {
                // ltl booking and has only 1 dropoff
                binding.tvLocationFrom.text = context.getString(R.string.address_list_item_lbl_from)
                binding.tvLocationTo.text = context.getString(R.string.address_list_item_lbl_to)
                binding.tvLocationFrom.setBackgroundResource(R.drawable.circle_blue_with_white_border)
                binding.tvLocationFrom.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                binding.tvLocationFrom.text = "1"
                binding.tvLocationTo.text = totalLocations.toString()
                binding.tvLocationFrom.setBackgroundResource(R.drawable.circle_yellow_white_border)
                binding.tvLocationFrom.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        } else {
            // non-ltl booking
            binding.tvLocationFrom.text = context.getString(R.string.address_list_item_lbl_from)
            binding.tvLocationFrom.setBackgroundResource(R.drawable.circle_blue_with_white_border)
            binding.tvLocationFrom.setTextColor(ContextCompat.getColor(context, R.color.white))
            // Worked example for a non-LTL booking: with 4 locations the "to" badge reads 3 (the
            // count minus the pickup); with 2 or fewer it reads the "to" label.
            if (totalLocations <= 2) {
                binding.tvLocationTo.text = context.getString(R.string.address_list_item_lbl_to)
            } else {
                binding.tvLocationTo.text = (totalLocations - 1).toString()
            }
        }
        // Handle Time Type (Schedule, Now, Long-haul, Full Day)
        when (booking.time_type) {
            "schedule" -> {
                binding.tvTimeType.isAllCaps = true
                if (booking.isLtl == true) {
                    binding.tvTimeType.text = context.getString(R.string.booking_detail_lbl_type_ltl_combo)
                    binding.ivTimeType.setImageResource(R.drawable.ic_ltl_time_type)
                } else {
                    // Non-LTL scheduled bookings that are bidding are labeled as partial load
                    // instead of scheduled.
                    if (booking.isBidding) {
                        binding.tvTimeType.text =
                            context.getString(R.string.txt_partial_load)
                        binding.ivTimeType.setImageResource(R.drawable.ic_partial_load)
                    } else {
                        binding.tvTimeType.text =
                            context.getString(R.string.booking_detail_lbl_type_schedule)
                        binding.ivTimeType.setImageResource(R.drawable.ic_timetype_schedule)
                    }
                }
                // The icon height is changed on the existing layout params rather than on new
                // ones; scheduled, long-haul and full-day use 25 dp, and immediate uses 20 dp.
                binding.ivTimeType.layoutParams.height =
                    DeviceDimensionsHelper.convertDpToPixel(25f, context)
            }

            "now" -> {
                binding.tvTimeType.isAllCaps = true
                binding.tvTimeType.text =
                    if (booking.isShopping == true) context.getString(R.string.booking_shopping_detail_lbl_type_now) else context.getString(
                        R.string.booking_detail_lbl_type_now
                    )
                binding.ivTimeType.layoutParams.height =
                    DeviceDimensionsHelper.convertDpToPixel(20f, context)
                binding.ivTimeType.setImageResource(R.drawable.ic_immediate_booking)
            }

            "long_haul" -> {
                binding.tvTimeType.isAllCaps = true
                binding.tvTimeType.text = context.getString(R.string.longhaul)
                binding.ivTimeType.layoutParams.height =
                    DeviceDimensionsHelper.convertDpToPixel(25f, context)
                binding.ivTimeType.setImageResource(R.drawable.ic_longhaul_booking)
            }

            "full_day" -> {
                binding.tvTimeType.isAllCaps = true
                binding.tvTimeType.text = getTypeForFullday(booking)
                binding.ivTimeType.layoutParams.height =
                    DeviceDimensionsHelper.convertDpToPixel(25f, context)
                binding.ivTimeType.setImageResource(R.drawable.ic_fullday_booking)
            }
        }
    }

    /**
     * Maps time_type to a top-rounded card background; only these four values are accepted.
     */
    private fun getBackgroundOfBookingType(timeType: String): Int {
        return when (timeType) {
            "schedule" -> R.drawable.bg_booking_card_schedule_top_rounded_corner
            "now" -> R.drawable.bg_booking_card_immediate_top_rounded_corner
            "long_haul" -> R.drawable.bg_booking_card_longhaul_top_rounded_corner
            "full_day" -> R.drawable.bg_booking_card_fullday_top_rounded_corner
            else -> throw IllegalArgumentException("Booking type is invalid")
        }
    }

    /**
     * Builds the uppercase full-day label followed by the selected amount. If
     * full_day_selected_amount was edited, it uses the highlight template; both branches go
     * through StringUtils.toSpanned, so the templates may contain markup.
     */
    private fun getTypeForFullday(booking: BookingModel): Spanned {
        return if (isValueChanged(booking.fields_changes, -1, "full_day_selected_amount")) {
            val typeText = context.getString(R.string.fullday).uppercase(Locale.ROOT)
            val amountText = String.format(
                context.getString(R.string.txt_x_amount_highlight),
                "${booking.full_day_selected_amount}"
            )
            StringUtils.toSpanned("$typeText $amountText")
        } else {
            val typeText = context.getString(R.string.fullday).uppercase(Locale.ROOT)
            val amountText = String.format(
                context.getString(R.string.txt_x_amount),
                "${booking.full_day_selected_amount}"
            )
            StringUtils.toSpanned("$typeText $amountText")
        }
    }

    /**
     * A locationIndex of -1 checks a booking-level field; any other value checks that location's
     * field.
     */
    private fun isValueChanged(
        fieldsChanged: ArrayList<Any>?,
        locationIndex: Int,
        fieldName: String?,
    ): Boolean {
        return EditBookingHelper.isValueChanged(fieldsChanged, locationIndex, fieldName)
    }

    /**
     * The countdown runs only for bookings in LOCATING state that are uberized or assigned.
     * uberized_timeout_at is in seconds, so it is multiplied by 1000 before being compared with
     * the current time.
     */
    private fun setupTimerForAssignBooking(booking: BookingModel) {
        val itemType = getBookingType(booking)
        if (itemType == BookingListConstants.BOOKING_TYPE_LOCATING && (booking.isUberized == true || booking.isAssignBooking == true)) {
            binding.countDownTimer.setVisibility(View.VISIBLE)
            // Worked example: a timeout 100 s ahead gives about 100000 ms, and the timer starts
            // with 100 seconds. A null timeout counts as 0, which is in the past.
            val timeExpires = getTimeExpires((booking.uberized_timeout_at ?: 0L) * 1000L)
            if ((booking.uberized_timeout_at ?: 0L) * 1000L > System.currentTimeMillis()) {
                // The lambda passed to the timer reports the timeout to tracking; the booking is
                // captured as it was at this bind.
                binding.countDownTimer.startCountDownTime(timeExpires / 1000) {
                    tracking?.trackBookingAssignTimeOut(booking)
                }
            } else {
                // A booking whose deadline has passed is tracked as timed out and removed.
                cancelAssignBookingTimer(booking)
                // An expired booking, including one with no timeout, is reported to tracking and
                // removed through onBookingItemListener right away, during bind.
                tracking?.trackBookingAssignTimeOut(booking)
                onBookingItemListener?.onRemoveBooking(booking.id.toString())
            }
        } else {
            cancelAssignBookingTimer(booking)
        }
    }

    /**
     * Hides the countdown view and stops its timer; the booking argument is not read.
     */
    private fun cancelAssignBookingTimer(booking: BookingModel) {
        binding.countDownTimer.setVisibility(View.GONE)
        binding.countDownTimer.cancelTimer()
    }

    /**
     * Hides the four pickup and assign timer views on every bind, then asks the content layout to
     * lay out again.
     */
    private fun hideAssignTimer() {
        binding.tvTimerTitle.visibility = View.GONE
        binding.tvTimerCountdown.visibility = View.GONE
        binding.divPickupTimer.visibility = View.GONE
        binding.tvAssignTimer.visibility = View.GONE
        binding.layoutContent.requestLayout()
    }

    private fun showBoltIcon(isShowBoltIcon: Boolean) {
        binding.ivBolt.visibility = if (isShowBoltIcon) View.VISIBLE else View.GONE
    }

    /**
     * Fleet-partner drivers get an empty net income. Otherwise the earning is rounded and
     * formatted without a currency symbol, and the highlight template is used if
     * driver_earning_net was edited.
     */
    private fun showNetIncome(booking: BookingModel) {
        if (!TextUtils.isEmpty(driverModel?.fleetPartnerId)) {
            binding.tvNetIncome.text = ""
        } else {
            // An earning that is not loaded yet leaves the net income text empty.
            val earningNet = booking.driver_earning_net ?: run {
                binding.tvNetIncome.text = ""
                return
            }
            val netIncome = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                context,
                earningNet,
                booking.currency,
                true
            )
            if (isValueChanged(booking.fields_changes, -1, "driver_earning_net")) {
                binding.tvNetIncome.text = StringUtils.toSpanned(
                    String.format(
                        context.getString(R.string.booking_item_lbl_net_highlight),
                        netIncome
                    )
                )
            } else {
                binding.tvNetIncome.text =
                    String.format(context.getString(R.string.booking_item_lbl_net), netIncome)
            }
        }
    }

    /**
     * A loaded, non-null and non-zero earning shows the text first. The smart-booking or normal
     * handler then sets the final visibility of the text and the progress bar.
     */
    private fun handlePrice(booking: BookingModel) {
        if (booking.driverEarningNetLoadingStatus == BookingModel.LoadingStatus.LOADED && booking.driver_earning_net != null && booking.driver_earning_net != 0.0) {
            binding.tvNetIncome.setVisible(true)
            binding.pbDriverEarningNet.setVisible(false)
        }
        if (booking.isSmartBookingFromDriverMatching) {
            handleDriverEarningNetForSmartBooking(booking)
        } else {
            handleDriverEarningNet(booking)
        }
    }

    /**
     * Sets earning-net visibility according to the global reload flag; only in the flag-on branch
     * may it start a fetch through the listener.
     */
    private fun handleDriverEarningNet(booking: BookingModel) {
        if (LanlatixGlobal.needToReloadDriverEarningNet) {
            // Truth table: when isUberized is false, the text always shows. When it is true or
            // null, the text shows only once the status is LOADED; otherwise the progress bar
            // shows.
            val isEarningNetLoaded =
                !(booking.isUberized != false /*need to handle null case*/ && booking.driverEarningNetLoadingStatus != BookingModel.LoadingStatus.LOADED)
            binding.tvNetIncome.setVisible(isEarningNetLoaded)
            binding.pbDriverEarningNet.setVisible(!isEarningNetLoaded)
            // Only an uberized IDLE booking with a non-empty id moves to LOADING and asks the
            // listener to fetch. The LOADING mark stops later binds from asking again.
            if (booking.isUberized == true && booking.driverEarningNetLoadingStatus == BookingModel.LoadingStatus.IDLE) {
                if (!booking.id.isNullOrEmpty()) {
                    booking.driverEarningNetLoadingStatus = BookingModel.LoadingStatus.LOADING
                    updateBookingInformationListener?.updateDriverEarningNet(booking)
                }
            }
        } else {
            // With the reload flag off, the booking is marked LOADED, so later binds and
            // handlePrice treat the earning as available.
            binding.tvNetIncome.setVisible(true)
            binding.pbDriverEarningNet.setVisible(false)
            booking.driverEarningNetLoadingStatus = BookingModel.LoadingStatus.LOADED
        }
    }

    /**
     * For smart bookings from driver matching, the text shows only when the status is LOADED, and
     * the progress bar shows otherwise. An IDLE booking with an id starts a fetch whatever the
     * global reload flag or the uberized state.
     */
    private fun handleDriverEarningNetForSmartBooking(booking: BookingModel) {
        if (booking.isSmartBookingFromDriverMatching) {
            if (booking.driverEarningNetLoadingStatus == BookingModel.LoadingStatus.LOADED) {
                binding.tvNetIncome.setVisible(true)
                binding.pbDriverEarningNet.setVisible(false)
            }
            val shouldShowNetIncome = booking.driverEarningNetLoadingStatus == BookingModel.LoadingStatus.LOADED
            binding.tvNetIncome.setVisible(shouldShowNetIncome)
            binding.pbDriverEarningNet.setVisible(!shouldShowNetIncome)
            if (booking.driverEarningNetLoadingStatus == BookingModel.LoadingStatus.IDLE) {
                if (!booking.id.isNullOrEmpty()) {
                    booking.driverEarningNetLoadingStatus = BookingModel.LoadingStatus.LOADING
                    updateBookingInformationListener?.updateDriverEarningNet(booking)
                }
            }
        }
    }

    /**
     * Fills the booking number into the template as spanned text; handleBookingIdVisibility
     * decides whether it is shown.
     */
    private fun showBookingId(booking: BookingModel) {
        binding.tvBookingId.text = StringUtils.toSpanned(
            String.format(
                context.getString(R.string.txt_booking_id),
                booking.displayBookingNumber
            )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showVehicleInformation(booking: BookingModel) {
        // The vehicle row shows only for fleet-partner drivers, on-route bookings and bookings
        // that have a vehicle; in every other case it is hidden and the method returns.
        if (TextUtils.isEmpty(driverModel?.fleetPartnerId) || getBookingType(booking) != BookingListConstants.BOOKING_TYPE_ON_ROUTE || booking.vehicle == null) {
            binding.groupVehicle.visibility = View.GONE
            return
        }
        binding.tvVehicleName.text = booking.vehicle!!.vehicleTypeName
        if (!TextUtils.isEmpty(booking.vehicle!!.findPlateNumber)) {
            // The plate number is wrapped in a font tag and rendered through toSpanned, so it
            // appears in a different color after the label.
            binding.tvPlateNumber.text = StringUtils.toSpanned(
                context.getString(R.string.txt_plate_number) + " " + "<font color=#ffdb00>${booking.vehicle!!.findPlateNumber}</font>"
            )
        } else {
            binding.tvPlateNumber.text = context.getString(R.string.txt_plate_number)
        }
        binding.groupVehicle.visibility = View.VISIBLE
    }

    /**
     * Shows the "customer chose you" label only when isAssignBooking is true; false or null hides
     * it.
     */
    private fun showBookingStatus(booking: BookingModel) {
        val isAssignedBooking: Boolean = booking.isAssignBooking == true
        if (isAssignedBooking) {
            binding.tvBookingStatus.text = context.getString(R.string.txt_customer_chose_you)
            binding.tvBookingStatus.visibility = View.VISIBLE
        } else {
            binding.tvBookingStatus.visibility = View.GONE
        }
    }

    /**
     * Three cases. First, an immediate booking that is not exactly "canceled" or
     * "delivery_completed" shows ASAP, so canceled_rebook and cancel_to_edit also land here.
     * Second, a completed immediate booking shows the first location's arrival time. Third,
     * everything else shows pickup_time, which is in seconds. For immediate bookings, status must
     * be non-null because of the !! on the comparison.
     */
    private fun showPickupTime(booking: BookingModel) {
        if (booking.time_type == "now" && !(booking.status?.equals("canceled")!!) && !(booking.status?.equals("delivery_completed")!!)) {
            binding.tvPickupTitle.text =
                context.getString(R.string.booking_item_lbl_pickup_time)
            binding.tvPickupTime.text = context.getString(R.string.booking_item_lbl_asap)
        } else if (booking.time_type == "now" && booking.status?.equals("delivery_completed")!!) {
            binding.tvPickupTitle.text = context.getString(R.string.booking_item_lbl_arrival)
            // A missing first location or arrival time passes an empty string to the timestamp
            // parser.
            val arrivedAtStr = booking.locations?.get(0)?.arrivedAt ?: ""
            val time = getTimeAsStr(TimestampUtils.getMilliSecondsFromString(arrivedAtStr))
            binding.tvPickupTime.text = time
            highlightForValueHasChanged(
                booking.fields_changes, -1, "arrived_at",
                binding.tvPickupTime, R.color.cl_default_yellow
            )
        } else {
            binding.tvPickupTitle.text =
                context.getString(R.string.booking_item_lbl_pickup_time)
            // pickup_time is in seconds and is converted to milliseconds here; getTimeAsStr turns
            // it back into seconds for non-today dates.
            binding.tvPickupTime.text = getTimeAsStr(booking.pickup_time * 1000)
            highlightForValueHasChanged(
                booking.fields_changes, -1, "pickup_time",
                binding.tvPickupTime, R.color.cl_default_yellow
            )
        }
    }

    /**
     * @param fieldsChanged, is changed field
     * @param locationIndex, -1 for booking fields, otherwise the index of the location
     * @param fieldName, "pickup_time", "arrived_at", ...
     * @param textView, text view need to highlight
     * @param defaultColorId, default color of text view
     */
    private fun highlightForValueHasChanged(
        fieldsChanged: ArrayList<Any>?,
        locationIndex: Int,
        fieldName: String,
        textView: TextView?,
        @ColorRes defaultColorId: Int?,
    ) {
        // An edited field turns the text red. Otherwise the default color is applied, and a null
        // default leaves the current color as it is.
        if (isValueChanged(fieldsChanged, locationIndex, fieldName)) {
            textView?.setTextColor(ContextCompat.getColor(context, R.color.red_default))
        } else if (defaultColorId != null) {
            textView?.setTextColor(ContextCompat.getColor(context, defaultColorId))
        }
    }

    /**
     * Today's times use the "today" template with the time only. Other days use three lines (time,
     * day-month, weekday), with a 12-hour clock for country code "ph" and 24-hour otherwise.
     * Uppercase AM and PM are lowercased, so "3:05 PM" becomes "3:05 pm".
     */
    private fun getTimeAsStr(millisecond: Long): String {
        return if (DateUtils.isToday(millisecond)) {
            String.format(context.getString(R.string.booking_item_lbl_today_time), getTimeByCountryCode(millisecond))
        } else {
            val dateFormat = if (LanlatixGlobal.getCountry_code(context).lowercase(Locale.ROOT) == "ph") {
                "h:mm a\nd-MMM\nEEE"
            } else {
                "H:mm\nd-MMM\nEEE"
            }
            // getDateFromTimestamp is given seconds, so the milliseconds are divided by 1000.
            val timeStr = TimestampUtils.getDateFromTimestamp(millisecond / 1000,
                dateFormat
            )
            timeStr.replace("AM", "am").replace("PM", "pm")
        }
    }

    /**
     * Formats only the time of day: "h:mm a" for "ph" and "H:mm" for any other or empty country
     * code. The whole result is lowercased.
     */
    private fun getTimeByCountryCode(millisecond: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millisecond
        val timeFormat: String

        val countryCode: String = LanlatixGlobal.getCountry_code(context)
        timeFormat = if (!TextUtils.isEmpty(countryCode)) {
            if (countryCode.lowercase(Locale.ROOT) == "ph") {
                "h:mm a"
            } else {
                "H:mm"
            }
        } else {
            "H:mm"
        }
        return DateFormat.format(timeFormat, calendar).toString().lowercase(Locale.ROOT)
    }

    private fun showLocations(
        itemType: Int,
        booking: BookingModel,
    ) {
        // The pickup location is taken from the first entry and the final drop-off from the last
        // entry of the display list.
        val locations = booking.locations
        // Bookings without locations have their location text cleared.
        if (locations.isNullOrEmpty()) {
            binding.tvPickupLocation.text = ""
            binding.tvFinalDropOff.text = ""
            binding.tvTotalLocationBetween.text = ""
            return
        }
        // Types other than 0 and 1 get white backgrounds on the location texts; types 0 and 1 get
        // transparent ones.
        hideLocationInfo(itemType != 1 && itemType != 0)
        val displayedLocations = ArrayList<String>()
        locations.forEach {
            // Each location adds exactly one entry: its shortName if present, otherwise a name
            // built from the address component. That component comes from the settings stored in
            // Hawk under "HAWK_SETTINGS" and is used only for locating bookings. A null name adds
            // "".
            if (!it.shortName.isNullOrEmpty()) {
                displayedLocations.add(it.shortName.toString())
            } else {
                val shipmentSetting =
                    Hawk.get<SettingsModel>("HAWK_SETTINGS")
                val addressComponent =
                    if (booking.isLocatingBooking) shipmentSetting?.newAddressComponent else null
                val fullAddress = it.getLocationNameFromAddressComponent(addressComponent)
                displayedLocations.add(fullAddress ?: "")
            }
        }
        // A full-day booking with one drop-off counts as 1 location. Otherwise
        // booking.totalLocations wins over the list size when it is set, so the count can differ
        // from the number of displayed entries.
        val numberLocations = if (booking.isFulldayBookingWithOneDropOff) {
            1
        } else {
            booking.totalLocations ?: displayedLocations.size
        }
        if (itemType == BookingListConstants.BOOKING_TYPE_ON_ROUTE || itemType == BookingListConstants.BOOKING_TYPE_LOCATING) {
            // The highlight checks run only for on-route and locating bookings; edits on location
            // names come from the "locations" entry of fields_changes.
            val fieldsChanged = EditBookingHelper.findReferenceField(booking.fields_changes, "locations")
            /*
                Highlight text view if location has been updated.
                This handles the case when the booking item type is ongoing or assigning/locating driver.
             */
            // Check pickup location
            highlightForValueHasChanged(fieldsChanged, 0, "name", binding.tvPickupLocation, R.color.white)
            // Check final dropoff location
            val finalLocationIndex = numberLocations - 1
            highlightForValueHasChanged(fieldsChanged, finalLocationIndex, "name", binding.tvFinalDropOff, R.color.white)
        }
        if (displayedLocations.isEmpty()) {
            Log.e("BookingListAdapter2", "showLocations: location field of booking ${booking.id} is null")
            hideLocationInfo(true)
            return
        }
        binding.tvPickupLocation.text = displayedLocations.firstOrNull()
        // 1 location shows the pickup only; 2 show the pickup, the drop-off and the from-to
        // divider; more than 2 replace the divider with a count of the stops in between.
        when (numberLocations) {
            1 -> {
                binding.groupDropOff.visibility = View.GONE
                binding.groupTotalLocationBetween.visibility = View.GONE
                binding.divFromTo.visibility = View.GONE
            }

            2 -> {
                binding.groupDropOff.visibility = View.VISIBLE
                binding.groupTotalLocationBetween.visibility = View.GONE
                binding.divFromTo.visibility = View.VISIBLE
                binding.tvFinalDropOff.text = displayedLocations.lastOrNull()
            }

            else -> {
                binding.groupDropOff.visibility = View.VISIBLE
                binding.groupTotalLocationBetween.visibility = View.VISIBLE
                binding.divFromTo.visibility = View.GONE
                binding.tvFinalDropOff.text = displayedLocations.lastOrNull()

                // location between
                val numberLocationBetween = numberLocations - 2
                var total = String.format(
                    context.getString(R.string.booking_item_lbl_location_between),
                    numberLocationBetween
                )
                if (numberLocationBetween == 1) {
                    total = total.replace("stops", "stop")
                }
                binding.tvTotalLocationBetween.text = total
            }
        }
    }

    /**
     * Starts the service data fetch once per booking: IDLE becomes LOADING before the listener
     * call, so later binds do not ask again. The icons row is made INVISIBLE so it still takes up
     * its space.
     */
    private fun checkAndGetServiceBooking(booking: BookingModel) {
        if (booking.serviceBookingLoadingStatus == BookingModel.LoadingStatus.IDLE) {
            booking.serviceBookingLoadingStatus = BookingModel.LoadingStatus.LOADING
            binding.layoutIconsContainer.setVisibility(INVISIBLE)
            updateBookingInformationListener?.onGetAnotherBookingService(booking)
        }
    }

    private fun checkAndShowServiceIcon(booking: BookingModel) {
        // While the status is IDLE or LOADING the progress bar replaces the icons. Within bind the
        // status is already at least LOADING here, because of the step before.
        if (booking.serviceBookingLoadingStatus == BookingModel.LoadingStatus.IDLE || booking.serviceBookingLoadingStatus == BookingModel.LoadingStatus.LOADING) {
            binding.dynamicProgressBar.visibility = VISIBLE
            binding.layoutIconsContainer.setVisibility(INVISIBLE)
        } else {
            val serviceIcons = booking.listIconsFilterForBookingCard
            // When there is no service icon, hide layoutIconsContainerParent
            val isShowLayoutIconsContainerParent = serviceIcons.isNotEmpty() || booking.isUberized == true || booking.isAssignBooking == true

            binding.layoutIconsContainerParent.setVisible(isShowLayoutIconsContainerParent)
            binding.layoutIconsContainer.visibility = VISIBLE
            binding.dynamicProgressBar.visibility = GONE
            showServiceIcons(
                booking.booking_priority == "priority_business",
                serviceIcons,
                booking.fields_changes, booking.isAssignBooking == true || booking.isUberized == true
            )
        }
    }

    /**
     * Clears the row first, so repeated binds do not stack icons. The smart-booking pair takes 2
     * slots, and the countdown takes 1 slot, but only when the icons fill or overflow the row.
     */
    private fun showServiceIcons(
        isShowBpIcon: Boolean,
        icons: List<ServiceIconModel?>?,
        fieldsChanged: ArrayList<Any>?,
        isShowCountDownTimer: Boolean,
    ) {
        binding.layoutIconsContainer.removeAllViews()
        if (icons.isNullOrEmpty()) return

        // The smart-booking view is used only when there is a "smart_booking" icon and also a
        // different icon whose isIconSmartBooking() is true.
        val isShowSmartBooking = icons.any { it?.keyName == "smart_booking" } && icons.any {
            it?.keyName != "smart_booking" && it?.isIconSmartBooking() == true
        }
        val iconSpaceOccupiedBySmartBooking = if (isShowSmartBooking) 2 else 0
        val iconSpaceOccupiedByCountdownTimer = if (isShowCountDownTimer) {
            if (icons.size >= totalIconsShow) 1 else 0
        } else 0
        // Worked example with 10 slots and no smart booking: 6 icons with the timer show all 6 (no
        // timer slot, since 6 < 10) with default margins. 10 icons with the timer show 9 with the
        // wider margins.
        if (icons.size <= totalIconsShow) {
            initServiceIcon(
                serviceIcons = icons,
                numberOfIconsShow = icons.size - iconSpaceOccupiedBySmartBooking - iconSpaceOccupiedByCountdownTimer,
                isNeedMarginIncrease = icons.size == totalIconsShow,
                fieldsChanged = fieldsChanged,
                isShowSmartBooking = isShowSmartBooking
            )
        } else {
            // Overflow with a "bp" icon present: with 10 slots, 12 icons and the timer, 10 - 2 - 0
            // - 1 = 7 icons show, followed by the first bp icon and the three-dot icon.
            if (isShowBpIcon) {
                initServiceIcon(
                    serviceIcons = icons,
                    numberOfIconsShow = totalIconsShow - 2 - iconSpaceOccupiedBySmartBooking - iconSpaceOccupiedByCountdownTimer,
                    isNeedMarginIncrease = true,
                    fieldsChanged = fieldsChanged,
                    isShowSmartBooking = isShowSmartBooking
                )
                // show bp icon
                icons.firstOrNull { it?.keyName == "bp" }?.let {
                    val bpIcon = createImageView(it.grayIconUrl, it.isDeleted, true)
                    binding.layoutIconsContainer.addView(bpIcon)
                }
                // show 3 dot icon
                val threeDotIcon = createImageView(R.drawable.ic_3_dots, !isShowSmartBooking)
                binding.layoutIconsContainer.addView(threeDotIcon)
            } else {
                // Overflow without bp: one slot is kept for the three-dot icon, so 10 slots and no
                // timer show 9 icons followed by the dots.
                initServiceIcon(
                    serviceIcons = icons,
                    numberOfIconsShow = totalIconsShow - 1 - iconSpaceOccupiedBySmartBooking - iconSpaceOccupiedByCountdownTimer,
                    isNeedMarginIncrease = true,
                    fieldsChanged = fieldsChanged,
                    isShowSmartBooking = isShowSmartBooking
                )
                // show 3 dot icon
                val threeDotIcon = createImageView(R.drawable.ic_3_dots, !isShowSmartBooking)
                binding.layoutIconsContainer.addView(threeDotIcon)
            }
        }
    }

    /**
     * Works on a copy of the list and removes the first smart_booking icon and the first icon with
     * a variety key. When both exist and smart booking is shown, it adds them as one combined view
     * ahead of the rest, then adds up to numberOfIconsShow single icons.
     */
    private fun initServiceIcon(
        serviceIcons: List<ServiceIconModel?>,
        numberOfIconsShow: Int,
        isNeedMarginIncrease: Boolean,
        fieldsChanged: ArrayList<Any>?,
        isShowSmartBooking: Boolean
    ) {
        if (serviceIcons.isEmpty()) return
        val normalServiceIcons = ArrayList(serviceIcons)
        var smartBookingIcon: ServiceIconModel? = null
        // If no icon matches, firstOrNull gives null and indexOf(null) finds the first null entry,
        // if any; that entry is then removed from the copy.
        val smartBookingIndex =
            normalServiceIcons.indexOf(normalServiceIcons.firstOrNull { it?.keyName == "smart_booking" })
        if (smartBookingIndex != -1) {
            smartBookingIcon = normalServiceIcons.removeAt(smartBookingIndex)
        }

        var varietyIcon: ServiceIconModel? = null
        val varietyIndex =
            normalServiceIcons.indexOf(normalServiceIcons.firstOrNull {
                it?.keyName in listOf(
                    "booking_matched_watch_set",
                    "go_home_watch_set",
                    "leave_home_watch_set",
                    "smart_chain_booking",
                    "ai_recommendation"
                )
            })
        if (varietyIndex != -1) {
            varietyIcon = normalServiceIcons.removeAt(varietyIndex)
        }

        // Worked example: 5 icons including smart_booking and one variety icon that fit the row
        // give numberOfIconsShow 3, and the 3 remaining icons all show after the combined view.
        val listIcons = if (isShowSmartBooking && smartBookingIcon != null && varietyIcon != null) {
            // smart booking and its variety icon are shown together as one view
            val smartBookingView = createSmartBookingImageView(
                smartBookingIcon.grayIconUrl,
                varietyIcon.grayIconUrl,
                false
            )
            binding.layoutIconsContainer.addView(smartBookingView)

            normalServiceIcons
        } else serviceIcons

        // Icons past numberOfIconsShow are skipped; a count of zero or below shows none from this
        // list.
        listIcons.forEachIndexed { index, serviceIconModel ->
            if (index >= numberOfIconsShow) return@forEachIndexed

            // show red url icon instead of gray url icon if a service icon has been updated when editing booking
            val fieldsChangedOfCharacteristics =
                EditBookingHelper.findReferenceField(fieldsChanged, "characteristics")
            // An icon whose key was edited under the booking's characteristics shows its red URL
            // instead of the gray one.
            val iconUrl =
                if (isValueChanged(fieldsChangedOfCharacteristics, -1, serviceIconModel?.keyName)) {
                    serviceIconModel?.redIconUrl
                } else {
                    serviceIconModel?.grayIconUrl
                }

            val imgIcon = createImageView(iconUrl, serviceIconModel?.isDeleted, isNeedMarginIncrease)
            binding.layoutIconsContainer.addView(imgIcon)
        }
    }

    /**
     * Inflates the icon-with-overlay layout without a parent, so its size and margin are set
     * explicitly as LinearLayout params for the row. The removed overlay shows only when isRemoved
     * is true.
     */
    private fun createImageView(url: String?, isRemoved: Boolean?, isNeedMarginIncrease: Boolean): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_service_icon_with_quantity, null)

        val ivIcon = view.findViewById<ImageView>(R.id.ivServiceIcon)
        val ivRemoved = view.findViewById<ImageView>(R.id.ivRemoved)

        val params = LinearLayout.LayoutParams(
            defaultImageSize,
            defaultImageSize
        )
        params.leftMargin = if (isNeedMarginIncrease) defaultMargin + marginIncrease else defaultMargin
        params.gravity = Gravity.CENTER_VERTICAL
        view.layoutParams = params

        // Picasso's fit() waits until the image view has been measured, then scales the image into
        // it.
        Picasso.get().load(url).fit().centerInside().noFade().into(ivIcon)
        if (isRemoved == true) {
            ivRemoved.visibility = VISIBLE
        } else {
            ivRemoved.visibility = GONE
        }

        return view
    }

    /**
     * Plain drawable icon with the same size, margin and vertical centering as the URL icons; it
     * is used for the three-dot marker.
     */
    private fun createImageView(
        @DrawableRes imageRes: Int,
        isNeedMarginIncrease: Boolean,
    ): ImageView {
        val imgIcon = ImageView(context)
        val params =
            LinearLayout.LayoutParams(defaultImageSize, defaultImageSize)
        params.leftMargin = if (isNeedMarginIncrease) defaultMargin + marginIncrease else defaultMargin
        params.gravity = Gravity.CENTER_VERTICAL
        imgIcon.layoutParams = params
        imgIcon.setImageResource(imageRes)
        return imgIcon
    }

    /**
     * Builds the combined smart-booking view, 2.5 icon widths wide (for example, 72 px icons give
     * 180 px) plus the background padding, and one icon tall plus padding. The only call here
     * passes false for the wider margin.
     */
    private fun createSmartBookingImageView(
        smartBookingIconUrl: String?,
        smartBookingVarietyUrl: String?,
        isNeedMarginIncrease: Boolean
    ):  View {
        // Inflate the XML layout
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_service_icon_smart_booking, null)

        // Set up the ImageViews
        val ivSmartBookingIcon = view.findViewById<View>(R.id.ivSmartBookingIcon) as ImageView
        val ivSmartBookingVarietyIcon = view.findViewById<View>(R.id.ivSmartBookingVarietyIcon) as ImageView

        // Set layout params for the entire container
        val params = LinearLayout.LayoutParams(
            (defaultImageSize * 2.5).toInt() + paddingSmartBookingBackground,
            defaultImageSize + paddingSmartBookingBackground
        )
        params.leftMargin = if (isNeedMarginIncrease) defaultMargin + marginIncrease else defaultMargin
        params.gravity = Gravity.CENTER_VERTICAL
        view.layoutParams = params

        //load image
        Picasso.get().load(smartBookingIconUrl).fit().centerInside().noFade()
            .into(ivSmartBookingIcon)
        Picasso.get().load(smartBookingVarietyUrl).fit().centerInside().noFade()
            .into(ivSmartBookingVarietyIcon)

        return view
    }

    /**
     * true paints white backgrounds behind the pickup, in-between and final drop-off texts; false
     * makes them transparent.
     */
    private fun hideLocationInfo(isHide: Boolean) {
        if (isHide) {
            binding.tvPickupLocation.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
            binding.tvTotalLocationBetween.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
            binding.tvFinalDropOff.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
        } else {
            binding.tvPickupLocation.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.transparent
                )
            )
            binding.tvTotalLocationBetween.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.transparent
                )
            )
            binding.tvFinalDropOff.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.transparent
                )
            )
        }
    }

    /**
     * Tapping the card body or the clawback action opens the details with the booking and position
     * captured at this bind. Taps on the icons row are passed to BookingCardIconsClickHandler
     * together with this view.
     */
    private fun initEvent(booking: BookingModel, position: Int, listSize: Int) {
        binding.layoutContent.onClick()
            ?.subscribe {
                onBookingItemListener?.onViewDetailButtonClicked(
                    booking,
                    position,
                    listSize
                )
            }
        // The handler is created on each tap and gets the tap's value as its argument.
        binding.layoutIconsContainer.onClick()
            ?.subscribe { BookingCardIconsClickHandler(booking, this, position, listSize).invoke(it) }
        binding.layoutActionForClawback.onClick()
            ?.subscribe {
                onBookingItemListener?.onViewDetailButtonClicked(
                    booking,
                    position,
                    listSize
                )
            }
    }

    /**
     * Shows the formatted approximate pickup distance when it is set and hides the text when it is
     * null.
     */
    private fun checkAndShowApproximatePickupDistance(booking: BookingModel) {
        if (booking.approximatePickupDistance != null) {
            binding.tvApproximatePickupDistance.text = String.format(
                context.getString(R.string.approximate_pickup_value),
                OutputUtil.roundDistanceToValueKm(
                    booking.approximatePickupDistance!!,
                    "#0.##"
                )
            )
            binding.tvApproximatePickupDistance.visibility = View.VISIBLE
        } else {
            binding.tvApproximatePickupDistance.visibility = View.GONE
        }
    }

    /**
     * Every card gets top and side padding, and only the last card also gets bottom padding, so
     * gaps between cards come from top padding alone. An item count of 0 leaves the padding
     * unchanged.
     */
    private fun handlePadding(position: Int, listSize: Int) {
        if (listSize == 0) return

        val paddingVertical =
            resources.getDimension(R.dimen.new_request_padding_vertical).toInt()
        val paddingHorizontal =
            resources.getDimension(R.dimen.new_request_padding_horizontal).toInt()

        if (position == listSize - 1) {
            binding.container.setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )
        } else {
            binding.container.setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                0
            )
        }
    }

    /**
     * The booking id and its divider follow the global show-booking-id flag. The divider above the
     * vehicle row gets a 4 dp top margin when the id shows and 8 dp when it is hidden; the margin
     * is applied only when its params are ConstraintLayout params.
     */
    private fun handleBookingIdVisibility() {
        binding.tvBookingId.setVisible(LanlatixGlobal.getShowBookingId())
        binding.divTimeTypeBookingId.setVisible(LanlatixGlobal.getShowBookingId())
        val divBookingIdVehicleLayoutParams = binding.divBookingIdVehicle.layoutParams
        val params = if (divBookingIdVehicleLayoutParams is ConstraintLayout.LayoutParams) {
            divBookingIdVehicleLayoutParams
        } else null
        if (LanlatixGlobal.getShowBookingId())
            params?.setMargins(0, DeviceDimensionsHelper.convertDpToPixel(4f, context), 0, 0)
        else params?.setMargins(0, DeviceDimensionsHelper.convertDpToPixel(8f, context), 0, 0)

        // Assigning the params back makes the view pick up the changed margin.
        binding.divBookingIdVehicle.layoutParams = params
    }

}
