/*
 * Configures the Freshchat support chat SDK for the driver's country and keeps the signed-in
 * driver identified with it. initializingHotline picks an app id and key from the build type and
 * country code, resets the SDK user, initializes the SDK, pushes the driver profile through
 * updateHotlineUserInformation and then hands over the FCM token once it arrives.
 * updateHotlineUserInformation also registers a local broadcast receiver, so that when the SDK
 * generates a restore id the driver is identified again and the restore id is sent through
 * freshchatDataSource. The shared initializedCountryCode makes a repeated call for the same
 * country return false without doing anything.
 */
package com.lanlatix.driver.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanlatix.driver.activity.MainActivity
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.freshchat.FreshchatDataSource
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatNotificationConfig
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * It will intializing Hotline notification, hotline by country code
 */
object HotlineUtils : KoinComponent {

    private const val HOTLINE_PHILIPPINES_APP_ID = "YOUR_FRESHCHAT_PHILIPPINES_APP_ID"
    private const val HOTLINE_PHILIPPINES_APP_KEY = "YOUR_FRESHCHAT_PHILIPPINES_APP_KEY"

    private const val HOTLINE_INDONESIA_APP_ID = "YOUR_FRESHCHAT_INDONESIA_APP_ID"
    private const val HOTLINE_INDONESIA_APP_KEY = "YOUR_FRESHCHAT_INDONESIA_APP_KEY"

    private const val HOTLINE_THAILAND_APP_ID = "YOUR_FRESHCHAT_THAILAND_APP_ID"
    private const val HOTLINE_THAILAND_APP_KEY = "YOUR_FRESHCHAT_THAILAND_APP_KEY"

    private const val HOTLINE_TESTING_APP_ID = "YOUR_FRESHCHAT_TESTING_APP_ID"
    private const val HOTLINE_TESTING_APP_KEY = "YOUR_FRESHCHAT_TESTING_APP_KEY"

    /**
     * Resolved lazily by Koin, so the data source is first looked up when the broadcast receiver
     * first fires.
     */
    private val freshchatDataSource: FreshchatDataSource by inject()
    /**
     * Country code of the last successful initialization, and empty until one succeeds. The check
     * in initializingHotline compares it case-sensitively, so "PH" after "ph" initializes again
     * even though the branches ignore case.
     */
    private var initializedCountryCode = ""

    /**
     * Listens for the SDK's restore-id-generated broadcast once updateHotlineUserInformation has
     * registered it.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val driverUser = DriverUserManager.getCurrentDriverUser(context)
            val restoreId = Freshchat.getInstance(context).user.restoreId

            // The broadcast is ignored unless both a stored driver and an SDK restore id exist.
            if (driverUser != null && restoreId != null) {
                try {
                    Freshchat.getInstance(MainApplication.instance.applicationContext)
                        .identifyUser(driverUser.id.toString(), restoreId)
                } catch (e: MethodNotAllowedException) {
                    e.printStackTrace()
                }
                // Runs even when identifyUser threw. The upload runs on the IO scheduler and its
                // result is not used here.
                freshchatDataSource.updateFreshchatRestoreId(driverUser.id.toString(), restoreId)
                    .subscribeOn(Schedulers.io()).subscribe()
            }
        }
    }

    /**
     * Hotline config to chat with customer
     */
    fun initializingHotline(countryCode: String): Boolean {
        // if do not have any change about country code, do not need initializing and handle hotline again
        if (!TextUtils.isEmpty(initializedCountryCode) && initializedCountryCode == countryCode) {
            // For example, "th" then "th" again returns true and then false, and the second call
            // leaves the SDK untouched.
            return false
        }
        var appId = ""
        var appKey = ""

        // Builds other than production use the testing pair for any country code, including
        // unsupported or empty ones.
        if (OutputUtil.isProdVersion()) {
            when {
                countryCode.equals("ph", ignoreCase = true) -> {
                    appId =
                        HOTLINE_PHILIPPINES_APP_ID
                    appKey =
                        HOTLINE_PHILIPPINES_APP_KEY
                }
                countryCode.equals("id", ignoreCase = true) -> {
                    appId =
                        HOTLINE_INDONESIA_APP_ID
                    appKey =
                        HOTLINE_INDONESIA_APP_KEY
                }
                countryCode.equals("th", ignoreCase = true) -> {
                    appId =
                        HOTLINE_THAILAND_APP_ID
                    appKey =
                        HOTLINE_THAILAND_APP_KEY
                }
                else -> {
                    // Do nothing. Currently only support TH + PH + ID
                }
            }
        } else {
            appId =
                HOTLINE_TESTING_APP_ID
            appKey =
                HOTLINE_TESTING_APP_KEY
        }

        // In production an unsupported country leaves both values empty. The call returns false
        // and initializedCountryCode stays as it was.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            // Because this returns before initializedCountryCode is set, the next call with the
            // same unsupported code goes through the selection again.
            return false
        }

        // Clears the SDK's current user before init with the newly selected pair.
        Freshchat.resetUser(MainApplication.instance.applicationContext)

        val config = FreshchatConfig(
            appId, appKey
        )
        config.isCameraCaptureEnabled = true
        config.isGallerySelectionEnabled = true

        Freshchat.getInstance(MainApplication.instance.applicationContext).init(config)
        // Does nothing if no driver is stored, because updateHotlineUserInformation returns early
        // on null.
        updateHotlineUserInformation(DriverUserManager.getCurrentDriverUser(MainApplication.instance.applicationContext));
        // The token arrives asynchronously, so it can be registered after this method has already
        // returned true. A failed fetch is only logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("HotlineUtils", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result
            updateHotlineGCMToken(
                MainApplication.instance.applicationContext,
                token!!
            )
        }
        // Set only after a successful init, so a failed selection never records the country.
        initializedCountryCode = countryCode
        return true
    }

    /**
     * Hotline initialization notification
     */
    fun initializationHotlineNotification() {
        // Notifications play a sound, use high priority, and open MainActivity when the chat
        // screen finishes.
        val notificationConfig = FreshchatNotificationConfig()
            .setNotificationSoundEnabled(true)
            .setSmallIcon(LocalNotificationUtil.getIconNotification())
            .launchActivityOnFinish(MainActivity::class.java.name)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        Freshchat.getInstance(MainApplication.instance.applicationContext)
            .setNotificationConfig(notificationConfig)
    }

    /**
     * Config information of driver to Hotline
     */
    fun updateHotlineUserInformation(userInfo: DriverModel?) {
        if (userInfo == null) return
        val user = Freshchat.getInstance(MainApplication.instance.applicationContext).user
        // A null name becomes an empty string, which leaves both name parts empty.
        var firstName: String = (if (userInfo.name != null) userInfo.name else "")!!
        var lastName = ""

        // Splits at the first space. "Juan dela Cruz" gives first name "Juan" and last name "dela
        // Cruz". With no space, or a leading space at index 0, the whole string stays as the first
        // name and the last name is empty.
        val indexOfSpace = firstName.indexOf(" ")
        if (indexOfSpace > 0) {
            try {
                lastName = firstName.substring(indexOfSpace + 1)
                firstName = firstName.substring(0, indexOfSpace)
            } catch (e: IndexOutOfBoundsException) {
            }
        }
        user.firstName = firstName
        user.lastName = lastName

        if (userInfo.email != null) {
            user.email = userInfo.email
        }

        user.setPhone(userInfo.countryCode, userInfo.phone)

        var mapCustomProperties: HashMap<String, String?> = HashMap()
        // The properties come from a JSON string stored in Hawk under this key.
        val propertySource =
            FunctionUtils.parseJSONToHashMap(Hawk.get<String>("HAWK_CUSTOM_PROPERTIES_FOR_FRESHCHAT"))

        try {
            for ((key, value) in propertySource) {
                // Null or empty values are sent as the literal text "null". For example, {"tier":
                // ""} is sent as tier = "null".
                if (value == null || value.isEmpty()) {
                    mapCustomProperties[key] = "null";
                } else {
                    mapCustomProperties[key] = value;
                }
            }

            Dlog.d(mapCustomProperties.toString())

            Freshchat.getInstance(MainApplication.instance.applicationContext)
                .setUserProperties(mapCustomProperties)

            // If any SDK call in this try block throws MethodNotAllowedException, the calls after
            // it are skipped.
            Freshchat.getInstance(MainApplication.instance.applicationContext).user = user
            Freshchat.getInstance(MainApplication.instance.applicationContext)
                .identifyUser(userInfo.id.toString(), userInfo.restoreId)
        } catch (e: MethodNotAllowedException) {
            e.printStackTrace()
        }

        // Unregistering before registering keeps repeated calls to a single registration of the
        // same receiver.
        LocalBroadcastManager.getInstance(MainApplication.instance.applicationContext)
            .unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(MainApplication.instance.applicationContext)
            .registerReceiver(broadcastReceiver, IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated"))
    }

    /**
     * Handle notification setting on device tokeem
     *
     * @param context
     * @param deviceToken
     */
    fun updateHotlineGCMToken(context: Context, deviceToken: String) {
        // Passes the FCM registration token to the SDK so it can deliver chat pushes.
        Freshchat.getInstance(context).setPushRegistrationToken(deviceToken)
    }
}
