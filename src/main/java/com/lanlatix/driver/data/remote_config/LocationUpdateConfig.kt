/*
 * Remote-config values read through Gson: an interval and minimum distance for Firebase updates,
 * and a separate pair for API updates.
 */
package com.lanlatix.driver.data.remote_config

import com.google.gson.annotations.SerializedName

data class LocationUpdateConfig(

        @SerializedName("firebase_interval_time")
        val fbIntervalTime: Long,

        @SerializedName("firebase_minimum_distance")
        val fbMinDistance: Int,

        @SerializedName("api_interval_time")
        val apiIntervalTime: Long,

        @SerializedName("api_minimum_distance")
        val apiMinDistance: Int
)
