package com.lanlatix.driver.data.map.model

/**
 * mode is the literal string sent as the travel_mode query value.
 */
enum class TravelMode(val mode: String) {
    DRIVING("driving")
}
