/*
 * Updates the destination radius widgets of one WatchSetAdapter row after an edit. It decides by
 * whether the destination address view holds text, and only afterTextChanged does any work.
 */
package com.lanlatix.driver.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class DestinationRadiusWatcher(private val holder: WatchSetAdapter.ViewHolder, private val message: String, private val radiusDestination: Int?) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        if (holder.tvAddressDestination.text.isNullOrEmpty()) {
            holder.sbRadiusDestination.visibility = View.GONE
            holder.tvWithinDestination.visibility = View.GONE
        } else {
            // With an address present, the seek bar still stays hidden, and the label shows
            // message formatted with the radius. A null radius prints as "null".
            holder.sbRadiusDestination.visibility = View.GONE

            holder.tvWithinDestination.visibility = View.VISIBLE
            holder.tvWithinDestination.text = String.format(message, radiusDestination.toString())
        }
    }
}
