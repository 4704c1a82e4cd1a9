package com.lanlatix.driver.radar_service_handler.model

/**
 * The booking_type of a booking on the radar; value is the string stored there.
 */
enum class BookingTypeEnum(val value: String) {
    NORMAL("normal"),
    ASSIGN("assign"),
    UBERIZE("uberize")
}
