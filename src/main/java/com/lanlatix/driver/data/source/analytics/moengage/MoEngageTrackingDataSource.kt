/*
 * Sends device, app and notification facts about the driver to MoEngage as user attributes. Each
 * private tracker reads one value from a helper and passes it through setUserAttribute, which
 * drops nulls and logs each pair before sending it. trackBasicCustomDriverAttributes runs all ten
 * trackers in a fixed order. trackTurnOnSoundNotification can also be called alone to send just
 * that attribute. Nothing is kept between calls.
 */
package com.lanlatix.driver.data.source.analytics.moengage

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.util.BiometricUtil
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.FunctionUtils
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.stericson.RootShell.RootShell
import javax.inject.Inject

private const val LANGUAGE_ATTR = "Language"
private const val BIOMETRICS_ATTR = "Biometrics"
private const val ANDROID_VERSION_ATTR = "Android Version"
private const val ANDROID_DEVICE_NAME_ATTR = "Android Device Name"
private const val IS_ROOTED_DEVICE = "Is Rooted Device"
private const val ANDROID_SCREEN_WIDTH_ATTR = "Screen Width"
private const val ANDROID_SCREEN_HEIGHT_ATTR = "Screen Height"
private const val ANDROID_SCREEN_DENSITY_ATTR = "Screen Density"
private const val TURN_ON_SOUND_NOTIFICATION = "Turn On Sound Notification"

const val MOENGAGE_CARDS_TRACKED_FROM_START_VALUE = "from_start"
const val MOENGAGE_CARDS_TRACKED_FROM_MISSION_VALUE = "from_mission"

class MoEngageTrackingDataSource @Inject constructor() : MoEngageDataSource {

    /**
     * This is the only path to MoEngage here, and it is public so callers can send other keys. A
     * null value is neither logged nor sent, so a helper returning null just skips its attribute.
     */
    fun setUserAttribute(context: Context, key: String, value: Any?) {
        if (value != null) {
            Dlog.d("$key - $value")
            MoEAnalyticsHelper.setUserAttribute(context, key, value)
        }
    }

    private fun trackAppLanguage(context: Context) {
        setUserAttribute(context, LANGUAGE_ATTR, OutputUtil.getLanguage())
    }

    private fun trackNotificationChannelOnOffStatus(context: Context) {
        // Notification channels exist only from API 26, so older devices send none of these
        // attributes. Otherwise each map entry becomes its own attribute, keyed by the names the
        // helper returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for ((key, value) in LocalNotificationUtil.checkNotificationChannels(context)) {
                setUserAttribute(context, key, value)
            }
        }
    }

    private fun trackBiometricCapability(context: Context) {
        setUserAttribute(context, BIOMETRICS_ATTR, let {
            // Only success and missing hardware get their own labels. Every other result code
            // falls into the last label.
            when (BiometricUtil.hasBiometricCapability(context)) {
                BiometricManager.BIOMETRIC_SUCCESS -> "Available"
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> "Unsupported"
                else -> "Supported but has not enrolled"
            }
        })
    }

    private fun trackAndroidVersion(context: Context) {
        setUserAttribute(context, ANDROID_VERSION_ATTR, DriverUserManager.getAndroidOS())
    }

    private fun trackAndroidDeviceName(context: Context) {
        setUserAttribute(context, ANDROID_DEVICE_NAME_ATTR, DriverUserManager.getDeviceName())
    }

    private fun trackRootedDevice(context: Context) {
        // The root check runs on every call and sends a Boolean.
        setUserAttribute(context, IS_ROOTED_DEVICE, RootShell.isRootAvailable())
    }

    private fun trackDeviceScreenWidth(context: Context) {
        setUserAttribute(context, ANDROID_SCREEN_WIDTH_ATTR, CommonUIUtil.getScreenWidth(context))
    }

    private fun trackDeviceScreenHeight(context: Context) {
        setUserAttribute(
            context,
            ANDROID_SCREEN_HEIGHT_ATTR,
            CommonUIUtil.getScreenHeight(context)
        )
    }

    private fun trackDeviceScreenDensity(context: Context) {
        setUserAttribute(
            context,
            ANDROID_SCREEN_DENSITY_ATTR,
            CommonUIUtil.getScreenDensity(context)
        )
    }

    override fun trackTurnOnSoundNotification(context: Context) {
        setUserAttribute(
            context,
            TURN_ON_SOUND_NOTIFICATION,
            FunctionUtils.isTurnOnSoundNotification(context)
        )
    }

    override fun trackBasicCustomDriverAttributes(context: Context) {
        // The trackers do not depend on each other. One that yields null is skipped without
        // affecting the rest.
        trackAppLanguage(context)
        trackNotificationChannelOnOffStatus(context)
        trackBiometricCapability(context)
        trackAndroidVersion(context)
        trackAndroidDeviceName(context)
        trackRootedDevice(context)
        trackDeviceScreenWidth(context)
        trackDeviceScreenHeight(context)
        trackDeviceScreenDensity(context)
        // A full refresh also updates the sound-notification attribute that can be sent alone.
        trackTurnOnSoundNotification(context)
    }
}
