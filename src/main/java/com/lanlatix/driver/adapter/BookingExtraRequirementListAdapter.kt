/*
 * Lists a booking's extra requirements as name-and-fee rows. Entries priced "by_options" show
 * their preformatted display fee, or are hidden. Other entries get an " xN" quantity suffix and a
 * fee built from unit price and quantity, and, depending on the time type, the full-day amount or
 * the working days. Red text marks rows whose id is in the changed-values list or whose day count
 * is flagged as changed; red-strike rows get a strike drawable and greyed text. Callers set the
 * public day fields before binding so that fees reflect them.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.R
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.model.apiresult.BookingExtraRequirement
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.OutputUtil
import com.orhanobut.hawk.Hawk

class BookingExtraRequirementListAdapter(
    private val mContext: Context,
    private val mBookingExtraRequirementList: List<BookingExtraRequirement>,
    private val valueHasChangedList: ArrayList<Any>?,
    private val symbolCurrency: String?,
    private val bookingPriority: String?,
    private val timeType: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Multiplier for the working-days fee branch; it defaults to 1 and is set only through the
     * secondary constructor.
     */
    private var totalWorkingDays = 1f
    /**
     * Read only when a fee uses totalWorkingDays, where it turns that fee red.
     */
    var isTotalWorkingDaysChanged = false
    /**
     * Read only in the full_day fee branch, where it turns the fee red.
     */
    var isFullDaySelectedAmountChanged = false
    /**
     * Day count multiplied in the full_day branch; while it is 0, every non-flat full_day fee
     * there formats as 0 and the row shows the free-services wording.
     */
    var fullDaySelectedAmount = 0
    var isLtl = false

    /**
     * Takes the same values in a different order and adds totalWorkingDays, which defaults to 1.
     */
    constructor(
        bookingRequirements: List<BookingExtraRequirement>,
        fieldsChanged: ArrayList<Any>?,
        currency: String?,
        bookingPriority: String?,
        timeType: String?,
        context: Context,
        totalWorkingDays: Float = 1f
    ) : this(context, bookingRequirements, fieldsChanged, currency, bookingPriority, timeType) {
        this.totalWorkingDays = totalWorkingDays
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_booking_fee_child,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ItemViewHolder is ever created, so every row goes through renderExtraReqList.
        when (holder) {
            is ItemViewHolder -> {
                renderExtraReqList(position, holder)
            }
        }
    }

    override fun getItemCount(): Int = mBookingExtraRequirementList.size

    fun getItem(position: Int): BookingExtraRequirement = mBookingExtraRequirementList[position]

    private fun renderExtraReqList(position: Int, itemViewHolder: ItemViewHolder) {
        val bookingExtraRequirement = getItem(position)
        // Resets visibility because the by-options path may have hidden this recycled holder for
        // an earlier item.
        itemViewHolder.itemView.visibility = View.VISIBLE
        if (bookingExtraRequirement?.pricingMethod != null && bookingExtraRequirement.pricingMethod
                .equals("by_options", ignoreCase = true)
        ) {
            renderExtraReqListByOption(itemViewHolder, bookingExtraRequirement)
            return
        }
        var extraName = bookingExtraRequirement.name
        // start of the " xN" suffix, skipping the leading space
        val indexStart = extraName!!.length - 1 + 2
        val extraReqAmount = bookingExtraRequirement.selectedAmount
        if (extraReqAmount > 1) {
            extraName += " x$extraReqAmount"
        }
        val newExtraNameSpannable = SpannableString(extraName)
        val hasValueChanged = hasValueChanged(bookingExtraRequirement.extraRequirementId)
        // Only the quantity suffix is coloured, and only when a suffix exists (amount above 1).
        if (hasValueChanged && extraReqAmount > 1) {
            val colorChanged = ContextCompat.getColor(mContext, R.color.red_default)
            newExtraNameSpannable.setSpan(ForegroundColorSpan(colorChanged), indexStart, extraName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        itemViewHolder.mExtraNameTextView.text = newExtraNameSpannable
        var (newFees, isDayChanged) = fetchPriceAndIsDayChanged(
            bookingExtraRequirement,
            extraReqAmount
        )
        // Both a zero fee and the localized free text fall back to the settings' wording for free
        // extras, if stored settings exist, otherwise to the free string.
        if (newFees != "0" && newFees != mContext.getString(R.string.txt_free)) {
            itemViewHolder.mExtraFeeTextView.text = newFees
        } else {
            val settingsModel: SettingsModel? = Hawk.get("HAWK_SETTINGS")
            val defaultText = settingsModel?.getWordForFreeExtraServices(mContext) ?: mContext.getString(R.string.txt_free)
            itemViewHolder.mExtraFeeTextView.text = defaultText
        }
        if (bookingExtraRequirement.isRedStrike) {
            // Both branches set the foregrounds and colours explicitly, so a recycled row never
            // keeps a strike or red text from another item.
            itemViewHolder.flName.foreground = null
            itemViewHolder.flValue.foreground = ContextCompat.getDrawable(mContext, R.drawable.red_strike)
            itemViewHolder.mExtraNameTextView.setTextColor(ContextCompat.getColor(mContext, R.color.cl_black_444_60opacity))
            itemViewHolder.mExtraFeeTextView.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.cl_black_444_60opacity
                )
            )
        } else {
            itemViewHolder.flName.foreground = null
            itemViewHolder.flValue.foreground = null
            itemViewHolder.mExtraNameTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            itemViewHolder.mExtraFeeTextView.setTextColor(if (hasValueChanged || isDayChanged) ContextCompat
                    .getColor(mContext, R.color.red_default) else ContextCompat.getColor(mContext, R.color.black))
        }
    }

    /**
     * format the price of the extra requirement
     * and tell whether the number of days used for it has changed
     */
    private fun fetchPriceAndIsDayChanged(
        model: BookingExtraRequirement,
        mCurrentNumber: Int
    ): Pair<String, Boolean> {
        // Despite its name, this holds the selected quantity; a value of -1 means the unit price
        // is shown on its own.
        val modelId = model.selectedAmount
        var fees: String
        var isDayChanged = false

        // Branch order matters: -1 is checked first, then flat pricing, then full_day. The
        // per-unit and working-days branches are therefore reached only for long_haul. Example:
        // unit price 10, quantity 2 and full-day amount 3 give 60 under full_day; under long_haul
        // with 1.5 working days, the same entry gives 30.
        when {
            modelId == -1 -> {
                fees = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                    mContext,
                    model.unitPrice,
                    symbolCurrency,
                    true
                )
            }
            (timeType == "full_day") || (timeType == "long_haul") -> {
                when {
                    model.isFlat -> {
                        fees = OutputUtil.getRoundFeeWithoutCurrencyAsString(mContext, model.unitPrice, symbolCurrency, true)
                    }
                    timeType == "full_day" -> {
                        fees = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                            mContext,
                            model.unitPrice * mCurrentNumber * fullDaySelectedAmount,
                            symbolCurrency,
                            true)
                        isDayChanged = isFullDaySelectedAmountChanged
                    }
                    model.isPerUnitFee || model.isFlatPerLocation -> {
                        fees = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                            mContext,
                            model.unitPrice * mCurrentNumber,
                            symbolCurrency,
                            true)
                    }
                    else -> {
                        fees = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                            mContext,
                            model.unitPrice * mCurrentNumber * totalWorkingDays,
                            symbolCurrency,
                            true)
                        isDayChanged = isTotalWorkingDaysChanged
                    }
                }
            }
            else -> fees = OutputUtil.getRoundFeeWithoutCurrencyAsString(mContext, model.unitPrice * mCurrentNumber, symbolCurrency, true)
        }
        return Pair(fees, isDayChanged)
    }

    /**
     * handle Rendering for extraRequirements list by options
     *
     * @param itemViewHolder
     */
    private fun renderExtraReqListByOption(
        itemViewHolder: ItemViewHolder,
        bookingExtraRequirement: BookingExtraRequirement
    ) {
        // Options-priced rows are hidden for business-priority bookings and for zero unit prices;
        // a hidden row skips all text and colour updates.
        if (bookingPriority.equals("priority_business", ignoreCase = true) || bookingExtraRequirement.unitPrice == 0.0) {
            itemViewHolder.itemView.visibility = View.GONE
        } else {
            itemViewHolder.flName.foreground = null
            itemViewHolder.flValue.foreground = null
            itemViewHolder.mExtraNameTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            itemViewHolder.mExtraFeeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            itemViewHolder.mExtraNameTextView.text = bookingExtraRequirement.nameOnPricingList
            var newFee = bookingExtraRequirement.displayFees
            // Strips the currency symbol from the preformatted fee; both the fee and the symbol
            // must be non-null here or the !! throws. For example, "$12" with "$" becomes "12".
            newFee = newFee!!.replace(symbolCurrency!!, "")
            // A stripped value of exactly "0" is shown as the free text instead of a number.
            itemViewHolder.mExtraFeeTextView.text = if (newFee == "0") mContext.getString(R.string.txt_free) else newFee
        }
    }

    private fun hasValueChanged(id: String?): Boolean {
        // Passes -1 and the requirement id to the shared helper, so a null list or id is handled
        // by that helper.
        return EditBookingHelper.isValueChanged(valueHasChangedList, -1, id)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mExtraNameTextView: TextView
        var mExtraFeeTextView: TextView
        var flName: FrameLayout
        var flValue: FrameLayout

        init {
            flName = itemView.findViewById(R.id.flName)
            flValue = itemView.findViewById(R.id.flValue)
            mExtraNameTextView = itemView.findViewById(R.id.tvName)
            mExtraFeeTextView = itemView.findViewById(R.id.tvValue)
        }
    }

}
