package com.lanlatix.driver.enums

/**
 * The driver status written to the realtime database: 0 is online and available (written
 * directly), these are the other states.
 */
enum class DriverOnlineStatus(val status: Int) {
    ONLINE_BUSY(1),
    OFFLINE(2)
}
