/*
 * Holds the empty-state row. create inflates quote_empty_view_item against the parent without
 * attaching it, and the adapter never calls bind on it.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.driver.R

class QuoteEmptyVH(view: View) : QuoteVH(view) {

    companion object {
        /**
         * This id is also the view type key registered in QuoteVH.CREATORS.
         */
        const val LAYOUT_ID = R.layout.quote_empty_view_item

        fun create(parent: ViewGroup) =
            QuoteEmptyVH(
                LayoutInflater.from(parent.context).inflate(
                    LAYOUT_ID,
                    parent,
                    false
                )
            )
    }
}
