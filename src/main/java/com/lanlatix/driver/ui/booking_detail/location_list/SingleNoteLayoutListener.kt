/*
 * Runs once after the note is laid out. If the text wraps past one line, it is cut to one line and
 * read-more is shown; otherwise read-more is hidden.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import android.view.View
import android.view.ViewTreeObserver
import com.lanlatix.driver.databinding.ItemListAddressBinding

class SingleNoteLayoutListener(private val binding: ItemListAddressBinding) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is removed first, so the relayout caused by setting maxLines does not rerun
        // it. A null layout therefore is never retried.
        binding.tvNote.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layout = binding.tvNote.layout ?: return
        if (layout.lineCount > 1) {
            binding.tvNote.maxLines = 1
            binding.tvReadMore.visibility = View.VISIBLE
        } else {
            binding.tvReadMore.visibility = View.GONE
        }
    }
}
