/*
 * Names the two stop kinds; each is paired with its lowercase string form, such as dropoff for
 * DROP_OFF.
 */
package com.lanlatix.driver.model

enum class LocationType (val type: String) {
    PICKUP("pickup"),
    DROP_OFF("dropoff"),
}
