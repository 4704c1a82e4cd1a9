/*
 * Updates the pickup radius widgets of one WatchSetAdapter row after an edit. It decides by
 * whether the pickup address view holds text, and only afterTextChanged does any work.
 */
package com.lanlatix.driver.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class PickupRadiusWatcher(private val holder: WatchSetAdapter.ViewHolder, private val message: String, private val radiusPickup: Int?) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        if (holder.tvAddressPickup.text.isNullOrEmpty()) {
            holder.sbRadiusPickup.visibility = View.GONE
            holder.tvWithinPickup.visibility = View.GONE
        } else {
            // With an address present, the seek bar stays hidden, and the label shows message
            // formatted with the radius. A null radius prints as "null".
            holder.sbRadiusPickup.visibility = View.GONE
            holder.tvWithinPickup.visibility = View.VISIBLE
            holder.tvWithinPickup.text = String.format(message, radiusPickup.toString())
        }
    }
}
