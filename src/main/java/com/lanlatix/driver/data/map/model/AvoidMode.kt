/*
 * Route features to avoid; mode is the string sent as avoid_mode.
 */
package com.lanlatix.driver.data.map.model

enum class AvoidMode(val mode: String){
    TOLLS("tolls"),
    HIGHWAYS("highways"),
    FERRIES("ferries")
}
