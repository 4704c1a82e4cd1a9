/*
 * Shows a read-only list of reimbursement entries, one row per ReimbursementModel, each with a
 * dash-prefixed name and its displayFees text. The list may be null: getItemCount reports zero
 * until a non-empty list is set, and setReimburseList swaps the list and redraws every row.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.databinding.ItemReimburseFeeViewBinding
import com.lanlatix.driver.model.apiresult.ReimbursementModel

class ReimburseFeeViewAdapter(val context: Context, private var reimburseList: List<ReimbursementModel>?, val currency: String):
    RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return if(reimburseList != null && reimburseList!!.isNotEmpty()) {
            reimburseList!!.size
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemReimburseFeeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = reimburseList?.get(position)
        // A null name shows as "- null", because the string template prints the nullable value as
        // it is.
        viewHolder.tvName.text = "- ${item?.name}"
        viewHolder.tvValue.text = item?.displayFees
    }

    fun setReimburseList(reimburseList: List<ReimbursementModel>?) {
        this.reimburseList = reimburseList
        notifyDataSetChanged()
    }
}
