/*
 * Turns a list of bookings into RecyclerView rows: an EmptyBooking entry becomes a spinner row and
 * every other entry becomes a booking card. NewBookingCardViewHolder.bind fills a card by running
 * a fixed chain of show steps, most of them keyed on the status category that getBookingType
 * derives from the booking at that position. Service icons and net earnings load lazily. Binding
 * moves a booking's loading status from IDLE to LOADING and asks UpdateBookingInformation for
 * data, and onCheckUpdateServiceBooking or updateDriverEarningNet later mark it LOADED and redraw
 * it. Because holders are recycled, each bind cancels the holder's running timers before starting
 * new ones, and tally timers are also tracked per booking id so cancelTallyTimer can stop them
 * all.
 */
package com.lanlatix.driver.adapter

import android.annotation.SuppressLint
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.booking.model.shopping.api.Order
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.ItemLoadingProgressBinding
import com.lanlatix.driver.databinding.ItemNewBookingRequestCardBinding
import com.lanlatix.driver.enums.PODVerificationStatus
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.EmptyBooking
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.ui.widget.CircularCountDownView
import com.lanlatix.driver.ui.widget.VerticalTextView
import com.lanlatix.driver.util.DeviceDimensionsHelper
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
import kotlin.math.abs

/**
 * With isRequestScreen true, a card never labels a booking as canceled by you and never gives its
 * locations white backgrounds for another driver's booking; otherwise both depend on who the
 * booking's driver is. setting may be null, in which case the reimbursement confirm window falls
 * back to 60.
 */
class BookingListAdapterV2(
    internal val mContext: Context,
    bookings: MutableList<BookingModel>?,
    private val isRequestScreen: Boolean,
    setting: SettingsModel? = null,
    internal val onBookingItemListener: OnBookingItemClicked,
    private val updateBookingInformation: UpdateBookingInformation
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only by getTimeOutConfirmPopupReimburse; a null setting or a negative timeout in it
     * falls back to 60.
     */
    private val setting: SettingsModel? = setting
    /**
     * Read once when the adapter is built; a non-empty fleetPartnerId blanks the net income and
     * allows vehicle details. showBookingStatus and showLocations fetch the current driver again
     * on every bind instead of using this value.
     */
    val driverModel: DriverModel? = DriverUserManager.getCurrentDriverUser(mContext)

    /**
     * A null list from the constructor becomes an empty one; otherwise the caller's list object
     * itself is held, so changes made to it elsewhere appear only after a notify call.
     */
    var bookingList: MutableList<BookingModel> = bookings ?: mutableListOf()
    /**
     * Extra left margin in pixels, spread evenly over a full row of service icons; set in init.
     */
    var marginIncrease: Int = 0
    /**
     * How many service icons, each with its margin, fit across the card; set in init.
     */
    var totalIconsShow: Int = 0
    /**
     * Pixel size of the 8dp gap placed before each icon.
     */
    val defaultMargin: Int =
        DeviceDimensionsHelper.convertDpToPixel(DEFAULT_ICON_MARGIN, mContext)
    /**
     * Pixel width and height of every plain service icon and of the three-dots view.
     */
    val defaultImageSize: Int =
        DeviceDimensionsHelper.convertDpToPixel(DEFAULT_ICON_SIZE, mContext)
    /**
     * Added to both the width and the height of the combined smart booking view.
     */
    var paddingSmartBookingBackground: Int =
        DeviceDimensionsHelper.convertDpToPixel(5f, mContext)
    /**
     * Keeps one running tally timer per booking id; storing a new timer for an id cancels the one
     * it replaces.
     */
    private val tallyTimerMap: MutableMap<String, CountDownTimer> =
        Collections.synchronizedMap<String, CountDownTimer>(HashMap())
    /**
     * Ids of bookings whose data upload retry has started; while an id is present, the retry
     * header shows its progress bar. This class only adds to it.
     */
    val uploadingList: HashSet<String> = HashSet()

    /**
     * Runs after defaultMargin and defaultImageSize are set, because their initializers come
     * earlier in the class.
     */
    init {
        initTotalIconsAndMarginIncrease()
    }

    /**
     * Computes how many icons fit in the card width and spreads the leftover pixels as extra
     * margin. For example, with 996 px left after the two 14dp side paddings, a 24 px margin and
     * 105 px icons, each slot is 129 px, so (996 - 24) / 129 = 7 icons fit, using 903 px. The
     * remaining 69 px divided by 7 gives a marginIncrease of 9. Integer division drops the
     * remainder in both steps.
     */
    private fun initTotalIconsAndMarginIncrease() {
        val deviceWidth: Int = DeviceDimensionsHelper.getDisplayWidth(mContext)

        val paddingHorizontal: Int = DeviceDimensionsHelper.convertDpToPixel(14f, mContext) * 2
        val singleUseSpaceNum: Int = deviceWidth - paddingHorizontal
        val oneImageUseSpaceNum: Int = defaultMargin + defaultImageSize
        totalIconsShow =
            (singleUseSpaceNum - defaultMargin) / oneImageUseSpaceNum

        marginIncrease =
            (singleUseSpaceNum - defaultMargin - (totalIconsShow * oneImageUseSpaceNum)) / totalIconsShow
    }

    /**
     * A VIEW_ITEM type gets a booking card and any other type gets the loading row. If inflation
     * throws, it tries once more with the card layout, so callers still receive a holder unless
     * that attempt also throws.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return try {
            if (viewType == VIEW_ITEM) {
                NewBookingCardViewHolder(
                    ItemNewBookingRequestCardBinding.inflate(
                        LayoutInflater.from(mContext), viewGroup, false
                    )
                )
            } else {
                ProgressHolder(
                    ItemLoadingProgressBinding.inflate(
                        LayoutInflater.from(mContext), viewGroup, false
                    )
                )
            }
        } catch (e: Exception) {
            NewBookingCardViewHolder(
                ItemNewBookingRequestCardBinding.inflate(
                    LayoutInflater.from(mContext), viewGroup, false
                )
            )
        }
    }

    /**
     * Spinner rows only need their progress bar set to indeterminate. Any exception from a card's
     * bind is swallowed, so a card that fails partway keeps whatever its earlier steps and its
     * previous booking left on screen.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        try {
            if (viewHolder is ProgressHolder) {
                val progressBar: ProgressBar =
                    viewHolder.itemView.findViewById(R.id.progressBar)
                progressBar.isIndeterminate = true
                return
            }

            if (viewHolder is NewBookingCardViewHolder) {
                viewHolder.bind(position, bookingList.get(position))
            }

        } catch (ignored: Exception) {
        }
    }

    /**
     * Reports the current bookingList size; an exception gives 0.
     */
    override fun getItemCount(): Int {
        return try {
            bookingList.size
        } catch (e: Exception) {
            0
        }
    }

    /**
     * An EmptyBooking placeholder selects the spinner row; an index outside the list throws inside
     * and falls back to the card type.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if (bookingList.get(position) is EmptyBooking) VIEW_LOADING else VIEW_ITEM
        } catch (e: java.lang.Exception) {
            VIEW_ITEM
        }
    }

    /**
     * Maps the raw status string at the position to a card category. All three cancel statuses
     * give BOOKING_TYPE_CANCELED, and the accepted and in-progress statuses give
     * BOOKING_TYPE_ON_ROUTE. A null or unlisted status gives BOOKING_TYPE_LOCATING. The holder
     * calls this several times per bind, and each call reads the list again at that position.
     */
    fun getBookingType(position: Int): Int {
        val status: String? = bookingList.get(position).status
        if (status != null) {
            when (status) {
                "canceled_rebook", "canceled", "cancel_to_edit" -> return BOOKING_TYPE_CANCELED

                "delivery_in_progress", "driver_accept_booking" -> return BOOKING_TYPE_ON_ROUTE
                "delivery_completed" -> return BOOKING_TYPE_COMPLETED
                "STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD" -> return STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD
            }
        }
        return BOOKING_TYPE_LOCATING
    }

    /**
     * Swaps in the new list object and redraws every row rather than only the rows that changed.
     */
    fun onUpdateDataSource(data: MutableList<BookingModel>) {
        bookingList = data
        notifyDataSetChanged()
    }

    /**
     * Only the passed booking's id is used: the first list entry with that id is marked LOADED, so
     * the next bind draws its service icons instead of the spinner. With isLoadIconsFail true the
     * set call is skipped, but the entry is still marked LOADED and redrawn, so it shows whatever
     * icons it already holds. An id not in the list changes nothing.
     */
    fun onCheckUpdateServiceBooking(
        booking: BookingModel,
        isLoadIconsFail: Boolean = false
    ) {
        val bookingModel: BookingModel? = bookingList.firstOrNull { booking.id == it.id }
        if (bookingModel != null) {
            bookingModel.serviceBookingLoadingStatus = BookingModel.LoadingStatus.LOADED
            val bookingIndex: Int = bookingList.indexOf(bookingModel)
            if (!isLoadIconsFail) bookingList.set(bookingIndex, bookingModel)
            notifyItemChanged(bookingIndex)
        }
    }

    /**
     * Stops every tally timer recorded for any booking. The entries stay in the map, and a later
     * start for the same id cancels the stale timer again before replacing it.
     */
    fun cancelTallyTimer() {
        for ((_, value) in tallyTimerMap.entries) {
            value.cancel()
        }
    }

    /**
     * A null amount is ignored and leaves the booking's loading status as it was, so a card that
     * was waiting keeps its spinner. Otherwise the first booking with that id gets the amount and
     * LOADED status, and the whole list is redrawn.
     */
    fun updateDriverEarningNet(bookingId: String, driverEarningNet: Double?) {
        if (driverEarningNet != null) {
            bookingList.firstOrNull { it.id == bookingId }?.also { bookingModel ->
                bookingModel.driver_earning_net = driverEarningNet
                bookingModel.driverEarningNetLoadingStatus = BookingModel.LoadingStatus.LOADED
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Methods with empty default bodies are optional for implementers; the others must be
     * provided.
     */
    interface OnBookingItemClicked {
        fun onRemoveBooking(bookingModel: BookingModel)
        fun onShowLegendPopup(
            icons: List<ServiceIconModel>, serviceChanges: ArrayList<Any>
        )

        fun onPODViewClicked(bookingModel: BookingModel) {}
        fun onConfirmPopupReimburseComplete(bookingModel: BookingModel) {}
        fun onReimburseTimerViewClicked(bookingModel: BookingModel) {}
        /**
         * Called from getTimeOutConfirmPopupReimburse with the booking id as a string and a null
         * timeout. This happens for a completed booking with no company_id when the booking has no
         * confirm time left, including when its payment fields fail the checks for a window.
         */
        fun onSaveBookingConfirmPopupReimbursementTimeOutAt(
            bookingModel: String?, timeoutAt: Long?
        ) {}

        fun onViewDetailButtonClicked(bookingModel: BookingModel)
        fun onViewFeedbackButtonClicked(bookingModel: BookingModel)
        fun onRetryUploadBookingData(bookingId: String) {}
    }

    /**
     * Lazy fetch requests from the holder. A card keeps its spinner for service icons or net
     * earnings until the booking's matching loading status becomes LOADED, for example through
     * onCheckUpdateServiceBooking or updateDriverEarningNet.
     */
    interface UpdateBookingInformation {
        fun onGetAnotherBookingService(bookingModel: BookingModel, position: Int)
        fun updateDriverEarningNet(bookingId: String)
    }

    /**
     * Row shown for an EmptyBooking entry; binding only sets its spinner to indeterminate.
     */
    inner class ProgressHolder(view: ItemLoadingProgressBinding) :
        RecyclerView.ViewHolder(view.root)

    /**
     * Holds the card's views and the three timers it may run. Holders are reused for other
     * positions, so most show steps set both the shown and the hidden state of their views, and
     * each timer is cancelled before a new one starts.
     */
    inner class NewBookingCardViewHolder(view: ItemNewBookingRequestCardBinding) :
        RecyclerView.ViewHolder(view.getRoot()) {
        private val layoutContent: ConstraintLayout = view.layoutContent
        private val ivTimeType: ImageView = view.ivTimeType
        private val tvTimeType: TextView = view.tvTimeType
        private val tvLocationFr: TextView = view.tvLocationFrom
        private val tvLocationTo: TextView = view.tvLocationTo
        private val ivBolt: ImageView = view.ivBolt
        private val tvNetIncome: TextView = view.tvNetIncome
        private val pbDriverEarningNet: ProgressBar = view.pbDriverEarningNet
        private val tvBookingId: TextView = view.tvBookingId
        private val tvBookingStatus: VerticalTextView = view.tvBookingStatus
        private val tvPickupTitle: TextView = view.tvPickupTitle
        private val tvPickupTime: TextView = view.tvPickupTime
        private val tvTimerTitle: TextView = view.tvTimerTitle
        private val divPickupTimer: View = view.divPickupTimer
        val tvTimerCountdown: TextView = view.tvTimerCountdown
        val tvAssignTimer: TextView = view.tvAssignTimer
        private val tvShoppingItems: TextView = view.tvShoppingItems
        val tvBookingTallyTitle: TextView = view.tvBookingTallyTitle
        val tvBookingTallyValue: TextView = view.tvBookingTallyValue
        private val tvPickupLocation: TextView = view.tvPickupLocation
        private val tvTotalLocationBetween: TextView = view.tvTotalLocationBetween
        private val grTotalLocationBetween: Group = view.groupTotalLocationBetween
        private val divFromTo: View = view.divFromTo
        private val tvDropOff: TextView = view.tvFinalDropOff
        private val grDropOff: Group = view.groupDropOff
        private val layoutIconsContainer: LinearLayout = view.layoutIconsContainer
        private val tvVehicleName: TextView = view.tvVehicleName
        private val tvPlateNumber: TextView = view.tvPlateNumber
        private val grVehicle: Group = view.groupVehicle
        private val layoutReimburseTimer: ConstraintLayout = view.layoutReimburseTimer
        val tvReimburseTimer: TextView = view.tvReimburseTimer
        private val layoutPOD: ConstraintLayout = view.layoutPOD
        private val layoutActionForClawback: ConstraintLayout = view.layoutActionForClawback
        private val layoutRetryUploadData: ConstraintLayout = view.layoutRetryUploadData
        private val disableView: View = view.disableView
        private val progressBar: FrameLayout = view.progressBar
        /**
         * Spinner shown in the icon row while the booking's service data is IDLE or LOADING.
         */
        private var dynamicProgressBar: ProgressBar = view.dynamicProgressBar
        /**
         * Hidden at the end of every bind.
         */
        private var countDownTimer: CircularCountDownView = view.countDownTimer
        /**
         * Deadline countdown for uberized or assigned bookings still in LOCATING; cancelled at the
         * start of setupTimerForAssignBooking.
         */
        private var assignTimer: CountDownTimer? = null
        /**
         * Countdown for the reimbursement or confirm popup header; cancelled whenever showHeader
         * shows or hides that header.
         */
        private var reimbursementTimer: CountDownTimer? = null
        /**
         * This holder's tally timer, also stored in tallyTimerMap; cancelled at the start of
         * showETATally.
         */
        private var tallyTimer: CountDownTimer? = null

        /**
         * The order of steps matters. showHeader runs first because whether it showed a header
         * decides between a flat and a rounded background in showTypeOfBooking. showNetIncome sets
         * the text before handleDriverEarningNet decides whether that text or a spinner is
         * visible. checkAndGetServiceBooking turns IDLE into LOADING before
         * checkAndShowServiceIcon runs, so a booking's first bind shows the icon spinner and
         * requests its data.
         */
        fun bind(position: Int, bookingModel: BookingModel) {
            // showHeader treats 0 as no reimbursement timer, while showBookingStatus treats any
            // non-null value, 0 included, as one.
            val reimbursementTimeoutAt: Long? = bookingModel.reimbursementTimeoutAt

            val isReimbursementTimerShowing: Boolean = showHeader(
                position, bookingModel, reimbursementTimeoutAt, getTimeOutConfirmPopupReimburse(
                    bookingModel, getBookingType(position)
                )
            )
            showTypeOfBooking(bookingModel, isReimbursementTimerShowing)
            setupTimerForAssignBooking(position, bookingModel)
            val isShopping: Boolean? = bookingModel.isShopping
            val order: Order? = bookingModel.order
            // A booking without an order counts as zero items, which hides the item count.
            val totalItems: Int = order?.itemCount ?: 0
            showShoppingItems(position, isShopping, totalItems)
            showETATally(position)
            // A null flag hides the bolt icon.
            showBoltIcon(bookingModel.showBoltIcon ?: false)
            showNetIncome(bookingModel)
            handleDriverEarningNet(bookingModel)
            showBookingId(bookingModel)
            showVehicleInformation(position, bookingModel)
            showBookingStatus(
                position, bookingModel,
                reimbursementTimeoutAt != null
            )
            showPickupTime(bookingModel)
            showLocations(getBookingType(position), bookingModel)
            checkAndGetServiceBooking(bookingModel, position)
            checkAndShowServiceIcon(bookingModel, position)
            initEvent(bookingModel)
            countDownTimer.setVisibility(View.GONE)
        }

        /**
         * Thin wrapper that gives callers the default of 60 for timeSetting.
         */
        private fun getRemainingTime(
            timeInMilli: Long, timeSetting: Int = 60
        ): Long {
            return TimestampUtils.getRemainingTime(timeInMilli, timeSetting)
        }

        /**
         * Returns the remaining part of the reimbursement confirm window, or null when there is
         * none; only completed bookings with no company_id qualify. When confirmation is needed,
         * the window starts at completed_at, stored in seconds and scaled to milliseconds, and
         * only if the customer pays a positive amount. Otherwise it starts at confirmed_at, and
         * only once the customer paid a non-zero amount and reimbursement_status is
         * customer_confirmed.
         */
        private fun getTimeOutConfirmPopupReimburse(bookingModel: BookingModel, bookingType: Int): Long? {
            var millis: Long? = null
            if (bookingModel.company_id == null && bookingType == BOOKING_TYPE_COMPLETED) {
                // A missing or negative setting uses 60.
                val timeOutPopup = setting?.confirmPopupReimbursementTimeout?.takeIf { it >= 0 }
                    ?: 60
                val remainingTime: Long
                if (bookingModel.need_confirmation) {
                    remainingTime =
                        if (bookingModel.customer_paying != null && bookingModel.customer_paying!! > 0) {
                            getRemainingTime(bookingModel.completed_at!! * 1000, timeOutPopup)
                        } else {
                            0
                        }
                } else {
                    remainingTime = if (bookingModel.customer_paying != null &&
                        bookingModel.customer_paying != 0.0 && bookingModel.confirmed_at != null &&
                        bookingModel.reimbursement_status == "customer_confirmed"
                    ) {
                        getRemainingTime(
                            TimestampUtils.getMilliSecondsFromString(
                                bookingModel.confirmed_at, mContext
                            ), timeOutPopup
                        )
                    } else {
                        0
                    }
                }

                if (remainingTime > 0) {
                    millis = remainingTime
                } else {
                    onBookingItemListener.onSaveBookingConfirmPopupReimbursementTimeOutAt(
                        bookingModel.id.toString(), null
                    )
                }
            }
            return millis
        }

        /**
         * Picks the card background and the from and to labels, then the time type label and icon.
         * An LTL booking always gets the combo background. Others get a background by time_type,
         * so an unlisted or null time_type makes getBackgroundOfBookingType throw, which
         * onBindViewHolder swallows. For example, five locations show 1 and 5 on a yellow badge
         * for LTL but From and 4 for other bookings; two or fewer show From and To.
         */
        private fun showTypeOfBooking(bookingModel: BookingModel, isReimbursementTimerShowing: Boolean) {
            layoutContent.setBackgroundResource(
                if ((bookingModel.isLtl == true)) R.drawable.bg_booking_card_combo_top_rounded_corner
                else getBackgroundOfBookingType(
                    bookingModel.time_type.toString(), isReimbursementTimerShowing
                )
            )
            val locationSize: Int = bookingModel.locations?.size ?: 0
            if (bookingModel.isLtl == true) {
                if (locationSize <= 2) {
                    tvLocationFr.text = mContext.getString(R.string.address_list_item_lbl_from)
                    tvLocationTo.text = mContext.getString(R.string.address_list_item_lbl_to)
                    tvLocationFr.setBackgroundResource(R.drawable.circle_blue_with_white_border)
                    tvLocationFr.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.white
                        )
                    )
                } else {
                    tvLocationFr.text = "1"
                    tvLocationTo.text = locationSize.toString()
                    tvLocationFr.setBackgroundResource(R.drawable.circle_yellow_white_border)
                    tvLocationFr.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.black
                        )
                    )
                }
            } else {
                tvLocationFr.text = mContext.getString(R.string.address_list_item_lbl_from)
                tvLocationFr.setBackgroundResource(R.drawable.circle_blue_with_white_border)
                tvLocationFr.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                if (locationSize <= 2) {
                    tvLocationTo.text = mContext.getString(R.string.address_list_item_lbl_to)
                } else {
                    tvLocationTo.text = (locationSize - 1).toString()
                }
            }
            // There is no else branch, so an LTL booking whose time_type is none of these keeps
            // the label and icon its view had before.
            when (bookingModel.time_type) {
                "now" -> {
                    tvTimeType.isAllCaps = true
                    tvTimeType.text = if (bookingModel.isShopping == true) {
                        mContext.getString(R.string.booking_shopping_detail_lbl_type_now)
                    } else {
                        mContext.getString(R.string.booking_detail_lbl_type_now)
                    }
                    // The icon height is changed through its existing layout params: 20dp for
                    // immediate bookings and 25dp for the others.
                    ivTimeType.layoutParams.height =
                        DeviceDimensionsHelper.convertDpToPixel(20f, mContext)
                    ivTimeType.setImageResource(R.drawable.ic_immediate_booking)
                }

                "schedule" -> {
                    tvTimeType.isAllCaps = true
                    // LTL takes precedence over bidding, and bidding over the plain schedule
                    // label.
                    if (bookingModel.isLtl == true) {
                        tvTimeType.text = mContext.getString(R.string.booking_detail_lbl_type_ltl_combo)
                        ivTimeType.setImageResource(R.drawable.ic_ltl_time_type)
                    } else if (bookingModel.isBidding) {
                        tvTimeType.text = mContext.getString(R.string.txt_partial_load)
                        ivTimeType.setImageResource(R.drawable.ic_partial_load)
                    } else {
                        tvTimeType.text = mContext.getString(R.string.booking_detail_lbl_type_schedule)
                        ivTimeType.setImageResource(R.drawable.ic_timetype_schedule)
                    }
                    ivTimeType.layoutParams.height =
                        DeviceDimensionsHelper.convertDpToPixel(25f, mContext)
                }

                "long_haul" -> {
                    tvTimeType.isAllCaps = true
                    tvTimeType.text = mContext.getString(R.string.longhaul)
                    ivTimeType.layoutParams.height =
                        DeviceDimensionsHelper.convertDpToPixel(25f, mContext)
                    ivTimeType.setImageResource(R.drawable.ic_longhaul_booking)
                }

                "full_day" -> {
                    tvTimeType.isAllCaps = true
                    tvTimeType.text = getTypeForFullday(bookingModel)
                    ivTimeType.layoutParams.height =
                        DeviceDimensionsHelper.convertDpToPixel(25f, mContext)
                    ivTimeType.setImageResource(R.drawable.ic_fullday_booking)
                }
            }
        }

        /**
         * Returns the rounded top drawable for the type, or a flat color resource when showHeader
         * showed any header section above the card; setBackgroundResource accepts either kind. Any
         * other type throws IllegalArgumentException.
         */
        @DrawableRes
        private fun getBackgroundOfBookingType(
            type: String, isReimbursementTimerShowing: Boolean
        ): Int {
            return when (type) {
                "now" -> {
                    if (isReimbursementTimerShowing) R.color.cl_default
                    else R.drawable.bg_booking_card_immediate_top_rounded_corner
                }

                "schedule" -> {
                    if (isReimbursementTimerShowing) R.color.schedule_color
                    else R.drawable.bg_booking_card_schedule_top_rounded_corner
                }

                "long_haul" -> {
                    if (isReimbursementTimerShowing) R.color.longhaul_color
                    else R.drawable.bg_booking_card_longhaul_top_rounded_corner
                }

                "full_day" -> {
                    if (isReimbursementTimerShowing) R.color.fullday_color
                    else R.drawable.bg_booking_card_fullday_top_rounded_corner
                }

                else -> throw IllegalArgumentException("Booking type is invalid")
            }
        }

        /**
         * Builds the uppercase full day label followed by the selected amount. It uses the
         * highlight template when full_day_selected_amount is among the changed fields and the
         * plain template otherwise.
         */
        private fun getTypeForFullday(bookingModel: BookingModel): Spanned {
            var span: Spanned

            if (isValueChanged(
                    fieldsChanged = bookingModel.fields_changes,
                    position = -1,
                    field = "full_day_selected_amount"
                )
            ) {
                val fulldayStr = mContext.getString(R.string.fullday).uppercase()
                val priceStr = String.format(
                    mContext.getString(R.string.txt_x_amount_highlight),
                    bookingModel.full_day_selected_amount
                )
                span = StringUtils.toSpanned("$fulldayStr $priceStr")
            } else {
                val fulldayStr = mContext.getString(R.string.fullday).uppercase()
                val priceStr = String.format(
                    mContext.getString(R.string.txt_x_amount),
                    bookingModel.full_day_selected_amount
                )
                span = StringUtils.toSpanned("$fulldayStr $priceStr")
            }
            return span
        }

        private fun showBoltIcon(isShowBoltIcon: Boolean) {
            ivBolt.visibility = if (isShowBoltIcon) View.VISIBLE else View.GONE
        }

        /**
         * Drivers with a fleetPartnerId get empty text here, and so does a booking whose
         * driver_earning_net is still null. Otherwise the rounded amount, without currency, fills
         * one of two templates, the highlight one when driver_earning_net is among the changed
         * fields.
         */
        private fun showNetIncome(bookingModel: BookingModel) {
            if (!TextUtils.isEmpty(driverModel?.fleetPartnerId)) {
                tvNetIncome.text = ""
                return
            }

            // A net earning that is not loaded yet leaves the text empty.
            val driverEarningNet: Double = bookingModel.driver_earning_net ?: run {
                tvNetIncome.text = ""
                return
            }
            val price1Str: String = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                mContext, driverEarningNet,
                bookingModel.currency, true
            )
            val isNetIncomeChanged: Boolean = isValueChanged(
                fieldsChanged = bookingModel.fields_changes, position = -1,
                field = "driver_earning_net"
            )
            if (isNetIncomeChanged) {
                val netIncomeStr: String = String.format(
                    mContext.getString(
                        R.string.booking_item_lbl_net_highlight
                    ), price1Str
                )
                tvNetIncome.text = StringUtils.toSpanned(netIncomeStr)
            } else {
                val netIncomeStr: String = String.format(
                    mContext.getString(R.string.booking_item_lbl_net), price1Str
                )
                tvNetIncome.text = netIncomeStr
            }
        }

        /**
         * The id template goes through StringUtils.toSpanned, unlike the plain net income branch.
         */
        private fun showBookingId(bookingModel: BookingModel) {
            val displayBookingNumber: String = bookingModel.displayBookingNumber
            val formattedText: String =
                String.format(mContext.getString(R.string.txt_booking_id), displayBookingNumber)
            tvBookingId.text = StringUtils.toSpanned(formattedText)
        }

        /**
         * Vehicle name and plate appear only for fleet partner drivers, on bookings in the
         * ON_ROUTE category that carry a vehicle; any other case hides the group. An empty plate
         * number leaves only the label.
         */
        private fun showVehicleInformation(position: Int, bookingModel: BookingModel) {
            if (!TextUtils.isEmpty(driverModel?.fleetPartnerId) && getBookingType(position) == BOOKING_TYPE_ON_ROUTE && bookingModel.vehicle != null) {
                // vehicle info
                tvVehicleName.text = bookingModel.vehicle!!.vehicleTypeName
                tvPlateNumber.text = if (!TextUtils.isEmpty(bookingModel.vehicle!!.findPlateNumber)) {
                    StringUtils.toSpanned(
                        mContext.getString(R.string.txt_plate_number) + " <font color=#ffdb00>" + bookingModel.vehicle!!.findPlateNumber + "</font>"
                    )
                } else {
                    mContext.getString(R.string.txt_plate_number)
                }

                grVehicle.visibility = View.VISIBLE
            } else {
                grVehicle.visibility = View.GONE
            }
        }

        /**
         * Outside the request screen, a booking with no driver, or with a driver other than the
         * logged-in one, is labelled as canceled by you before its status is considered; with no
         * logged-in driver, only the missing-driver case applies. Otherwise the label follows
         * getBookingType: the cancel reason, a your-booking banner on route unless a reimbursement
         * timeout is set, the completed label, or the customer-chose-you text for an assigned
         * booking still locating.
         */
        private fun showBookingStatus(position: Int, bookingModel: BookingModel, hasReimburseTimeout: Boolean) {
            val isYouCanceled: Boolean = if (isRequestScreen) {
                false
            } else {
                val loggedInDriver: DriverModel? = DriverUserManager.getCurrentDriverUser(mContext)
                bookingModel.driver == null ||
                        (loggedInDriver != null && bookingModel.driver!!.id != loggedInDriver.id)
            }
            if (isYouCanceled) {
                tvBookingStatus.visibility = View.VISIBLE
                tvBookingStatus.text = mContext.getString(R.string.booking_lbl_tab_you_canceled)
                tvBookingStatus.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_you_canceled)
                return
            }

            val bookingType: Int = getBookingType(position)
            when (bookingType) {
                BOOKING_TYPE_CANCELED -> {
                    tvBookingStatus.visibility = View.VISIBLE
                    // Driver cancellation wins over customer cancellation when both flags are set.
                    if (bookingModel.isCanceled_by_driver == true) {  // CANCELED BY DRIVER
                        tvBookingStatus.text = mContext.getString(R.string.booking_lbl_tab_you_canceled)
                        tvBookingStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.white
                            )
                        )
                        tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_you_canceled)
                    } else if (bookingModel.isCanceled_by_customer == true) {  // CANCELED BY CUSTOMER
                        tvBookingStatus.text =
                            mContext.getString(R.string.booking_lbl_tab_canceled_by_customer)
                        tvBookingStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.white
                            )
                        )
                        tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_you_canceled)
                    } else {
                        tvBookingStatus.text = mContext.getString(R.string.booking_lbl_tab_canceled)
                        tvBookingStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.white
                            )
                        )
                        tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_canceled)
                    }
                }

                BOOKING_TYPE_ON_ROUTE -> {
                    if (hasReimburseTimeout) {
                        tvBookingStatus.visibility = View.GONE
                    } else {
                        tvBookingStatus.visibility = View.VISIBLE
                        tvBookingStatus.text = mContext.getString(R.string.booking_lbl_banner_your_booking)
                        tvBookingStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.black
                            )
                        )
                        tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_ongoing)
                    }
                }

                BOOKING_TYPE_COMPLETED, STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD -> showBookingStatusCompleted(
                    bookingModel, bookingType
                )

                BOOKING_TYPE_LOCATING -> {
                    if (bookingModel.isAssignBooking == true) {
                        tvBookingStatus.text = mContext.getString(R.string.txt_customer_chose_you)
                        tvBookingStatus.visibility = View.VISIBLE
                    } else {
                        tvBookingStatus.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * The completed label stays hidden while isWaitingPODVerification is true or the booking
         * still has data to upload.
         */
        private fun showBookingStatusCompleted(bookingModel: BookingModel, bookingType: Int) {
            if (bookingModel.isWaitingPODVerification == true || bookingType == STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD) {
                tvBookingStatus.visibility = View.GONE
            } else {
                tvBookingStatus.visibility = View.VISIBLE
                tvBookingStatus.text = mContext.getString(R.string.booking_lbl_tab_completed)
                tvBookingStatus.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                tvBookingStatus.setBackgroundResource(R.drawable.bg_booking_status_completed)
            }
        }

        /**
         * Three cases. An immediate booking whose status is neither exactly canceled nor
         * delivery_completed shows ASAP, so canceled_rebook still gets ASAP. A completed immediate
         * booking shows the arrival time at its first location, red if arrived_at was edited.
         * Every other booking, including an immediate one whose status is exactly canceled, shows
         * pickup_time, stored in seconds and scaled to milliseconds here.
         */
        private fun showPickupTime(bookingModel: BookingModel) {
            // For ASAP booking status
            if ((bookingModel.time_type == "now") && !(bookingModel.status?.equals("canceled")!! || bookingModel.status?.equals(
                    "delivery_completed"
                )!!)
            ) {
                tvPickupTitle.text = mContext.getString(R.string.booking_item_lbl_pickup_time)
                tvPickupTime.text = mContext.getString(R.string.booking_item_lbl_asap)
                return
            }

            if (bookingModel.time_type == "now" && bookingModel.status?.equals("delivery_completed")!!) {
                tvPickupTitle.text = mContext.getString(R.string.booking_item_lbl_arrival)
                val timeStr: String = getTimeAsStr(
                    TimestampUtils.getMilliSecondsFromString(
                        bookingModel.locations?.get(0)?.arrivedAt ?: ""
                    )
                )
                tvPickupTime.text = timeStr

                highlightForValueHasChanged(
                    bookingModel.fields_changes, -1, "arrived_at", tvPickupTime, R.color.cl_default_yellow
                )

                return
            }

            tvPickupTitle.text = mContext.getString(R.string.booking_item_lbl_pickup_time)
            val time: String = getTimeAsStr(bookingModel.pickup_time * 1000)
            tvPickupTime.text = time

            highlightForValueHasChanged(
                bookingModel.fields_changes, -1, "pickup_time", tvPickupTime, R.color.cl_default_yellow
            )
        }

        /**
         * Today's times use the today template with a short time. Other days get three lines:
         * time, day and month, then weekday. These use the 12-hour form with lower-case am and pm
         * for country code ph and the 24-hour form elsewhere.
         */
        private fun getTimeAsStr(millisecond: Long): String {
            val time: String
            if (DateUtils.isToday(millisecond)) {
                val text: String = mContext.getString(R.string.booking_item_lbl_today_time)
                time = String.format(text, getTimeByCountryCode(millisecond))
            } else {
                val format: String = if (LanlatixGlobal.getCountry_code(mContext)
                        .lowercase() == "ph"
                ) {
                    "h:mm a\nd-MMM\nEEE"
                } else {
                    "H:mm\nd-MMM\nEEE"
                }
                time = TimestampUtils.getDateFromTimestamp(
                    millisecond / 1000, format
                ).replace("AM", "am")
                    .replace("PM", "pm")
            }
            return time
        }

        /**
         * Formats in the device's default time zone. For 14:05 it gives 2:05 pm for ph and 14:05
         * for any other or empty country code.
         */
        private fun getTimeByCountryCode(millisecond: Long): String {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(millisecond)
            val countryCode: String = LanlatixGlobal.getCountry_code(mContext)
            return if (!TextUtils.isEmpty(countryCode) && countryCode.lowercase() == "ph") {
                DateFormat.format("h:mm a", calendar)
                    .toString().lowercase()
            } else {
                DateFormat.format("H:mm", calendar)
                    .toString().lowercase()
            }
        }

        /**
         * Shows at most one header section above the card and returns whether one is shown. The
         * checks run in priority order: a non-zero reimbursement deadline, then an on-route
         * booking whose last destination has an auto-depart event, then a running confirm popup
         * window. Next come isNew_gen_pod with a podVerificationStatus of VERIFYING or
         * VERIFY_ENABLE, and finally a booking with data still to upload. Each branch hides the
         * other sections, so a recycled card shows nothing left over from its last booking.
         */
        private fun showHeader(
            position: Int, bookingModel: BookingModel,
            reimburseTimeoutAt: Long?, timeOutReimbursementConfirmPopup: Long?
        ): Boolean {
            return if (reimburseTimeoutAt != null && reimburseTimeoutAt != 0L) {
                showReimbursementTimer(bookingModel, reimburseTimeoutAt)
                setVisible(layoutActionForClawback, false)
                setVisible(layoutPOD, false)
                hideRetryUploadDataViews()
                true
            } else if (getBookingType(position) == BOOKING_TYPE_ON_ROUTE &&
                bookingModel.lastDestination != null &&
                bookingModel.lastDestination!!.hasAutoDepartEvent
            ) {
                setVisible(layoutActionForClawback, true)
                hideReimbursementTimer()
                setVisible(layoutPOD, false)
                hideRetryUploadDataViews()
                true
            } else if (timeOutReimbursementConfirmPopup != null && timeOutReimbursementConfirmPopup != 0L) { // show popup reimburse
                showReimbursementTimer(bookingModel, timeOutReimbursementConfirmPopup, true)
                setVisible(layoutActionForClawback, false)
                setVisible(layoutPOD, false)
                hideRetryUploadDataViews()
                true
            } else if (bookingModel.isNew_gen_pod == true &&
                (bookingModel.podVerificationStatus == PODVerificationStatus.VERIFYING ||
                        bookingModel.podVerificationStatus == PODVerificationStatus.VERIFY_ENABLE)
            ) {
                setVisible(layoutPOD, true)
                hideReimbursementTimer()
                setVisible(layoutActionForClawback, false)
                hideRetryUploadDataViews()
                true
            } else if (getBookingType(position) == STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD) {
                showRetryUploadDataViews(uploadingList.contains(bookingModel.id))
                hideReimbursementTimer()
                setVisible(layoutActionForClawback, false)
                setVisible(layoutPOD, false)
                true
            } else {
                hideReimbursementTimer()
                setVisible(layoutActionForClawback, false)
                setVisible(layoutPOD, false)
                hideRetryUploadDataViews()
                false
            }
        }

        /**
         * A reimbursement deadline is an absolute time in milliseconds and getTimeExpires turns it
         * into time left, while a confirm popup value is already time left. Both are floored at
         * 1000, so a lapsed window still runs a one-second countdown rather than none. The earlier
         * timer is cancelled first, so only one reimbursement timer belongs to this holder at a
         * time.
         */
        private fun showReimbursementTimer(
            bookingModel: BookingModel, reimburseTimeoutAt: Long,
            isTimerConfirmPopup: Boolean = false
        ) {
            reimbursementTimer?.cancel()
            reimbursementTimer = null
            setVisible(layoutReimburseTimer, true)
            val timeExpires: Long = if (isTimerConfirmPopup) {
                if (reimburseTimeoutAt < 1000) 1000L else reimburseTimeoutAt
            } else {
                getTimeExpires(reimburseTimeoutAt)
            }
            reimbursementTimer = getTimerForReimburse(bookingModel, timeExpires, isTimerConfirmPopup).start()
        }

        /**
         * Cancels before hiding, so a timer started for the holder's previous booking stops as
         * well.
         */
        private fun hideReimbursementTimer() {
            reimbursementTimer?.cancel()
            reimbursementTimer = null
            setVisible(layoutReimburseTimer, false)
        }

        /**
         * disableView is shown together with the retry layout, and the progress bar appears only
         * when a retry for this booking has already started.
         */
        private fun showRetryUploadDataViews(needShowProgressBar: Boolean) {
            setVisible(layoutRetryUploadData, true)
            setVisible(disableView, true)
            setVisible(progressBar, needShowProgressBar)
        }

        private fun hideRetryUploadDataViews() {
            setVisible(layoutRetryUploadData, false)
            setVisible(disableView, false)
            setVisible(progressBar, false)
        }

        /**
         * Only bookings still in LOCATING that are uberized or assigned get a countdown, and for
         * them uberized_timeout_at must be non-null; it is stored in seconds. Uberized bookings
         * get the titled countdown with its divider, and assigned ones get the single assign timer
         * text.
         */
        private fun setupTimerForAssignBooking(position: Int, bookingModel: BookingModel) {
            assignTimer?.cancel()
            assignTimer = null

            if (getBookingType(position) == BOOKING_TYPE_LOCATING &&
                (bookingModel.isUberized == true || bookingModel.isAssignBooking == true)
            ) {
                val timeExpires: Long = bookingModel.uberized_timeout_at!! * 1000
                val timeoutAt: Long = getTimeExpires(timeExpires)
                if (timeoutAt > 0) {
                    showTimerForAssignBooking(bookingModel.isUberized == true)
                    assignTimer = if (bookingModel.isUberized == true) {
                        getTimerForUberizedBooking(bookingModel, timeoutAt).start()
                    } else {
                        getTimerForAssignBooking(bookingModel, timeoutAt).start()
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
         * Turns an absolute millisecond deadline into time left, never below 1000. For example, a
         * deadline 30,000 ms ahead gives 30000, and one 5,000 ms past gives 1000.
         */
        private fun getTimeExpires(timeoutAt: Long): Long {
            val timeExpires: Long = timeoutAt - System.currentTimeMillis()
            return if (timeExpires < 1000) 1000L else timeExpires
        }

        /**
         * Timer objects receive both this holder and the adapter; the caller starts the timer and
         * keeps it in a field so the next bind can cancel it.
         */
        private fun getTimerForReimburse(
            bookingModel: BookingModel, timeExpires: Long, isTimerConfirmPopup: Boolean
        ): CountDownTimer {
            return ReimburseTimer(
                timeExpires, this@BookingListAdapterV2, this, isTimerConfirmPopup, bookingModel
            )
        }

        private fun getTimerForUberizedBooking(bookingModel: BookingModel, timeExpires: Long): CountDownTimer {
            return UberizedBookingTimer(timeExpires, this@BookingListAdapterV2, this, bookingModel)
        }

        private fun getTimerForAssignBooking(bookingModel: BookingModel, timeExpires: Long): CountDownTimer {
            return AssignBookingTimer(timeExpires, this@BookingListAdapterV2, this, bookingModel)
        }

        /**
         * Uberized bookings use the title, countdown and divider, while assigned bookings use only
         * tvAssignTimer. layoutContent is then asked to lay out again.
         */
        @SuppressLint("RestrictedApi")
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
            layoutContent.requestLayout()
        }

        @SuppressLint("RestrictedApi")
        private fun hideAssignTimer() {
            tvTimerTitle.visibility = View.GONE
            tvTimerCountdown.visibility = View.GONE
            divPickupTimer.visibility = View.GONE
            tvAssignTimer.visibility = View.GONE
            layoutContent.requestLayout()
        }

        /**
         * The item count shows only for shopping bookings still locating with at least one item.
         * Exactly one item picks the singular word, and the word is lower-cased after lookup.
         */
        private fun showShoppingItems(position: Int, isShopping: Boolean?, totalItems: Int) {
            if (getBookingType(position) == BOOKING_TYPE_LOCATING &&
                isShopping == true && totalItems > 0
            ) {
                val itemText: String = (if (totalItems == 1) {
                    mContext.getString(R.string.txt_item)
                } else {
                    mContext.getString(R.string.txt_items)
                }).lowercase()
                tvShoppingItems.text = "$totalItems $itemText"
                setVisible(tvShoppingItems, true)
            } else {
                setVisible(tvShoppingItems, false)
            }
        }

        /**
         * Both tally views start hidden and the holder's previous tally timer is cancelled, so
         * only tally-enabled bookings show anything. An accepted booking shows the upcoming pickup
         * title alone. A booking in progress shows remaining or overtime for full day bookings,
         * and otherwise a label from current_estimate_status when that is set.
         */
        @SuppressLint("SetTextI18n")
        private fun showETATally(position: Int) {
            tallyTimer?.cancel()
            tallyTimer = null
            tvBookingTallyTitle.visibility = View.GONE
            tvBookingTallyValue.visibility = View.GONE
            val mBooking: BookingModel = bookingList[position]
            if (mBooking.isTally_enabled == true) {
                if (mBooking.status == "driver_accept_booking") {
                    tvBookingTallyTitle.visibility = View.VISIBLE
                    tvBookingTallyTitle.text = mContext
                        .getString(R.string.txt_upcoming_pickup)
                    tvBookingTallyTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                } else if (mBooking.status == "delivery_in_progress") {
                    if (mBooking.time_type == "full_day" && !mBooking.time_type.isNullOrEmpty()) {
                        tvBookingTallyTitle.visibility = View.VISIBLE
                        tvBookingTallyValue.visibility = View.VISIBLE
                        fulldayTallyInProgress(mBooking)
                    } else if (mBooking.current_estimate_status != null) {
                        tvBookingTallyTitle.visibility = View.VISIBLE
                        nonFulldayTallyInProgress(mBooking.current_estimate_status!!, mBooking)
                    }
                }
            }
        }

        /**
         * Maps the ETA status to a title; unlisted statuses leave the title text as the view last
         * had it. Only late adds a value. Once the last drop-off has arrived, that value is a
         * fixed lateness; before then it is a count-up timer from how far the current time is from
         * the best ETA.
         */
        private fun nonFulldayTallyInProgress(currentEtaStatus: String, mBooking: BookingModel) {
            when (currentEtaStatus) {
                "early_on_schedule", "on_schedule" -> tvBookingTallyTitle.text =
                    mContext.getString(R.string.txt_on_schedule)

                "estimated_late" -> tvBookingTallyTitle.text =
                    mContext.getString(R.string.txt_estimated_late)

                "late" -> {
                    tvBookingTallyTitle.text =
                        mContext.getString(R.string.txt_late)
                    tvBookingTallyValue.visibility = View.VISIBLE
                    val bestEtaItem: Long =
                        TallyFunUtils.getBestETAItemMillisecond(mBooking.original_estimate_values)
                    // last_drop_off_arrived_at is in seconds. For example, a best ETA of 1,000,000
                    // ms and an arrival at 1,300 s give 1,300,000 - 1,000,000 = 300,000 ms late.
                    if (mBooking.last_drop_off_arrived_at!! > 0) {
                        val late: Long = mBooking.last_drop_off_arrived_at!! * 1000 - bestEtaItem
                        tvBookingTallyValue.text = TallyFunUtils.getTallyRemainingTimeStamp(late)
                    } else {
                        val curTime: Long = System.currentTimeMillis()
                        // abs keeps the starting offset positive even if the current time is still
                        // before the best ETA.
                        val timeInterval: Long = abs(curTime - bestEtaItem)
                        startTallyCountUpTimer(timeInterval, mBooking.id.toString())
                    }
                }
            }
        }

        /**
         * Counts down to the best ETA while it lies ahead and counts up from it once it has
         * passed. For example, a best ETA 600,000 ms ahead shows remaining in yellow with a
         * 600,000 ms countdown, while one 120,000 ms past shows overtime in red, counting up from
         * 120,000.
         */
        @SuppressLint("SetTextI18n")
        private fun fulldayTallyInProgress(mBooking: BookingModel) {
            val bestEtaItem: Long =
                TallyFunUtils.getBestETAItemMillisecond(mBooking.original_estimate_values)
            val curTime: Long = System.currentTimeMillis()
            val late: Long = bestEtaItem - curTime
            if (late > 0) {
                tvBookingTallyTitle.text =
                    mContext.getString(R.string.txt_remaining)
                tvBookingTallyValue.setTextColor(
                    ContextCompat.getColor(mContext, R.color.cl_default_yellow)
                )
                startTallyCountDownTimer(late, mBooking.id.toString())
            } else {
                // late <= 0
                tvBookingTallyTitle.text =
                    mContext.getString(R.string.txt_overtime)
                tvBookingTallyValue.setTextColor(
                    ContextCompat.getColor(mContext, R.color.red_f04433)
                )
                val timeInterval: Long = abs(late)
                startTallyCountUpTimer(timeInterval, mBooking.id.toString())
            }
        }


        /**
         * The new timer is started, then any timer kept for the same booking id is cancelled and
         * replaced, so a booking bound again in another holder does not keep two tally timers
         * running. The holder also keeps the timer for its own next bind.
         */
        private fun startTallyCountDownTimer(timeInterval: Long, bookingId: String) {
            val tallyCountdownTimer = TallyCountDownTimer(
                timeInterval, this, this@BookingListAdapterV2, bookingId
            )
            tallyCountdownTimer.start()
            tallyTimerMap.remove(bookingId)?.cancel()
            tallyTimerMap[bookingId] = tallyCountdownTimer
            tallyTimer = tallyCountdownTimer
        }

        /**
         * Same bookkeeping as the countdown variant; the count-up timer receives only the start
         * offset and this holder.
         */
        fun startTallyCountUpTimer(timeInterval: Long, bookingId: String) {
            val tallyCountUpTimer = TallyCountUpTimer(timeInterval, this)
            tallyCountUpTimer.start()
            tallyTimerMap.remove(bookingId)?.cancel()
            tallyTimerMap[bookingId] = tallyCountUpTimer
            tallyTimer = tallyCountUpTimer
        }

        /**
         * With no locations, this logs, clears the pickup and hides the drop-off views, and returns.
         */
        private fun showLocations(itemType: Int, bookingModel: BookingModel) {
            val locations: List<LocationModel?>? = bookingModel.locations
            if (locations == null || (locations.isEmpty())) {
                Log.e(
                    "BookingListAdapterV22",
                    "showLocations: Eror location booking " + bookingModel.id
                )
                tvPickupLocation.text = ""
                grDropOff.visibility = View.GONE
                grTotalLocationBetween.visibility = View.GONE
                divFromTo.visibility = View.GONE
                return
            }
            // Uses the same driver rule as showBookingStatus.
            val isBookingNotAccept: Boolean = if (isRequestScreen) {
                false
            } else {
                val loggedInDriver: DriverModel? = DriverUserManager.getCurrentDriverUser(mContext)
                bookingModel.driver == null ||
                        (loggedInDriver != null && bookingModel.driver!!.id != loggedInDriver.id)
            }
            // White backgrounds mark bookings outside LOCATING and ON_ROUTE, or bookings flagged
            // as another driver's; all others get transparent backgrounds.
            hideLocationInfo(
                (itemType != BOOKING_TYPE_LOCATING && itemType != BOOKING_TYPE_ON_ROUTE) || isBookingNotAccept
            )
            // A full day booking with one drop-off shows only its first location.
            val locationShowing: List<LocationModel?>?
            locationShowing = if (bookingModel.isFulldayBookingWithOneDropOff) {
                listOf(bookingModel.locations!![0])
            } else {
                bookingModel.locations
            }

            // Edited location names turn red only on LOCATING or ON_ROUTE bookings not flagged as
            // another driver's. The pickup is checked at index 0 and the drop-off at the last
            // shown index, both in the locations entry of fields_changes.
            if (!((itemType != BOOKING_TYPE_LOCATING && itemType != BOOKING_TYPE_ON_ROUTE) || isBookingNotAccept)) {
                val fieldReference: ArrayList<Any>? = EditBookingHelper.findReferenceField(
                    bookingModel.fields_changes, "locations"
                )

                highlightForValueHasChanged(fieldReference, 0, "name", tvPickupLocation, R.color.white)
                highlightForValueHasChanged(
                    fieldReference, locationShowing!!.size - 1, "name", tvDropOff, R.color.white
                )
            }

            if (locationShowing == null || (locationShowing.isEmpty())) {
                Log.e(
                    "BookingListAdapterV22",
                    "showLocations: location field of booking " + bookingModel.id + " is null"
                )
                hideLocationInfo(true)
                return
            }

            tvPickupLocation.text = locationShowing[0]!!.name
            val locationCount: Int = if (bookingModel.isFulldayBookingWithOneDropOff) 1
            else locationShowing.size

            // For example, five locations show the fifth as the drop-off and 3 stops between. With
            // three locations, bookingMore is 1 and the word stops in the formatted text becomes
            // stop, which takes effect only when the template contains that English word.
            when (locationCount) {
                1 -> {
                    grDropOff.visibility = View.GONE
                    grTotalLocationBetween.visibility = View.GONE
                    divFromTo.visibility = View.GONE
                }

                2 -> {
                    grDropOff.visibility = View.VISIBLE
                    grTotalLocationBetween.visibility = View.GONE
                    divFromTo.visibility = View.VISIBLE
                    tvDropOff.text = locationShowing[1]!!.name
                }

                else -> {
                    grDropOff.visibility = View.VISIBLE
                    grTotalLocationBetween.visibility = View.VISIBLE
                    divFromTo.visibility = View.GONE
                    tvDropOff.text = locationShowing[locationCount - 1]!!.name
                    val bookingMore: Int = (locationShowing.size) - 2
                    var txtBetween: String = String.format(
                        mContext.getString(R.string.booking_item_lbl_location_between),
                        bookingMore
                    )
                    if (bookingMore == 1) {
                        txtBetween = txtBetween.replace("stops", "stop")
                    }
                    tvTotalLocationBetween.text = txtBetween
                }
            }
        }

        /**
         * Only background colors change; text and visibility are left as they are.
         */
        private fun hideLocationInfo(isHide: Boolean) {
            if (isHide) {
                tvPickupLocation.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                tvTotalLocationBetween.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                tvDropOff.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            } else {
                tvPickupLocation.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                tvTotalLocationBetween.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                tvDropOff.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
            }
        }

        /**
         * Only an IDLE booking triggers a fetch, and it is marked LOADING first, so binding it
         * again before the answer arrives does not send a second request.
         */
        private fun checkAndGetServiceBooking(booking: BookingModel, position: Int) {
            val status = booking.serviceBookingLoadingStatus
            if (status == BookingModel.LoadingStatus.IDLE) {
                booking.serviceBookingLoadingStatus = BookingModel.LoadingStatus.LOADING
                updateBookingInformation.onGetAnotherBookingService(booking, position)
            }
        }

        /**
         * Any status other than IDLE and LOADING draws the icons; those two waiting states show
         * the spinner instead. The settings stored in Hawk under HAWK_SETTINGS supply
         * isShowCommissionDiscount for the icon list, and a missing value counts as true.
         */
        private fun checkAndShowServiceIcon(booking: BookingModel, position: Int) {
            if ((booking.serviceBookingLoadingStatus != BookingModel.LoadingStatus.IDLE) &&
                (booking.serviceBookingLoadingStatus != BookingModel.LoadingStatus.LOADING)
            ) {
                layoutIconsContainer.visibility = View.VISIBLE
                dynamicProgressBar.visibility = View.GONE
                showServiceIcons(
                    (booking.booking_priority == "priority_business"),
                    booking.getAndCheckListIcons(Hawk.get<SettingsModel?>(
                        "HAWK_SETTINGS")?.isShowCommissionDiscount ?: true),
                    booking.fields_changes
                )
            } else {
                dynamicProgressBar.visibility = View.VISIBLE
                layoutIconsContainer.visibility = View.GONE
            }
        }

        /**
         * Lays out the service icons in at most totalIconsShow slots, and a smart booking icon
         * paired with a variety icon is drawn as one wide view that takes two slots. If the icons
         * do not fit, the last slot holds a three-dots view, and a priority_business booking also
         * spends one slot on the bp icon. For example, with 7 slots and 9 plain icons, a normal
         * booking draws 6 icons plus dots, and a business booking draws 5 icons, bp and dots.
         */
        private fun showServiceIcons(
            isBpBooking: Boolean, icons: List<ServiceIconModel?>?,
            fieldsChanges: ArrayList<Any>?
        ) {
            // Cleared first, since the holder may still show the previous booking's icons.
            layoutIconsContainer.removeAllViews()
            if (icons == null || icons.isEmpty()) {
                return
            }
            val smartBookingModel: ServiceIconModel? = icons.find { it?.keyName == "smart_booking" }
            val isContainSmartBookingIcon: Boolean = smartBookingModel != null
            val hasSmartBookingPair: Boolean = isContainSmartBookingIcon && icons.any {
                it?.keyName != "smart_booking" && it?.isIconSmartBooking() == true
            }
            // the smart booking icon and its variety icon take the space of two icons
            val smartBookingSpaceNum: Int = if (hasSmartBookingPair) 2 else 0
            if (icons.size <= totalIconsShow) {
                // The extra margin is added only when the icons fill the row exactly.
                val isNeedMarginIncrease: Boolean = if (icons.size == totalIconsShow) true else false
                initServiceIcon(
                    icons = icons, endIndex = (icons.size - smartBookingSpaceNum),
                    isNeedMarginIncrease = isNeedMarginIncrease,
                    fieldsChanges = fieldsChanges, isSmartBooking = isContainSmartBookingIcon
                )
            } else {
                if (isBpBooking) {
                    // Two slots are reserved, one for bp and one for the dots.
                    initServiceIcon(
                        icons = icons,
                        endIndex = (totalIconsShow - 2) - smartBookingSpaceNum,
                        isNeedMarginIncrease = true, fieldsChanges = fieldsChanges,
                        isSmartBooking = isContainSmartBookingIcon
                    )

                    val bpModel: ServiceIconModel? = icons.find { it?.keyName == "bp" }
                    if (bpModel != null) {
                        // The bp icon always uses its gray URL and the extra margin, whatever the
                        // edited characteristics say.
                        val bpBookingView: View = createImageView(
                            url = bpModel.grayIconUrl, isRemoved = bpModel.isDeleted,
                            isNeedMarginIncrease = true
                        )
                        layoutIconsContainer.addView(bpBookingView)
                    }

                    // The dots get the extra margin only when no smart booking icon is present.
                    val plusView: View = createImageView(
                        R.drawable.ic_3_dots,
                        isNeedMarginIncrease = !isContainSmartBookingIcon
                    )
                    layoutIconsContainer.addView(plusView)
                } else {
                    // One slot is reserved for the dots.
                    initServiceIcon(
                        icons = icons,
                        endIndex = (totalIconsShow - 1) - smartBookingSpaceNum,
                        isNeedMarginIncrease = true, fieldsChanges = fieldsChanges,
                        isSmartBooking = isContainSmartBookingIcon
                    )
                    val plusView: View = createImageView(
                        R.drawable.ic_3_dots,
                        isNeedMarginIncrease = !isContainSmartBookingIcon
                    )
                    layoutIconsContainer.addView(plusView)
                }
            }
        }

        /**
         * Draws icons from index 0 up to endIndex. If both a smart booking icon and a variety icon
         * exist, they are drawn first as one combined view, and the rest come from a copy without
         * them; otherwise the original list is used. Each icon uses its red URL when its key is
         * among the edited characteristics and its gray URL otherwise.
         */
        private fun initServiceIcon(
            icons: List<ServiceIconModel?>, endIndex: Int, isNeedMarginIncrease: Boolean,
            fieldsChanges: ArrayList<Any>?, isSmartBooking: Boolean
        ) {
            if (icons.isEmpty()) {
                return
            }

            // Works on a copy, so removing the smart booking entries leaves the caller's list
            // unchanged.
            val iconsTemp: MutableList<ServiceIconModel?> = ArrayList<ServiceIconModel?>(icons)
            val sbIndex: Int = iconsTemp.indexOfFirst { it?.keyName == "smart_booking" }
            val smartBookingModel: ServiceIconModel? =
                if (sbIndex == -1) null else iconsTemp.removeAt(sbIndex)
            // Only the first icon with any of these five keys becomes the variety image.
            val subSbVarietyIndex: Int = iconsTemp.indexOfFirst {
                it?.keyName == "ai_recommendation" ||
                        it?.keyName == "smart_chain_booking" ||
                        it?.keyName == "booking_matched_watch_set" ||
                        it?.keyName == "leave_home_watch_set" ||
                        it?.keyName == "go_home_watch_set"
            }
            val smartBookingVarietyModel: ServiceIconModel? =
                if (subSbVarietyIndex == -1) null else iconsTemp.removeAt(subSbVarietyIndex)
            val listIcons: List<ServiceIconModel?> =
                if (isSmartBooking && smartBookingModel != null && smartBookingVarietyModel != null) {
                    val smartBookingView = createSmartBookingImageView(
                        smartBookingIconUrl = smartBookingModel.grayIconUrl, smartBookingVarietyUrl = smartBookingVarietyModel.grayIconUrl,
                        isNeedMarginIncrease = false
                    )
                    layoutIconsContainer.addView(smartBookingView)
                    iconsTemp
                } else {
                    icons
                }
            // A zero or negative endIndex draws no icons here.
            for (i in 0..<endIndex) {
                val serviceIcon: ServiceIconModel? = listIcons[i]
                val iconUrl: String? = if (isValueChanged(
                        fieldsChanged = EditBookingHelper.findReferenceField(
                            fieldsChanges, "characteristics"
                        ),
                        position = -1,
                        field = serviceIcon?.keyName
                    )
                ) {
                    serviceIcon?.redIconUrl
                } else {
                    serviceIcon?.grayIconUrl
                }
                val view = createImageView(
                    url = iconUrl, isRemoved = serviceIcon?.isDeleted,
                    isNeedMarginIncrease = isNeedMarginIncrease
                )
                layoutIconsContainer.addView(view)
            }
        }

        /**
         * Inflated without a parent, so the square size, left margin and vertical centering are
         * set by hand, and Picasso fits the image inside that square. The removed marker shows
         * only when isRemoved is true and is hidden for false or null.
         */
        private fun createImageView(
            url: String?,
            isRemoved: Boolean?,
            isNeedMarginIncrease: Boolean
        ): View {
            val view: View = LayoutInflater.from(mContext)
                .inflate(R.layout.item_service_icon_with_quantity, null)
            val ivServiceIcon: ImageView = view.findViewById(R.id.ivServiceIcon)
            val ivRemoved: ImageView = view.findViewById(R.id.ivRemoved)
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                defaultImageSize, defaultImageSize
            )
            params.leftMargin =
                if (isNeedMarginIncrease) defaultMargin + marginIncrease else defaultMargin
            params.gravity = Gravity.CENTER_VERTICAL
            view.layoutParams = params

            Picasso.get()
                .load(url)
                .fit()
                .centerInside()
                .noFade()
                .into(ivServiceIcon)
            if (isRemoved == true) {
                ivRemoved.visibility = View.VISIBLE
            } else {
                ivRemoved.visibility = View.GONE
            }
            return view
        }

        /**
         * Applies the same sizing and margin rules to a local drawable; used for the three-dots
         * view.
         */
        private fun createImageView(
            @DrawableRes id: Int, isNeedMarginIncrease: Boolean
        ): ImageView {
            val imageView: ImageView = ImageView(mContext)
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                defaultImageSize,
                defaultImageSize
            )
            params.leftMargin =
                if (isNeedMarginIncrease) defaultMargin + marginIncrease else defaultMargin
            params.gravity = Gravity.CENTER_VERTICAL
            imageView.layoutParams = params

            imageView.setImageResource(id)
            return imageView
        }

        /**
         * Holds two images side by side and is two and a half icons wide plus padding. For
         * example, with 105 px icons and 15 px padding, it is 277 px wide (262.5 truncated to 262,
         * plus 15) and 120 px high.
         */
        private fun createSmartBookingImageView(
            smartBookingIconUrl: String?,
            smartBookingVarietyUrl: String?,
            isNeedMarginIncrease: Boolean
        ): View {
            val view: View = LayoutInflater.from(mContext)
                .inflate(R.layout.item_service_icon_smart_booking, null)
            val ivSmartBookingIcon: ImageView = view.findViewById(R.id.ivSmartBookingIcon)
            val ivSmartBookingVarietyIcon: ImageView = view.findViewById(R.id.ivSmartBookingVarietyIcon)
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                (defaultImageSize * 2.5).toInt() + paddingSmartBookingBackground,
                defaultImageSize + paddingSmartBookingBackground
            )
            params.leftMargin =
                if (isNeedMarginIncrease) defaultMargin + marginIncrease else defaultMargin
            params.gravity = Gravity.CENTER_VERTICAL
            view.layoutParams = params

            Picasso.get()
                .load(smartBookingIconUrl)
                .fit()
                .centerInside()
                .noFade()
                .into(ivSmartBookingIcon)
            Picasso.get()
                .load(smartBookingVarietyUrl)
                .fit()
                .centerInside()
                .noFade()
                .into(ivSmartBookingVarietyIcon)
            return view
        }

        /**
         * A new handler is subscribed to each section on every bind, carrying the booking now
         * shown; a null from onClick leaves that section without one.
         */
        @SuppressLint("CheckResult")
        private fun initEvent(bookingModel: BookingModel) {
            layoutReimburseTimer.onClick()?.subscribe(
                ReimburseTimerClick(this@BookingListAdapterV2, bookingModel)
            )
            layoutContent.onClick()?.subscribe(
                ViewDetailClick(this@BookingListAdapterV2, bookingModel)
            )
            layoutIconsContainer.onClick()?.subscribe(
                LegendPopupClick(bookingModel, this@BookingListAdapterV2)
            )
            layoutPOD.onClick()?.subscribe(
                PodClick(this@BookingListAdapterV2, bookingModel)
            )
            layoutActionForClawback.onClick()?.subscribe(
                ViewDetailButtonClick(this@BookingListAdapterV2, bookingModel)
            )
            layoutRetryUploadData.onClick()?.subscribe(
                RetryUploadClick(this, bookingModel)
            )
            disableView.onClick()?.subscribe(
                RetryUploadButtonClick(this, bookingModel)
            )
        }

        /**
         * The id is recorded before the listener call, so any rebind during the upload keeps the
         * progress bar visible; the bar is also shown at once.
         */
        fun onRetryToUploadData(bookingId: String) {
            uploadingList.add(bookingId)
            setVisible(progressBar, true)
            onBookingItemListener.onRetryUploadBookingData(bookingId)
        }

        /**
         * Changed values turn red. Unchanged ones get defaultColorId, or keep their current color
         * when defaultColorId is null; a null view is left alone.
         */
        private fun highlightForValueHasChanged(
            fieldsChanged: ArrayList<Any>?, position: Int, field: String,
            textView: TextView?, @ColorRes defaultColorId: Int?
        ) {
            if (isValueChanged(fieldsChanged, position, field)) {
                textView?.let {
                    this@BookingListAdapterV2.mContext.let { context ->
                        ContextCompat.getColor(context, R.color.red_default)
                    }.let { color ->
                        it.setTextColor(color)
                    }
                }
            } else if (defaultColorId != null) {
                textView?.let {
                    this@BookingListAdapterV2.mContext.let { context ->
                        ContextCompat.getColor(context, defaultColorId)
                    }.let { color ->
                        it.setTextColor(color)
                    }
                }
            }
        }

        private fun isValueChanged(
            fieldsChanged: ArrayList<Any>?, position: Int, field: String?
        ): Boolean {
            return EditBookingHelper.isValueChanged(fieldsChanged, position, field)
        }

        /**
         * When the global reload flag is off, earnings count as ready and the booking is marked
         * LOADED. Otherwise a booking with isUberized false, or one already LOADED, shows the
         * amount. An uberized IDLE booking with a non-empty id is marked LOADING and its earnings
         * are requested, with the spinner shown meanwhile.
         */
        private fun handleDriverEarningNet(bookingModel: BookingModel) {
            val isReadyToShowIncome: Boolean = !LanlatixGlobal.getNeedToReloadDriverEarningNet()
            if (isReadyToShowIncome) {
                setVisible(tvNetIncome, true)
                setVisible(pbDriverEarningNet, false)
                bookingModel.driverEarningNetLoadingStatus = BookingModel.LoadingStatus.LOADED
                return
            }
            val isLoaded = bookingModel.isUberized == false ||
                    bookingModel.driverEarningNetLoadingStatus == BookingModel.LoadingStatus.LOADED
            setVisible(tvNetIncome, isLoaded)
            setVisible(pbDriverEarningNet, !isLoaded)
            if (bookingModel.isUberized == true &&
                bookingModel.driverEarningNetLoadingStatus == BookingModel.LoadingStatus.IDLE
            ) {
                if (!bookingModel.id.isNullOrEmpty()) {
                    bookingModel.driverEarningNetLoadingStatus = BookingModel.LoadingStatus.LOADING
                    updateBookingInformation.updateDriverEarningNet(bookingModel.id!!)
                }
            }
        }
    }

    /**
     * VIEW_ITEM and VIEW_LOADING are the row types returned by getItemViewType. The BOOKING_TYPE
     * values and STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD are the categories returned by
     * getBookingType. The two icon constants are in dp and are converted to pixels at
     * construction.
     */
    companion object {
        private const val VIEW_ITEM: Int = 0
        private const val VIEW_LOADING: Int = 1
        private const val BOOKING_TYPE_LOCATING = 0
        private const val BOOKING_TYPE_ON_ROUTE: Int = 1
        private const val BOOKING_TYPE_COMPLETED: Int = 2
        private const val BOOKING_TYPE_CANCELED: Int = 3
        private const val STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD = 4
        private const val DEFAULT_ICON_SIZE = 35f
        private const val DEFAULT_ICON_MARGIN = 8f
    }
}
