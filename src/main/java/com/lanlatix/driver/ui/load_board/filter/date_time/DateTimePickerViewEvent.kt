/*
 * Save carries the picked date, and Clear carries a date whose fields are all -1.
 */
package com.lanlatix.driver.ui.load_board.filter.date_time

import com.lanlatix.driver.ui.load_board.filter.model.DatePicker

sealed class DateTimePickerViewEvent {
    data class Save(val data: DatePicker) : DateTimePickerViewEvent()
    data class Clear(val data: DatePicker) : DateTimePickerViewEvent()
}
