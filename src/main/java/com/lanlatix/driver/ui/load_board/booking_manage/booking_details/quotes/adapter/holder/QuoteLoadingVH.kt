/*
 * Holds the loading row that the adapter shows for any item with no other flag set. create
 * inflates item_loading_progress without attaching it, and nothing binds it.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.driver.R

class QuoteLoadingVH(view: View) : QuoteVH(view) {

    companion object {
        const val LAYOUT_ID = R.layout.item_loading_progress

        fun create(parent: ViewGroup) =
            QuoteLoadingVH(
                LayoutInflater.from(parent.context).inflate(
                    LAYOUT_ID,
                    parent,
                    false
                )
            )
    }
}
