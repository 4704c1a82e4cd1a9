/*
 * Renders one checkbox row per popup policy item and records which rows the driver has ticked,
 * keyed by adapter position. Each bind makes a click anywhere on the row toggle the checkbox, and
 * each checkbox change adds or removes that position in checkedList. isDriverAgreeAllValues
 * compares the number of ticked rows with the item count. alertDriverMustAgreesAllPolicies
 * switches rows to the red tint by forcing a rebind.
 */
package com.lanlatix.driver.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.data.popups.models.PopupEyePopupsItem
import com.lanlatix.driver.databinding.ItemPolicyCheckboxBinding
import com.lanlatix.driver.ui.widget.EllipsizeSpannableTextView
import com.lanlatix.driver.util.extensions.highlightText
import com.lanlatix.driver.util.extensions.setUrl
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges

class PolicyCheckboxAdapter(private val popupsItems: List<PopupEyePopupsItem>) : RecyclerView.Adapter<PolicyCheckboxAdapter.PolicyCheckBoxViewModel>() {

    /**
     * Only alertDriverMustAgreesAllPolicies sets this, and nothing in this class sets it back to
     * false.
     */
    private var isAlert: Boolean = false
    /**
     * Holds only checked positions, because unchecking removes the key; so its size equals the
     * number of ticked rows, and ticking the same row twice still leaves one entry.
     */
    private val checkedList: HashMap<Int, Boolean> by lazy { hashMapOf() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolicyCheckBoxViewModel =
        PolicyCheckBoxViewModel(ItemPolicyCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PolicyCheckBoxViewModel, position: Int) =
        holder.bind(position)

    override fun getItemCount(): Int = popupsItems.size


    inner class PolicyCheckBoxViewModel(val binding: ItemPolicyCheckboxBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = popupsItems[position]
            binding.tvPolicy.text = item.content
            if (isAlert) {
                val colorStateList: ColorStateList? = ContextCompat.getColorStateList(itemView.context, R.color.cb_red_white)
                CompoundButtonCompat.setButtonTintList(binding.cbPolicy, colorStateList)
            }
            // A tap anywhere on the row flips the checkbox, and the change then reaches
            // checkedList through the checkedChanges subscription below.
            binding.root.clicks().subscribe {
                binding.cbPolicy.toggle()
            }

            // skipInitialValue drops the state emitted at subscription, so only real changes
            // update checkedList.
            binding.cbPolicy.checkedChanges().skipInitialValue().subscribe { isCheck ->
                if (isCheck) {
                    checkedList[position] = true
                } else {
                    checkedList.remove(position)
                }
            }
            // Restores a recycled view's check state from checkedList; a position that was never
            // ticked shows unchecked.
            binding.cbPolicy.isChecked = checkedList.containsKey(position)

            // Both helpers work on the raw content already set above, with highlighting applied
            // before link setup.
            highlightText(item, binding.tvPolicy)
            setupUrl(item, binding.tvPolicy)
        }

        private fun highlightText(popupsItem: PopupEyePopupsItem, textView: TextView) {
             textView.highlightText(popupsItem.content, popupsItem.highlightText, popupsItem.highlightColor)
        }

        private fun setupUrl(popupsItem: PopupEyePopupsItem, textView: EllipsizeSpannableTextView) {
            textView.setUrl(popupsItem.content, popupsItem.linkUrl, popupsItem.linkText, popupsItem.highlightColor)
        }
    }

    fun alertDriverMustAgreesAllPolicies() {
        isAlert = true
        notifyDataSetChanged()
    }

    /**
     * For example, with 3 items and rows 0 and 2 ticked the size is 2, not 3, so this returns
     * false; ticking row 1 makes it true. An empty item list returns true.
     */
    fun isDriverAgreeAllValues(): Boolean = checkedList.size == popupsItems.size

}
