/*
 * Sets up the app process for the driver app: it creates the shared services at launch, keeps
 * app-wide state, and routes a few library callbacks into the app. The companion object holds the
 * single instance, which onCreate assigns, and its preference-backed properties depend on that.
 * onCreate first sets up dependency injection and error handling, then the analytics, attribution,
 * messaging, chat and cloud libraries. It ends by starting two coroutine collectors that turn
 * booking-tracking events into background work. Chat form links are rewritten and opened in the
 * in-app web view through a link handler.
 */
package com.lanlatix.driver.app

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.amplifyframework.AmplifyException
import com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.chat.BasicChatClient
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.di.appModule
import com.lanlatix.driver.di.dataModule
import com.lanlatix.driver.di.networkModule
import com.lanlatix.driver.di.pushModule
import com.lanlatix.driver.di.viewModule
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.booking_detail.bookingDetailModule
import com.lanlatix.driver.ui.booking_detail.location_attachment.locationAttachmentModule
import com.lanlatix.driver.ui.load_board.loadBoardModule
import com.lanlatix.driver.ui.new_requests.bookingRequestsModule
import com.lanlatix.driver.util.AppV
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.SoundManager
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.lanlatix.driver.work_manager.CacheNewBookingTrackingDataWorker
import com.facebook.stetho.Stetho
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.LinkHandler
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.moengage.core.MoESdkStateHelper
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.TrackingOptOutConfig
import com.moengage.core.model.AppStatus
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import retrofit2.HttpException

@HiltAndroidApp
class MainApplication : Hilt_MainApplication() {
    /**
     * Assigned in onCreate and replaced by initChatClientIfNull, so callers should read it again
     * rather than keep an old reference.
     */
    lateinit var basicClient: BasicChatClient
    /**
     * These are app-wide mutable values that start empty, or null for screensTab, or false for the
     * last one; nothing in this class reads them.
     */
    var currentActivity: String = ""
    var currentBookingID: String = ""
    var freshChatFlag: String = ""
    var driverOnboardingFlag: String = ""
    var screensFlag: String = ""
    var screensTab: String? = null
    var isGoToEnterApprovalCode: Boolean = false

    /**
     * Of these values, build_Type here only ever returns PRODUCTION.
     */
    enum class BUILD_TYPE {
        PRODUCTION,
        TRANSPORTIFY_PRODUCTION,
        DELIVERUU_PRODUCTION,
        SANDBOX,
        LOCALHOST,
        STAGING,
        TRANSPORTIFY_STAGING,
        TEST,
        TRANSPORTIFY_TEST,
        DEV,
        DEV2,
        DEV3,
        DEV4,
        DEV5,
        DEV6,
        DEV7,
        DEV8,
        DEV11,
        CARGO_STAGING,
    }

    companion object {
        /**
         * Without this JVM name, the property getter would be compiled as getInstance() and clash
         * with the function below.
         */
        @get:JvmName("getApplicationInstance")
        lateinit var instance: MainApplication

        fun getInstance(): MainApplication = instance

        var firebaseAnalytics: FirebaseAnalytics? = null
        /**
         * This is the screen density scale, for example 2.0 on a 320 dpi screen. It needs instance
         * to be set.
         */
        val dpi: Float
            get() = instance.applicationContext.resources.displayMetrics.density
        var DEBUG : Boolean = false

        /**
         * Stored as a Long in its own preferences file. It reads 0 when nothing was saved or after
         * onRemoveKeyResetPassword. The setter uses commit, so the write finishes before it
         * returns.
         */
        var resetPasswordAt: Long
            get() {
                val sharedPref =
                    instance.applicationContext
                        .getSharedPreferences("FORGOT REMAINING TIME", Context.MODE_PRIVATE)
                return sharedPref.getLong("ResetPasswordAt", 0)
            }
            set(time) {
                val sharedPref =
                    instance.applicationContext
                        .getSharedPreferences("FORGOT REMAINING TIME", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putLong("ResetPasswordAt", time)
                editor.commit()
            }


        /**
         * Removes the key, so resetPasswordAt reads 0 again.
         */
        fun onRemoveKeyResetPassword() {
            instance.applicationContext.getSharedPreferences(
                "FORGOT REMAINING TIME",
                Context.MODE_PRIVATE
            ).edit().remove("ResetPasswordAt").commit()
        }

        /**
         * Because isBuildProduction returns true, this returns false.
         */
        fun isDebugMode(): Boolean {
            return !isBuildProduction()
        }

        fun isBuildProduction(): Boolean {
            return true
        }

        val build_Type: BUILD_TYPE
            get() = BUILD_TYPE.PRODUCTION

        /**
         * When nothing is stored, this returns an empty string rather than null. Passing null to
         * the setter removes the key, because putString with null acts as remove.
         */
        var uuid_value: String?
            get() {
                val sharedPref =
                    instance.applicationContext
                        .getSharedPreferences("SHARED_UUID", Context.MODE_PRIVATE)
                return sharedPref.getString("uuid", "")
            }
            set(uuid) {
                val sharedPref =
                    instance.applicationContext
                        .getSharedPreferences("SHARED_UUID", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putString("uuid", uuid)
                editor.commit()
            }

        /**
         * Both branded cases map to one name and every other build type falls to the default.
         * Since build_Type is PRODUCTION, the default branch is used.
         */
        val appNameMarket: String
            get() = when(build_Type){
                BUILD_TYPE.TRANSPORTIFY_PRODUCTION,
                BUILD_TYPE.TRANSPORTIFY_STAGING ->"Transportify"
                else -> "Lanlatix"
            }
    }

    val appVersionName: String
        get() {
            return try {
                ("${AppV.versionName}.${AppV.versionCode}")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

    fun getDeviceName(): String = Build.MODEL
    fun getAndroidOs(): Int = Build.VERSION.SDK_INT
    private var tracker: Tracker? = null

    /**
     * Creates the tracker lazily from the XML config the first time. Synchronized means concurrent
     * first calls still create only one tracker.
     */
    @Synchronized
    fun getTracker(): Tracker {
        if (tracker == null) {
            val instance: GoogleAnalytics = GoogleAnalytics.getInstance(this)
            tracker = instance.newTracker(R.xml.global_tracker)
        }

        return tracker!!
    }

    override fun onCreate() {
        super.onCreate()
        val context = this
        // Set first so any later setup can check it. It reflects the manifest debuggable flag, not
        // the build type.
        DEBUG = isDebuggable(context)
        // Installed before any library starts, so errors delivered after a stream is disposed
        // reach this handler instead of the RxJava default.
        handleRxJavaError()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Koin must start before anything resolves these modules. Logging is turned off.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@MainApplication)
            modules(
                listOf(
                    appModule,
                    networkModule,
                    dataModule,
                    viewModule,
                    bookingRequestsModule,
                    locationAttachmentModule,
                    bookingDetailModule,
                    loadBoardModule,
                    pushModule,
                )
            )
        }

        if(!OutputUtil.isProdVersion())
            Stetho.initializeWithDefaults(context)

        SoundManager.init(context)
        // Companion members that read instance, such as dpi and the preference properties, only
        // work from here on. dpi is used a few lines below.
        instance = this
        basicClient = BasicChatClient(context)
        getTracker()

        DriverUserManager.saveDeviceInfo(getDeviceName(), getAndroidOs(), dpi)

        Foreground.init(this)
        // The named Firebase app is created only when options can be read from resources.
        // Otherwise this step is skipped.
        val options = FirebaseOptions.fromResource(applicationContext)
        if (options != null) {
            FirebaseApp.initializeApp(applicationContext, options, "lanlatix driver")
        }

        Hawk.init(context).build()
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // AppsFlyer
        val conversionDataListener = object : AppsFlyerConversionListener {

            // Conversion and attribution callbacks only log each key and value. A null map is
            // skipped.
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                conversionData?.let {
                    for (i in it.keys) {
                        Dlog.d("conversion_attribute: $i = ${it[i]}")
                    }
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Dlog.d("error onAttributionFailure : $errorMessage")
            }

            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
                for (i in conversionData.keys) {
                    Dlog.d("onAppOpen_attribute: $i = ${conversionData[i]}")
                }
            }

            override fun onAttributionFailure(errorMessage: String) {
                Dlog.d("error onAttributionFailure : $errorMessage")
            }
        }

        // The custom link domain is set before init and start, so links on that domain are
        // resolved by the SDK.
        AppsFlyerLib.getInstance().setOneLinkCustomDomain("do.dlvr.ee")
        AppsFlyerLib.getInstance()
            .init(getString(R.string.appsflyer_dev_key), conversionDataListener, applicationContext)
        AppsFlyerLib.getInstance().start(context)
        // Waits up to 30000 ms for a deep link. Only a found, deferred link is kept, and only its
        // value is stored for later screens. Direct links are ignored here.
        AppsFlyerLib.getInstance().subscribeForDeepLink({ deepLinkResult ->
            if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
                val deepLinkObj = deepLinkResult.deepLink
                if (deepLinkObj.isDeferred == true) {
                    val deepLinkValue = deepLinkObj.deepLinkValue
                    NewConstants.deferredDeepLinkData = deepLinkValue
                }
            }
        }, 30000L)

        val appIdMoengage:String = getString(R.string.moengage_app_id)
        Dlog.d("Moengage", "Init app id $appIdMoengage")
        val moEngage = MoEngage.Builder(this, appIdMoengage)
                .configureTrackingOptOut(TrackingOptOutConfig(true, true, emptySet()))
                .configureNotificationMetaData(
                        NotificationConfig(
                                LocalNotificationUtil.getIconNotification(),
                                -1,
                                R.color.cl_default,
                                true,
                                false,
                                true)
                )
                .configureFcm(FcmConfig(false))
                .build()

        // The default instance is initialised before trackInstallOrUpdate, which reports the app
        // status.
        MoEngage.initialiseDefaultInstance(moEngage)
        trackInstallOrUpdate()

        // Chat links go through linkHandler first, and it claims only form links.
        Freshchat.getInstance(applicationContext).setCustomLinkHandler(linkHandler)
        MoESdkStateHelper.enableAdIdTracking(context)

        // Init AWS Amplify
        initAWSAmplify()

        listenNewRequestBookingTrackingData()
    }

    /**
     * The first launch reports INSTALL, because neither flag is set yet. Every later launch finds
     * both flags true and reports UPDATE. The flags are written after the report, with
     * asynchronous apply.
     */
    private fun trackInstallOrUpdate() {
        val prefs: SharedPreferences = getSharedPreferences(
            "SHARED_APPLICATION_INSTALL_UPDATE_APP",
            MODE_PRIVATE
        )
        var appStatus: AppStatus = AppStatus.INSTALL
        if (prefs.getBoolean("has_sent_install", false)) {
            if (prefs.getBoolean("existing", false)) appStatus =
                AppStatus.UPDATE
        }
        com.lanlatix.driver.util.tracking.MoengageHelper.setAppStatus(applicationContext, appStatus)
        prefs.edit().putBoolean("has_sent_install", true).apply()
        prefs.edit().putBoolean("existing", true).apply()
    }

    /**
     * MultiDex has to be installed in attachBaseContext, which runs before onCreate and before any
     * class outside the main dex is loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    /**
     * Always makes a new client and logs it in, whatever the current value is. The old client is
     * dropped without any call on it.
     */
    fun initChatClientIfNull() {
        basicClient = BasicChatClient(this)
        basicClient.login(null)
    }

    /**
     * Returning true tells the chat SDK the link was handled. Returning false leaves every
     * non-form URL to its default handling.
     */
    private val linkHandler = LinkHandler { url: String, _: Bundle? ->
        var newLink = url
        if (isFormLink(url)) {
            // Form links get the driver's details appended and open in the in-app web view
            val driverUser = DriverUserManager.getCurrentDriverUser(this@MainApplication)
            if (driverUser != null) {
                // Only the plus sign is removed from the phone number, so "+123" becomes "123".
                val phone = driverUser.phone?.replace("+", "")
                newLink = Uri.parse(newLink).buildUpon()
                    .appendQueryParameter("driverId", driverUser.id.toString())
                    .appendQueryParameter("driverName", driverUser.name.toString())
                    .appendQueryParameter("phone", phone.toString())
                    .build().toString()
            }

            val intent = Intent(applicationContext, WebViewActivity::class.java)
            intent.putExtra(
                "BUNDLE_WEBVIEW_TITLE",
                ""
            )
            intent.putExtra("BUNDLE_WEBVIEW_URL", newLink)
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            return@LinkHandler true
        }
        false
    }

    /**
     * Compares the lowercased host against two domains, either as an exact match or as a
     * dot-prefixed subdomain, so a host that only ends with the same letters without a dot does
     * not match. A URL with no host returns false.
     */
    private fun isFormLink(url: String): Boolean {
        val host = Uri.parse(url).host?.lowercase() ?: return false
        return host == "jotform.com" || host.endsWith(".jotform.com") ||
            host == "forms.transportifytech.com.ph" || host.endsWith(".forms.transportifytech.com.ph")
    }

    /**
     * consumeAsFlow can be collected only once, so this must run once per process. Each collector
     * handles items one at a time, in arrival order.
     */
    private fun listenNewRequestBookingTrackingData() {
        MainScope().launch(Dispatchers.IO) {
            NewBookingTrackingDataHelper.wChannel.consumeAsFlow().collect {
                // Each item pairs the context used to reach WorkManager with the entity to cache.
                // The entity goes to the worker as JSON plus its event name.
                val context = it.first
                val newRequestTrackingEntity = it.second

                val inputData = Data.Builder()
                    .putString("NEW_REQUEST_TRACKING_ENTITY", Gson().toJson(newRequestTrackingEntity))
                    .putString("EVENT", newRequestTrackingEntity.event)
                val cacheRequestData = OneTimeWorkRequest.Builder(CacheNewBookingTrackingDataWorker::class.java)
                    .setInputData(inputData.build())
                // Short pause before each worker is enqueued
                delay(100)
                WorkManager.getInstance(context)
                    .enqueue(cacheRequestData.build())
            }
        }

        MainScope().launch(Dispatchers.IO) {
            // Updates are applied one after another on the IO dispatcher with the application
            // context, so two updates never run at the same time.
            NewBookingTrackingDataHelper.updateNewBookingTrackingListStoreChannel.consumeAsFlow().collect {
                NewBookingTrackingDataHelper.updateNewBookingTrackingData(applicationContext, it)
            }
        }
    }

    private fun handleRxJavaError() {
        // Unwraps UndeliverableException first, so the checks below look at the real cause.
        RxJavaPlugins.setErrorHandler { throwable: Throwable? ->
            var error = throwable
             if (error is UndeliverableException) {
                error = error.cause
            }
            // Network and HTTP errors are ignored
            if (error is IOException || error is SocketException || error is HttpException) {
                return@setErrorHandler
            }
            if (error is InterruptedException) {
                return@setErrorHandler
            }
            // These exception types go to the current thread's uncaught handler, so they are
            // treated like a crash. They are not swallowed. If the thread has no handler, nothing
            // happens.
            if ((error is NullPointerException) || (error is IllegalArgumentException)) {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                        Thread.currentThread(),
                        error ?: return@setErrorHandler
                )
                return@setErrorHandler
            }
            if (error is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                        Thread.currentThread(),
                        error ?: return@setErrorHandler
                )
                return@setErrorHandler
            }
            // Any other error is only logged.
            Dlog.d("MainApplication", "Undeliverable exception received, not sure what to do")
        }
    }

    private fun isDebuggable(context: Context): Boolean {
        var debuggable = false
        val pm = context.packageManager
        try {
            val appInfo = pm.getApplicationInfo(context.packageName, 0)
            // The infix and binds tighter than !=, so this tests the FLAG_DEBUGGABLE bit. With
            // flags of 2, 2 & 2 = 2, which is not 0, so the result is true. If the package is not
            // found, the result stays false.
            debuggable = 0 != appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        } catch (_: PackageManager.NameNotFoundException) {

        }
        return debuggable
    }

    /**
     * Plugins must be added before configure. A failure is logged and startup carries on without
     * Amplify.
     */
    private fun initAWSAmplify() {
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSPinpointAnalyticsPlugin(this))
            Amplify.configure(applicationContext)
        } catch (error: AmplifyException) {
            Dlog.d("Init AWS Amplify error: $error")
        }
    }
}
