/*
 * Fills a ListView-style ArrayAdapter with pending transaction rows: a reason message, the
 * completion time and a signed net earning. getCount and getItem read the mutable
 * pendingDataHistoryModelList field directly, so they follow a reassignment of that field. getView
 * reuses rows through a tagged ViewHolder. It fills the string resource with the item's id and
 * underlines, colours and makes clickable that id inside the message. A tap on the id passes it to
 * onBookingIdClick.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.model.PendingTransactionDataModel
import com.lanlatix.driver.ui.widget.AutoResizeTextView
import com.lanlatix.driver.util.LanlatixDateTime
import com.lanlatix.driver.util.OutputUtil

class PendingTransactionAdapter(
    private val mContext: Context,
    var pendingDataHistoryModelList: List<PendingTransactionDataModel>,
    private val currency: String,
    private val onBookingIdClick: (String) -> Unit
) : ArrayAdapter<PendingTransactionDataModel>(mContext, R.layout.item_transaction_history_list, pendingDataHistoryModelList) {

    /**
     * Positions at or past the end of the list return null instead of throwing.
     */
    override fun getItem(position: Int): PendingTransactionDataModel? {
        return if (position >= pendingDataHistoryModelList.size) {
            null
        } else pendingDataHistoryModelList[position]
    }

    override fun getCount(): Int {
        return pendingDataHistoryModelList.size
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            // The first use of a row inflates the layout and caches its views in a holder stored
            // as the tag; recycled rows read the holder back.
            view = LayoutInflater.from(context).inflate(R.layout.item_transaction_history_list, null)
            holder = ViewHolder()
            holder.tvReason = view.findViewById<View>(R.id.tv_reason) as AutoResizeTextView
            holder.tvTime = view.findViewById<View>(R.id.tv_time) as TextView
            holder.tvAmount = view.findViewById<View>(R.id.tv_amount) as TextView
            holder.seperateLine = view.findViewById(R.id.v_seperate_line)
            holder.img_eye = view.findViewById(R.id.img_eye)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        // getView is only called for positions below getCount, so getItem returns non-null here.
        val item = getItem(position)!!

        val bookingId = item.id

        val baseString = mContext.getString(R.string.txt_pending_driver_net_pay)
        val message: String = String.format(baseString, item.id)

        // With no id there is nothing to link, so the plain formatted message is shown.
        if(bookingId==null){
            holder.tvReason?.text = message
        }else{
            val spannableString = SpannableString(message)
            // Only the first occurrence of the id is styled. For example, with the message
            // "Pending pay for 4821" and the id "4821", start is 16 and end is 20.
            val start = message.indexOf(bookingId)
            val end = start + bookingId.length
            spannableString.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_green_40ea29)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    onBookingIdClick.invoke(bookingId)
                }
            }
            // The underline, colour and click spans share one range, so the styled text and the
            // tap target match.
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tvReason?.text = spannableString
            // LinkMovementMethod is what delivers touches on the text to the ClickableSpan's
            // onClick.
            holder.tvReason?.movementMethod  = LinkMovementMethod.getInstance()
        }


        // A null completedAt leaves the time text empty.
        holder.tvTime?.text = item.completedAt?.let {
            LanlatixDateTime.formatDateTime(
                mContext,
                "E, hh:mm AM_PM, dd-MMM-yyyy",
                it
            )
        }

        var formattedAmount: String? = null
        // Only a positive earning gets a "+" prefix. For example, 12.5 becomes "+" followed by the
        // rounded amount. Zero or negative values keep the formatter's output. A null earning
        // leaves formattedAmount null and the text empty.
        item.driverEarningNet?.let {
            formattedAmount = OutputUtil.getRoundFeeWithoutCurrencyAsString(mContext, it, currency, true)
        }
        if ((item.driverEarningNet ?: 0.0) > 0) formattedAmount = "+$formattedAmount"
        holder.tvAmount?.text = formattedAmount

        // The separator stays invisible but keeps its space on the first row, so only rows below
        // it show a dividing line.
        if (position == 0) holder.seperateLine?.visibility = View.INVISIBLE // first item
        else holder.seperateLine?.visibility = View.VISIBLE

        // The eye icon from the shared row layout is hidden on every row here.
        holder.img_eye?.visibility = View.GONE

        return view
    }


    /**
     * The fields start as null and are filled just after the holder is created in getView.
     */
    private class ViewHolder {
        var tvReason: AutoResizeTextView? = null
        var tvTime: TextView? = null
        var tvAmount: TextView? = null
        var seperateLine: View? = null
        var img_eye: ImageView? = null
    }
}
