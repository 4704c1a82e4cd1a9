/*
 * Shows a list of bookings as cards in a ListView-style ArrayAdapter, with one
 * NewBookingCardViewHolder stored in each recycled row's tag. getView inflates or reuses a row,
 * then bind runs a fixed sequence that picks at most one header (reimbursement countdown, clawback
 * action, POD notice or retry-upload banner), then sets the background, timers, earnings, status
 * label, times, locations and service icons from the booking and its booking type. Service icons
 * and driver earning net load lazily: a row marks them LOADING and asks UpdateBookingInformation,
 * and the adapter's update methods later mark them LOADED and redraw every row. Countdown timers
 * belong to the holder and are cancelled and restarted on each bind, and user actions and timer
 * expiries go out through OnBookingItemClicked.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.os.CountDownTimer
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.ItemNewBookingRequestCardBinding
import com.lanlatix.driver.enums.PODVerificationStatus
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingModel.LoadingStatus
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TallyFunUtils
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.onClick
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import kotlin.math.abs
import org.koin.core.component.KoinComponent

/**
 * The same bookings list goes to ArrayAdapter and into bookingList, but getItem, getCount and
 * getBookingType read only bookingList. isRequestScreen decides whether rows are checked against
 * the current driver (off the request screen) and whether onUpdateBookingData does anything (only
 * on it). setting supplies the confirm-popup reimbursement window used for completed bookings.
 */
class BookingListAdapter(
    context: Context,
    resource: Int,
    bookings: MutableList<BookingModel>,
    private val isRequestScreen: Boolean,
    private val setting: SettingsModel? = null,
    val onBookingItemListener: OnBookingItemClicked,
    private val updateBookingInformation: UpdateBookingInformation

) : ArrayAdapter<BookingModel>(
    context, resource, bookings

), KoinComponent {

    /**
     * The list every row is drawn from. onUpdateDataSource swaps this reference only, so
     * ArrayAdapter's own add or remove keep acting on the list passed to the constructor, not on
     * the new data.
     */
    var bookingList: MutableList<BookingModel> = bookings
    /**
     * Read once when the adapter is built. showNetIncome and showVehicleInformation use its
     * fleetPartnerId, while showBookingStatus and showLocations fetch the current driver again on
     * every bind.
     */
    val driverModel = DriverUserManager.getCurrentDriverUser(context)

    /**
     * Extra pixels added to an icon's left margin so a full row of icons spreads over the whole
     * card width. Set by initTotalIconsAndMarginIncrease.
     */
    var marginIncrease = 0
    /**
     * Icon margin and icon size are fixed in dp (8 and 35) in the companion object and converted
     * to pixels once here. At 3 px per dp that is 24 px and 105 px.
     */
    val defaultMargin = DeviceDimensionsHelper.convertDpToPixel(DEFAULT_ICON_MARGIN, context)
    val defaultImageSize = DeviceDimensionsHelper.convertDpToPixel(DEFAULT_ICON_SIZE, context)
    /**
     * Added to both the width and the height of the combined smart-booking icon view, 5 dp, which
     * is 15 px at 3 px per dp.
     */
    var paddingSmartBookingBackground =
        DeviceDimensionsHelper.convertDpToPixel(5f, context)


    /**
     * How many icons fit on one card row. showServiceIcons compares the icon count with it to
     * decide whether a three-dots icon must replace the overflow.
     */
    var totalIconsShow: Int = 0

    /**
     * Holds the running tally timer for each booking id. Starting a new tally timer for an id
     * cancels the one stored under it, and cancelTallyTimer walks the whole map. It is wrapped as
     * synchronized because timers and binds may touch it.
     */
    private val tallyTimerMap = Collections.synchronizedMap(HashMap<String, CountDownTimer>())

    /**
     * Ids of bookings whose data upload was retried from a card. showHeader checks it so a row
     * bound again keeps showing its progress bar.
     */
    val uploadingList = HashSet<String>()

    /**
     * Runs after the property initializers above it, so defaultMargin and defaultImageSize already
     * hold pixel values when the icon layout is worked out.
     */
    init {
        initTotalIconsAndMarginIncrease()
    }

    // support for icon with quantity in item card layout
    private fun initTotalIconsAndMarginIncrease() {
        // The card content sits inside 14 dp of padding on each side, so twice that is taken off
        // the display width before icons are counted.
        val displayWidth = DeviceDimensionsHelper.getDisplayWidth(context)
        val paddingHorizontal = DeviceDimensionsHelper.convertDpToPixel(
            14F, context
        ) * 2 // ~ 2 times margin horizontal then re+calculate total width

        // Worked example at 3 px per dp on a 1080 px wide display: padding 84 px leaves 996 px,
        // margin 24 px and icon 105 px give a slot of 129 px.
        val realOccupiedSpace = displayWidth - paddingHorizontal
        val margin = defaultMargin

        val controlSize = defaultImageSize + margin

        // One margin is kept back and each icon takes its size plus its own left margin. Integer
        // division: (996 - 24) / 129 = 7 icons, using 903 px.
        totalIconsShow = (realOccupiedSpace - margin) / controlSize

        // spread the space left after the icons over their margins
        marginIncrease =
            (realOccupiedSpace - margin - controlSize * totalIconsShow) / totalIconsShow
    }

    /*** View Holder */
    inner class NewBookingCardViewHolder(view: ItemNewBookingRequestCardBinding) :
        RecyclerView.ViewHolder(view.root) {

        /**
         * View references from the binding are cached once per holder, since the same holder is
         * bound again and again as rows scroll.
         */
        private val layoutContent = view.layoutContent
        private val ivTimeType = view.ivTimeType
        private val tvTimeType = view.tvTimeType
        private val tvLocationFr = view.tvLocationFrom
        private val tvLocationTo = view.tvLocationTo
        private val ivBolt = view.ivBolt
        private val tvNetIncome = view.tvNetIncome
        private val pbDriverEarningNet = view.pbDriverEarningNet
        private val tvBookingId = view.tvBookingId
        private val tvBookingStatus = view.tvBookingStatus
        private val tvPickupTitle = view.tvPickupTitle
        private val tvPickupTime = view.tvPickupTime
        private val tvTimerTitle = view.tvTimerTitle
        private val divPickupTimer = view.divPickupTimer
        /**
         * Countdown text for uberized bookings, updated each second by the timer from
         * getTimerForUberizedBooking.
         */
        val tvTimerCountdown = view.tvTimerCountdown
        /**
         * Countdown text for assign bookings. showTimerForAssignBooking shows either this view or
         * tvTimerCountdown, never both.
         */
        val tvAssignTimer = view.tvAssignTimer
        /**
         * Each holder keeps at most one assign, one reimbursement and one tally timer. Each is
         * cancelled before a new one is set, so a recycled row stops ticking for the booking it
         * showed before.
         */
        private var assignTimer: CountDownTimer? = null
        private var reimbursementTimer: CountDownTimer? = null
        private var tallyTimer: CountDownTimer? = null
        private val tvShoppingItems = view.tvShoppingItems
        val tvBookingTallyTitle = view.tvBookingTallyTitle
        val tvBookingTallyValue = view.tvBookingTallyValue
        private val tvPickupLocation = view.tvPickupLocation
        private val tvTotalLocationBetween = view.tvTotalLocationBetween
        private val grTotalLocationBetween = view.groupTotalLocationBetween
        private val divFromTo = view.divFromTo
        private val tvDropOff = view.tvFinalDropOff
        private val grDropOff = view.groupDropOff
        private val layoutIconsContainer = view.layoutIconsContainer
        private val tvVehicleName = view.tvVehicleName
        private val tvPlateNumber = view.tvPlateNumber
        private val grVehicle = view.groupVehicle
        private val layoutReimburseTimer = view.layoutReimburseTimer
        val tvReimburseTimer = view.tvReimburseTimer
        private val layoutPOD = view.layoutPOD
        private val tvPOD = view.tvPOD
        private val layoutActionForClawback = view.layoutActionForClawback
        private val layoutRetryUploadData = view.layoutRetryUploadData
        private val disableView = view.disableView
        private val progressBar = view.progressBar
        /**
         * Spinner shown in place of the service icon row while that booking's icons are IDLE or
         * LOADING.
         */
        private var dynamicProgressBar = view.dynamicProgressBar
        /**
         * A countdown view that bind always hides at its end.
         */
        private var countDownTimer = view.countDownTimer


        /**
         * The order of steps matters: showHeader runs first because its result decides whether
         * showTypeOfBooking uses a flat color or a rounded-top drawable.
         * getTimeOutConfirmPopupReimburse runs inside that call and may tell the listener to clear
         * a saved popup timeout.
         */
        fun bind(itemPosition: Int, bookingModel: BookingModel) {
            // A non-null, non-zero value is an absolute time in milliseconds. It makes showHeader
            // show the reimbursement countdown and hides the ongoing label for on-route bookings.
            val timeOutAt = bookingModel.reimbursementTimeoutAt

            // need to check whether there is a header before setting up the content
            val haveHeader = showHeader(
                itemPosition,
                bookingModel,
                timeOutAt,
                getTimeOutConfirmPopupReimburse(
                    bookingModel, getBookingType(itemPosition)
                )
            )
            // set Background for layout content
            showTypeOfBooking(bookingModel, haveHeader)
            // init countdown & visibility for it
            setupTimerForAssignBooking(itemPosition, bookingModel)

            /*** data*/
            val isShopping = bookingModel.isShopping
            // A missing order or item count becomes 0, which keeps the shopping line hidden.
            val shoppingItems = bookingModel.order?.itemCount ?: 0
            showShoppingItems(itemPosition, isShopping, shoppingItems)
            showETATally(itemPosition)
            // A null flag counts as false, so the bolt icon is hidden.
            val isShowBoltIcon = bookingModel.showBoltIcon ?: false
            showBoltIcon(isShowBoltIcon)
            showNetIncome(bookingModel)
            handleDriverEarningNet(bookingModel)
            showBookingId(bookingModel)
            showVehicleInformation(itemPosition, bookingModel)

            // Any non-null reimbursement timeout counts here, including 0, which showHeader treats
            // as no timeout.
            showBookingStatus(itemPosition, bookingModel, timeOutAt != null)
            showPickupTime(bookingModel)
            showLocations(getBookingType(itemPosition), bookingModel)

            // The request step runs before the display step, so a booking still IDLE is first
            // marked LOADING and then drawn with the spinner.
            checkAndGetServiceBooking(bookingModel, itemPosition)
            checkAndShowServiceIcon(bookingModel, itemPosition)

            // Click handlers are subscribed on every bind so each one carries the booking now
            // shown in the recycled row.
            initEvent(bookingModel)

            // countdown component to check time remain to trip action
            countDownTimer.visibility = View.GONE
        }

        /**
         * Passes the time and window, in seconds and defaulting to 60, straight to
         * TimestampUtils.getRemainingTime.
         */
        private fun getRemainingTime(timeInMilli: Long, timeSetting: Int = 60): Long {
            return TimestampUtils.getRemainingTime(timeInMilli, timeSetting)
        }

        /**
         * Gives the milliseconds left for the confirm-reimbursement popup, or null. Bookings with
         * a company_id and bookings not in the completed type return null at once. When the
         * computed time is not positive, the listener is told to clear the saved timeout for this
         * booking id before null is returned.
         */
        private fun getTimeOutConfirmPopupReimburse(
            bookingModel: BookingModel,
            bookingType: Int
        ): Long? {
            if (bookingModel.company_id != null) {
                return null
            }
            if (bookingType != BOOKING_TYPE_COMPLETED) {
                return null
            }

            // A missing or negative setting falls back to 60, while 0 is kept as it is.
            val confirmPopupReimbursementTimeout =
                setting?.confirmPopupReimbursementTimeout?.takeIf { it >= 0 } ?: 60
            val customerPaying = bookingModel.customer_paying
            val timeLeft = when {
                // When confirmation is still needed, the window starts from completed_at, which is
                // in seconds and is made milliseconds here. A positive customer_paying requires
                // completed_at to be non-null, or the !! throws.
                bookingModel.need_confirmation -> {
                    if (customerPaying != null && customerPaying > 0.0) {
                        // set up time for pop up
                        getRemainingTime(
                            bookingModel.completed_at!! * 1000, confirmPopupReimbursementTimeout
                        )
                    } else {
                        0L
                    }
                }

                // Without confirmation still needed, the window counts only when the customer pays
                // a non-zero amount, confirmed_at is set and reimbursement_status is exactly
                // "customer_confirmed". Each failed check gives 0 left.
                customerPaying == null -> {
                    0L
                }

                customerPaying == 0.0 -> {
                    0L
                }

                bookingModel.confirmed_at == null -> {
                    0L
                }

                bookingModel.reimbursement_status != "customer_confirmed" -> {
                    0L
                }

                else -> {
                    // set up time for pop up
                    getRemainingTime(
                        TimestampUtils.getMilliSecondsFromString(
                            bookingModel.confirmed_at, context
                        ), confirmPopupReimbursementTimeout
                    )
                }
            }

            // A positive value is passed on as the popup timer's duration. Zero or less clears the
            // saved timeout through the listener and shows no popup header.
            return if (timeLeft > 0) {
                timeLeft

            } else {
                onBookingItemListener.onSaveBookingConfirmPopupReimbursementTimeOutAt(
                    bookingModel.id.toString(), null
                )
                null
            }

        }

        /**
         * Sets the card background, the From and To badges and the time-type label and icon. LTL
         * bookings always use the combo background, whatever the header.
         */
        private fun showTypeOfBooking(bookingModel: BookingModel, isHeaderShowing: Boolean) {

            if (bookingModel.isLtl == true) {
                layoutContent.setBackgroundResource(R.drawable.bg_booking_card_combo_top_rounded_corner)
            } else {
                layoutContent.setBackgroundResource(
                    getBackgroundOfBookingType(
                        bookingModel.time_type.toString(),
                        isHeaderShowing
                    )
                )
            }

            // depending on number of locations to show from and to text
            val size = bookingModel.locations?.size ?: 0

            if (bookingModel.isLtl == true) {

                // For LTL bookings with three or more stops, the badges become numbers. With 4
                // locations they read "1" and "4" on a second badge color with black text.
                if (size <= 2) {
                    tvLocationFr.text = context.getString(R.string.address_list_item_lbl_from)
                    tvLocationTo.text = context.getString(R.string.address_list_item_lbl_to)
                    tvLocationFr.setBackgroundResource(R.drawable.circle_blue_with_white_border)

                    tvLocationFr.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.white
                        )
                    )
                } else {
                    tvLocationFr.text = "1"
                    tvLocationTo.text = size.toString()

                    tvLocationFr.setBackgroundResource(R.drawable.circle_yellow_white_border)
                    tvLocationFr.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.black
                        )
                    )
                }

            } else {
                tvLocationFr.text = context.getString(R.string.address_list_item_lbl_from)
                tvLocationFr.setBackgroundResource(R.drawable.circle_blue_with_white_border)

                tvLocationFr.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                // Non-LTL bookings keep the From label and show the last location's position minus
                // one once there are three or more stops. With 4 locations the To badge reads "3".
                tvLocationTo.text = if (size <= 2) {
                    context.getString(R.string.address_list_item_lbl_to)
                } else {
                    (size - 1).toString()
                }
            }


            // Time types other than these four leave the icon and label as the previous bind set
            // them. For non-LTL bookings such a type never gets here, because
            // getBackgroundOfBookingType has already thrown.
            when (bookingModel.time_type) {
                "schedule" -> {
                    tvTimeType.setAllCaps(true)
                    when {
                        // Inside "schedule", LTL is checked before bidding, so a booking that is
                        // both shows the LTL combo label.
                        bookingModel.isLtl == true -> {
                            tvTimeType.text =
                                context.getString(R.string.booking_detail_lbl_type_ltl_combo)
                            ivTimeType.setImageResource(R.drawable.ic_ltl_time_type)
                        }
                        bookingModel.isBidding -> {
                            tvTimeType.text = context.getString(R.string.txt_partial_load)
                            ivTimeType.setImageResource(R.drawable.ic_partial_load)
                        }
                        else -> {
                            tvTimeType.text =
                                context.getString(R.string.booking_detail_lbl_type_schedule)
                            ivTimeType.setImageResource(R.drawable.ic_timetype_schedule)
                        }
                    }
                    ivTimeType.layoutParams.height =
                        DeviceDimensionsHelper.convertDpToPixel(25f, context)
                }
                "now" -> {
                    tvTimeType.setAllCaps(true)
                    tvTimeType.text =
                        if (bookingModel.isShopping == true) context.getString(R.string.booking_shopping_detail_lbl_type_now)
                        else context.getString(R.string.booking_detail_lbl_type_now)
                    ivTimeType.layoutParams.height =
                        DeviceDimensionsHelper.convertDpToPixel(20f, context)
                    ivTimeType.setImageResource(R.drawable.ic_immediate_booking)
                }
                "long_haul" -> {
                    tvTimeType.setAllCaps(true)
                    tvTimeType.text = context.getString(R.string.longhaul)
                    ivTimeType.layoutParams.height =
                        DeviceDimensionsHelper.convertDpToPixel(25f, context)
                    ivTimeType.setImageResource(R.drawable.ic_longhaul_booking)

                }
                "full_day" -> {
                    tvTimeType.setAllCaps(true)
                    // The full-day label also carries the selected amount and is highlighted when
                    // that amount was edited.
                    tvTimeType.text = getTypeForFullday(bookingModel)
                    ivTimeType.layoutParams.height =
                        DeviceDimensionsHelper.convertDpToPixel(25f, context)
                    ivTimeType.setImageResource(R.drawable.ic_fullday_booking)

                }
                else -> {}
            }
        }

        /** set Background for ContentLayout for each type of booking  */
        private fun getBackgroundOfBookingType(type: String, isHeaderShowing: Boolean): Int {
            // With a header showing, the card top joins the header, so a flat color is used, and
            // without one a rounded-top drawable is used. time_type is passed through toString, so
            // a null type arrives as "null" and throws like any other unknown value.
            return when (type) {
                "schedule" -> if (isHeaderShowing) R.color.schedule_color else R.drawable.bg_booking_card_schedule_top_rounded_corner
                "now" -> if (isHeaderShowing) R.color.cl_default else R.drawable.bg_booking_card_immediate_top_rounded_corner
                "long_haul" -> if (isHeaderShowing) R.color.longhaul_color else R.drawable.bg_booking_card_longhaul_top_rounded_corner
                "full_day" -> if (isHeaderShowing) R.color.fullday_color else R.drawable.bg_booking_card_fullday_top_rounded_corner
                else -> {
                    throw IllegalArgumentException("Booking type is invalid")
                }
            }
        }

        // Support for edit booking
        private fun getTypeForFullday(bookingModel: BookingModel): Spanned {

            // -1 is the position used for every top-level field check in this class. When
            // full_day_selected_amount is among the changed fields, the highlight template is
            // used.
            return if (isValueChanged(
                    bookingModel.fields_changes,
                    -1,
                    "full_day_selected_amount"
                )
            ) {
                // Both branches build the same text, "FULLDAY" uppercased plus the amount, and
                // differ only in the string template. The result is parsed by
                // StringUtils.toSpanned so markup in the template renders.
                StringUtils.toSpanned(
                    "${
                        context.getString(R.string.fullday).uppercase()
                    } ${
                        context.getString(
                            R.string.txt_x_amount_highlight,
                            bookingModel.full_day_selected_amount?.toString()
                        )
                    }"
                )
            } else {
                StringUtils.toSpanned(
                    "${
                        context.getString(R.string.fullday).uppercase()
                    } ${
                        context.getString(
                            R.string.txt_x_amount,
                            bookingModel.full_day_selected_amount?.toString()
                        )
                    }"
                )
            }
        }

        private fun showBoltIcon(isShowBoltIcon: Boolean) {
            ivBolt.visibility = if (isShowBoltIcon) View.VISIBLE else View.GONE
        }

        /**
         * Fleet partner drivers see no net income text. For every other driver, a
         * driver_earning_net that is not loaded yet leaves the text empty.
         */
        private fun showNetIncome(bookingModel: BookingModel) {
            // An empty or null fleetPartnerId means the driver is not a fleet partner.
            if (!TextUtils.isEmpty(driverModel?.fleetPartnerId)) {
                // fleet partner driver
                tvNetIncome.text = ""
            } else {
                val driverEarningNet = bookingModel.driver_earning_net ?: run {
                    tvNetIncome.text = ""
                    return
                }
                // The amount is rounded and formatted without a currency symbol, using the
                // booking's currency.
                val driverEarningNetText = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                    context, driverEarningNet, bookingModel.currency, true
                )

                // An edited earning uses the highlight template and is parsed into styled text,
                // while an unedited one is set as plain text.
                if (isValueChanged(
                        bookingModel.fields_changes,
                        -1,
                        "driver_earning_net"
                    )
                ) {
                    val netIncome = String.format(
                        context.getString(R.string.booking_item_lbl_net_highlight),
                        driverEarningNetText
                    )
                    tvNetIncome.text = StringUtils.toSpanned(netIncome)
                } else {
                    val netIncome = String.format(
                        context.getString(R.string.booking_item_lbl_net), driverEarningNetText
                    )
                    tvNetIncome.text = netIncome
                }
            }
        }

        /**
         * The display number is formatted into a template and parsed as styled text, so any markup
         * in the template is rendered rather than shown.
         */
        private fun showBookingId(bookingModel: BookingModel) {
            val bookingId = bookingModel.displayBookingNumber
            val bookingIdFormat = context.getString(R.string.txt_booking_id)
            val strBookingId = String.format(bookingIdFormat, bookingId)
            tvBookingId.text = StringUtils.toSpanned(strBookingId)
        }

        /**
         * The vehicle group is shown only to fleet partner drivers, only for on-route bookings
         * that have a vehicle. In all other cases it is hidden.
         */
        private fun showVehicleInformation(itemPosition: Int, booking: BookingModel) {
            if (!TextUtils.isEmpty(driverModel?.fleetPartnerId) && getBookingType(itemPosition) == BOOKING_TYPE_ON_ROUTE && booking.vehicle != null) {
                val vehicle = booking.vehicle!!
                tvVehicleName.text = vehicle.vehicleTypeName
                if (!TextUtils.isEmpty(vehicle.findPlateNumber)) {
                    val textOnTop = context.getString(R.string.txt_plate_number)
                    // The plate number alone is wrapped in a font tag with this fixed color, and
                    // toSpanned turns the tag into styling while the label before it stays plain.
                    val color = "#ffdb00"
                    val start = "$textOnTop <font color=$color>"
                    val end = "</font>"
                    val plateNumber = start + vehicle.findPlateNumber + end
                    tvPlateNumber.text = StringUtils.toSpanned(plateNumber)
                } else {
                    // Without a plate number only the label is shown.
                    tvPlateNumber.text = context.getString(R.string.txt_plate_number)
                }
                grVehicle.visibility = View.VISIBLE
            } else {
                grVehicle.visibility = View.GONE
            }
        }

        /**
         * Sets the status banner for the row's booking type. Off the request screen, a booking
         * with no driver, or with a driver other than the current one, always shows the "you
         * canceled" banner and returns before the type is checked. If the current driver is
         * unknown but the booking has a driver, the type-based banner is used.
         */
        private fun showBookingStatus(
            itemPosition: Int, booking: BookingModel, hasReimburseTimeout: Boolean
        ) {
            if (!isRequestScreen) {
                // for canceled, onRoute, completed tab:
                // if driver not null and not current driver
                // -> set label "You canceled"
                val currentDriver = DriverUserManager.getCurrentDriverUser(context)
                val driver = booking.driver
                if (driver == null || (currentDriver != null && driver.id != currentDriver.id)) {
                    tvBookingStatus.visibility = View.VISIBLE
                    tvBookingStatus.text = context.getString(R.string.booking_lbl_tab_you_canceled)
                    tvBookingStatus.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.white
                        )
                    )
                    tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_you_canceled)
                    return
                }
            }

            val bookingType = getBookingType(itemPosition)
            when (bookingType) {
                // Only assign bookings get a banner here. Its text color and background are not
                // set in this branch, so they stay as the layout or an earlier bind left them.
                BOOKING_TYPE_LOCATING -> // locating (request) booking can be in other status than driver_finding
                    if (booking.isAssignBooking == true) {
                        tvBookingStatus.text = context.getString(R.string.txt_customer_chose_you)
                        tvBookingStatus.visibility = View.VISIBLE
                    } else {
                        tvBookingStatus.visibility = View.GONE
                    }
                // An on-route booking with a reimbursement timeout hides the banner, since the
                // header already shows the timer.
                BOOKING_TYPE_ON_ROUTE -> if (hasReimburseTimeout) {
                    tvBookingStatus.visibility = View.GONE
                } else {
                    tvBookingStatus.visibility = View.VISIBLE
                    tvBookingStatus.text = context.getString(R.string.booking_lbl_banner_your_booking)
                    tvBookingStatus.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.black
                        )
                    )
                    tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_ongoing)
                }
                // Completed bookings and bookings with data still to upload share one helper,
                // which hides the banner for the latter.
                BOOKING_TYPE_COMPLETED, STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD -> showBookingStatusCompleted(
                    booking,
                    bookingType
                )
                BOOKING_TYPE_CANCELED -> {
                    tvBookingStatus.visibility = View.VISIBLE
                    // Driver cancellation is checked before customer cancellation. The first two
                    // cases share a background, and any other cancellation uses a separate one.
                    if (booking.isCanceled_by_driver == true) { // you canceled
                        tvBookingStatus.text =
                            context.getString(R.string.booking_lbl_tab_you_canceled)
                        tvBookingStatus.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.white
                            )
                        )
                        tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_you_canceled)

                    } else if (booking.isCanceled_by_customer == true) { // canceled by customer
                        tvBookingStatus.text =
                            context.getString(R.string.booking_lbl_tab_canceled_by_customer)
                        tvBookingStatus.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.white
                            )
                        )
                        tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_you_canceled)

                    } else { // others
                        tvBookingStatus.text = context.getString(R.string.booking_lbl_tab_canceled)
                        tvBookingStatus.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.white
                            )
                        )
                        tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_canceled)
                    }
                }
            }
        }

        private fun showBookingStatusCompleted(booking: BookingModel, bookingType: Int) {
            // Hidden while POD verification is pending or the booking's data is not uploaded,
            // since the header then shows the POD notice or the retry banner.
            if (booking.isWaitingPODVerification == true || bookingType == STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD) {
                tvBookingStatus.visibility = View.GONE
                return
            }
            tvBookingStatus.visibility = View.VISIBLE
            tvBookingStatus.text = context.getString(R.string.booking_lbl_tab_completed)
            tvBookingStatus.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_completed)
        }

        /**
         * Chooses between three displays: ASAP for open "now" bookings, the arrival time at the
         * first location for completed "now" bookings, and the pickup time for all others. status
         * is force-unwrapped, so a booking with null status throws here when time_type is "now".
         */
        private fun showPickupTime(bookingModel: BookingModel) {
            if (bookingModel.time_type == "now" && bookingModel.status!! != "canceled" && bookingModel.status!! != "delivery_completed") {
                tvPickupTitle.text = context.getString(R.string.booking_item_lbl_pickup_time)
                tvPickupTime.text = context.getString(R.string.booking_item_lbl_asap)
            } else if (bookingModel.time_type == "now" && bookingModel.status!! == "delivery_completed") { // set "Arrival" for "Now" bookings in "Completed" tab
                tvPickupTitle.text = context.getString(R.string.booking_item_lbl_arrival)
                // A missing arrival time becomes an empty string, which is handed to the parser as
                // is.
                val arrivedAt = bookingModel.locations?.get(0)?.arrivedAt ?: ""
                tvPickupTime.text =
                    TimestampUtils.getMilliSecondsFromString(arrivedAt).let { getTimeAsStr(it) }

                // The changed time is drawn in red, otherwise in the default yellow, so a recycled
                // row never keeps a red color.
                highlightForValueHasChanged(
                    bookingModel.fields_changes,
                    -1,
                    "arrived_at",
                    tvPickupTime,
                    R.color.cl_default_yellow
                )

            } else {
                tvPickupTitle.text = context.getString(R.string.booking_item_lbl_pickup_time)
                // pickup_time is in seconds and is made milliseconds for the date helpers.
                val ptTimeInMilli = bookingModel.pickup_time * 1000
                tvPickupTime.text = getTimeAsStr(ptTimeInMilli)

                highlightForValueHasChanged(
                    bookingModel.fields_changes,
                    -1,
                    "pickup_time",
                    tvPickupTime,
                    R.color.cl_default_yellow
                )
            }
        }

        /**
         * Today's times use the "today" template with a short time. Other days use three lines:
         * time, day-month and weekday. "ph" gives a 12-hour clock and every other country code a
         * 24-hour one, and AM or PM is then lowercased.
         */
        private fun getTimeAsStr(millisecond: Long): String {
            return if (DateUtils.isToday(millisecond)) {
                String.format(
                    context.getString(R.string.booking_item_lbl_today_time),
                    getTimeByCountryCode(millisecond)
                )
            } else {
                val formatTime: String = if (LanlatixGlobal.getCountry_code(context)
                        .lowercase(Locale.ROOT) == "ph"
                ) "h:mm a\nd-MMM\nEEE" else "H:mm\nd-MMM\nEEE"

                // getDateFromTimestamp takes seconds, so the milliseconds are divided by 1000. The
                // replace calls are case-sensitive and only lowercase the exact uppercase markers.
                TimestampUtils.getDateFromTimestamp(
                    millisecond / 1000, formatTime
                ).replace("AM", "am", ignoreCase = false)
                    .replace("PM", "pm", ignoreCase = false)
            }
        }

        /**
         * Formats only the time of day. An empty country code or any code other than "ph" gives
         * 24-hour time, for example "14:05". "ph" gives 12-hour time with a lowercased marker, for
         * example "2:05 pm".
         */
        private fun getTimeByCountryCode(millisecond: Long): String {

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millisecond

            val country = LanlatixGlobal.getCountry_code(context)

            return when {
                TextUtils.isEmpty(country) -> {
                    DateFormat.format("H:mm", calendar).toString()
                        .lowercase(Locale.ROOT)
                }
                country.lowercase(Locale.ROOT) == "ph" -> {
                    DateFormat.format("h:mm a", calendar).toString()
                        .lowercase(Locale.ROOT)
                }
                else -> {
                    DateFormat.format("H:mm", calendar).toString()
                        .lowercase(Locale.ROOT)
                }
            }
        }

        /**
         * show header for each item (if needed)
         * @return true -> has header otherwise return false
         */
        private fun showHeader(
            itemPosition: Int,
            bookingModel: BookingModel,
            reimburseTimeoutAt: Long?,
            confirmPopupReimburseTimeout: Long?
        ): Boolean {
            // Chooses at most one header, in this order: reimbursement countdown, clawback action,
            // confirm-popup countdown, POD notice, retry-upload banner. Each branch hides all the
            // others, so a recycled row never shows two headers. Returns whether a header is
            // shown.
            when {
                reimburseTimeoutAt == null || reimburseTimeoutAt == 0L -> {
                    // The clawback action shows only for on-route bookings whose last destination
                    // has an auto-depart event.
                    val isHandling = getBookingType(itemPosition) == BOOKING_TYPE_ON_ROUTE
                            && bookingModel.lastDestination?.hasAutoDepartEvent == true
                    if (isHandling) {
                        layoutActionForClawback.setVisible(true)
                        hideReimbursementTimer()
                        layoutPOD.setVisible(false)
                        hideRetryUploadDataViews()
                        return true
                    }

                    // The value here is already milliseconds left, as
                    // getTimeOutConfirmPopupReimburse returns null instead of a non-positive
                    // value. It is used directly as the timer length.
                    return if (confirmPopupReimburseTimeout != null && confirmPopupReimburseTimeout != 0L) {
                        // confirm popup reimbursement timeout
                        showReimbursementTimer(bookingModel, confirmPopupReimburseTimeout, true)
                        layoutActionForClawback.setVisible(false)
                        layoutPOD.setVisible(false)
                        hideRetryUploadDataViews()

                        true
                    } else if (bookingModel.isNew_gen_pod == true && (bookingModel.podVerificationStatus == PODVerificationStatus.VERIFYING || bookingModel.podVerificationStatus == PODVerificationStatus.VERIFY_ENABLE)) {
                        layoutPOD.setVisible(true)
                        hideReimbursementTimer()
                        layoutActionForClawback.setVisible(false)
                        hideRetryUploadDataViews()
                        // The notice text depends on LanlatixGlobal.driver_country_code compared
                        // in the default locale, not on the context-based country code used for
                        // time formats.
                        tvPOD.text =
                            if (LanlatixGlobal.driver_country_code
                                    .lowercase(Locale.getDefault()) == "ph"
                            ) context.getString(
                                R.string.txt_doc_required_in_address
                            ) else context.getString(R.string.txt_doc_return_required_in_address)
                        true
                    } else if (getBookingType(itemPosition) == STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD) {
                        // The progress bar stays visible if a retry for this booking id was
                        // started earlier.
                        showRetryUploadDataViews(uploadingList.contains(bookingModel.id))
                        hideReimbursementTimer()
                        layoutActionForClawback.setVisible(false)
                        layoutPOD.setVisible(false)
                        true
                    } else {
                        hideReimbursementTimer()
                        layoutActionForClawback.setVisible(false)
                        layoutPOD.setVisible(false)
                        hideRetryUploadDataViews()
                        false
                    }
                }
                else -> {
                    // A non-zero reimbursement timeout is an absolute time in milliseconds, which
                    // getTimeExpires turns into a duration.
                    showReimbursementTimer(bookingModel, reimburseTimeoutAt, false)
                    layoutActionForClawback.setVisible(false)
                    layoutPOD.setVisible(false)
                    hideRetryUploadDataViews()
                    return true
                }
            }
        }

        /************************************************************
         * Reimbursement Count Down Timer
         ************************************************************/
        private fun showReimbursementTimer(
            bookingModel: BookingModel, reimburseTimeoutAt: Long, isTimerConfirmPopup: Boolean
        ) {
            // The old timer is cancelled first so only one reimbursement timer updates this row.
            reimbursementTimer?.cancel()
            reimbursementTimer = null
            layoutReimburseTimer.setVisible(true)
            reimbursementTimer = getTimerForReimburse(
                bookingModel,
                if (isTimerConfirmPopup) {
                    // Confirm-popup values are already durations and are only raised to at least
                    // 1000 ms. Other values are absolute times converted by getTimeExpires, which
                    // also never goes below 1000 ms, so an expired timeout still runs for one
                    // second and then finishes.
                    if (reimburseTimeoutAt < 1000) 1000 else reimburseTimeoutAt
                } else {
                    getTimeExpires(reimburseTimeoutAt)
                },
                isTimerConfirmPopup
            ).start()
        }

        private fun hideReimbursementTimer() {
            reimbursementTimer?.cancel()
            reimbursementTimer = null
            layoutReimburseTimer.setVisible(false)
        }

        private fun showRetryUploadDataViews(needShowProgressBar: Boolean) {
            layoutRetryUploadData.setVisible(true)
            // The disable overlay is shown together with the retry banner and also starts a retry
            // when tapped.
            disableView.setVisible(true)
            progressBar.setVisible(needShowProgressBar)
        }

        private fun hideRetryUploadDataViews() {
            layoutRetryUploadData.setVisible(false)
            disableView.setVisible(false)
            progressBar.setVisible(false)
        }

        /**
         * Runs only for locating bookings that are uberized or assigned. uberized_timeout_at is in
         * seconds and must be non-null for those, or the !! throws. Uberized bookings take the
         * countdown with title and divider, and assign bookings take tvAssignTimer. Both kinds
         * remove the booking through the listener when time runs out.
         */
        private fun setupTimerForAssignBooking(itemPosition: Int, bookingModel: BookingModel) {
            assignTimer?.cancel()
            assignTimer = null
            if (getBookingType(itemPosition) == BOOKING_TYPE_LOCATING && (bookingModel.isUberized == true || bookingModel.isAssignBooking == true)) {
                val timeOut = bookingModel.uberized_timeout_at!!
                val expiredTime = getTimeExpires(timeOut * 1000L)
                if (expiredTime > 0) {
                    showTimerForAssignBooking(bookingModel.isUberized == true)
                    assignTimer = if (bookingModel.isUberized == true) {
                        getTimerForUberizedBooking(bookingModel, expiredTime).start()
                    } else {
                        getTimerForAssignBooking(bookingModel, expiredTime).start()
                    }
                } else {
                    hideAssignTimer()
                    onBookingItemListener.onRemoveBooking(bookingModel)
                }
            } else {
                hideAssignTimer()
            }
        }

        /**
         * Turns an absolute time in milliseconds into milliseconds left, never less than 1000. A
         * timeout 5000 ms ahead gives 5000, and one 3000 ms past gives 1000.
         */
        private fun getTimeExpires(timeoutAt: Long): Long {
            var timeToWaitMilli = timeoutAt - System.currentTimeMillis()
            if (timeToWaitMilli < 1000) {
                timeToWaitMilli = 1000
            }
            return timeToWaitMilli
        }

        private fun getTimerForReimburse(
            bookingModel: BookingModel, timeExpires: Long, isTimerConfirmPopup: Boolean
        ): CountDownTimer {
            // Ticks each second and shows the remaining whole seconds as elapsed time, so 125000
            // ms shows as 02:05.
            return object : CountDownTimer(timeExpires, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    tvReimburseTimer.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                }

                /**
                 * Only the confirm-popup timer reports its end. The plain reimbursement timer just
                 * stops on its last tick text.
                 */
                override fun onFinish() {
                    if (isTimerConfirmPopup) {
                        onBookingItemListener.onConfirmPopupReimburseComplete(bookingModel)
                    }
                }
            }
        }

        private fun getTimerForUberizedBooking(
            bookingModel: BookingModel, timeExpires: Long
        ): CountDownTimer {
            return object : CountDownTimer(timeExpires, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    tvTimerCountdown.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    onBookingItemListener.onRemoveBooking(bookingModel)
                }
            }
        }

        private fun getTimerForAssignBooking(
            bookingModel: BookingModel, timeExpires: Long
        ): CountDownTimer {
            return object : CountDownTimer(timeExpires, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    tvAssignTimer.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    onBookingItemListener.onRemoveBooking(bookingModel)
                }
            }
        }

        /**
         * The two kinds of assign booking use separate views, so the other set is hidden every
         * time.
         */
        private fun showTimerForAssignBooking(isUberizedBooking: Boolean) {
            if (isUberizedBooking) {
                tvTimerTitle.visibility = View.VISIBLE
                tvTimerCountdown.visibility = View.VISIBLE
                divPickupTimer.visibility = View.VISIBLE
                tvAssignTimer.visibility = View.GONE
            } else {
                tvTimerTitle.visibility = View.GONE
                tvTimerCountdown.visibility = View.GONE
                divPickupTimer.visibility = View.GONE
                tvAssignTimer.visibility = View.VISIBLE
            }

            // Asks for a new layout pass because the visibility changes alter the card's height.
            layoutContent.requestLayout()
        }

        private fun hideAssignTimer() {
            tvTimerTitle.visibility = View.GONE
            tvTimerCountdown.visibility = View.GONE
            divPickupTimer.visibility = View.GONE
            tvAssignTimer.visibility = View.GONE

            layoutContent.requestLayout()
        }

        private fun showShoppingItems(
            itemPosition: Int, isShopping: Boolean?, totalItems: Int
        ) {
            // Shown only for locating shopping bookings with at least one item. The count is
            // followed by the singular label for exactly 1 and the plural label otherwise,
            // lowercased.
            if (getBookingType(itemPosition) == BOOKING_TYPE_LOCATING && isShopping == true && totalItems > 0) {
                val textAdd = if (totalItems == 1) context.getString(R.string.txt_item) else context.getString(R.string.txt_items)
                val textItems = "$totalItems ${textAdd.lowercase(Locale.ROOT)}"
                tvShoppingItems.text = textItems
                tvShoppingItems.setVisible(true)
            } else {
                tvShoppingItems.setVisible(false)
            }
        }

        /**
         * Shows the tally title and value for tally-enabled bookings. Both views are hidden and
         * the holder's previous tally timer cancelled first, so a recycled row shows nothing until
         * a branch below turns them on. Accepted bookings show only the upcoming-pickup title.
         * In-progress full-day bookings get a remaining or overtime timer, and other in-progress
         * bookings are handled by their current_estimate_status, where null shows nothing.
         */
        private fun showETATally(itemPosition: Int) {
            tallyTimer?.cancel()
            tallyTimer = null
            tvBookingTallyTitle.visibility = View.GONE
            tvBookingTallyValue.visibility = View.GONE
            // Reads the booking from bookingList by position, which is the same item getView
            // passed to bind.
            val model = bookingList[itemPosition]

            if (model.isTally_enabled == true) {
                when {
                    model.status == "driver_accept_booking" -> {
                        tvBookingTallyTitle.visibility = View.VISIBLE
                        tvBookingTallyTitle.text = context.getString(R.string.txt_upcoming_pickup)
                        tvBookingTallyTitle.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.white
                            )
                        )
                    }
                    model.status == "delivery_in_progress" -> {
                        // Check if booking is fullday and status of booking is "In Progress"
                        when {
                            !model.time_type.isNullOrEmpty() && model.time_type == "full_day" -> {
                                tvBookingTallyTitle.visibility = View.VISIBLE
                                tvBookingTallyValue.visibility = View.VISIBLE
                                fulldayTallyInProgress(model)
                            }
                            else -> {
                                // Not fullday
                                model.current_estimate_status?.let {
                                    tvBookingTallyTitle.visibility = View.VISIBLE
                                    nonFulldayTallyInProgress(it, model)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * On-schedule and estimated-late states set only the title. "late" also shows a value:
         * once the last drop-off has arrived, it is fixed at the gap between arrival and best ETA,
         * and before that it counts up from the time since the best ETA. last_drop_off_arrived_at
         * is force-unwrapped in the "late" case.
         */
        private fun nonFulldayTallyInProgress(
            currentEstimateStatus: String,
            mBooking: BookingModel
        ) {
            when (currentEstimateStatus) {
                "on_schedule", "early_on_schedule" -> {
                    tvBookingTallyTitle.text = context.getString(R.string.txt_on_schedule)
                }
                "estimated_late" -> {
                    tvBookingTallyTitle.text = context.getString(R.string.txt_estimated_late)
                }
                "late" -> {
                    tvBookingTallyTitle.text = context.getString(R.string.txt_late)
                    tvBookingTallyValue.visibility = View.VISIBLE
                    val bestETATimeStamp =
                        TallyFunUtils.getBestETAItemMillisecond(mBooking.original_estimate_values)
                    val lastDropOffRemainingTime = mBooking.last_drop_off_arrived_at!!
                    if (lastDropOffRemainingTime > 0) {
                        // Arrival is in seconds and the best ETA in milliseconds. An arrival of
                        // 1000 s against a best ETA of 940000 ms gives 60000 ms, set once with no
                        // timer.
                        val remainingMillis = (lastDropOffRemainingTime * 1000) - bestETATimeStamp
                        val time = TallyFunUtils.getTallyRemainingTimeStamp(remainingMillis)
                        tvBookingTallyValue.text = time
                    } else {
                        startTallyCountUpTimer(
                            abs(System.currentTimeMillis() - bestETATimeStamp),
                            mBooking.id.toString()
                        )
                    }
                }
            }
        }

        /**
         * If the best ETA is still ahead, it counts down in yellow under the remaining title.
         * Otherwise it counts up in red under the overtime title, starting from how long ago the
         * ETA passed. An ETA 90000 ms ahead counts down from 90000, and one 30000 ms past counts
         * up from 30000.
         */
        private fun fulldayTallyInProgress(mBooking: BookingModel) {
            val bestETATimeStamp =
                TallyFunUtils.getBestETAItemMillisecond(mBooking.original_estimate_values)
            val remainingMillis = bestETATimeStamp - System.currentTimeMillis()

            if (remainingMillis > 0) {
                tvBookingTallyTitle.text = context.getString(R.string.txt_remaining)
                tvBookingTallyValue.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.cl_default_yellow
                    )
                )
                startTallyCountDownTimer(remainingMillis, mBooking.id.toString())
            } else {
                tvBookingTallyTitle.text = context.getString(R.string.txt_overtime)
                tvBookingTallyValue.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.red_f04433
                    )
                )
                startTallyCountUpTimer(abs(remainingMillis), mBooking.id.toString())
            }
        }

        /**
         * Starts a countdown for this booking id, cancels any tally timer stored under the same
         * id, stores the new one and keeps it on the holder so the next bind cancels it.
         */
        private fun startTallyCountDownTimer(timeInterval: Long, bookingId: String) {
            val timer = object : CountDownTimer(timeInterval, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    tvBookingTallyValue.text =
                        TallyFunUtils.getTallyRemainingTimeStamp(millisUntilFinished)
                }

                // When the countdown ends, the row switches to overtime and a count-up from 0
                // replaces this timer in the map and on the holder.
                override fun onFinish() {
                    // remaining time is used up, switch to overtime
                    tvBookingTallyTitle.text = context.getString(R.string.txt_overtime)
                    tvBookingTallyValue.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.red_f04433
                        )
                    )
                    startTallyCountUpTimer(0L, bookingId)
                }
            }

            timer.start()

            // cancel old timer
            tallyTimerMap[bookingId]?.cancel()

            // insert or replace new timer
            tallyTimerMap[bookingId] = timer
            tallyTimer = timer
        }

        /**
         * Counts up from timeInterval by using a CountDownTimer that is started with half of
         * Long.MAX_VALUE. The timer adds its length to the current clock, and the half leaves room
         * for that sum. The storing rules are the same as for the countdown.
         */
        fun startTallyCountUpTimer(timeInterval: Long, bookingId: String) {
            // counts up from timeInterval on every tick
            val timer = object : CountDownTimer(Long.MAX_VALUE / 2, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // The time since start is the full length minus what is left. With
                    // timeInterval 30000, five seconds in the value is 35000.
                    val elapsed = timeInterval + (Long.MAX_VALUE / 2 - millisUntilFinished)
                    tvBookingTallyValue.text = TallyFunUtils.getTallyRemainingTimeStamp(elapsed)
                }

                override fun onFinish() {}
            }

            timer.start()

            // cancel old timer
            tallyTimerMap[bookingId]?.cancel()

            // insert or replace new timer
            tallyTimerMap.put(bookingId, timer)
            tallyTimer = timer
        }

        /**
         * Fills the pickup and drop-off lines. With no locations it clears the pickup text, hides
         * the drop-off, between and divider views, logs and returns.
         */
        private fun showLocations(itemType: Int, booking: BookingModel) {
            if (booking.locations.isNullOrEmpty()) {
                Log.e("BookingListAdapter2", "showLocations: Eror location booking ${booking.id}")
                tvPickupLocation.text = ""
                grDropOff.visibility = View.GONE
                grTotalLocationBetween.visibility = View.GONE
                divFromTo.visibility = View.GONE
                return
            }
            var isNotOwnBooking = false
            // Off the request screen, a booking with no driver or another driver counts as not the
            // driver's own, the same test showBookingStatus uses.
            if (!isRequestScreen) {
                // for canceled, onRoute, completed tab:
                // if driver not null and not current driver
                // -> hide location
                val currentDriver = DriverUserManager.getCurrentDriverUser(context)
                val driver = booking.driver
                isNotOwnBooking =
                    driver == null || (currentDriver != null && driver.id != currentDriver.id)
            }
            // Locations are masked for every type except locating and on-route, and for bookings
            // that are not the driver's own.
            val isHidden = (itemType != BOOKING_TYPE_LOCATING && itemType != BOOKING_TYPE_ON_ROUTE)
                    || isNotOwnBooking

            // Masked rows get white backgrounds on the three location views, and visible rows get
            // transparent ones. The location names are still filled in either way.
            hideLocationInfo(isHidden)
            val listLocationsString: ArrayList<String> = arrayListOf()
            // Address components from the stored settings are used only for locating bookings.
            // Otherwise null is passed, and a null name becomes an empty string.
            val settings = Hawk.get<SettingsModel>("HAWK_SETTINGS")
            val components: List<String>? = if (booking.isLocatingBooking && settings != null) {
                settings.newAddressComponent
            } else {
                null
            }
            booking.locations?.forEach {
                listLocationsString.add(
                    it.getLocationNameFromAddressComponent(components) ?: ""
                )
            }

            // For visible rows, the first and last location names are drawn in red when their
            // "name" field was edited, and in white otherwise.
            if (!isHidden) {
                // highlight change "From"
                val referenceLocations = EditBookingHelper.findReferenceField(
                    booking.fields_changes, "locations"
                )
                highlightForValueHasChanged(
                    referenceLocations,
                    0,
                    "name",
                    tvPickupLocation,
                    R.color.white
                )
                highlightForValueHasChanged(
                    referenceLocations,
                    listLocationsString.size - 1,
                    "name",
                    tvDropOff,
                    R.color.white
                )
            }

            if (listLocationsString.isNullOrEmpty()) {
                Log.e(
                    "BookingListAdapter2",
                    "showLocations: location field of booking ${booking.id} is null"
                )

                hideLocationInfo(true)
                return
            } else {
                tvPickupLocation.text = listLocationsString[0]
            }

            // FullDay booking has only 1 "Drop-off" even if user setup multiple locations.
            val dropOffIndex =
                if (booking.isFulldayBookingWithOneDropOff) 1 else listLocationsString.size

            // Examples: 1 location shows only the pickup, 2 show the drop-off with the divider,
            // and 5 show the fifth as drop-off with "3" in the between text. A full-day booking
            // with one drop-off forces index 1, which hides the drop-off line whatever the number
            // of locations.
            when (dropOffIndex) {
                1 -> {
                    grDropOff.visibility = View.GONE
                    grTotalLocationBetween.visibility = View.GONE
                    divFromTo.visibility = View.GONE
                }
                2 -> {
                    grDropOff.visibility = View.VISIBLE
                    grTotalLocationBetween.visibility = View.GONE
                    divFromTo.visibility = View.VISIBLE
                    tvDropOff.text = listLocationsString[dropOffIndex - 1]
                }
                else -> {
                    grDropOff.visibility = View.VISIBLE
                    grTotalLocationBetween.visibility = View.VISIBLE
                    divFromTo.visibility = View.GONE
                    tvDropOff.text = listLocationsString[dropOffIndex - 1]

                    val betweenLocationNum = listLocationsString.size - 2
                    var between = String.format(
                        context.getString(R.string.booking_item_lbl_location_between),
                        betweenLocationNum
                    )
                    // Replaces the exact word "stops" with "stop" when one stop lies between. It
                    // only changes the text if the template contains that word in that case.
                    if (betweenLocationNum == 1) {
                        between = between.replace("stops", "stop", ignoreCase = false)
                    }
                    tvTotalLocationBetween.text = between
                }
            }
        }

        private fun hideLocationInfo(isHide: Boolean) {
            if (isHide) {
                tvPickupLocation.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                tvTotalLocationBetween.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                tvDropOff.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
            } else {
                tvPickupLocation.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.transparent
                    )
                )
                tvTotalLocationBetween.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.transparent
                    )
                )
                tvDropOff.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.transparent
                    )
                )
            }
        }

        /**
         * Only an IDLE booking triggers a request, and it is marked LOADING first so later binds
         * of the same booking do not request again. The position is passed along with the booking.
         */
        private fun checkAndGetServiceBooking(booking: BookingModel, position: Int) {
            if (booking.serviceBookingLoadingStatus == LoadingStatus.IDLE) {
                booking.serviceBookingLoadingStatus = LoadingStatus.LOADING
                updateBookingInformation.onGetAnotherBookingService(booking, position)
            }
        }

        private fun checkAndShowServiceIcon(booking: BookingModel, position: Int) {
            // IDLE and LOADING both show the spinner. Any other status draws the icons from
            // listIconsFilterForBookingCard.
            if (booking.serviceBookingLoadingStatus == LoadingStatus.IDLE || booking.serviceBookingLoadingStatus == LoadingStatus.LOADING) {
                dynamicProgressBar.visibility = View.VISIBLE
                layoutIconsContainer.visibility = View.GONE
            } else {
                layoutIconsContainer.visibility = View.VISIBLE
                dynamicProgressBar.visibility = View.GONE
                showServiceIcons(
                    isBpBooking = booking.booking_priority == "priority_business",
                    icons = booking.listIconsFilterForBookingCard,
                    fieldsChanges = booking.fields_changes
                )
            }
        }


        /**
         * Rebuilds the icon row from scratch, since the container may hold a previous booking's
         * icons. If a smart_booking icon and another smart-booking icon are both present, they are
         * drawn as one wide view that takes two slots. When icons overflow the row, one slot goes
         * to the three-dots icon and, for business-priority bookings, another to the gray bp icon.
         * With 7 slots and 10 icons, that is 6 icons plus dots, or 5 plus bp plus dots.
         */
        private fun showServiceIcons(
            isBpBooking: Boolean,
            icons: List<ServiceIconModel?>?,
            fieldsChanges: ArrayList<Any>?
        ) {
            layoutIconsContainer.removeAllViews()
            if (icons.isNullOrEmpty()) return

            val isSmartBooking = icons.any {
                it?.keyName == "smart_booking"
            }

            val hasSmartBookingPair = isSmartBooking && icons.any {
                it?.keyName != "smart_booking" && it?.isIconSmartBooking() == true
            }
            val smartBookingIconGap = if (hasSmartBookingPair) 2 else 0

            // When all icons fit, the extra margin is added only if they fill the row exactly.
            // Otherwise the row stays packed with default margins.
            if (icons.size <= totalIconsShow) {
                initServiceIcon(
                    icons = icons,
                    endIndex = icons.size - smartBookingIconGap,
                    isNeedMarginIncrease = icons.size == totalIconsShow,
                    fieldsChanges = fieldsChanges,
                    isSmartBooking = isSmartBooking,
                )
            } else {
                if (isBpBooking) {
                    initServiceIcon(
                        icons = icons,
                        endIndex = totalIconsShow - 2 - smartBookingIconGap,
                        isNeedMarginIncrease = true,
                        fieldsChanges = fieldsChanges,
                        isSmartBooking = isSmartBooking,
                    )

                    val bpModel = icons.firstOrNull { it?.keyName == "bp" }
                    bpModel?.let {
                        layoutIconsContainer.addView(
                            createImageView(
                                url = it.grayIconUrl,
                                isRemoved = it.isDeleted,
                                isNeedMarginIncrease = true
                            )
                        )
                    }
                    // The dots icon gets the extra margin only when there is no smart-booking icon
                    // in the list.
                    layoutIconsContainer.addView(
                        createImageView(
                            id = R.drawable.ic_3_dots,
                            isNeedMarginIncrease = !isSmartBooking,
                        )
                    )
                } else {
                    initServiceIcon(
                        icons = icons,
                        endIndex = totalIconsShow - 1 - smartBookingIconGap,
                        isNeedMarginIncrease = true,
                        fieldsChanges = fieldsChanges,
                        isSmartBooking = isSmartBooking,
                    )
                    layoutIconsContainer.addView(
                        createImageView(
                            id = R.drawable.ic_3_dots,
                            isNeedMarginIncrease = !isSmartBooking,
                        )
                    )
                }
            }
        }

        /**
         * Draws icons into the row up to endIndex. It removes the smart_booking icon and the first
         * icon with one of the listed variety keys from a copy. If both were found and
         * isSmartBooking is set, they are drawn first as one combined view, and the loop covers
         * only the rest. Otherwise the copy is reset to the full list.
         */
        private fun initServiceIcon(
            icons: List<ServiceIconModel?>?,
            endIndex: Int,
            isNeedMarginIncrease: Boolean,
            fieldsChanges: ArrayList<Any>?,
            isSmartBooking: Boolean,
        ) {
            if (icons.isNullOrEmpty()) return
            var list = ArrayList(icons)
            val smartBookingIndex =
                list.indexOf(list.firstOrNull { it?.keyName == "smart_booking" })
            val smartBookingModel = if (smartBookingIndex == -1) null else list.removeAt(
                smartBookingIndex
            )
            val smartBookingVarietyIndex = list.indexOf(list.firstOrNull {
                it?.keyName in listOf(
                    "booking_matched_watch_set",
                    "go_home_watch_set",
                    "leave_home_watch_set",
                    "smart_chain_booking",
                    "ai_recommendation"
                )
            })
            val smartBookingVarietyModel =
                if (smartBookingVarietyIndex == -1) null else list.removeAt(smartBookingVarietyIndex)

            if (isSmartBooking && smartBookingModel != null && smartBookingVarietyModel != null) {
                layoutIconsContainer.addView(
                    createSmartBookingImageView(
                        smartBookingIconUrl = smartBookingModel.grayIconUrl,
                        smartBookingVarietyUrl = smartBookingVarietyModel.grayIconUrl,
                        isNeedMarginIncrease = false
                    )
                )
            } else {
                list = ArrayList(icons)
            }

            for ((emitIndex, serviceIcon) in list.withIndex()) {
                // endIndex counts entries of the list being looped over, after any smart-booking
                // pair was taken out.
                if (emitIndex >= endIndex) break

                // An icon whose key appears among the edited "characteristics" uses its red
                // variant, and others use the gray variant. Deleted icons get the removed overlay.
                layoutIconsContainer.addView(
                    createImageView(
                        url = if (isValueChanged(
                                EditBookingHelper.findReferenceField(
                                    fieldsChanges, "characteristics"
                                ), -1, serviceIcon?.keyName
                            )
                        ) {
                            serviceIcon?.redIconUrl
                        } else {
                            serviceIcon?.grayIconUrl
                        }, isRemoved = serviceIcon?.isDeleted, isNeedMarginIncrease = isNeedMarginIncrease
                    )
                )
            }
        }

        /// inflate with icon
        private fun createImageView(
            url: String?, isRemoved: Boolean?, isNeedMarginIncrease: Boolean
        ): View {
            // Inflated without a parent, so its layout parameters are built and set by hand below.
            // Picasso fits the image into the fixed icon size.
            val rootIcon = LayoutInflater.from(context).inflate(
                R.layout.item_service_icon_with_quantity, null
            )
            val ivIcon = rootIcon.findViewById<ImageView>(R.id.ivServiceIcon)
            val ivRemoved = rootIcon.findViewById<ImageView>(R.id.ivRemoved)
            val layoutParams = LinearLayout.LayoutParams(defaultImageSize, defaultImageSize)

            // every icon includes threeDotIcon will be increased margin
            layoutParams.leftMargin = if (isNeedMarginIncrease) defaultMargin + marginIncrease
            else defaultMargin

            layoutParams.gravity = Gravity.CENTER_VERTICAL
            rootIcon.layoutParams = layoutParams
            Picasso.get().load(url).fit().centerInside().noFade()
                .into(ivIcon)

            if (isRemoved == true) {
                ivRemoved.visibility = View.VISIBLE
            } else {
                ivRemoved.visibility = View.GONE
            }
            return rootIcon
        }

        // inflate with drawable
        private fun createImageView(
            id: Int, isNeedMarginIncrease: Boolean
        ): ImageView {
            // A plain ImageView for drawable resources such as the three-dots icon, using the same
            // size and margin rules as the URL icons.
            val rootIcon = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(defaultImageSize, defaultImageSize)

            // every icon includes threeDotIcon will be increased margin
            layoutParams.leftMargin = if (isNeedMarginIncrease) defaultMargin + marginIncrease
            else defaultMargin

            layoutParams.gravity = Gravity.CENTER_VERTICAL
            rootIcon.layoutParams = layoutParams
            rootIcon.setImageResource(id)
            return rootIcon
        }

        private fun createSmartBookingImageView(
            smartBookingIconUrl: String?,
            smartBookingVarietyUrl: String?,
            isNeedMarginIncrease: Boolean,
        ): View {
            val rootIcon =
                LayoutInflater.from(context).inflate(R.layout.item_service_icon_smart_booking, null)
            val ivSmartBookingIcon = rootIcon.findViewById<ImageView>(R.id.ivSmartBookingIcon)
            val ivSmartBookingVarietyIcon =
                rootIcon.findViewById<ImageView>(R.id.ivSmartBookingVarietyIcon)

            // About two and a half icons wide plus padding. With 105 px icons and 15 px padding
            // that is 262 + 15 = 277 px wide and 120 px high.
            val layoutParams = LinearLayout.LayoutParams((defaultImageSize * 2.5).toInt() + paddingSmartBookingBackground, defaultImageSize + paddingSmartBookingBackground)

            // every icon includes threeDotIcon will be increased margin
            layoutParams.leftMargin = if (isNeedMarginIncrease) {
                defaultMargin + marginIncrease
            } else {
                defaultMargin
            }

            layoutParams.gravity = Gravity.CENTER_VERTICAL
            rootIcon.layoutParams = layoutParams
            Picasso.get().load(smartBookingIconUrl).fit().centerInside().noFade()
                .into(ivSmartBookingIcon)
            Picasso.get().load(smartBookingVarietyUrl).fit().centerInside().noFade()
                .into(ivSmartBookingVarietyIcon)
            return rootIcon
        }

        /**
         * Tapping the card content or the clawback action opens the booking detail. Tapping the
         * icon row opens the legend with the edited fields, or an empty list when there are none.
         * Tapping the retry banner or the disable overlay retries the upload when the booking has
         * an id.
         */
        private fun initEvent(bookingModel: BookingModel) {
            layoutReimburseTimer.onClick()
                ?.subscribe { onBookingItemListener.onReimburseTimerViewClicked(bookingModel) }
            layoutContent.onClick()?.subscribe { onBookingItemListener.onViewDetailButtonClicked(bookingModel) }
            val isShowCommissionDiscount =
                Hawk.get<SettingsModel>("HAWK_SETTINGS")
                    ?.isShowCommissionDiscount
                    ?: false
            layoutIconsContainer.onClick()?.subscribe {
                onBookingItemListener.onShowLegendPopup(
                    bookingModel,
                    bookingModel.fields_changes ?: arrayListOf()
                )
            }
            layoutPOD.onClick()?.subscribe { onBookingItemListener.onPODViewClicked(bookingModel) }
            layoutActionForClawback.onClick()
                ?.subscribe { onBookingItemListener.onViewDetailButtonClicked(bookingModel) }
            layoutRetryUploadData.onClick()?.subscribe {
                bookingModel.id?.let { bookingId -> onRetryToUploadData(bookingId) }
            }
            disableView.onClick()?.subscribe {
                bookingModel.id?.let { bookingId -> onRetryToUploadData(bookingId) }
            }
        }

        //RetryClick
        fun onRetryToUploadData(bookingId: String) {
            uploadingList.add(bookingId)
            progressBar.setVisible(true)
            onBookingItemListener.onRetryUploadBookingData(bookingId)
        }

        /**
         * Changed values are drawn in red. Unchanged values take defaultColorId when one is given,
         * and with null the text color is left as it was.
         */
        private fun highlightForValueHasChanged(
            fieldsChanged: ArrayList<Any>?,
            position: Int,
            field: String?,
            view: TextView?,
            // if value not changed & defaultTextColor != null --> set text color to default
            defaultColorId: Int?
        ) {
            if (isValueChanged(fieldsChanged, position, field)) {
                view?.setTextColor(ContextCompat.getColor(context, R.color.red_default))
            } else if (defaultColorId != null) {
                view?.setTextColor(ContextCompat.getColor(context, defaultColorId))
            }
        }

        private fun isValueChanged(
            fieldsChanged: java.util.ArrayList<Any>?,
            position: Int,
            field: String?
        ): Boolean {
            return EditBookingHelper.isValueChanged(fieldsChanged, position, field)
        }

        /**
         * If no reload is needed, the net income shows at once and the booking is marked LOADED.
         * Otherwise the text is hidden behind a spinner until the status is LOADED, and a null
         * isUberized counts as uberized for this display. A request goes out only for bookings
         * with isUberized true, status IDLE and a non-empty id, which are marked LOADING first.
         */
        private fun handleDriverEarningNet(bookingModel: BookingModel) {
            Dlog.d("bookingId: ${bookingModel.id}")
            Dlog.d("net: ${bookingModel.driver_earning_net}")
            if (!LanlatixGlobal.needToReloadDriverEarningNet) {
                tvNetIncome.setVisible(true)
                pbDriverEarningNet.setVisible(false)
                bookingModel.driverEarningNetLoadingStatus = LoadingStatus.LOADED
                return
            }
            val uberized = bookingModel.isUberized != false
            val shouldShowNetIncome: Boolean
            shouldShowNetIncome = !(uberized && (bookingModel.driverEarningNetLoadingStatus != LoadingStatus.LOADED))
            tvNetIncome.setVisible(shouldShowNetIncome)
            pbDriverEarningNet.setVisible(!shouldShowNetIncome)

            if (bookingModel.isUberized == true && bookingModel.driverEarningNetLoadingStatus == LoadingStatus.IDLE) {

                if (!bookingModel.id.isNullOrEmpty()) {
                    bookingModel.driverEarningNetLoadingStatus = LoadingStatus.LOADING
                    updateBookingInformation.updateDriverEarningNet(bookingModel.id!!)

                }

            }
        }
    }
    /*** End View Holder */


    /*** event click*/
    interface OnBookingItemClicked {
        /**
         * Methods without a body must be implemented. Those with an empty default body may be left
         * out by implementers.
         */
        fun onViewDetailButtonClicked(bookingModel: BookingModel)
        fun onViewFeedbackButtonClicked(bookingModel: BookingModel)
        fun onShowLegendPopup(
            bookingModel: BookingModel, serviceChanges: ArrayList<Any>
        )

        fun onReimburseTimerViewClicked(bookingModel: BookingModel) {}
        fun onPODViewClicked(bookingModel: BookingModel) {}
        fun onRemoveBooking(bookingModel: BookingModel)
        fun onRetryUploadBookingData(bookingId: String) {}
        fun onConfirmPopupReimburseComplete(bookingModel: BookingModel) {}
        /**
         * Called with the booking id as a string and a null time to clear a saved confirm-popup
         * timeout.
         */
        fun onSaveBookingConfirmPopupReimbursementTimeOutAt(
            bookingModel: String, timeoutAt: Long?
        ) {
        }
    }


    /*** handle list item of adapter */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row inflates the binding and stores its holder in the view tag. A reused row takes
        // the holder back from the tag.
        val holder: NewBookingCardViewHolder

        val view: View
        if (convertView == null) {
            val layoutBinding = ItemNewBookingRequestCardBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = NewBookingCardViewHolder(layoutBinding)
            view = layoutBinding.root
            view.tag = holder
        } else {
            holder = convertView.tag as NewBookingCardViewHolder
            view = convertView
        }

        // A position with no item returns the row unbound, still showing whatever it showed last.
        getItem(position)?.let { holder.bind(position, it) }
        return view
    }

    // handle item show in adapter
    override fun getItem(position: Int): BookingModel? {
        // Positions past the end of bookingList give null instead of throwing.
        return if (position >= bookingList.size) {
            null
        } else {
            bookingList[position]
        }
    }

    override fun getCount(): Int {
        return bookingList.size
    }

    fun getBookingType(position: Int): Int {
        // A missing item or null status counts as locating. The literal status
        // "STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD" maps to type 4, and any unknown status
        // falls back to locating.
        val status = getItem(position)?.status ?: return BOOKING_TYPE_LOCATING
        return when (status) {
            "driver_accept_booking", "delivery_in_progress" -> BOOKING_TYPE_ON_ROUTE
            "canceled", "cancel_to_edit", "canceled_rebook" -> BOOKING_TYPE_CANCELED
            "delivery_completed" -> BOOKING_TYPE_COMPLETED
            "STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD" -> STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD
            else -> BOOKING_TYPE_LOCATING
        }
    }

    // handle after update data booking
    fun onUpdateDataSource(data: MutableList<BookingModel>) {
        // Keeps the caller's list itself, so later changes the caller makes to it show on the next
        // redraw.
        bookingList = data
        notifyDataSetChanged()
    }

    /**
     * Looks up the stored booking by id, not the one passed in, and marks its icons LOADED even
     * when loading failed, so the spinner stops and whatever icons it holds are drawn. Every row
     * is then redrawn.
     */
    fun onCheckUpdateServiceBooking(
        booking: BookingModel,
        isLoadIconsFail: Boolean = false,
    ) {
        val model = bookingList.firstOrNull { it.id == booking.id }
        model?.let {
            it.serviceBookingLoadingStatus = LoadingStatus.LOADED
            if (!isLoadIconsFail) {
                val indexNeedUpdated = bookingList.indexOf(model)
                bookingList[indexNeedUpdated] = model
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Works only on the request screen and copies only driver_earning_net onto the stored booking
     * with the same id. Its loading status is left unchanged.
     */
    fun onUpdateBookingData(booking: BookingModel?) {
        if (!isRequestScreen) {
            return
        }

        if (booking == null) {
            return
        }

        val existedItem = bookingList.firstOrNull { booking.id == it.id } ?: return
        existedItem.driver_earning_net = booking.driver_earning_net
        notifyDataSetChanged()
    }

    /**
     * Cancels every tally timer in the map. The entries stay, and starting a new timer for the
     * same id later cancels the stored one again.
     */
    fun cancelTallyTimer() {
        for (tallyTimer in tallyTimerMap) {
            tallyTimer.value.cancel()
        }
    }

    companion object {
        private const val DEFAULT_ICON_MARGIN = 8f
        private const val DEFAULT_ICON_SIZE = 35f
        /**
         * Booking type codes returned by getBookingType and compared throughout the holder.
         */
        private const val BOOKING_TYPE_LOCATING = 0
        private const val BOOKING_TYPE_ON_ROUTE = 1
        private const val BOOKING_TYPE_COMPLETED = 2
        private const val BOOKING_TYPE_CANCELED = 3
        private const val STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD = 4
        private const val VIEW_ITEM = 0
        private const val VIEW_LOADING = 1
    }

    /**
     * A null earning returns early and leaves the loading status as it was. Otherwise the stored
     * booking with that id gets the value, is marked LOADED so its spinner gives way to the text,
     * and all rows are redrawn.
     */
    fun updateDriverEarningNet(bookingId: String, driverEarningNet: Double?) {
        if (driverEarningNet == null) {
            return
        }
        val targetBooking = bookingList.firstOrNull { it.id == bookingId } ?: return
        targetBooking.driver_earning_net = driverEarningNet
        targetBooking.driverEarningNetLoadingStatus = LoadingStatus.LOADED
        notifyDataSetChanged()
    }

    /**
     * Requests sent by rows for data they lack. The adapter's onCheckUpdateServiceBooking and
     * updateDriverEarningNet are the methods here that move these statuses to LOADED.
     */
    interface UpdateBookingInformation {
        fun onGetAnotherBookingService(bookingModel: BookingModel, position: Int)
        fun updateDriverEarningNet(bookingId: String)
    }

}
