/*
 * On settings success, opens the booking screen, calls login on the shared client, sets a Hawk
 * flag to refresh package names and finishes the sign-in screen.
 */
package com.lanlatix.driver.activity

import android.os.Bundle
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.util.startActivity
import com.orhanobut.hawk.Hawk

class OpenBookingAfterStickerQs(
    private val extras: Bundle,
    private val activity: SignInActivity
) : (SettingsModel) -> Unit {
    override fun invoke(settingsModel: SettingsModel) {
        // Set before startActivity so the flag is inside the extras the booking screen receives.
        extras.putBoolean("BOOKING_UPDATE_FLAG", true)
        activity.startActivity(BookingActivity::class.java, extras)
        MainApplication.getInstance().basicClient.login(null)
        Hawk.put("HAWK_NEED_TO_UPDATE_PACKAGE_NAMES", true)
        activity.finish()
    }
}
