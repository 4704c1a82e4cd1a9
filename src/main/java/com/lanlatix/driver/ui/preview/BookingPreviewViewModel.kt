/*
 * Holds the viewer's attachment list and starting page in LiveData. The getters fall back to an
 * empty list and position 0 when nothing is set, including after setSelectedPos(null).
 */
package com.lanlatix.driver.ui.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.model.BookingAttachmentModel

class BookingPreviewViewModel : ViewModel() {
    private val _selectedPos = MutableLiveData(0)
    private val _bookingAttachmentModels = MutableLiveData<List<BookingAttachmentModel>>()

    fun getBookingAttachments(): List<BookingAttachmentModel> {
        return _bookingAttachmentModels.value ?: listOf()
    }

    fun setBookingAttachments(data: List<BookingAttachmentModel>?) {
        _bookingAttachmentModels.value = data ?: emptyList()
    }

    fun getSelectedPos(): Int {
        return _selectedPos.value ?: 0
    }

    fun setSelectedPos(pos: Int?) {
        _selectedPos.value = pos
    }
}
