/*
 * Keeps the signed-in driver's session and local state in SharedPreferences, and tears it down on
 * sign-out. Most user data goes in one preference file that clearData wipes: the driver profile
 * JSON, access and onboarding tokens, cached news, bookings, drop-off data and status events.
 * Device details, the device id, the reload flag and per-driver popup flags sit in a separate
 * device-info file, and the selected country in a third file; clearData clears neither of these.
 * Objects are stored as Gson JSON strings, and an empty string is read back as absent. Saving a
 * non-null driver also pushes that driver's identity to Crashlytics, analytics, MoengageHelper and
 * HotlineUtils.
 */
package com.lanlatix.driver.storage

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkManager
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.data.news.model.NewsModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.CountryModel
import com.lanlatix.driver.model.DropOffInformationModel
import com.lanlatix.driver.model.eventbus_event.DriverStatusChangeEvent
import com.lanlatix.driver.networking.api_wapper.DriverApi
import com.lanlatix.driver.new_authentication.model.TokenResponse
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.HotlineUtils
import com.lanlatix.driver.util.LocationUpdateUtils
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.push.FirebasePushHandler
import com.lanlatix.driver.util.startActivity
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.lanlatix.driver.util.tracking.MoengageHelper
import com.lanlatix.driver.work_manager.ForceUnmuteDriverWorker
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object DriverUserManager : KoinComponent {
    private val TAG = DriverUserManager::class.java.simpleName

    /**
     * Reads the account type from the user file and returns NORMAL when nothing is stored. Any
     * exception while opening or reading the preferences is swallowed, and the method then returns
     * an empty string. The value is written by saveDriverVipNormalType and is removed by clearData
     * along with the rest of that file.
     */
    fun getDriverVipNormalType(): String {
        var driverVipNormalType = ""
        try {
            val sharedPreferences = MainApplication.getInstance().applicationContext.getSharedPreferences(
                    "com.lanlatix.driver.driver_user_preference_key_v3",
                    AppCompatActivity.MODE_PRIVATE
            )
            driverVipNormalType = sharedPreferences.getString(
                    "SHARED_DRIVER_VIP_NORMAL_ACCOUNT_TYPE",
                    "NORMAL"
            ) ?: ""

        } catch (e: Exception) {

        }

        return driverVipNormalType
    }

    /**
     * Returns the name written by saveDeviceName, or an empty string before saveDeviceInfo has
     * run. The device-info file is not cleared by clearData, so the value survives sign-out.
     */
    fun getDeviceName(): String {
        val sharedPreferences = MainApplication.getInstance().applicationContext.getSharedPreferences("com.lanlatix.driver.driver_user_preference_device_info_key", AppCompatActivity.MODE_PRIVATE)
        return sharedPreferences.getString("SHARED_DEVICE_NAME", "") ?: ""
    }


    /**
     * Returns the integer stored as text by saveAndroidOS (for example 33 is read back as "33"),
     * or an empty string when unset.
     */
    fun getAndroidOS(): String {
        val sharedPreferences = MainApplication.getInstance().applicationContext.getSharedPreferences("com.lanlatix.driver.driver_user_preference_device_info_key", AppCompatActivity.MODE_PRIVATE)
        return sharedPreferences.getString("SHARED_DEVICE_ANDROID_OS", "") ?: ""
    }

    /**
     * Returns the density bucket written by saveDeviceScreenDPI. It stays empty if the density
     * never matched one of the five handled values.
     */
    fun getDeviceScreenDPI(): String {
        val sharedPreferences = MainApplication.getInstance().applicationContext.getSharedPreferences("com.lanlatix.driver.driver_user_preference_device_info_key", AppCompatActivity.MODE_PRIVATE)
        return sharedPreferences.getString("SHARED_DEVICE_SCREEN_DPI", "") ?: ""
    }

    /**
     * Flag written by setNeedReloadBookingList, false when never written. It lives in the
     * device-info file, so clearData does not reset it.
     */
    fun isNeedToReloadBookingList(): Boolean {
        val sharedPreferences = MainApplication.getInstance().applicationContext.getSharedPreferences("com.lanlatix.driver.driver_user_preference_device_info_key", AppCompatActivity.MODE_PRIVATE)
        return sharedPreferences.getBoolean("SHARED_RELOAD_BOOKING_LIST", false)
    }

    /**
     * Tells whether the suspend-competitor popup was marked as shown for the current driver. The
     * key appends the driver id, so each driver on the device has a separate flag; driver 42, for
     * example, uses SHARED_SHOW_SUSPEND_COMPETITOR_POPUP42.
     */
    fun isHasShowSuspendCompetitorPopup(): Boolean {
        val context = MainApplication.getInstance().applicationContext
        val driverUser = getCurrentDriverUser(context)

        val sharedPreferences = context.getSharedPreferences("com.lanlatix.driver.driver_user_preference_device_info_key", AppCompatActivity.MODE_PRIVATE)
        // Requires a stored driver profile: with none, the !! throws NullPointerException. The
        // flag is kept in the device-info file, so it outlives clearData.
        return sharedPreferences.getBoolean("SHARED_SHOW_SUSPEND_COMPETITOR_POPUP" + driverUser!!.id, false)
    }

    /**
     * Stores the driver profile from a result model and, when the result carries one, its access
     * token. It then refreshes the identity data through
     * putSavedUserIdentifierIntoFirebaseCrashlytic and HotlineUtils. A null context falls back to
     * the application context.
     */
    fun saveDriverUser(
        ctx: Context? = null,
        driverResult: DriverResultModel
    ) {
        val context = ctx ?: MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString(
            "com.lanlatix.driver.driver_user_current_user_key",
            Gson().toJson(driverResult.driverModel)
        )
        // A result without a token keeps the previously stored token.
        // LanlatixGlobal.tmp_Access_token is updated only when a new token is written.
        if (driverResult.accessToken != null && driverResult.accessToken!!.isNotEmpty()) {
            editor.putString(
                "com.lanlatix.driver.driver_user_current_access_token_key",
                driverResult.accessToken
            )
            LanlatixGlobal.tmp_Access_token = driverResult.accessToken!!
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process already see the new profile and token.
        editor.apply()
        // When the profile has no driverOnboardingInfo, this call also clears both onboarding
        // tokens, so saving a full driver ends any onboarding session.
        putSavedUserIdentifierIntoFirebaseCrashlytic(driverResult.driverModel)

        //Update user information
        HotlineUtils.updateHotlineUserInformation(driverResult.driverModel)
    }

    /**
     * Overwrites only the stored profile and leaves the access token untouched; the update helpers
     * below use it after changing one field. Gson writes a null model as the text null, which
     * getCurrentDriverUser parses back to null, and the identity updates are skipped for null.
     */
    fun saveDriverUser(
        ctx: Context? = null,
        driverModel: DriverModel?
    ) {
        val context = ctx ?: MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString(
            "com.lanlatix.driver.driver_user_current_user_key",
            Gson().toJson(driverModel)
        )

        editor.apply()
        driverModel?.apply {
            putSavedUserIdentifierIntoFirebaseCrashlytic(driverModel)
            //Update user information
            HotlineUtils.updateHotlineUserInformation(this)
        }


    }


    /**
     * Rebuilds the profile from its stored JSON on every call, so each caller gets a new object,
     * and changes to it persist only after saveDriverUser. Returns null when nothing is stored,
     * including after clearData.
     */
    fun getCurrentDriverUser(context: Context? = null): DriverModel? {
        val ctx: Context = context ?: MainApplication.getInstance().applicationContext
        val sharedPreferences = ctx.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val json = sharedPreferences?.getString("com.lanlatix.driver.driver_user_current_user_key", "")
        if (json != null && json.isNotEmpty()) {
            return Gson().fromJson(json, DriverModel::class.java)
        }

        return null
    }

    /**
     * Returns the stored access token, or an empty string when there is none. isLoggedIn depends
     * only on this value being non-empty.
     */
    fun getCurrentAccessToken(ctx: Context? = null): String {
        val context = ctx ?: MainApplication.getInstance().applicationContext

        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )

        return sharedPreferences.getString(
            "com.lanlatix.driver.driver_user_current_access_token_key",
            ""
        ) ?: ""
    }

    /**
     * Stored in the user file, so clearData removes it; getStoredPlacesAccessToken maps an empty
     * value back to null.
     */
    fun storePlacesAccessToken(accessToken: String) {
        val context = MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString("PLACES_ACCESS_TOKEN", accessToken)

        editor.apply()
    }

    /**
     * Empty and missing values both come back as null, which is how the effect of
     * updateDriverOnboardingToken(null) shows to callers.
     */
    fun getDriverOnboardingAccessToken(): String? {
        val context = MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val token =
            sharedPreferences.getString("DRIVER_ONBOARDING_ACCESS_TOKEN", "") ?: ""
        return if (TextUtils.isEmpty(token)) null else token
    }


    /**
     * An empty argument is how the token is cleared; see updateDriverOnboardingToken.
     */
    fun storeDriverOnboardingAccessToken(accessToken: String) {
        val context = MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString("DRIVER_ONBOARDING_ACCESS_TOKEN", accessToken)
        editor.apply()
    }


    /**
     * Uses the same empty-to-null mapping as the onboarding token getter.
     */
    fun getStoredPlacesAccessToken(): String? {
        val context = MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val token =
            sharedPreferences.getString("PLACES_ACCESS_TOKEN", "") ?: ""
        return if (TextUtils.isEmpty(token)) null else token
    }

    fun saveDriverVipNormalType(driverVipNormalType: String) {
        val context = MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString(
            "SHARED_DRIVER_VIP_NORMAL_ACCOUNT_TYPE",
            driverVipNormalType
        )

        editor.apply()
    }

    /**
     * Signed in means only that a non-empty access token is stored. The profile and onboarding
     * tokens are not checked, so an onboarding-only session counts as signed out.
     */
    fun isLoggedIn(context: Context): Boolean {
        return getCurrentAccessToken(context).isNotEmpty()
    }

    /**
     * Calls the sign-out API and wipes local data through clearData only on success. By default
     * clearData then opens SignInActivity and runs doAfterSignOut. On failure nothing is cleared
     * and doAfterSignOut is not called. The request's subscription is tied to disposer.
     */
    fun signOut(context: Activity, disposer: Disposer, doAfterSignOut: (() -> Unit)? = null) {

        (DriverApi.signOut(
            context,
            {
                Log.d(TAG, "Sign out successful")
                clearData(context, doAfterClearData = doAfterSignOut)
            },
            {
                Log.d(TAG, "Sign out failed")
            }
        )).disposeBy(disposer)
    }

    @JvmOverloads
    fun clearData(context: Context, isGoToSignInActivity: Boolean = true, doAfterClearData: (() -> Unit)? = null) {
        // Order matters here: every step that reads the stored driver (the push disconnect and
        // saving the last phone) runs before clearSharedPreferences removes the profile.
        Completable.fromAction {
            updateDriverOnboardingToken(null)
            LocationUpdateUtils.stopTrackingLocationService(context)
            Freshchat.resetUser(MainApplication.getInstance().applicationContext)
            // Only drivers whose approveStatus is approved are disconnected from the push channel,
            // using their id, vehicle type and fleet partner.
            val driver = getCurrentDriverUser(context)
            driver?.let {
                if (driver.approveStatus == "approved") {
                    FirebasePushHandler.getInstance(context).markDisconnected()
                    FirebasePushHandler.getInstance(context)
                        .disconnect(driver.id, driver.vehicleTypeId, driver.fleetPartnerId)
                }
            }
            MainApplication.getInstance().basicClient.unregisterFcmToken()
            // Remove all data from Hawk
            Hawk.deleteAll()
            // Save latest login phone number
            val applicationContext = context.applicationContext
            // Runs before the preferences are cleared because it reads the phone number from the
            // stored profile.
            saveLastDriversPhone(applicationContext)

            // Clears the user file and both booking files; the device-info and country files are
            // left in place.
            clearSharedPreferences(context)
            // Remove saved worker
            WorkManager.getInstance(context).cancelAllWork()

            putSavedUserIdentifierIntoFirebaseCrashlytic(null)

            // The cached bookings are deleted in their own subscription, which this Completable
            // does not wait for, so the deletion may still be running when navigation happens.
            val bookingSQLiteHelper: BookingSQLiteHelper = get()
            bookingSQLiteHelper.deleteAllCachedBookingSingle
                .subscribeOn(Schedulers.io())
                .subscribe()

            //Delete Room database
            LanlatixDatabase.getDatabase(context).clearAllTables()

            //Clear force unmute driver worker
            ForceUnmuteDriverWorker.removeForceUnmuteDriverWorker(context)

        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                //redirect back to login screen
                if (isGoToSignInActivity) {
                    // Tracking and navigation happen only when isGoToSignInActivity is true;
                    // doAfterClearData below runs either way.
                    DataTrackingHelper.trackUserSignOut(context = context)
                    context.startActivity(SignInActivity::class.java, null, true)
                }
                doAfterClearData?.invoke()
            }
    }

    /**
     * Keeps an existing latest login name. Only when none is stored does it copy the current
     * driver's phone, and with no stored profile nothing is saved.
     */
    private fun saveLastDriversPhone(context: Context) {
        if (TextUtils.isEmpty(SharedPref.getLatestLoginName())) {
            // if data not exist, then update new one
            val currentUser = getCurrentDriverUser(context)
            currentUser?.apply {
                SharedPref.saveLatestLoginName(this.phone)
            }
        }
    }

    /**
     * Only these three files are cleared. Each clear uses apply, so the disk writes finish in the
     * background.
     */
    private fun clearSharedPreferences(context: Context) {

        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        sharedPreferences.edit().clear().apply()

        val bookingPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.booking_preferences_key",
            AppCompatActivity.MODE_PRIVATE
        )
        bookingPreferences.edit().clear().apply()

        val bookingSPStatusPreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.BOOKING_SHARED_PREFERENCES",
                AppCompatActivity.MODE_PRIVATE
            )
        bookingSPStatusPreferences.edit().clear().apply()

    }

    /**
     * Stores the three device details through the separate setters; each one opens and applies its
     * own editor.
     */
    fun saveDeviceInfo(
        deviceName: String,
        androidOS: Int,
        dpi: Float
    ) {
        saveDeviceName(deviceName)
        saveAndroidOS(androidOS)
        saveDeviceScreenDPI(dpi)
    }

    fun saveDeviceName(deviceName: String) {
        val sharedPreferences = MainApplication.getInstance().applicationContext.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_device_info_key",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString("SHARED_DEVICE_NAME", deviceName)
        editor.apply()
    }

    fun saveAndroidOS(androidOs: Int) {
        val sharedPreferences = MainApplication.getInstance().applicationContext.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_device_info_key",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString("SHARED_DEVICE_ANDROID_OS", "" + androidOs)

        editor.apply()
    }

    /**
     * Maps the density to a bucket name by exact float match: 0.75 gives ldpi, 1.0 mdpi, 1.5 hdpi,
     * 2.0 xhdpi and 3.0 xxhdpi. Any other value, such as 2.625 or 4.0, writes nothing. The
     * previous value is then kept, or getDeviceScreenDPI returns an empty string if there was
     * none.
     */
    fun saveDeviceScreenDPI(dpi: Float) {

        val context = MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_device_info_key",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        if (dpi == 0.75f) {
            editor.putString("SHARED_DEVICE_SCREEN_DPI", "ldpi")
        }
        if (dpi == 1.0f) {
            editor.putString("SHARED_DEVICE_SCREEN_DPI", "mdpi")
        }
        if (dpi == 1.5f) {
            editor.putString("SHARED_DEVICE_SCREEN_DPI", "hdpi")
        }
        if (dpi == 2.0f) {
            editor.putString("SHARED_DEVICE_SCREEN_DPI", "xhdpi")
        }
        if (dpi == 3.0f) {
            editor.putString("SHARED_DEVICE_SCREEN_DPI", "xxhdpi")
        }
        editor.apply()
    }


    /**
     * Returns a stable device identifier: the cached value if present, otherwise the platform
     * ANDROID_ID, otherwise a random UUID. The first non-empty result is cached in the device-info
     * file, so later calls return it unchanged. clearData does not touch that file, so the id
     * survives sign-out.
     */
    fun getUuid(context: Context): String? {
        val pref = context.getSharedPreferences("com.lanlatix.driver.driver_user_preference_device_info_key", AppCompatActivity.MODE_PRIVATE)
        val editor = pref.edit()
        var project_uuid = pref.getString("SHARED_DEVICE_ID", "")

        if (TextUtils.isEmpty(project_uuid)) {
            try {
                // A failure while reading ANDROID_ID is printed and leaves the value empty, which
                // leads to the random UUID branch.
                project_uuid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!TextUtils.isEmpty(project_uuid)) {
                editor.putString("SHARED_DEVICE_ID", project_uuid).apply()
            } else {
                project_uuid = UUID.randomUUID().toString()
                editor.putString("SHARED_DEVICE_ID", project_uuid).apply()
            }
        }
        return project_uuid
    }


    /**
     * Replaces the cached news list with one JSON array under a fixed key; an empty list is stored
     * as an empty array.
     */
    fun saveNewsList(context: Context, newsModels: List<NewsModel>) {
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )
        val editor = sp.edit()
        val type = object : TypeToken<List<NewsModel>>() {}.type
        val json = Gson().toJson(newsModels,type)
        if (!TextUtils.isEmpty(json)) {
            editor.putString("com.lanlatix.driver.etag_driver_news", json)
        }
        editor.apply()
    }

    /**
     * Returns the cached news, or a new empty list when nothing was saved.
     */
    fun getNewsModelList(context: Context): List<NewsModel> {
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )

        val type = object : TypeToken<List<NewsModel>>() {}.type
        val json = sp.getString("com.lanlatix.driver.etag_driver_news", "")
        return if (!TextUtils.isEmpty(json)) {
            Gson().fromJson(json, type)
        } else ArrayList()

    }

    /**
     * Stores the model under a caller-chosen key in the user file. The key must differ from the
     * fixed keys kept in this file, and clearData removes the entry.
     */
    fun saveDropOffInformation(context: Context, key: String, dropOffInformationModel: DropOffInformationModel) {
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )

        val editor = sp.edit()
        editor.putString(key, Gson().toJson(dropOffInformationModel))
        editor.apply()
    }


    /**
     * Returns null when the key has no entry or an empty one.
     */
    fun getDropOffInformation(context: Context, key: String): DropOffInformationModel? {
        var dropOffInformationModel: DropOffInformationModel? = null
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )
        val json = sp.getString(key, "")
        if (json != null && json.isNotEmpty()) {
            dropOffInformationModel = Gson().fromJson(json, DropOffInformationModel::class.java)
        }

        return dropOffInformationModel
    }


    fun deleteDropOffInformation(context: Context, key: String) {
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )
        val editor = sp.edit()
        editor.remove(key).apply()
    }

    /**
     * Uses the same keyed storage as the drop-off helpers, here for a booking.
     */
    fun saveBooking(context: Context, key: String, bookingModel: BookingModel) {
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )

        val editor = sp.edit()
        editor.putString(key, Gson().toJson(bookingModel))
        editor.apply()
    }


    fun getBooking(context: Context, key: String): BookingModel? {
        var bookingModel: BookingModel? = null
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )
        val json = sp.getString(key, "")
        if (json != null && json.isNotEmpty()) {
            bookingModel = Gson().fromJson(json, BookingModel::class.java)
        }

        return bookingModel
    }


    /**
     * Unlike the other removals, commit writes synchronously, so the entry is gone from disk when
     * this method returns.
     */
    fun deleteBooking(context: Context, key: String) {
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )
        val editor = sp.edit()
        editor.remove(key).commit()
    }

    /**
     * Stores a string list as JSON under the given key; getListObjectByKey reads it back as an
     * ArrayList.
     */
    fun saveListObjectByKey(context: Context, value: List<String>, key: String) {
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )
        val editor = sp.edit()
        val type = object : TypeToken<List<String>>() {}.type
        val json = Gson().toJson(value, type)
        if (!TextUtils.isEmpty(json)) {
            editor.putString(key, json)

        }
        editor.apply()
    }

    /**
     * Returns a mutable ArrayList, which is empty when the key is missing.
     */
    fun getListObjectByKey(context: Context, key: String): ArrayList<String> {
        val sp = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )
        val type = object : TypeToken<ArrayList<String>>() {}.type
        val json = sp.getString(key, "")
        return if (!TextUtils.isEmpty(json)) {
            Gson().fromJson(json, type)
        } else ArrayList()

    }

    /**
     * Passing null writes the JSON text null, which getDriverStatusChangeEvent then parses to no
     * event.
     */
    fun saveEventDriverStatusChange(context: Context, event: DriverStatusChangeEvent?) {
        val sharedPreferences = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString("SHARED_NEED_UPDATE_STATUS_DRIVER",
                Gson().toJson(event))
        editor.apply()
    }

    /**
     * Reads a pending driver-status change only once: the finally block clears the stored value
     * whether parsing succeeds or not, so a second call returns null. The event is returned only
     * when its driverId equals the current driver's id. Otherwise, or with no signed-in driver,
     * the event is dropped.
     */
    fun getDriverStatusChangeEvent(context: Context): DriverStatusChangeEvent? {
        var event: DriverStatusChangeEvent? = null
        val sharedPreferences = context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_key_v3",
                AppCompatActivity.MODE_PRIVATE
        )
        val eventString: String? = sharedPreferences.getString("SHARED_NEED_UPDATE_STATUS_DRIVER", "")

        if (!eventString.isNullOrEmpty()) {
            event = try {
                Gson().fromJson(eventString, DriverStatusChangeEvent::class.java)
            } catch (e: Exception) {
                // If the stored JSON does not parse as an event, it is read as a push payload and
                // converted. The payload's event fills both the second and third fields, and
                // driverId becomes 0 when null. If this parse also throws, the exception leaves
                // the method after the finally step.
                val pushEvent = Gson().fromJson(eventString, BookingPushModel::class.java)
                DriverStatusChangeEvent(
                        pushEvent.driverId?.let { it.toInt() } ?: 0,
                        pushEvent.event,
                        pushEvent.event,
                        pushEvent.title.toString(),
                        pushEvent.message.toString()
                )
            } finally {
                saveEventDriverStatusChange(context, null)
            }
        }

        val currentUser = getCurrentDriverUser(context)
        return when {
            // For example, a stored event for driver 7 while driver 9 is signed in yields null,
            // and the event is not kept.
            currentUser?.let { event != null && it.id == event.driverId } == true -> event
            else -> null
        }

    }

    /**
     * Uses commit, so the flag is on disk before this method returns.
     */
    fun setNeedReloadBookingList(value: Boolean) {
        val sharedPreferences = MainApplication.getInstance().applicationContext.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_device_info_key",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putBoolean("SHARED_RELOAD_BOOKING_LIST", value)
        editor.commit()
    }

    /**
     * Publishes the driver's identity to Crashlytics, analytics and MoengageHelper, or blanks it
     * when userInfo is null. Nullable fields are turned into text with toString, so a missing
     * email is sent as the word null. Any exception is printed and logged to Crashlytics instead
     * of being thrown.
     */
    fun putSavedUserIdentifierIntoFirebaseCrashlytic(userInfo: DriverModel?) {
        val context = MainApplication.getInstance().applicationContext
        if (userInfo != null) {
            try {
                val id = userInfo.id.toString()
                val username = userInfo.name.toString()
                val email = userInfo.email.toString()
                val phone = userInfo.phone.toString()
                val approveStatus = userInfo.approveStatus.toString()
                val countryCode = userInfo.countryCode.toString()

                //firebase crashlytics
                FirebaseCrashlytics.getInstance().setCustomKey("user_name", username)
                FirebaseCrashlytics.getInstance().setCustomKey("email", email)
                FirebaseCrashlytics.getInstance().setUserId(userInfo.id.toString())
                FirebaseCrashlytics.getInstance().setCustomKey("phone", phone)
                FirebaseCrashlytics.getInstance().setCustomKey("country", userInfo.countryCode.toString())

                //firebase analytics
                FirebaseAnalyticsHelper.setDriverID(id)
                FirebaseAnalyticsHelper.setCustomUserProperty("user_name", username)
                FirebaseAnalyticsHelper.setCustomUserProperty("email", email)
                FirebaseAnalyticsHelper.setCustomUserProperty("phone", phone)
                FirebaseAnalyticsHelper.setCustomUserProperty("country", userInfo.countryCode.toString())


                // A driver who is still onboarding is identified to MoengageHelper by the owner_id
                // value taken from the onboarding token plus the suffix _DO; owner 15, for
                // example, becomes 15_DO. No other MoengageHelper attributes are set in that case.
                if(userInfo.driverOnboardingInfo != null) {
                    val ownerId = StringUtils.getDataFromJWT(getDriverOnboardingAccessToken(), "owner_id").toString()
                    MoengageHelper.setUniqueId(context!!, "${ownerId}_DO")
                } else {
                    //Moengage
                    MoengageHelper.setUniqueId(context!!, id)
                    MoengageHelper.setFullName(context, username)
                    MoengageHelper.setEmail(context, email)
                    MoengageHelper.setNumber(context, phone.removePrefix("+"))

                    MoengageHelper.setUserAttribute(context, "Is Logined", true)
                    MoengageHelper.setUserAttribute(context, "Driver Status", approveStatus)
                    MoengageHelper.setUserAttribute(context, "Country Code", countryCode)

                    /**
                     * Should set null to DriverOnboardingToken when there is already DriverModel.
                     */
                    updateDriverOnboardingToken(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("log" + e.message)
            }
        } else {
            // With no user, the Crashlytics and analytics identity is blanked, and MoengageHelper
            // only receives Is Logined set to false.
            FirebaseCrashlytics.getInstance().setCustomKey("user_name", "")
            FirebaseCrashlytics.getInstance().setCustomKey("email", "")
            FirebaseCrashlytics.getInstance().setUserId("")
            FirebaseCrashlytics.getInstance().setCustomKey("phone", "")
            FirebaseCrashlytics.getInstance().setCustomKey("country", "")

            //firebase analytics
            FirebaseAnalyticsHelper.setDriverID("")
            FirebaseAnalyticsHelper.setCustomUserProperty("user_name", "")
            FirebaseAnalyticsHelper.setCustomUserProperty("email", "")
            FirebaseAnalyticsHelper.setCustomUserProperty("phone", "")
            FirebaseAnalyticsHelper.setCustomUserProperty("country", "")

            //Moengage
            MoengageHelper.setUserAttribute(context!!, "Is Logined", false)
        }
    }

    /**
     * Keyed by the current driver's id like the getter, and it also throws when no profile is
     * stored.
     */
    fun saveStateShowSuspendCompetitorPopup(isShowed: Boolean) {
        val context = MainApplication.getInstance().applicationContext
        val driverUser = getCurrentDriverUser(context)

        val sharedPreferences = context.getSharedPreferences("com.lanlatix.driver.driver_user_preference_device_info_key", AppCompatActivity.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean("SHARED_SHOW_SUSPEND_COMPETITOR_POPUP" + driverUser!!.id, isShowed).apply()
    }


    /**
     * A read-modify-write of the stored profile that does nothing when no driver is stored. The
     * save goes through saveDriverUser, so the identity updates run again.
     */
    fun updateDriverAvailable(context: Context, isAvailable: Boolean) {
        val driverModel = getCurrentDriverUser(context)
        driverModel?.let {
            it.isAvailable = isAvailable
            saveDriverUser(context, it)
        }

    }


    /**
     * Same read-modify-write as updateDriverAvailable, for the proof-of-delivery waiting flag.
     */
    fun updateDriverWaitingPod(context: Context, isWaitingPodSubmit: Boolean) {
        val driverModel = getCurrentDriverUser(context)
        driverModel?.let {
            it.isWaitingNewGenPODToSubmit = isWaitingPodSubmit
            saveDriverUser(context, it)
        }

    }


    /**
     * Kept in a separate file that clearData does not clear, so the chosen country outlives
     * sign-out. A null model is stored as the text null and is read back as null.
     */
    fun storageCountry(countryModel: CountryModel?) {
        val sharedPreferences =
            MainApplication.getInstance().applicationContext.getSharedPreferences(
                "SHARED_COUNTRY",
                AppCompatActivity.MODE_PRIVATE
            )
        val editor = sharedPreferences.edit()
        editor.putString("SHARED_COUNTRY_SELECTED", Gson().toJson(countryModel))
        editor.apply()
    }

    fun getCountryStorage(): CountryModel? {
        val sharedPreferences =
            MainApplication.getInstance().applicationContext.getSharedPreferences(
                "SHARED_COUNTRY",
                AppCompatActivity.MODE_PRIVATE
            )
        val json = sharedPreferences.getString("SHARED_COUNTRY_SELECTED", "")
        return if (!TextUtils.isEmpty(json)) {
            Gson().fromJson(json, CountryModel::class.java)
        } else null

    }

    /**
     * Same read-modify-write pattern; getCurrentDriverUser returns the new status afterwards, and
     * clearData uses that status to decide on the push disconnect.
     */
    fun updateDriverApproveStatus(context: Context, status: String) {
        val driverModel = getCurrentDriverUser(context)
        driverModel?.let {
            it.approveStatus = status
            saveDriverUser(context, it)
        }

    }

    /**
     * Empty and missing values both give null.
     */
    fun getDriverOnboardingRefreshToken(): String? {
        val context = MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val token =
            sharedPreferences.getString("DRIVER_ONBOARDING_REFRESH_TOKEN", "") ?: ""
        return if (TextUtils.isEmpty(token)) null else token
    }


    fun storeDriverOnboardingRefreshToken(refreshToken: String) {
        val context = MainApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences(
            "com.lanlatix.driver.driver_user_preference_key_v3",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString("DRIVER_ONBOARDING_REFRESH_TOKEN", refreshToken)

        editor.apply()
    }

    /**
     * Writes both onboarding tokens from a response. A null response writes empty strings, which
     * the getters report as null. clearData and the full-driver branch of
     * putSavedUserIdentifierIntoFirebaseCrashlytic both use the null form.
     */
    fun updateDriverOnboardingToken(response: TokenResponse?) {
        if (response != null) {
            storeDriverOnboardingAccessToken(response.accessToken.toString())
            storeDriverOnboardingRefreshToken(response.refreshToken.toString())
        } else {
            storeDriverOnboardingAccessToken("")
            storeDriverOnboardingRefreshToken("")
        }

    }
}
