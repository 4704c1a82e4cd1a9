/*
 * Function object that decides whether a push booking should play sound, with the same rules as
 * BookingNotificationUtil.isPlaySound. A missing id gives true, on resume also needs
 * playingSoundSettings enabled, and otherwise SharedPref's per-booking check decides.
 */
package com.lanlatix.driver.util.push

import com.lanlatix.driver.data.setting.model.SettingsBySectionTypeModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.util.SharedPref
import com.orhanobut.hawk.Hawk

internal class PlaySoundCheck(
    private val bookingPushModel: BookingPushModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        val bookingId = bookingPushModel.id ?: return true

        val onResume = Hawk.get("HAWK_IS_REQUEST_SCREEN_ON_RESUME", false)
        // On resume without stored settings, the answer is false whatever the booking id.
        return if (onResume) {
            val settingBySection =
                Hawk.get<SettingsBySectionTypeModel>("HAWK_SETTINGS_BY_SECTION_TYPE")
            if (settingBySection != null && settingBySection.playingSoundSettings) {
                SharedPref.checkBookingHasPlayedSound(bookingId)
            } else {
                false
            }
        } else {
            SharedPref.checkBookingHasPlayedSound(bookingId)
        }
    }

}
