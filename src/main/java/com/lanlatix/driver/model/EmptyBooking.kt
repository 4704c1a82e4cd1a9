package com.lanlatix.driver.model

/**
 * A placeholder entry in a booking list that is drawn as the loading row.
 */
class EmptyBooking : BookingModel()
