/*
 * A RecyclerView holder that keeps a reimburse fee row's binding and exposes its name and value
 * views directly.
 */
package com.lanlatix.driver.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.databinding.ItemReimburseFeeViewBinding
import com.lanlatix.driver.ui.widget.DotAutofillTextView

class ViewHolder(view: ItemReimburseFeeViewBinding) : RecyclerView.ViewHolder(view.root) {
    val view: ItemReimburseFeeViewBinding = view
    val tvName: DotAutofillTextView = view.tvName
    val tvValue: TextView = view.tvValue
}
