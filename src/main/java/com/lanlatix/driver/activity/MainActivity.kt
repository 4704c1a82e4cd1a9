/*
 * Runs app startup and routes incoming app links before the splash screen appears. onCreate starts
 * several background cleanups: stale booking folders, finished local bookings, and Hawk tracking
 * entries for bookings no longer stored locally. It also fetches remote config and, once that and
 * the booking cleanup finish or fail, makes sure an advertising ID is saved before calling
 * onCreateTodo. onCreateTodo picks a handler by deferred link or by link host. Each handler writes
 * flags on MainApplication for later screens, and most paths end in checkGooglePlayServices, which
 * shows SplashScreenFragment or a Play Services error dialog. Every Rx subscription is tied to
 * onStop, so work still pending when the activity stops is dropped.
 */
package com.lanlatix.driver.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.base.BaseActivity
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.shorten_url.ShortenUrlDataSource
import com.lanlatix.driver.fragment.SplashScreenFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.TrackingNeedInform
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.FileUtils
import com.lanlatix.driver.util.HotlineUtils
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.upload_booking_data.BookingDataUpload
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.orhanobut.hawk.Hawk

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onStop

import java.io.File
import java.io.IOException

import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject

class MainActivity : BaseActivity() {
    companion object {
        /**
         * Passed to getErrorDialog in checkGooglePlayServices, so the dialog's result comes back
         * to onActivityResult under this code.
         */
        private const val GOOGLE_PLAY_SERVICES_UPDATE_REQUEST_CODE = 0
        private const val FRESHCHAT_DEEP_LINKNG = 1
        private const val OLD_VERSION_CODE = 898
    }

    private val bookingRepository: Lazy<BookingRepository> = inject(BookingRepository::class.java)
    private val driverDataSourceLazy : Lazy<DriverDataSource> = inject(DriverDataSource::class.java)
    private val bookingDataUploadLazy : Lazy<BookingDataUpload> = inject(BookingDataUpload::class.java)
    private val shortenUrlDataSourceLazy : Lazy<ShortenUrlDataSource> = inject(ShortenUrlDataSource::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        checkAndRemoveOutdatedBookingData()
        removeOldTrackingNeedInformData()

        // mergeWith runs remote config and local booking cleanup at the same time and finishes
        // when both finish. An error from either goes to the error branch, which still continues
        // startup. If the activity stops first, the subscription is disposed and the advertising
        // ID step never runs.
        fetchAndActiveRemoteConfig()
            .mergeWith(removeBookingFinishedInLocalDb())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                generateAdvertisingIDThenCallAPI(this@MainActivity)
            }) { throwable ->
                Log.d(
                    "MainActivity",
                    throwable.toString()
                )
                // continue startup even if the remote config or the local cleanup failed
                generateAdvertisingIDThenCallAPI(this)
            }.disposeBy(onStop)

        // The permission is checked on every version, but the request is only made on API 33 and
        // above, where POST_NOTIFICATIONS is a runtime permission.
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        100)
            }
        }
    }

    // Delete booking folders that no longer have data waiting for upload
    private fun checkAndRemoveOutdatedBookingData() {
        // Folder names under "bookings" are compared with booking IDs that still have data to
        // upload. With folders "A" and "B" and pending list ["B"], only "A" is deleted; an empty
        // pending list deletes every folder. listFiles is read on the calling thread and is null
        // when the folder is missing, which the safe call skips.
        val listFiles = File(filesDir, "bookings").listFiles()
        bookingDataUploadLazy.value.getListBookingContainsDataNotUpload()
            .flatMapCompletable { listBookingContainsData ->
                Completable.fromAction {
                    listFiles?.forEach { file ->
                        if (!listBookingContainsData.contains(file.name)) {
                            FileUtils.delete(file)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
            .disposeBy(onStop)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only a successful Play Services update moves on to the splash screen; any other
            // result leaves the activity as it is.
            GOOGLE_PLAY_SERVICES_UPDATE_REQUEST_CODE -> if (resultCode == RESULT_OK) {
                ScreenTransitionUtil.switchFragmentWithAnimation(SplashScreenFragment(), supportFragmentManager)
            }

            // Returning from the chat screen resumes the normal startup check.
            FRESHCHAT_DEEP_LINKNG -> {
                checkGooglePlayServices()
            }

            else -> {
                // No action needed
            }
        }
    }

    private fun fetchAndActiveRemoteConfig(): Completable {
        // Wraps the Firebase fetch-and-activate task in a Completable. The isDisposed check stops
        // the listener from emitting after onStop has disposed the subscriber. A failed task is
        // passed on as an error, which the caller in onCreate logs before continuing.
        val completable = Completable.create { emitter: CompletableEmitter ->
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener { task: Task<Boolean?> ->
                    if (!emitter.isDisposed) {
                        if (task.isSuccessful) {
                            emitter.onComplete()
                        } else {
                            emitter.onError(task.exception!!)
                        }
                    }
                }
        }.subscribeOn(Schedulers.io())

        return completable.disposeBy(onStop)
    }

    // Delete local bookings that are no longer in progress
    private fun removeBookingFinishedInLocalDb(): Completable {
        // An empty local list completes at once without asking for in-progress IDs. Otherwise each
        // local booking missing from the in-progress IDs is deleted. For example, local ["5","7"]
        // with in-progress [7] deletes only "5". toList waits for every delete, and the results
        // are then dropped.
        val completable = bookingRepository.value
            .getLocalBookingList()
            .flatMapCompletable { bookingModelList ->
                if (bookingModelList.isEmpty()) {
                    Completable.complete()
                } else {
                    driverDataSourceLazy.value.getInprogressBookingId()
                        .flatMapCompletable { ids ->
                            val removeBookingIds = ArrayList<String>()

                            bookingModelList.forEach { bookingModel ->
                                if (!isContain(ids, bookingModel.id)) {
                                    removeBookingIds.add(bookingModel.id)
                                }
                            }

                            Observable.fromIterable(removeBookingIds)
                                .flatMapSingle { id ->
                                    bookingRepository.value.deleteLocalBooking(id)
                                }
                                .toList()
                                .flatMapCompletable {
                                    Completable.complete()
                                }
                        }
                }
            }
            .subscribeOn(Schedulers.io())

        return completable.disposeBy(onStop)
    }

    @VisibleForTesting
    fun isContain(ids: List<Long>, bookingId: String): Boolean {
        for (id in ids) {
            if (bookingId.equals(id.toString(), ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * A device ID is generated only when none is stored. An empty or failed advertising ID is not
     * saved, so it is tried again on the next launch. Success, failure and an already-stored ID
     * all lead to onCreateTodo.
     */
    private fun generateAdvertisingIDThenCallAPI(context: Context) {
        //region generate advertisingID then save in preference
        val sharedPreferences =
            context.getSharedPreferences(
                "com.lanlatix.driver.driver_user_preference_device_info_key",
                MODE_PRIVATE
            )


        val editor = sharedPreferences.edit()
        //region string SHARED_DEVICE_ID
        val deviceId = sharedPreferences.getString("SHARED_DEVICE_ID", "")
        if (TextUtils.isEmpty(deviceId)) {
            generateAdvertisingID(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adId: String? ->
                    if (!TextUtils.isEmpty(adId)) {
                        editor.putString("SHARED_DEVICE_ID", adId).apply()
                    }
                    onCreateTodo()
                }) {
                    onCreateTodo()
                }.disposeBy(onStop)
        } else {
            onCreateTodo()
        }
        //endregion
    }

    private fun generateAdvertisingID(context: Context): Observable<String> {
        // The lookup blocks, which is why the caller subscribes on the io scheduler. The three
        // caught exceptions give "", which the caller treats as no ID. A null id or any other
        // exception ends the Observable with an error, and the caller still continues.
        return Observable.fromCallable {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
                ""
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
                ""
            }
        }
    }

    @VisibleForTesting
    fun onCreateTodo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.deleteNotificationChannel("AssignAmendNotificationV2_v2024")
            manager.deleteNotificationChannel("UberizedNotificationV2_v2024")
        }
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.setUserProperty("device_id", DriverUserManager.getUuid(this))

        val deferredDeepLinkData = NewConstants.getDeferredDeepLinkData()
        if (deferredDeepLinkData != null) {
            navigateToApprovalCode()
            return
        }

        // Route the incoming app link by its host
        val dataUri = intent.data
        if (dataUri != null && dataUri.host != null) {
            val host = dataUri.host
            // Hosts are matched by substring, and the first matching branch wins. A host with no
            // match, or a launch with no link, goes straight to the Play Services check.
            when {
                host!!.contains("driver-faq") ||
                        host.contains("app-one-link") ||
                        host.contains("app-two-link") -> navigateToHotline(dataUri)
                host.contains("driver-onboarding") -> navigateToSignIn(dataUri)
                // This host also goes to navigateToSignIn, which checks the host again and handles
                // it differently.
                host.contains("go.shortlink.example") -> navigateToSignIn(dataUri)
                // A logged-in driver opens the requested screen. Otherwise the link is treated as
                // a driver-onboarding link.
                host.contains("driver-screens") -> {
                    if (DriverUserManager.isLoggedIn(this)) {
                        navigateToDriverScreens(dataUri)
                    } else {
                        handleDeeplinkForDO(dataUri)
                    }
                }
                else -> checkGooglePlayServices()
            }
        } else {
            checkGooglePlayServices()
        }
    }

    private fun removeOldTrackingNeedInformData() {
        // This list is deleted outright. The two maps below are only pruned, the first and then
        // the second through andThen.
        Hawk.delete("HAWK_IHA_TRACKED_LIST")

        bookingRepository.value
            .getLocalBookingList()
            .flatMapCompletable { bookingList ->
                removeOldIhaTrackingNeedInFormData(bookingList)
                    .andThen(removeOldAutoDepartTrackingNeedInformData(bookingList))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .disposeBy(onStop)
    }

    private fun removeOldIhaTrackingNeedInFormData(bookingList: List<BookingModel>): Completable {
        return removeOldTrackingNeedInformData(
            bookingList,
            "HAWK_IHA_AUTO_TRACKING_NEED_TO_INFORM_LIST"
        )
    }

    private fun removeOldAutoDepartTrackingNeedInformData(bookingList: List<BookingModel>): Completable {
        return removeOldTrackingNeedInformData(
            bookingList,
            "HAWK_AUTO_DEPART_TRACKED_NEED_TO_INFORM_LIST"
        )
    }

    private fun removeOldTrackingNeedInformData(bookingList: List<BookingModel>, trackingKey : String): Completable {
        return Completable.fromAction {
            var hasRemove = false
            // Removes entries whose bookingId is not among the stored local bookings, and writes
            // the map back only if something was removed. For example, entries for bookings 1 and
            // 2 with only booking 2 stored leave just booking 2's entry. A missing key starts from
            // an empty map, so nothing is written.
            val trackingMap = Hawk.get(trackingKey, HashMap<String, TrackingNeedInform>())
            val iterator = trackingMap.entries.iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                val trackingNeedInform = entry.value

                if (!isBookingExist(bookingList, trackingNeedInform.bookingId)) {
                    hasRemove = true
                    iterator.remove()
                }
            }

            if (hasRemove) {
                Hawk.put(trackingKey, trackingMap)
            }
        }
    }

    /**
     * Exact, case-sensitive match, unlike isContain.
     */
    private fun isBookingExist(list: List<BookingModel>, bookingId: String): Boolean {
        list.forEach {
            if (it.id == bookingId) {
                return true
            }
        }
        return false
    }

    private fun checkGooglePlayServices() {
        val playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        if (playServicesAvailable == ConnectionResult.SUCCESS) {
            ScreenTransitionUtil.switchFragmentWithAnimation(SplashScreenFragment(), supportFragmentManager)
        } else {
            // getErrorDialog can return null for an error the user cannot resolve, so in that case
            // nothing is shown and startup stops here.
            val dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, playServicesAvailable, 0)
            dialog?.show()
        }
    }

    private fun navigateToHotline(appLinkData: Uri) {
        val user = DriverUserManager.getCurrentDriverUser(this)
        // Uses the logged-in user's country code, or the global one when it is empty. If both are
        // empty, the hotline is not set up, but the tag is still stored.
        var countryCode: String? = user?.countryCode ?: ""

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = LanlatixGlobal.getCountry_code(this)
        }

        if (!TextUtils.isEmpty(countryCode)) {
            LanlatixGlobal.driver_country_code = countryCode!!

            if (HotlineUtils.initializingHotline(countryCode)) {
                HotlineUtils.initializationHotlineNotification()
            }
        }

        // A missing or empty tag falls back to "driver".
        var tag = appLinkData.getQueryParameter("tag")
        if (TextUtils.isEmpty(tag)) {
            tag = "driver"
        }
        MainApplication.getInstance().freshChatFlag = tag!!
        checkGooglePlayServices()
    }

    private fun navigateToSignIn(appLinkData: Uri) {
        val host = appLinkData.host

        if (host!!.contains("go.shortlink.example")) {
            // When deep_link_value is true, the short link is not resolved and the approval-code
            // flow is used instead.
            val dlValue = appLinkData.getBooleanQueryParameter("deep_link_value", false)
            if (dlValue) {
                navigateToApprovalCode()
                return
            }
            val token = appLinkData.getQueryParameter("t")
            // The "t" token is resolved into a URL, which becomes the onboarding flag. On failure
            // the flag is left unchanged and startup still continues.
            shortenUrlDataSourceLazy.value.getShortenUrl(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ url ->
                    MainApplication.getInstance().driverOnboardingFlag = url
                    checkGooglePlayServices()
                }) {
                    checkGooglePlayServices()
                }.disposeBy(onStop)
        } else {
            // The tag is Base64-decoded and turned into a string with the platform's default
            // charset. A missing tag or invalid Base64 clears the onboarding flag to "".
            val content = appLinkData.getQueryParameter("tag")
            var contentEncode = ""

            if (!TextUtils.isEmpty(content)) {
                contentEncode = try {
                    String(Base64.decode(content, Base64.DEFAULT))
                } catch (e: IllegalArgumentException) {
                    ""
                }
            }

            MainApplication.getInstance().driverOnboardingFlag = contentEncode
            checkGooglePlayServices()
        }
    }

    private fun navigateToApprovalCode() {
        MainApplication.getInstance()
            .driverOnboardingFlag = "deep_link_value_empty_content"
        checkGooglePlayServices()
    }

    private fun navigateToDriverScreens(appLinkData: Uri) {
        var content = appLinkData.getQueryParameter("tag")
        // tab can be null and is stored as-is; only the tag gets a default.
        val tab = appLinkData.getQueryParameter("tab")

        if (TextUtils.isEmpty(content)) {
            content = "driver"
        }

        MainApplication.getInstance().screensFlag = content!!
        MainApplication.getInstance().screensTab = tab
        checkGooglePlayServices()
    }

    private fun handleDeeplinkForDO(appLinkData: Uri) {
        val deepLinkTag = appLinkData.getQueryParameter("tag")
        // Only the notification-center tag, with a stored onboarding access token, calls the
        // server. Every other case just sets isGoToEnterApprovalCode. The request runs in
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        if (deepLinkTag == "notification_center"
            && !DriverUserManager.getDriverOnboardingAccessToken().isNullOrEmpty()
            ) {
            lifecycleScope.launch {
                val result = shortenUrlDataSourceLazy.value.getShortenUrlByDOToken(
                    DriverUserManager.getDriverOnboardingAccessToken())
                when (result) {
                    is DataResult.Error -> {
                        Dlog.d(result.throwable.message.toString())
                        checkGooglePlayServices()
                    }
                    // A Loading result does nothing, so startup does not move on from this branch.
                    DataResult.Loading -> {

                    }
                    is DataResult.Success -> {
                        // The response body is parsed as JSON. A non-empty "url" gets
                        // "&open_nc=true" added, so "u?a=1" becomes "u?a=1&open_nc=true". An empty
                        // url is stored unchanged, and a missing "url" key leaves the flag alone
                        // but still continues.
                        val jsonObject = JSONObject(result.data.string())
                        if (jsonObject.has("url")) {
                            val url = jsonObject.getString("url")
                            val newUrl = if (url.isNotEmpty()) {
                                "$url&open_nc=true"
                            } else url
                            MainApplication.getInstance().driverOnboardingFlag = newUrl
                            checkGooglePlayServices()
                        } else {
                            checkGooglePlayServices()
                        }
                    }
                }
            }
        } else {
            MainApplication.getInstance().isGoToEnterApprovalCode = true
            checkGooglePlayServices()
        }
    }

}
