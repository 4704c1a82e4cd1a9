/*
 * Turns picker actions into one-shot events: updateDateTime emits Save with the given date, and
 * resetDateTime emits Clear with -1 in every field.
 */
package com.lanlatix.driver.ui.load_board.filter.date_time

import androidx.lifecycle.ViewModel
import com.lanlatix.driver.lifecycle.SingleLiveData
import com.lanlatix.driver.ui.load_board.filter.model.DatePicker

class DateTimePickerViewModel: ViewModel() {

	val event = SingleLiveData<DateTimePickerViewEvent>()

	fun updateDateTime(year: Int, month: Int, day: Int) {
		event.value = DateTimePickerViewEvent.Save(DatePicker(year, month , day))
	}

	fun resetDateTime() {
		event.value = DateTimePickerViewEvent.Clear(DatePicker(-1, -1, -1))
	}

}
