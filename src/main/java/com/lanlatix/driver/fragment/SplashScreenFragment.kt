/*
 * Shows the splash screen while it registers for push messaging, refreshes the logged-in driver's
 * profile and the app settings, enforces a minimum app version, and then routes to sign-in or a
 * booking screen. onCreate records the start time and clears cache expiry, onCreateView starts the
 * report-issue URL lookup, and the first onResume runs callApiCheckForNewVersion. That method
 * chains the driver-info refresh before the settings fetch, and its result either shows the update
 * dialog or calls checkTimeOut. checkTimeOut holds the splash for the minimum time and then calls
 * checkLogin, which picks a branch, and handleUpdateInfoResult maps the driver's approve status to
 * a screen. Every Rx subscription is tied to onDestroy, so pending work stops with the fragment.
 */
package com.lanlatix.driver.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.fragment.app.Fragment

import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.MainActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.constant.AppConfig
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.data.competitors.CompetitorRepository
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.data.vehicle_types.VehicleTypeDataSource
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.fcm.RegistrationIntentService
import com.lanlatix.driver.fcm.RegistrationJobIntentService
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.HotlineUtils
import com.lanlatix.driver.util.NetworkUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.isSafe
import com.lanlatix.driver.util.startActivityOnTop
import com.lanlatix.driver.viewmodel.SplashScreenViewModel
import com.orhanobut.hawk.Hawk

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import io.sellmair.disposer.onStop
import java.util.concurrent.TimeUnit

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import retrofit2.HttpException

class SplashScreenFragment : Fragment(), Animation.AnimationListener {

    /**
     * Set in onCreate and measured against in checkTimeOut, so it stays 0 only before onCreate
     * runs.
     */
    private var startSplashscreenTime: Long = 0
    /**
     * Kept as a field so showDialogForceUpdate can see whether a dialog is already showing and
     * avoid stacking a second one.
     */
    private var forceUpdateDialog: LanlatixCustomAlertDialog? = null
    /**
     * Cached so that a recreated view reuses the layout that was inflated first instead of
     * inflating it again.
     */
    private var mainView: View? = null
    private val settingRepository: SettingRepository by inject()
    private val vehicleTypeDataSource: VehicleTypeDataSource by inject()
    private val competitorRepository: CompetitorRepository by inject()
    private val driverDataSource: DriverDataSource by inject()
    private val splashScreenViewModel: SplashScreenViewModel by viewModel()
    /**
     * Stays null until the lookup started in onCreateView succeeds, and checkLogin stores whatever
     * value it holds at that moment.
     */
    private var reportIssueUrl: String? = null
    /**
     * Cleared on the first onResume so that the version check and routing run once per fragment
     * instance, not on every resume.
     */
    private var isFirstTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)

        // From API 26, background service starts are restricted, so the work is enqueued on the
        // job-based service; older versions start the plain service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(activity, RegistrationJobIntentService::class.java)
            RegistrationJobIntentService.enqueueWork(activity, intent)
        } else {
            requireActivity().startService(Intent(activity, RegistrationIntentService::class.java))
        }

        // The minimum splash duration is counted from this moment, after the registration work has
        // been handed off.
        startSplashscreenTime = System.currentTimeMillis()

        // Clear the expiry of the cached settings, vehicle types and competitors
        settingRepository.clearExpiredTime()
        vehicleTypeDataSource.clearExpiredTime()
        competitorRepository.clearExpiredTime()
    }

    /**
     * onCreateView
     * Inflates the layout once and loads the report issue URL.

     * @param inflater
     * here is the layout's inflater object
     *
     * @param container
     * here is the ViewGroup object
     *
     * @param savedInstanceState
     * here is the Bundle object
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflation is skipped when the view already exists, so the same layout object is
        // returned again.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_splash_screen, container, false)
        }

        // A missing key or a non-string value leaves reportIssueUrl null because of the safe cast.
        // This lookup runs independently of the settings chain.
        getReportIssueUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ jsonObject ->
                reportIssueUrl = jsonObject.opt("driver_report_issue_url") as? String
            }, {
                // A failed report issue URL lookup leaves the URL null; the settings chain moves on.
                Log.e(TAG, "getReportIssueUrl: ", it)
            })
            .disposeBy(onDestroy)

        return mainView
    }

    override fun onResume() {
        super.onResume()
        // The flag is flipped before the call, so a quick second resume cannot start another
        // check.
        if (isFirstTime) {
            isFirstTime = false
            callApiCheckForNewVersion(requireContext())
        }

    }

    private fun callApiCheckForNewVersion(context: Context) {
        // Because of andThen, the settings are requested only after the driver-info step
        // completes. An error from either step goes to the error handler, which still calls
        // checkTimeOut.
        getDriverInfo(context)
            .andThen(getSettings())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { settingsModel ->
                    val minAppVersion = settingsModel.minimum_android_version
                    val versionName = MainApplication.getInstance().appVersionName
                    val currentCountryCode = settingsModel.current_country_code
                    if (!TextUtils.isEmpty(currentCountryCode)) {
                        // The country code is saved only when it is non-empty, so an empty value
                        // keeps the previously stored code.
                        LanlatixGlobal.setCountry_code(context, currentCountryCode!!)
                    }
                    if (!TextUtils.isEmpty(minAppVersion)) {
                        // A positive comparison result leads to the update dialog, while zero or
                        // negative continues to routing. An empty minimum version skips the
                        // comparison.
                        if (OutputUtil.versionCompare(minAppVersion!!, versionName) > 0) {
                            showDialogForceUpdate(settingsModel)
                        } else {
                            checkTimeOut()
                        }
                    } else {
                        checkTimeOut()
                    }

                    // These saves run in the same callback after the routing call, so they happen
                    // whichever branch was taken above.
                    LanlatixGlobal.saveAcceptTime(context, settingsModel.accept_booking_waiting_time)

                    val termConditionUrl = settingsModel.tc_link
                    if (termConditionUrl != null) {
                        LanlatixGlobal.saveTermConditionUrl(context, termConditionUrl)
                    }

                    val dataPolicyUrl = settingsModel.privacy_policy_link
                    if (dataPolicyUrl != null) {
                        LanlatixGlobal.saveDataPolicyUrl(context, dataPolicyUrl)
                    }
                },
                {
                    // On any failure the version check and the saved settings are skipped, but
                    // navigation still proceeds.
                    checkTimeOut()
                }
            )
            .disposeBy(onDestroy)
    }

    private fun getSettings(): Maybe<SettingsModel> {
        val context = requireContext()
        return settingRepository.getSettings(context, true, false)
    }

    private fun getDriverInfo(context: Context): Completable {
        // Without a logged-in driver nothing is fetched, and the chain goes straight to the
        // settings.
        if (!DriverUserManager.isLoggedIn(context)) {
            return Completable.complete()
        }

        return driverDataSource
            .getDriverInfo()
            .flatMapCompletable { data ->
                DriverUserManager.saveDriverUser(context, data)
                (activity as? MainActivity)?.getWatchSet()
                Completable.complete()
            }
            .onErrorResumeNext { throwable ->
                // An unauthorized driver is logged out locally instead of failing the chain
                if (throwable is HttpException && throwable.code() == HttpResultCode.HTTP_UNAUTHORIZED) {
                    // Clearing the local data lets the settings still load, and checkLogin later
                    // takes the not-logged-in branch.
                    DriverUserManager.clearData(context, false)
                    Completable.complete()
                } else {
                    // Any other error propagates, so the settings are not fetched and the
                    // subscriber's error handler runs.
                    Completable.error(throwable)
                }
            }
    }

    /**
     * Makes sure the splash screen stays at least 3 seconds:
     * if less time has passed, waits the remaining milliseconds before checking the login.
     */
    internal fun checkTimeOut() {
        val timeNow = System.currentTimeMillis()
        // The elapsed time is measured since onCreate. Whenever it reaches
        // AppConfig.SPLASHSCREEN_TIMEOUT, checkLogin runs at once.
        val progress = timeNow - startSplashscreenTime

        if (progress >= AppConfig.SPLASHSCREEN_TIMEOUT) {
            checkLogin()
        } else {
            // Waits out the rest of the 3000 ms without blocking the calling thread. For example,
            // 1200 ms after onCreate it waits 1800 ms, then checks the login.
            Completable.timer(AppConfig.SPLASHSCREEN_TIMEOUT - progress, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { checkLogin() }
                .disposeBy(onDestroy)
        }
    }

    private fun checkLogin() {
        val hostActivity = activity
        // The timer or a network callback can fire after the fragment has lost its host, so
        // routing happens only while an activity is attached and isSafe() holds.
        if (hostActivity != null && isSafe()) {
            val driverOnboardingFlag = MainApplication.getInstance().driverOnboardingFlag
            // There are three branches: a logged-in driver with no onboarding flag continues to
            // the booking route, a logged-in driver with a pending onboarding flag is signed out,
            // and anyone else goes through the onboarding-token check to sign-in.
            if (DriverUserManager.isLoggedIn(hostActivity) && driverOnboardingFlag.isEmpty()) {
                MainApplication.getInstance().basicClient.login(null)

                // Routing waits for the chat info callback so that handleUpdateInfoResult sees the
                // saved driver user.
                splashScreenViewModel.getFreshChatInfo { handleUpdateInfoResult(hostActivity) }
            } else if (DriverUserManager.isLoggedIn(hostActivity)) {
                DriverUserManager.signOut(hostActivity, onStop)
            } else {
                // The onboarding flag is set to "trainingCode:<userId>" only when a user id came
                // back and none of the other app-level flags or screen tabs are already set.
                splashScreenViewModel.checkValidOnboardingToken { userId ->
                    if (userId != null && MainApplication.getInstance().freshChatFlag.isEmpty()
                        && MainApplication.getInstance().driverOnboardingFlag.isEmpty()
                        && MainApplication.getInstance().screensFlag.isEmpty()
                        && MainApplication.getInstance().screensTab == null) {
                        MainApplication.getInstance().driverOnboardingFlag = "trainingCode:$userId"
                    }

                    // The URL may still be null if the lookup has not finished or has failed.
                    Hawk.put("HAWK_REPORT_ISSUE_URL", reportIssueUrl)
                    hostActivity.startActivityOnTop(SignInActivity::class.java)
                    hostActivity.finish()
                }
            }
        }
    }


    private fun handleUpdateInfoResult(context: Context) {
        val user = DriverUserManager.getCurrentDriverUser(context)
        HotlineUtils.updateHotlineUserInformation(user)

        // A null user or an unlisted status falls through to the else branch and goes to sign-in.
        when (user?.approveStatus) {
            "waiting_approved" -> {
                // A driver still waiting for approval is sent to the booking screen in profile
                // mode.
                val intent = Bundle()
                intent.putString(
                        "com.lanlatix.driver.booking_mode_key",
                        "com.lanlatix.driver.booking_profile")
                activity
                    ?.let { (it).startActivityOnTop(BookingActivity::class.java, intent) }
                activity?.finish()
            }

            "suspend",
            "needs_shipping_qs",
            "cs_suspends_driver",
            "suspend_receive_booking",
            "suspend_sticker",
            "needs_pc_qs",
            "suspend_competitor_app",
            "pending_approval",
            "needs_sticker_qs",
            "approved",
            "suspend_police_clearance",
            "suspend_security_bond",
            "auto_deactive" -> {

                val intent = Bundle()
                // The user is non-null here because its status matched a listed value.
                // Fleet-partner drivers get history with details off; other drivers get booking
                // requests when a mobile network is available, and history otherwise.
                if (!TextUtils.isEmpty(user!!.fleetPartnerId)) {
                    intent.putBoolean("com.lanlatix.driver.booking_detal", false)
                    intent.putString(
                            "com.lanlatix.driver.booking_mode_key",
                            "com.lanlatix.driver.booking_history")
                } else if (NetworkUtil.isMobileNetworkAvailable(context)) {
                    intent.putString(
                            "com.lanlatix.driver.booking_mode_key",
                            "com.lanlatix.driver.booking_request")
                } else {
                    intent.putBoolean("com.lanlatix.driver.booking_detal", false)
                    intent.putString(
                            "com.lanlatix.driver.booking_mode_key",
                            "com.lanlatix.driver.booking_history")
                }
                activity
                    ?.let { (it).startActivityOnTop(BookingActivity::class.java, intent) }
                activity?.finish()

            }

            else -> {
                activity
                    ?.let { (it).startActivityOnTop(SignInActivity::class.java) }
                activity?.finish()
            }
        }
    }

    internal fun showDialogForceUpdate(settingsModel: SettingsModel) {
        // Without a context the method returns without showing a dialog or continuing the routing.
        val context = context ?: return

        // A dialog that is already visible is left alone, so repeated settings results do not open
        // a second one.
        if (forceUpdateDialog != null && forceUpdateDialog!!.isShowing) {
            return
        }

        forceUpdateDialog = LanlatixCustomAlertDialog.getUpdateAlertDialog(
            context,
            context.getString(R.string.my_lanlatix_msg_force_update_title),
            context.getString(R.string.my_lanlatix_msg_force_update),
            null) { ScreenTransitionUtil.startGooglePlayStore((context)) }
            .setPositiveButtonText(context.getString(R.string.my_lanlatix_msg_force_update_button))

        // A forced update shows the dialog with no Later button and resets the saved Later time to
        // 0. On this path checkTimeOut is not called.
        if (settingsModel.android_force_update) {
            forceUpdateDialog?.show()
            LanlatixGlobal.saveTimeForClickedLaterInForceUpdate(0)
        } else {
            val timeClick = LanlatixGlobal.getTimeForClickedLaterInForceUpdate()
            // "Later" postpones the optional update dialog for three days
            if (timeClick != 0L && System.currentTimeMillis() - timeClick < 259200000L) {
                checkTimeOut()
            } else {
                // Pressing Later records the current time, dismisses the dialog and resumes
                // routing through checkTimeOut.
                forceUpdateDialog?.enableDialogForceUpdateWithLater(context.getString(R.string.my_lanlatix_msg_force_later_button))
                { dialog: LanlatixCustomAlertDialog ->
                    LanlatixGlobal.saveTimeForClickedLaterInForceUpdate(System.currentTimeMillis())
                    dialog.dismiss()
                    checkTimeOut()
                }
                forceUpdateDialog?.show()
            }
        }
    }

    /**
     * The repository result is returned as is, and onCreateView reads the report-issue URL from
     * the JSON object.
     */
    private fun getReportIssueUrl(): Maybe<JSONObject> {
        return settingRepository
            .getReportIssueUrl()
    }

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    companion object {
        /**
         * Used as the log tag when the report-issue URL lookup fails.
         */
        private const val TAG = "SplashScreenFragment"
    }
}
