/*
 * Binds a list of credit history records to list rows showing a reason, a formatted time, a signed
 * amount, a separator and, for one sub-category, an icon that opens a dialog. getCount and getItem
 * read the public list field directly, so assigning a new list changes which rows exist. getView
 * reuses rows through a holder stored in the view tag, so every per-row visibility is set in both
 * branches to clear state left by an earlier item.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lanlatix.driver.R
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.model.CreditDataHistoryModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.widget.AutoResizeTextView
import com.lanlatix.driver.util.LanlatixDateTime
import com.lanlatix.driver.util.OutputUtil

class TransactionHistoryAdapter(
    private val mContext: Context,
    private val layoutRes: Int,
    var creditDataHistoryModelList: List<CreditDataHistoryModel>,
    private val currency: String
) : ArrayAdapter<CreditDataHistoryModel>(
    mContext, layoutRes, creditDataHistoryModelList
) {
    /**
     * Positions at or past the end give null instead of throwing.
     */
    override fun getItem(position: Int): CreditDataHistoryModel? {
        return if (position >= creditDataHistoryModelList.size) null else creditDataHistoryModelList[position]
    }

    override fun getCount(): Int {
        return creditDataHistoryModelList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val rowView: View
        // A new row is inflated once and its child views are cached in a holder on the tag, so
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(
                layoutRes, null
            )
            viewHolder = ViewHolder()

            viewHolder.tvReason = rowView.findViewById<View>(R.id.tv_reason) as AutoResizeTextView
            viewHolder.tvTime = rowView.findViewById<View>(R.id.tv_time) as TextView
            viewHolder.tvAmount = rowView.findViewById<View>(R.id.tv_amount) as TextView
            viewHolder.seperateLine = rowView.findViewById(R.id.v_seperate_line)
            viewHolder.img_eye = rowView.findViewById(R.id.img_eye)
            rowView.tag = viewHolder
        } else {
            rowView = convertView
            viewHolder = rowView.tag as ViewHolder
        }

        // This relies on the position being below the list size, which holds when positions come
        // from getCount.
        val creditDataHistoryModel = getItem(position)!!

        viewHolder.tvReason?.text = creditDataHistoryModel.reason

        val currentDriver = DriverUserManager.getCurrentDriverUser(context)
        val driverTimeFormat: String
        // This requires a current driver user. Code "ph" gets the hh pattern with AM_PM, and every
        // other country gets the HH pattern.
        if (currentDriver!!.countryCode == "ph") {
            driverTimeFormat = "E, hh:mm AM_PM, dd-MMM-yyyy"
        } else {
            driverTimeFormat = "E, HH:mm, dd-MMM-yyyy"
        }

        // A null createdAt sets null text, which clears any time left by a recycled row.
        viewHolder.tvTime?.text =  creditDataHistoryModel.createdAt?.let {
            LanlatixDateTime.formatDateTime(
                mContext,
                driverTimeFormat, it)
        }
        var strAmount: String? = null
        val amount = creditDataHistoryModel.amount
        if (amount != null) {
            strAmount = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                mContext, amount, currency, true
            )
        }
        // Only positive amounts get a "+" prefix, so 5.0 shows "+" before its formatted number.
        // Zero and negative amounts keep the formatter output unchanged, and a null amount sets
        // null text.
        if (amount != null && amount > 0.0) {
            strAmount = "+$strAmount"
        }
        viewHolder.tvAmount?.text = strAmount
        // The first row hides its separator with INVISIBLE, which keeps its space. Other rows
        // reset it to VISIBLE because views are reused.
        if (position == 0) {
            viewHolder.seperateLine?.visibility = View.INVISIBLE
        } else {
            viewHolder.seperateLine?.visibility = View.VISIBLE
        }
        //Show Collect for lanlatix icon
        if (creditDataHistoryModel.subCategory == null
            || creditDataHistoryModel.subCategory!! != "sub_collect_for_dlvr") {
            // Any subCategory other than "sub_collect_for_dlvr", including null, hides the icon
            // with GONE. The else branch sets a new listener on each bind.
            viewHolder.img_eye?.visibility = View.GONE
        } else {
            viewHolder.img_eye?.visibility = View.VISIBLE
            viewHolder.img_eye?.setOnClickListener {
                val collectMoneyDialog = LanlatixCustomDialogV2.Builder()
                    .setIcon(R.drawable.ic_collect_money)
                    .setTitle(mContext.getString(R.string.txt_collect_for_lanlatix))
                    .setMessage(mContext.getString(R.string.collect_for_lanlatix_dialog_content))
                    .setIsCancelTouchOutside(true)
                    .build()
                // mContext must be an AppCompatActivity, because the dialog is shown through its
                // supportFragmentManager.
                collectMoneyDialog.show(
                    (mContext as AppCompatActivity).supportFragmentManager,
                    "CollectForLanlatixDialog")
            }
        }

        return rowView
    }

    /**
     * All rows share one layout, so any returned convertView fits any position.
     */
    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Each field is filled once when its row is inflated.
     */
    private class ViewHolder {
         var tvReason: AutoResizeTextView? = null
         var tvTime: TextView? = null
         var tvAmount: TextView? = null
         var seperateLine: View? = null
         var img_eye: ImageView? = null
    }
}
