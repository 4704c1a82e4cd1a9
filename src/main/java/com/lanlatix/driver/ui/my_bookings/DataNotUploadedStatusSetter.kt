package com.lanlatix.driver.ui.my_bookings

import com.lanlatix.driver.model.BookingModel

/**
 * Sets data not uploaded status for booking.
 * Single Responsibility: Mark booking as having data not uploaded.
 */
object DataNotUploadedStatusSetter {
    
    operator fun invoke(model: BookingModel) {
        // Overwrites any existing status on the passed model in place.
        model.status = "STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD"
    }
}
