/*
 * Holds one quote row using data binding. create inflates QuoteViewItemBinding, and bind gives the
 * layout the quote view model, the row's adapter position and the quote itself.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.QuoteViewItemBinding
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel

class QuoteItemVH(private val binding: QuoteViewItemBinding) : QuoteVH(binding.root) {

    companion object {
        const val LAYOUT_ID = R.layout.quote_view_item

        fun create(parent: ViewGroup): QuoteItemVH {
            val binding =
                QuoteViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return QuoteItemVH(binding)
        }
    }

    fun bind(quote: QuoteItemUI.QuoteUI, viewModel: QuoteViewModel) {
        binding.apply {
            this.viewModel = viewModel
            // The position is read when the row is bound. The layout keeps that value until the
            // next bind, even if the list shifts without rebinding this row.
            this.position = bindingAdapterPosition
            this.quote = quote
            // Applies the bindings now rather than on the next frame, so a recycled row never
            // draws with the previous quote's values.
            executePendingBindings()
        }
    }
}
