/*
 * Shows a list of reimbursement rows, each with a dash-prefixed name and a cost.
 * setCustomReimbursementData swaps in a new row list and an optional list of changed values, then
 * redraws every row. Each row is written by ItemViewHolder.bind, which sets the text and then
 * picks the cost color. The row is red when EditBookingHelper.isValueChanged reports the row's key
 * as changed in that shared list.
 */
package com.lanlatix.driver.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemReimburseFeeViewBinding
import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.model.CustomReimbursementResponseModel
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.OutputUtil

/**
 * The list is a var so setCustomReimbursementData can replace it, and the currency is passed to
 * the cost formatter.
 */
class CustomReimbursementAdapter(
    private var customReimbursementResponses: List<CustomReimbursementResponseModel>, private val currency: String
) : RecyclerView.Adapter<CustomReimbursementAdapter.ItemViewHolder>() {
    /**
     * Null turns off change highlighting: highlightForValueHasChanged then sets the plain black
     * text color and returns.
     */
    private var valuesHasChangedList: ArrayList<Any>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder {
        val binding =
            ItemReimburseFeeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return customReimbursementResponses.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(customReimbursementResponses[position])
    }

    /**
     * Both fields are replaced before notifyDataSetChanged, so each rebound row reads the new list
     * and the new change list together.
     */
    fun setCustomReimbursementData(
        customReimbursementResponses: List<CustomReimbursementResponseModel>,
        valuesHasChangedList: ArrayList<Any>?
    ) {
        this.customReimbursementResponses = customReimbursementResponses
        this.valuesHasChangedList = valuesHasChangedList
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val binding: ItemReimburseFeeViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(customReimbursementResponseModel: CustomReimbursementResponseModel) {
            val reimbursementAlias = "- " + customReimbursementResponseModel.reimbursementName
            binding.tvName.text = reimbursementAlias
            // A zero unit or a zero amount shows the TBD string instead of a cost. Otherwise unit
            // times amount is formatted, so unit 2 and amount 3.5 give a cost of 7.0.
            if (customReimbursementResponseModel.unit == 0 || customReimbursementResponseModel.amount == 0.0) {
                binding.tvValue.text = binding.root.context.getString(R.string.txt_tbd)
            } else {
                val cost =
                    customReimbursementResponseModel.unit * customReimbursementResponseModel.amount
                binding.tvValue.text = OutputUtil.getFeeWithoutCurrencyAsString(cost, currency)
            }
            highlightForValueHasChanged(customReimbursementResponseModel)
        }

        private fun highlightForValueHasChanged(customReimbursementResponseModel: CustomReimbursementResponseModel) {
            if (valuesHasChangedList == null) {
                binding.tvValue.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.black
                    )
                )
                return
            }

            // Toll, parking and waiting-time rows use fixed keys. Any other type uses its
            // vehicleTypeReimbursementId as a string, so two such rows with the same id share one
            // change flag.
            val isValueHasChange =
                isReimbursementChanged(
                    when (customReimbursementResponseModel.reimbursementType) {
                        ReimbursementType.TOLL.value -> "allow_tolls_fees"
                        ReimbursementType.PARKING.value -> "allow_parking_fees"
                        ReimbursementType.WAITING_TIME.value -> "allow_waiting_time_fees"
                        else -> customReimbursementResponseModel.vehicleTypeReimbursementId
                            .toString()
                    }
                )

            // Both branches set a color because RecyclerView reuses holders. Without the black
            // branch, a reused row could keep the red color from an earlier item.
            if (isValueHasChange) {
                binding.tvValue.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.red_default
                    )
                )
            } else {
                binding.tvValue.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.black
                    )
                )
            }
        }

        /**
         * Checks the key against the adapter's current change list, always passing -1 as the
         * second argument.
         */
        private fun isReimbursementChanged(key: String): Boolean {
            return EditBookingHelper.isValueChanged(valuesHasChangedList, -1, key)
        }
    }
}
