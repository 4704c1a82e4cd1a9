/*
 * Lists earnings rows in a RecyclerView, where a null entry in the list becomes a loading-spinner
 * row and every other entry becomes an earnings row. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only earnings rows.
 * An earnings row gets its day label, delivery count and fee first. The AdapterType fixed at
 * construction then styles the row. VIEW_WEEKDAYS shows the day label with tight padding.
 * VIEW_DETAIL hides the day label, overwrites the delivery count with a date range and alternates
 * row backgrounds.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.model.EarningIncomeModel
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TimestampUtils

class EarningIncomeAdapter(private val mContext: Context, val earningList: List<EarningIncomeModel?>, private val mAdapterType: AdapterType) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * String resources indexed by the model's dayOfWeek, so 0 is Monday and 6 is Sunday; a value
     * outside 0..6 throws when the row is bound.
     */
    private val mArrayDayOfWeek = intArrayOf(R.string.my_performances_lbl_monday, R.string.my_performances_lbl_tuesday,
            R.string.my_performances_lbl_wednesday, R.string.my_performances_lbl_thursday,
            R.string.my_performances_lbl_friday, R.string.my_performances_lbl_saturday,
            R.string.my_performances_lbl_sunday)

    enum class AdapterType {
        VIEW_WEEKDAYS, VIEW_DETAIL
    }

    /**
     * Returns null both past the end of the list and for a loading entry stored as null.
     */
    fun getItem(position: Int): EarningIncomeModel? {
        return if (position >= earningList.size) null else earningList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // VIEW_LOADING is returned by getItemViewType for null entries, so item holders are only
        // ever created for non-null models.
        if (viewType == VIEW_LOADING) {
            val v = LayoutInflater.from(mContext).inflate(R.layout.loading_progress_layout, parent, false)
            viewHolder = ProgressViewHolder(v)
        } else {
            val v = LayoutInflater.from(mContext).inflate(R.layout.item_list_earning_income, parent, false)
            viewHolder = ItemViewHolder(v)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows carry no data, so only item holders are filled.
        if (holder is ItemViewHolder) {
            val earningIncomeModel = getItem(position)

            // set item
            bindDayOfWeek(holder, position, earningIncomeModel)
            bindQuantity(holder, earningIncomeModel)
            // The `!!` holds because item holders are bound only at positions whose entry is
            // non-null.
            holder.mPriceTextView.text = OutputUtil.getFeeAsString(mContext, earningIncomeModel!!.totalFees, earningIncomeModel.currency, true)
            // Both modes set visibility, colour and padding, so a recycled holder never keeps the
            // other mode's styling.
            if (mAdapterType === AdapterType.VIEW_WEEKDAYS) {
                holder.mWeekdaysTextView.visibility = View.VISIBLE
                holder.mNumberDeliveryTextView.setTextColor(ContextCompat.getColor(mContext, R.color.float_transparent))
                holder.mContentRelativeLayout.setPadding(CommonUIUtil.dpToPx(12, mContext), CommonUIUtil.dpToPx(5, mContext),
                        CommonUIUtil.dpToPx(12, mContext), CommonUIUtil.dpToPx(5, mContext))
            } else {
                holder.mWeekdaysTextView.visibility = View.GONE
                holder.mNumberDeliveryTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                // In this mode the range text replaces the delivery count that bindQuantity set
                // just above.
                var textDateDuration = TimestampUtils.getDate(mContext, "d-MMM-yy", earningIncomeModel.fromDate)
                textDateDuration += " - " + TimestampUtils.getDate(mContext, "d-MMM-yy", earningIncomeModel.toDate)

                holder.mContentRelativeLayout.setPadding(CommonUIUtil.dpToPx(12, mContext), CommonUIUtil.dpToPx(15, mContext),
                        CommonUIUtil.dpToPx(12, mContext), CommonUIUtil.dpToPx(15, mContext))
                // Even positions get white and odd positions get light green, giving alternating
                // stripes.
                if (position % 2 == 0) holder.mContentRelativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white)) else holder.mContentRelativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_green))
                // The first row is labelled as the current week, with its date range in brackets
                // after the label.
                if (position == 0) {
                    holder.mNumberDeliveryTextView.text = mContext.getString(R.string.my_performances_lbl_this_week) + " (" + textDateDuration + ")"
                } else {
                    holder.mNumberDeliveryTextView.text = textDateDuration
                }
            }
        }
    }

    /**
     * Uses the singular label for 0 and 1 and the plural label above that, so 1 gives "1" plus the
     * delivery label and 3 gives "3" plus the deliveries label.
     */
    private fun bindQuantity(viewHolder: ItemViewHolder, earningIncomeModel: EarningIncomeModel?) {
        if (earningIncomeModel!!.completed <= 1) {
            viewHolder.mNumberDeliveryTextView.text = earningIncomeModel.completed.toString() + " " + mContext.getString(R.string.my_performances_lbl_delivery)
        } else {
            viewHolder.mNumberDeliveryTextView.text = earningIncomeModel.completed.toString() + " " + mContext.getString(R.string.my_performances_lbl_deliveries)
        }
    }

    /**
     * Position 0 always shows the "today" label whatever its dayOfWeek; other rows look up
     * mArrayDayOfWeek.
     */
    private fun bindDayOfWeek(viewHolder: ItemViewHolder, position: Int, earningIncomeModel: EarningIncomeModel?) {
        if (position == 0) {
            viewHolder.mWeekdaysTextView.text = mContext.getString(R.string.my_performances_lbl_today)
        } else {
            viewHolder.mWeekdaysTextView.text = mContext.getString(mArrayDayOfWeek[earningIncomeModel!!.dayOfWeek])
        }
    }

    override fun getItemCount(): Int {
        return earningList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (earningList[position] == null) VIEW_LOADING else VIEW_ITEM
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Looks up its child views once at creation so each bind reuses them instead of searching the
     * layout again.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mWeekdaysTextView: TextView
        val mNumberDeliveryTextView: TextView
        val mPriceTextView: TextView
        val mContentRelativeLayout: RelativeLayout

        init {
            mWeekdaysTextView = itemView.findViewById<View?>(R.id.item_list_earning_income_weekdays_textview) as TextView
            mNumberDeliveryTextView = itemView.findViewById<View?>(R.id.item_list_earning_income_number_delviery_textview) as TextView
            mPriceTextView = itemView.findViewById<View?>(R.id.item_list_earning_income_price_textview) as TextView
            mContentRelativeLayout = itemView.findViewById<View?>(R.id.item_list_earning_income_content_relativelayout) as RelativeLayout
        }
    }

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val VIEW_LOADING = 0
        private const val VIEW_ITEM = 1
    }
}
