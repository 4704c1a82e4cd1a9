package com.lanlatix.driver.ui.my_bookings

import com.lanlatix.driver.model.BookingModel

/**
 * Sets POD verification pending for booking model.
 * Single Responsibility: Mark booking as waiting for POD verification.
 */
object PodVerificationSetter {
    
    operator fun invoke(model: BookingModel) {
        // Mutates the passed model in place and never clears the flag.
        model.waitingPODVerification = true
    }
}
