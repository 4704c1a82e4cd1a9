/*
 * Gson model of section settings: a sound-playing flag and a maximum count of simultaneous saver
 * bookings.
 */
package com.lanlatix.driver.data.setting.model

import com.google.gson.annotations.SerializedName

data class SettingsBySectionTypeModel(
    @SerializedName("playing_sound_settings") val playingSoundSettings: Boolean = false,
    @SerializedName("max_number_of_simultaneous_saver_bookings") val maxNumberSimultaneousSaver: Int? = 0
)
