/*
 * Runs the driver sign-in screen: the phone and password fields are checked by a saripaar
 * Validator, and on success the driver sign-in call's result goes through the view model and then
 * to handleDriverResult. That method routes by password-update flag, verification state and
 * approveStatus to the change-password dialog, VerificationActivity, BookingActivity or a fresh
 * SignInActivity. A second strand builds onboarding web URLs from MainApplication.build_Type, the
 * country code held in LanlatixGlobal and the companion templates, and opens them in
 * WebViewActivity. The country code comes from settings once the network becomes available, or
 * else from Geocoder on the last known location, and then decides via getServiceAreas whether
 * onboarding is enabled. The network receiver is registered in onResume and unregistered in
 * onPause, and most Rx subscriptions are disposed with onDestroy or autoDisposable.
 */
package com.lanlatix.driver.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.app.MainApplication.BUILD_TYPE
import com.lanlatix.driver.base.BaseActivity
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.localSettings
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.ActivitySignInBinding
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.enums.CountrySupportedEnum
import com.lanlatix.driver.fragment.ChangePasswordFragment
import com.lanlatix.driver.fragment.ForgotPasswordFragment
import com.lanlatix.driver.model.AlphabetLetterModel
import com.lanlatix.driver.model.CountryModel
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.retrofit_util.ServiceGenerator
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsFragment
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.setupFeatureVIP
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.HotlineUtils
import com.lanlatix.driver.util.NetworkUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.startActivity
import com.lanlatix.driver.util.extensions.addTo
import com.lanlatix.driver.util.extensions.loadRoundedImageFromName
import com.lanlatix.driver.util.extensions.isValidCountry
import com.lanlatix.driver.util.extensions.openUrl
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.lanlatix.driver.viewmodel.SignInViewModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Order
import com.mobsandgeeks.saripaar.annotation.Password
import com.orhanobut.hawk.Hawk
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as its own click listener, validation listener, change-password callback, network-state
 * listener and location-permission listener, so every one of these events lands in a method of
 * this class.
 */
class SignInActivity : BaseActivity(), View.OnClickListener,
        Validator.ValidationListener,
        ChangePasswordFragment.ICallback,
        NetworkStateReceiver.NetworkStateReceiverListener,
        RequestLocationAndFullScreenPermissionsFragment.RequestLocationPermListener {
    /**
     * Injected lazily by Koin, so each repository or data source is resolved on first use rather
     * than at construction.
     */
    private val settingRepository: SettingRepository by inject()
    private val bookingRepository: BookingRepository by inject()

    /**
     * Used only by getServiceAreas to ask whether onboarding is enabled for a country.
     */
    private val serviceAreasRemoteDataSource: ServiceAreasDataSource by inject()
    /**
     * Performs the sign-in request in onValidationSucceeded.
     */
    private val driverDataSource: DriverDataSource by inject()

    @NotEmpty(messageResId = R.string.sign_up_error_empty_field)
    @Order(1)
    private var mPhoneNumberEditText: AutoCompleteTextView? = null

    @NotEmpty(messageResId = R.string.error_password_empty)
    @Password(min = 6, messageResId = R.string.sign_up_error_password_too_short)
    @Order(2)
    private var mPasswordEditText: AutoCompleteTextView? = null
    /**
     * These three views are found in initUIComponents and stay null before it runs, which is why
     * onClick null-checks them before comparing ids.
     */
    private var mSignInButton: Button? = null
    private var mSignUpButton: Button? = null
    private var mLogo: ImageView? = null
    /**
     * Created in onCreate before any view gets a click listener; onClick dereferences it with !!
     * when the sign-in button is tapped.
     */
    private var mValidator: Validator? = null
    /**
     * Read from Hawk in onCreate with an empty default; an empty value hides the report-problem
     * link in checkAndShowReportIssueView.
     */
    var issueReportUrl: String? = null
    /**
     * Holds the change-password dialog found or created by tag "change_password", so onResume can
     * remove it after the timeout.
     */
    private var changePasswordFragment: ChangePasswordFragment? = null
    /**
     * Becomes true after the first successful settings fetch in networkAvailable, so later
     * network-up events do not fetch settings again.
     */
    private var isGotSettings = false
    /**
     * Assigned first thing in onCreate; every binding access below depends on that order.
     */
    lateinit var binding: ActivitySignInBinding
    internal val signInViewModel : SignInViewModel by viewModel()
    /**
     * Starts as true, so the password is shown in plain text until the eye icon is tapped;
     * initUIComponents applies it through showHidePassword.
     */
    private var isShowingPass : Boolean = true
    /**
     * Starts as true and is changed only by getServiceAreas: true on a result, false on an empty
     * completion, unchanged on error. It gates sign-up, the enter-code flow and the flag passed to
     * ForgotPasswordFragment.
     */
    private var enabledDriverOnboarding : Boolean = true

    /**
     * With a pending onboarding deep-link flag, opens the onboarding web view and finishes. It
     * then builds the validator and the UI, clears stored booking data, and may jump straight into
     * the approval-code flow.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in)
        issueReportUrl = Hawk.get("HAWK_REPORT_ISSUE_URL", "")
        // A non-empty value means the app was opened for onboarding rather than for a normal
        // sign-in.
        val driverOnboardingFlag = MainApplication.instance.driverOnboardingFlag

        // The flag is cleared before the redirect, so recreating this activity does not redirect a
        // second time.
        if(driverOnboardingFlag.isNotEmpty()){
            MainApplication.instance.driverOnboardingFlag = ""
            val intent = Intent(this, WebViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("BUNDLE_WEBVIEW_SHOULD_HIDE_TITLE_BAR", true)
            intent.putExtra("BUNDLE_WEBVIEW_SHOULD_HIDE_LOADING_BAR", true)
            intent.putExtra("BUNDLE_WEBVIEW_POPUP_BEFORE_EXIT", true)
            // An http(s) flag is used as-is only when its host is a known onboarding host and is
            // otherwise replaced by the sign-in URL. A "trainingCode:" flag passes its code on.
            // Any other flag is treated as a path on the onboarding host.
            if (driverOnboardingFlag.startsWith("http")) {
                val onboardingUrl = if (isDriverOnboardingUrl(driverOnboardingFlag)) driverOnboardingFlag else getDriverOnboardingSignInUrl()
                intent.putExtra("BUNDLE_WEBVIEW_URL", onboardingUrl)
            } else if (driverOnboardingFlag.startsWith("trainingCode:")) {
                // substring(13) drops the 13-character "trainingCode:" prefix, so
                // "trainingCode:AB12" yields the code "AB12".
                intent.putExtra("BUNDLE_WEBVIEW_URL", getDriverOnboardingDirectlyWithApprovalCodeUrl(driverOnboardingFlag.substring(13)))
            } else {
                intent.putExtra("BUNDLE_WEBVIEW_URL", getDriverOnboardingHostUrl(driverOnboardingFlag))
            }
            intent.putExtra("BUNDLE_WEBVIEW_IS_ONBOARDING_SESSION", true)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            // finish() does not return from onCreate, so the setup below still runs on this
            // closing activity.
            finish()
        }

        // The validator reports back to this activity through onValidationSucceeded and
        // onValidationFailed.
        mValidator = Validator(this)
        mValidator!!.setValidationListener(this)
        initUIComponents()
        // Runs on every creation of this screen, so the Hawk package keys and the booking lists
        // are cleared before each sign-in.
        checkIfNeedResetSomePreferenceValue()

        // A one-shot request from elsewhere in the app; it is reset before use so that it fires
        // once.
        if (MainApplication.instance.isGoToEnterApprovalCode) {
            MainApplication.instance.isGoToEnterApprovalCode = false
            actionWithEnterCodeButton()
        }
    }

    /**
     * Dispatches by view id; views that are not matched, and the country-code row, do nothing.
     */
    override fun onClick(v: View) {
        val id = v.id

        when {
            mSignInButton != null && id == mSignInButton!!.id ->
                // Validate the form only when the network is available and the country code is known
                if (NetworkUtil.isMobileNetworkAvailable(this) && !TextUtils.isEmpty(LanlatixGlobal.getCountry_code(this))) {
                    // Runs the annotated rules and calls back onValidationSucceeded or
                    // onValidationFailed.
                    mValidator!!.validate()
                } else {
                    // Validate network to get country code first
                    validateNetworkToGetCountryCode()
                }

            // Tapping sign-up is always tracked, but only opens onboarding when
            // enabledDriverOnboarding is true.
            mSignUpButton != null && id == mSignUpButton!!.id -> actionWithSignUpButton()

            mLogo != null && id == mLogo!!.id -> doOnLogoPressed()

            // Flips the visibility flag, applies it, and puts the cursor back at the end, e.g. a
            // 6-character password gets selection 6, or 0 when the text is null.
            id == binding.signInImvPassword.id -> {
                isShowingPass = !isShowingPass
                showHidePassword()
                mPasswordEditText?.setSelection(mPasswordEditText?.text?.length ?: 0)
            }

            // The row takes clicks but does nothing; the country changes through the phone field's
            // focus listener in onEnableSelectCountry.
            id == binding.llCountryCode.id -> return

            id == binding.signInLblForgotPassword.id -> doOnForgotPasswordPressed()
        }
    }

    /**
     * Reuses the fragment tagged "forgot_pass" when one exists, so repeated taps do not stack
     * copies. A new one gets the onboarding flag and the confirmation URL.
     */
    private fun doOnForgotPasswordPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("forgot_pass") as ForgotPasswordFragment?

        if (fragment == null) {
            val addFragment = ForgotPasswordFragment.newInstance(enabledDriverOnboarding, getDriverOnboardingConfirmationUrl())
            supportFragmentManager.beginTransaction().add(addFragment, "forgot_pass").commit()
        } else {
            supportFragmentManager.beginTransaction().show(fragment).commit()
        }
    }

    /**
     * Do some jobs when use host URL for the application to cached it and also change the current host URL of the API.
     * URL cached can be shown in AutocompleteTextView
     */
    private fun doOnLogoPressed() {
        // Does anything only when the developer_app_name resource equals "Sample Driver Local"; in
        // every other build the logo tap is ignored.
        if (getString(R.string.developer_app_name) == "Sample Driver Local") {
            val alertDialogBuilder = AlertDialog.Builder(this)

            @SuppressLint("InflateParams") val dialogView = layoutInflater.inflate(R.layout.dialog_choose_localhost, null)
            val dlgAutoCompleteTextView = dialogView.findViewById<View>(R.id.dlg_dev_chooselocalhost) as AutoCompleteTextView
            val dlgAutoCompleteTextViewString = LanlatixGlobal.getLocalHostUrl(this)
            dlgAutoCompleteTextView.setText(dlgAutoCompleteTextViewString)
            // Earlier entries saved by the OK button are offered as dropdown suggestions.
            val urlCachedList = SharedPref.urlCachedList
            val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, urlCachedList)
            dlgAutoCompleteTextView.setAdapter(adapter)

            alertDialogBuilder.setView(dialogView)
                    .setPositiveButton("OK") { _, _ ->
                        SharedPref.saveUrlCachedList(dlgAutoCompleteTextView.text.toString())
                        LanlatixGlobal.saveLocalHostUrl(this, dlgAutoCompleteTextView.text.toString())
                        ServiceGenerator.changeApiBaseUrl(dlgAutoCompleteTextView.text.toString() + "/api/v3/")
                    }

            alertDialogBuilder.create().show()
        }
    }

    /**
     * Does nothing for a null code. Otherwise it shows the flag and the dialing prefix from
     * libphonenumber, e.g. "ph" becomes "PH" and shows "+63"; an unknown region yields "+0".
     */
    private fun onUpdateCountryCodeUI(code: String?){
        code?.let {
            binding.signUpFlag.loadRoundedImageFromName(this, code)
            binding.tvCountryCode.text = "+"+PhoneNumberUtil.getInstance().getCountryCodeForRegion(code.uppercase(Locale.getDefault()))
        }
    }

    /**
     * Rebuilt for the new country whenever the phone field yields a different country code.
     */
    private var countryModelList: List<CountryModel>? = null
    private var alphabetModelList: MutableList<AlphabetLetterModel>? = null

    /**
     * Loads the local country list for the current code and fills the alphabet list from it. The
     * casts require the returned list to be mutable.
     */
    private fun onEnableSelectCountry() {
        countryModelList = OutputUtil.getLocalCountries(this, LanlatixGlobal.getCountry_code(), false)
        alphabetModelList = ArrayList()
        OutputUtil.configCountryAndAlphabet(countryModelList as MutableList<CountryModel>, alphabetModelList as ArrayList<AlphabetLetterModel>)

        // When the phone field loses focus, the typed text is replaced by its filtered form, and
        // any country code found in it becomes the global country, refreshing the flag and the
        // lists.
        binding.signInTxtPhoneNumber.onFocusChangeListener = View.OnFocusChangeListener { _, check ->
            if (!check) {
                val resultFilter = OutputUtil.countryCodeFilter(countryModelList, binding.signInTxtPhoneNumber.text.toString())
                val countryCodeResult = OutputUtil.getCountryCodeFromString(countryModelList, binding.signInTxtPhoneNumber.text.toString())
                binding.signInTxtPhoneNumber.setText(resultFilter)
                // An empty result leaves the current country and lists unchanged.
                if(!TextUtils.isEmpty(countryCodeResult)) {
                    LanlatixGlobal.setCountry_code(countryCodeResult)
                    onUpdateCountryCodeUI(countryCodeResult)
                    countryModelList = OutputUtil.getLocalCountries(this, countryCodeResult, false)
                    alphabetModelList = ArrayList()
                    OutputUtil.configCountryAndAlphabet(countryModelList as MutableList<CountryModel>, alphabetModelList as ArrayList<AlphabetLetterModel>)
                }
            }
        }

        // Shows the flag and prefix for the stored country once at setup, before any focus change.
        val currentCountryCode = LanlatixGlobal.getCountry_code()
        onUpdateCountryCodeUI(currentCountryCode)
    }

    /**
     * A null transformation method shows plain text; PasswordTransformationMethod masks it. The
     * eye icon colour tracks the state.
     */
    private fun showHidePassword(){
        if (isShowingPass) {
            binding.signInImvPassword.setImageResource(R.drawable.eye_instruction_green)
            mPasswordEditText?.transformationMethod = null
        } else {
            binding.signInImvPassword.setImageResource(R.drawable.eye_instruction_grey)
            mPasswordEditText?.transformationMethod = PasswordTransformationMethod()
        }
    }

    /**
     * When onboarding is enabled, opens the application-confirmation page with a
     * location-permission check at startup and finishes this screen. When disabled, only the
     * tracking event happens.
     */
    private fun actionWithSignUpButton() {
        DataTrackingHelper.trackEvent(this, "DriverSignUp_ClickStart")
        if(enabledDriverOnboarding) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("BUNDLE_WEBVIEW_SHOULD_HIDE_TITLE_BAR", true)
            intent.putExtra("BUNDLE_WEBVIEW_SHOULD_HIDE_LOADING_BAR", true)
            intent.putExtra("BUNDLE_WEBVIEW_CHECK_LOCATION_PERMISSION_WHEN_STARTUP", true)
            intent.putExtra("BUNDLE_WEBVIEW_IS_ONBOARDING_SESSION", true)

            val url = getDriverOnboardingConfirmationUrl()
            intent.putExtra("BUNDLE_WEBVIEW_URL", url)

            startActivity(intent)

            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            finish()
        }
    }

    /**
     * When onboarding is enabled, asks the view model for an onboarding approval code. With a code
     * it opens the direct training-code URL, without one the plain sign-in URL. Unlike sign-up,
     * this screen stays open behind the web view.
     */
    @SuppressLint("CheckResult")
    internal fun actionWithEnterCodeButton(){
        if(enabledDriverOnboarding) {
            signInViewModel.checkValidOnboardingToken { approvalCode ->
                val url = if (approvalCode != null) getDriverOnboardingDirectlyWithApprovalCodeUrl(approvalCode) else getDriverOnboardingSignInUrl()
                val intent = Intent(this, WebViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("BUNDLE_WEBVIEW_SHOULD_HIDE_TITLE_BAR", true)
                intent.putExtra("BUNDLE_WEBVIEW_SHOULD_HIDE_LOADING_BAR", true)
                intent.putExtra("BUNDLE_WEBVIEW_IS_ONBOARDING_SESSION", true)
                intent.putExtra("BUNDLE_WEBVIEW_URL", url)
                startActivity(intent)
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }
    }

    /**
     * Shows a progress dialog, signs in with the global country code, the number from
     * getRealPhoneNumberFromVIP and the password. Results come back on the main thread.
     */
    override fun onValidationSucceeded() {
        val progressDialogFragment = DialogUtil.getProgressDialogFragment(false)
        progressDialogFragment.show(supportFragmentManager, "ProgressDialogFragment")


        val phoneNumber = mPhoneNumberEditText!!.text.toString()
        val realPhoneNumber = OutputUtil.getRealPhoneNumberFromVIP(phoneNumber)

        val single: Single<DriverResultModel> = driverDataSource.signIn(LanlatixGlobal.getCountry_code(this), realPhoneNumber, mPasswordEditText?.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> progressDialogFragment.dismissAllowingStateLoss() }

        single.subscribe(
                { driverResultModel ->
                    LanlatixGlobal.tmp_Access_token = driverResultModel.accessToken.toString()
                    // The result is handed to the view model wrapped with this activity; routing
                    // continues from there.
                    signInViewModel.getFreshChatInfo(LoginOnboardingOrHandleResult(driverResultModel, this))

                },
                { error ->
            //handle error
            val signInErrorModel = ResponseHandler.getErrorForApiSignIn(this, error)
                    // An "inactive" driver gets the resigned popup and a "red_card" driver the
                    // red-card popup. Other failures show the error dialog only when an error
                    // model exists, otherwise nothing is shown.
                    if (signInErrorModel.driver?.approveStatus == "inactive") {
                showSuspendResignedPopup(signInErrorModel.driver!!)
            } else if (signInErrorModel.driver?.approveStatus == "red_card") {
                showSuspendRedCardPopup(signInErrorModel.driver!!)
            } else if (signInErrorModel.error != null) {
                val errorModel = signInErrorModel.error

                ResponseHandler.showErrorDialog(this , errorModel!!, supportFragmentManager)
            }
        })
                .disposeBy(onDestroy)
    }



    @SuppressLint("StringFormatInvalid")
    private fun showSuspendResignedPopup(driverModel: DriverModel) {
        // The driver's own country takes precedence, falling back to the stored global code.
        val countryCode = if (driverModel.countryCode == null) {
            LanlatixGlobal.getCountry_code(this@SignInActivity)
        } else {
            driverModel.countryCode
        }
        // Indonesia gets the txt_ranger_line string as the button label, and every other country
        // gets txt_cs; the same text is put into the message.
        val hotlineNumber: String = if (countryCode!!.equals(CountrySupportedEnum.INDONESIA.countryCode, ignoreCase = true)) {
            getString(R.string.txt_ranger_line)
        } else {
            getString(R.string.txt_cs)
        }

        val message = getString(R.string.msg_account_suspended_contact_infor, hotlineNumber)

        val dialog = LanlatixCustomDialogV2.Builder()
                .setIcon(R.drawable.ic_driver_suspended)
                .setMessage(message)
                .setNegativeText(getString(R.string.txt_back))
                .setPositiveText(hotlineNumber)
                .setPositiveListener {
                    // The hotline notification is set up only when initializingHotline reports
                    // true. The user info is updated either way, and the suspended-driver contact
                    // link opens only when the settings hold a non-empty one.
                    if (HotlineUtils.initializingHotline(countryCode)) {
                        HotlineUtils.initializationHotlineNotification()
                    }
                    HotlineUtils.updateHotlineUserInformation(driverModel)
                    val link = settingRepository.localSettings?.contactLinkForSuspendedDriver
                    if (link.isNullOrEmpty().not()) {
                        link!!.openUrl(this)
                    }
                }
                .setIsCancelTouchOutside(false)
                .setIsCancelable(false)
                .build()
        dialog.show(supportFragmentManager, "status_dialog")
    }

    /**
     * For Indonesia it shows the same contact dialog as the resigned case but with an OK button.
     * Other countries get a plain suspended message with a single OK button and no contact action.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showSuspendRedCardPopup(driverModel: DriverModel) {
        val countryCode = if (driverModel.countryCode == null) {
            LanlatixGlobal.getCountry_code(this@SignInActivity)
        } else {
            driverModel.countryCode
        }

        var dialog: LanlatixCustomDialogV2? = null

        // The country is resolved from the driver first and the global code second, just as in
        // showSuspendResignedPopup.
        if (countryCode!!.equals(CountrySupportedEnum.INDONESIA.countryCode, ignoreCase = true)) {
            val hotlineNumber = getString(R.string.txt_ranger_line)

            val message = getString(R.string.msg_account_suspended_contact_infor, hotlineNumber)

            dialog = LanlatixCustomDialogV2.Builder()
                    .setIcon(R.drawable.ic_driver_suspended)
                    .setMessage(message)
                    .setNegativeText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                    .setPositiveText(hotlineNumber)
                    .setPositiveListener {
                        if (HotlineUtils.initializingHotline(countryCode)) {
                            HotlineUtils.initializationHotlineNotification()
                        }
                        HotlineUtils.updateHotlineUserInformation(driverModel)
                        val link = settingRepository.localSettings?.contactLinkForSuspendedDriver
                        if (link.isNullOrEmpty().not()) {
                            link!!.openUrl(this)
                        }
                    }
                    .setIsCancelTouchOutside(false)
                    .setIsCancelable(false)
                    .build()
        } else {
            val message = getString(R.string.msg_account_suspended)
            dialog = LanlatixCustomDialogV2.Builder()
                    .setIcon(R.drawable.ic_driver_suspended)
                    .setMessage(message)
                    .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                    .setIsCancelTouchOutside(false)
                    .setIsCancelable(false)
                    .build()
        }

        // Both branches assign dialog, so it is never null here; the "status_dialog" tag is shared
        // with the resigned popup.
        dialog.show(supportFragmentManager, "status_dialog")
    }

    /**
     * Reports only the first failed field and its first failed rule, so at most one message is
     * shown per attempt.
     */
    override fun onValidationFailed(errors: List<ValidationError>) {
        if (errors.isNotEmpty()) {
            val error = errors[0]
            val message = error.failedRules[0].getMessage(this).trim()
            val view = error.view

            // If the failed view is an EditText, show the error on it
            if (view is EditText) {
                val editText = view as EditText?
                editText!!.requestFocus()
                editText.error = message
            } else {
                DialogUtil.showToast(this, message)
            }
        }
    }

    /**
     * Finds the views, pre-fills the login fields, sets click listeners, and configures the report
     * links, password visibility, country picker and the VIP logo gesture. It needs binding and
     * issueReportUrl to be set first.
     */
    private fun initUIComponents() {
        /*
		 * Initializing essential UI components
		 */
        mPhoneNumberEditText = findViewById(R.id.sign_in_txt_phone_number)

        // Saved by handleDriverResult after each sign-in result, so the last number used appears
        // here.
        val latestLoginName = SharedPref.getLatestLoginName()
        if (!TextUtils.isEmpty(latestLoginName)) {
            mPhoneNumberEditText!!.setText(latestLoginName)
        }

        // Non-production builds show the app version on the sign-in screen.
        val isProdServer = OutputUtil.isProdVersion()

        if (!isProdServer) {
            binding.signInDriverAppTv.text = "Driver App ${getString(R.string.app_version, MainApplication.instance.appVersionName)}"
        }

        // Numbers saved by handleDriverResult become dropdown suggestions in the phone field.
        val loginCachedList = SharedPref.loginCachedList
        mPhoneNumberEditText?.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, loginCachedList))

        mPasswordEditText = findViewById(R.id.sign_in_txt_password)
        mSignInButton = findViewById(R.id.sign_in_btn_sign_in)
        mSignUpButton = findViewById(R.id.sign_in_btn_apply)
        mLogo = findViewById(R.id.splash_screen_img_logo)


        binding.signInLblForgotPassword.setOnClickListener(this)
        mSignInButton?.setOnClickListener(this)
        mSignUpButton?.setOnClickListener(this)
        mLogo?.setOnClickListener(this)
        binding.signInImvPassword.setOnClickListener(this)
        binding.llCountryCode.setOnClickListener(this)


        /*
			 * Pre-fill the phone number and password passed in the intent extras.
			 */
        val bundle = intent.extras
        // Any extras bundle overwrites both fields, with "" for a missing key, so a bundle without
        // these keys clears the pre-filled name.
        if (bundle != null) {
            val phoneKey = bundle.getString("com.lanlatix.driver.sign_in_phone_key", "")
            val passwordKey = bundle.getString("com.lanlatix.driver.sign_in_password_key", "")
            mPhoneNumberEditText?.setText(phoneKey)
            mPasswordEditText?.setText(passwordKey)
        }
        // Must come after issueReportUrl is read in onCreate, since it picks the layout from that
        // value.
        checkAndShowReportIssueView()

        // Applies the initial isShowingPass value, making the password visible at start.
        showHidePassword()
        onEnableSelectCountry()

        // Allow screenshots once the VIP gesture is detected on the logo
        mLogo?.setupFeatureVIP {
            ScreenshotUtil.allow(this)
            Toast.makeText(this, "\u25a1", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A VIP number also allows screenshots; every number saves either "VIP" or "NORMAL" for
     * DriverUserManager.
     */
    private fun checkIsVIPAccountAndSaveToPref(key: String){
        if (OutputUtil.isVIPAccountPhoneNumber(key)) {
            ScreenshotUtil.allow(this)
            DriverUserManager.saveDriverVipNormalType("VIP")
        } else {
            DriverUserManager.saveDriverVipNormalType("NORMAL")
        }
    }

    // Handle the access token for each time login and taking care of exceptional cases
    @SuppressLint("CheckResult")
    internal fun handleDriverResult(result: DriverResultModel) {
        // The typed number is saved to the suggestion list and as the latest name before any
        // routing, whatever the outcome.
        SharedPref.saveLoginCachedList(mPhoneNumberEditText!!.text.toString())
        SharedPref.saveLatestLoginName(mPhoneNumberEditText!!.text.toString())

        val driverModel = result.driverModel

        // Checks in priority order: a forced password update comes first, then an unverified
        // driver, then the approval status.
        if (driverModel != null && driverModel.isMustUpdatePassword == true) {
            requireUpdatePassword(result)
        } else if (driverModel != null && !driverModel.isVerified) {
            val bundle = Bundle()
            bundle.putParcelable("com.lanlatix.driver.bundle_driver_info", result)
            // The password field is cleared before VerificationActivity opens, and this activity
            // is not finished.
            mPasswordEditText?.setText("")
            startActivity(VerificationActivity::class.java, bundle)
        } else {
            // The listed statuses, "approved" among them, go to the booking screen after settings
            // load, and "waiting_approved" goes to the profile mode. Any other status, or a null
            // driver, restarts this screen and finishes the current one.
            when (driverModel?.approveStatus) {
                "pending_approval", "needs_pc_qs", "suspend_sticker",
                "needs_shipping_qs", "suspend_police_clearance",
                "suspend_receive_booking", "suspend_competitor_app",
                "cs_suspends_driver", "suspend_security_bond",
                "retraining", "needs_sticker_qs",
                "auto_deactive", "approved", "suspend" -> {
                    handleStatusNeedStickerQs(result, driverModel!!)
                    return
                }
                "waiting_approved" -> {
                    handleStatusWaitingApproved(result)
                    return
                }
            }
            startActivity(SignInActivity::class.java)

            finish()
        }
    }

    /**
     * Saves the driver, tracks the sign-in, opens BookingActivity in profile mode, calls
     * basicClient.login with null and finishes. Unlike the other booking path, it records no VIP
     * type.
     */
    private fun handleStatusWaitingApproved(result: DriverResultModel) {
        resetChatCountdownTimer()
        DriverUserManager.saveDriverUser(this, result)
        getWatchSet()
        //Tracking Login
        val driverModel = result.driverModel
        DataTrackingHelper.trackUserSignIn(this, driverModel?.id.toString())
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_profile")
        startActivity(BookingActivity::class.java, bundle)

        MainApplication.instance.basicClient.login(null)
        finish()
    }

    // Save the signed-in driver, load the settings and then open the booking screen
    @SuppressLint("CheckResult")
    private fun handleStatusNeedStickerQs(driverResult: DriverResultModel, driverModel: DriverModel) {
        // The VIP check and saving the driver happen before settings are requested, so they
        // persist even if the settings call fails.
        resetChatCountdownTimer()

        checkIsVIPAccountAndSaveToPref(mPhoneNumberEditText!!.text.toString())
        DriverUserManager.saveDriverUser(this, driverResult)
        getWatchSet()

        val bundle = Bundle()
        // A driver without a fleet partner opens in booking-request mode, and a fleet driver opens
        // in booking-history mode.
        if (TextUtils.isEmpty(driverModel.fleetPartnerId)) {
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
        } else {
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }
        //Tracking Login
        DataTrackingHelper.trackUserSignIn(this, driverModel.id.toString())
        val progressDialogFragment = DialogUtil.getProgressDialogFragment(false)
        progressDialogFragment.show(supportFragmentManager, "ProgressDialogFragment")

       // The booking screen opens only after settings arrive. On error the dialog is shown and the
       // user stays here, and an empty Maybe completion opens nothing.
       val maybe: Maybe<SettingsModel>? = settingRepository.getSettings(this@SignInActivity, true, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> progressDialogFragment.dismissAllowingStateLoss() }

        maybe!!.subscribe(
                { startActivity(BookingActivity::class.java, bundle) },
                { error ->
                    ResponseHandler.handleError(this, error) { errorModel ->
                        ResponseHandler.showErrorDialog(this, errorModel, supportFragmentManager)
                    }
                }
        )
    }

    /**
     * Records the VIP type, then shows the change-password dialog, reusing one already tagged
     * "change_password". A new one gets the typed password and the access token.
     */
    private fun requireUpdatePassword(result: DriverResultModel) {
        checkIsVIPAccountAndSaveToPref(mPhoneNumberEditText!!.text.toString())

        changePasswordFragment = supportFragmentManager.findFragmentByTag("change_password") as ChangePasswordFragment?

        if (changePasswordFragment == null) {
            changePasswordFragment = result.accessToken?.let { ChangePasswordFragment.newInstance(true, mPasswordEditText?.text.toString(), it) }
            supportFragmentManager.beginTransaction()
                    .add(changePasswordFragment!!, "change_password")
                    .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(changePasswordFragment!!).commit()
        }
    }

    /**
     * The updated result goes through the same routing, so the approval-status branches apply
     * after the password change.
     */
    override fun onChangePasswordCompleted(resultModel: DriverResultModel) {
        handleDriverResult(resultModel)
    }

    /**
     * Re-registers the network receiver, which then calls networkAvailable or networkUnavailable
     * while the screen is visible.
     */
    override fun onResume() {
        super.onResume()
        networkStateReceiver.setStateReceiverCallBack(this)
        NetworkingUtil.registerNetworkState(this, networkStateReceiver)

        // Removes a still-open change-password dialog once DEFAULT_REMAIN_TIME has passed since
        // MainApplication.resetPasswordAt. A resume 31 minutes later removes it, and one 10
        // minutes later keeps it.
        if (changePasswordFragment?.dialog?.isShowing == true
                && changePasswordFragment != null
                && !changePasswordFragment!!.isRemoving
                && System.currentTimeMillis() - MainApplication.resetPasswordAt >= DEFAULT_REMAIN_TIME) {
            supportFragmentManager.beginTransaction().remove(changePasswordFragment!!).commit()
        }
    }

    /**
     * Matches the registration in onResume, so network events are not delivered while paused.
     */
    override fun onPause() {
        super.onPause()
        NetworkingUtil.unRegisterNetworkState(this, networkStateReceiver)
    }

    /**
     * Losing the network shows the network dialog, unless the activity is finishing.
     */
    override fun networkUnavailable() {
        validateNetworkToGetCountryCode()
    }

    /**
     * Hides the network dialog and, only before the first successful fetch, loads settings. A
     * valid country code is stored and used to fetch service areas. An invalid one falls back to
     * Geocoder, and an empty one does nothing.
     */
    override fun networkAvailable() {
        //Close network dialog fragment if shown
        NetworkingUtil.hideNetworkDialogFragment(supportFragmentManager, this, true)

        if (!isGotSettings) {
            settingRepository.getSettings(this, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { settingsModel ->
                                isGotSettings = true
                                // isGotSettings is already true here, so an empty code is not
                                // retried on the next network event.
                                val code = settingsModel.current_country_code
                                if (!TextUtils.isEmpty(code)) {
                                    if (code.isValidCountry()) {
                                        LanlatixGlobal.setCountry_code(this, code!!)
                                        getServiceAreas(code)
                                    } else {
                                        // Invalid current country code, try to get the country code by
                                        // conventional Geocoder.
                                        getGeocodeCountryCode()
                                    }
                                }
                            },
                            { error ->
                                ResponseHandler.handleError(this, error) { errorModel ->
                                    ResponseHandler.showErrorDialog(this, errorModel, supportFragmentManager)
                                }
                            }
                    )
                    .disposeBy(onDestroy)
        }
    }

    /**
     * The isFinishing check keeps the dialog from being added to a closing activity.
     */
    private fun validateNetworkToGetCountryCode() {
        if (isFinishing) return
        NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
    }

    /**
     * Deletes the two Hawk package keys when they are present and clears four booking lists in the
     * repository, so nothing from an earlier session carries over.
     */
    private fun checkIfNeedResetSomePreferenceValue(){
        //Reset Installed  Competitor App Data
        if (Hawk.get<Any?>("HAWK_OLD_PACKAGES_INSTALLED") != null) {
            Hawk.delete("HAWK_OLD_PACKAGES_INSTALLED")
        }
        if (Hawk.get<Any?>("HAWK_OLD_PACKAGES_COMPETITOR") != null) {
            Hawk.delete("HAWK_OLD_PACKAGES_COMPETITOR")
        }

        bookingRepository.clearUberizedBooking()
        bookingRepository.clearAssignBookingsList()
        bookingRepository.clearBookingHasChangedList()
        bookingRepository.clearAcknowledgeBookingList()
    }

    /**
     * Does nothing for a null code. Otherwise it shows progress while asking whether onboarding is
     * enabled: a value enables it, an empty completion disables it, and an error is only logged.
     */
    private fun getServiceAreas(countryCode: String?) {
        countryCode?.let {
            val progressDialogFragment = ProgressDialogFragment()
            serviceAreasRemoteDataSource.getServiceAreaEnableOnboarding(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progressDialogFragment.show(supportFragmentManager, "ProgressDialogFragment") }
                .doOnEvent { _, _ -> progressDialogFragment.dismissAllowingStateLoss() }
                .subscribe({
                    enabledDriverOnboarding =true
                }, { error -> Dlog.d(error.message) }) {
                    enabledDriverOnboarding =false
                }
                .addTo(autoDisposable)
        }
    }

    /**
     * The Transportify app or a PH country uses the PH templates without a country segment. Other
     * countries put the lowercased code in the path. For TH on a TEST build with code "X1", the
     * template gets "test", "th", "X1".
     */
    private fun getDriverOnboardingDirectlyWithApprovalCodeUrl(approvalCode: String): String {
        val countryCode = LanlatixGlobal.getCountry_code(this)
        val countryCodeLowCase = countryCode.lowercase(Locale.getDefault())

        return if (OutputUtil.isTransportifyApp() || countryCodeLowCase.equals("PH", ignoreCase = true)) {
            // In the PH branch only TRANSPORTIFY_PRODUCTION uses the production template; TEST and
            // every other build type use the test environment.
            when (MainApplication.build_Type) {
                BUILD_TYPE.TRANSPORTIFY_PRODUCTION -> String.format(TRANSPORTIFY_PRODUCTION_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL, approvalCode)
                BUILD_TYPE.TEST -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL, TEST_ENV, approvalCode)
                else -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL, TEST_ENV, approvalCode)
            }
        } else {
            // In this branch only TEST, PRODUCTION and DEV5 are distinguished; all other build
            // types use the test environment.
            when (MainApplication.build_Type) {
                BUILD_TYPE.TEST -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL, TEST_ENV, countryCodeLowCase, approvalCode)
                BUILD_TYPE.PRODUCTION -> String.format(LANLATIX_PRODUCTION_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL, countryCodeLowCase, approvalCode)
                BUILD_TYPE.DEV5 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL, DEV5_ENV, countryCodeLowCase, approvalCode)
                else -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL, TEST_ENV, countryCodeLowCase, approvalCode)
            }
        }
    }

    /**
     * True only for an http or https link whose host matches, ignoring case, one of 20 hosts: the
     * two production hosts plus both test-host templates for each of the nine environment names.
     * Path, port and query are not compared.
     */
    private fun isDriverOnboardingUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return false
        if (!scheme.equals("https", ignoreCase = true) && !scheme.equals("http", ignoreCase = true)) return false
        val host = uri.host ?: return false
        // Only these environment names are checked; a link on any other environment subdomain is
        // rejected and replaced by the sign-in URL.
        val envs = listOf(TEST_ENV, STAGING_ENV, DEV5_ENV, DEV_ENV, DEV2_ENV, DEV3_ENV, DEV4_ENV, DEV7_ENV, DEV11_ENV)
        val hostUrls = listOf(LANLATIX_PRODUCTION_ONBOARDING_HOST_URL, TRANSPORTIFY_PRODUCTION_ONBOARDING_HOST_URL) +
                envs.flatMap {
                    listOf(String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, it),
                            String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, it))
                }
        return hostUrls.any { Uri.parse(it).host.equals(host, ignoreCase = true) }
    }

    /**
     * The marker value "deep_link_value_empty_content" falls back to the sign-in URL. Otherwise
     * hostUrl is appended as a path to the onboarding host chosen by app, country and build type.
     */
    private fun getDriverOnboardingHostUrl(hostUrl: String): String {
        return if (hostUrl == "deep_link_value_empty_content") {
            getDriverOnboardingSignInUrl()
        } else if (OutputUtil.isTransportifyApp() || LanlatixGlobal.getCountry_code(this).equals("PH", ignoreCase = true)) {
            getDriverOnboardingHostUrlTransportify(hostUrl)
        } else {
            when (MainApplication.build_Type) {
                BUILD_TYPE.TEST -> String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, TEST_ENV) + hostUrl
                BUILD_TYPE.PRODUCTION -> LANLATIX_PRODUCTION_ONBOARDING_HOST_URL + hostUrl
                BUILD_TYPE.DEV5 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, DEV5_ENV) + hostUrl
                // DEV8 builds point at the dev5 environment, as they do in the other URL builders.
                BUILD_TYPE.DEV8 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, DEV5_ENV) + hostUrl
                BUILD_TYPE.DEV -> String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, DEV_ENV) + hostUrl
                BUILD_TYPE.DEV2 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, DEV2_ENV) + hostUrl
                BUILD_TYPE.DEV3 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, DEV3_ENV) + hostUrl
                BUILD_TYPE.DEV4 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, DEV4_ENV) + hostUrl
                BUILD_TYPE.DEV7 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, DEV7_ENV) + hostUrl
                else -> String.format(LANLATIX_TEST_ENV_ONBOARDING_HOST_URL, STAGING_ENV) + hostUrl
            }
        }
    }

    /**
     * Production host only for TRANSPORTIFY_PRODUCTION; each development build maps to its
     * environment, with DEV8 on dev5 and everything else on staging.
     */
    private fun getDriverOnboardingHostUrlTransportify(hostUrl: String): String {
        return when (MainApplication.build_Type) {
            BUILD_TYPE.TRANSPORTIFY_PRODUCTION -> TRANSPORTIFY_PRODUCTION_ONBOARDING_HOST_URL + hostUrl
            BUILD_TYPE.TEST -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, TEST_ENV) + hostUrl
            BUILD_TYPE.DEV5 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, DEV5_ENV) + hostUrl
            BUILD_TYPE.DEV8 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, DEV5_ENV) + hostUrl
            BUILD_TYPE.DEV -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, DEV_ENV) + hostUrl
            BUILD_TYPE.DEV2 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, DEV2_ENV) + hostUrl
            BUILD_TYPE.DEV3 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, DEV3_ENV) + hostUrl
            BUILD_TYPE.DEV4 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, DEV4_ENV) + hostUrl
            BUILD_TYPE.DEV11 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, DEV11_ENV) + hostUrl
            else -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL, STAGING_ENV) + hostUrl
        }
    }

    /**
     * Returns the onboarding sign-in page for the current country and build. For ID on a
     * PRODUCTION build the production template gets "id"; PH or the Transportify app defers to the
     * Transportify variant.
     */
    private fun getDriverOnboardingSignInUrl(): String {
        val countryCode = LanlatixGlobal.getCountry_code(this)
        val countryCodeLowCase = countryCode.lowercase(Locale.getDefault())

        return if (OutputUtil.isTransportifyApp() || countryCodeLowCase.equals("PH", ignoreCase = true)) {
            getDriverOnboardingSignInUrlTransportify()
        } else {
            when (MainApplication.build_Type) {
                BUILD_TYPE.TEST -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, TEST_ENV, countryCodeLowCase)
                BUILD_TYPE.PRODUCTION -> String.format(LANLATIX_PRODUCTION_ONBOARDING_SIGN_IN_URL, countryCodeLowCase)
                BUILD_TYPE.DEV5 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV5_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV8 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV5_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV2 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV2_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV3 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV3_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV4 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV4_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV7 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV7_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV11 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV11_ENV, countryCodeLowCase)
                else -> String.format(LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL, STAGING_ENV, countryCodeLowCase)
            }
        }
    }

    /**
     * Has no country segment; only TRANSPORTIFY_PRODUCTION returns the production sign-in URL
     * unformatted.
     */
    private fun getDriverOnboardingSignInUrlTransportify(): String {
        return when (MainApplication.build_Type) {
            BUILD_TYPE.TRANSPORTIFY_PRODUCTION -> TRANSPORTIFY_PRODUCTION_ONBOARDING_SIGN_IN_URL
            BUILD_TYPE.TEST -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, TEST_ENV)
            BUILD_TYPE.DEV5 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV5_ENV)
            BUILD_TYPE.DEV8 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV5_ENV)
            BUILD_TYPE.DEV -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV_ENV)
            BUILD_TYPE.DEV2 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV2_ENV)
            BUILD_TYPE.DEV3 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV3_ENV)
            BUILD_TYPE.DEV4 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV4_ENV)
            BUILD_TYPE.DEV7 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV7_ENV)
            BUILD_TYPE.DEV11 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, DEV11_ENV)
            else -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL, STAGING_ENV)
        }
    }

    /**
     * Returns the application-completion page, chosen in the same way as the sign-in URL and used
     * by sign-up and by the forgot-password fragment.
     */
    private fun getDriverOnboardingConfirmationUrl(): String {
        val countryCode = LanlatixGlobal.getCountry_code(this)
        val countryCodeLowCase = countryCode.lowercase(Locale.getDefault())

        return if (OutputUtil.isTransportifyApp() || countryCodeLowCase.equals("PH", ignoreCase = true)) {
            getDriverOnboardingConfirmationUrlTransportify()
        } else {
            when (MainApplication.build_Type) {
                BUILD_TYPE.TEST -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, TEST_ENV, countryCodeLowCase)
                BUILD_TYPE.PRODUCTION -> String.format(LANLATIX_PRODUCTION_ONBOARDING_CONFIRMATION_URL, countryCodeLowCase)
                BUILD_TYPE.DEV5 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV5_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV8 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV5_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV2 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV2_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV3 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV3_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV4 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV4_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV7 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV7_ENV, countryCodeLowCase)
                BUILD_TYPE.DEV11 -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV11_ENV, countryCodeLowCase)
                else -> String.format(LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL, STAGING_ENV, countryCodeLowCase)
            }
        }
    }

    /**
     * Same build-type mapping as getDriverOnboardingSignInUrlTransportify, but for the completion
     * page.
     */
    private fun getDriverOnboardingConfirmationUrlTransportify(): String {
        return when (MainApplication.build_Type) {
            BUILD_TYPE.TRANSPORTIFY_PRODUCTION -> TRANSPORTIFY_PRODUCTION_ONBOARDING_CONFIRMATION_URL
            BUILD_TYPE.TEST -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, TEST_ENV)
            BUILD_TYPE.DEV5 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV5_ENV)
            BUILD_TYPE.DEV8 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV5_ENV)
            BUILD_TYPE.DEV -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV_ENV)
            BUILD_TYPE.DEV2 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV2_ENV)
            BUILD_TYPE.DEV3 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV3_ENV)
            BUILD_TYPE.DEV4 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV4_ENV)
            BUILD_TYPE.DEV7 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV7_ENV)
            BUILD_TYPE.DEV11 -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, DEV11_ENV)
            else -> String.format(TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL, STAGING_ENV)
        }
    }

    /**
     * Asks LocationHelper for the last known location; if permission is needed, shows the
     * permission fragment, whose grant callback re-runs this method.
     */
    private fun getGeocodeCountryCode() {
        val locationHelper = LocationHelper(this)

        locationHelper.getLastKnownLocation(object : LocationHelper.LocationHelperListener {
            override fun onRequestPermission() {
                RequestLocationAndFullScreenPermissionsFragment.newInstance(0)
                        .show(supportFragmentManager, "RequestLocationPermissionFragment")
            }

            override fun onNewLocation(location: Location?) {
                // A null location leaves the country code unset and enabledDriverOnboarding
                // unchanged.
                if (location == null) return
                //get current country code using Geocoder with the location user has just updated
                val addresses: List<Address>
                val geocoder: Geocoder
                val maxResults = 1
                geocoder = Geocoder(this@SignInActivity, Locale.getDefault())
                try {
                    // Asks for at most one address; a null list ends the method quietly.
                    addresses = geocoder.getFromLocation(location.latitude, location.longitude, maxResults) ?: return
                    if (addresses.size > 0) {
                        var countryCode = addresses[0].countryCode
                        // When the address has no ISO code, the country name is mapped back to a
                        // code with getCountryCode.
                        if (TextUtils.isEmpty(countryCode)) {
                            val countryName = addresses[0].countryName
                            countryCode = getCountryCode(countryName!!)
                        }

                        // Only a valid code is stored and used for the service-area check;
                        // otherwise nothing changes.
                        if (countryCode.isValidCountry()) {
                            LanlatixGlobal.setCountry_code(this@SignInActivity, countryCode)
                            getServiceAreas(countryCode)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Only request code 2 is forwarded to EasyPermissions, with this activity as the receiver.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        }
    }

    /**
     * Retries geocoding once location access is granted through the permission fragment.
     */
    override fun onLocationPermissionGranted() {
        getGeocodeCountryCode()
    }

    /**
     * Full-screen permission is not needed on this screen, so the grant is ignored.
     */
    override fun onFullScreenPermissionGranted() {}

    /**
     * Scans every ISO country and returns the first whose display name in the default locale
     * matches, ignoring case. With an English default, "Philippines" gives "PH". An empty name or
     * no match gives "".
     */
    fun getCountryCode(countryName: String): String {
        if (TextUtils.isEmpty(countryName)) return ""

        val countryCodes: Array<String>
        var result = ""
        val languageCode = ""
        countryCodes = Locale.getISOCountries()
        for (countryCode in countryCodes) {
            val locale = Locale(languageCode, countryCode)
            if (countryName.equals(locale.displayCountry, ignoreCase = true)) {
                result = countryCode
                break
            }
        }
        return result
    }

    /**
     * Puts click, yellow colour and underline spans over the first occurrence of highlightText.
     * E.g. "Have a code? Enter here" with "Enter here" spans indices 13 to 23. If the highlight is
     * absent, the spans start at index 0.
     */
    private fun setSpannableString(view: TextView, displayText: String, highlightText: String) {
        var indexOfSearchedString = 0
        if (displayText.contains(highlightText))
            indexOfSearchedString = displayText.indexOf(highlightText)
        val lengthOfSearchedString = highlightText.length
        val endIndex = indexOfSearchedString + lengthOfSearchedString
        val spannableString = SpannableString(displayText)
        // Report-problem link opens the issue page, the other link opens the approval code flow
        val clickableSpan = SignInClickableSpan(view, this)
        spannableString.setSpan(clickableSpan, indexOfSearchedString, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val foregroundColor = ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.pin_yellow))
        spannableString.setSpan(foregroundColor, indexOfSearchedString, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val underlineSpan = SignInUnderlineSpan()
        spannableString.setSpan(underlineSpan, indexOfSearchedString, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannableString
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Without a report URL, the training-code text loses its margins, uses the line-broken wording
     * and the report link is hidden. With one, the report link is shown and spanned, and the
     * training-code text is line-broken only when the default language is Thai.
     */
    private fun checkAndShowReportIssueView() {
        if (issueReportUrl.isNullOrEmpty()) {
            val layoutParams = binding.signInToLoginPage.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(0, 0, 0, 0)
            binding.signInToLoginPage.setLayoutParams(layoutParams)

            setSpannableString(binding.signInToLoginPage,
                getString(R.string.sign_in_training_code_detail_break_line),
                getString(R.string.sign_in_training_code_detail_highlight))

            binding.signInToReportProblem.visibility = View.GONE
        } else {
            binding.signInToReportProblem.visibility = View.VISIBLE
            if(Locale.getDefault().language.equals("Th", ignoreCase = true)){
                setSpannableString(binding.signInToLoginPage,
                    getString(R.string.sign_in_training_code_detail_break_line),
                    getString(R.string.sign_in_training_code_detail_highlight))
            }else {
                setSpannableString(
                    binding.signInToLoginPage,
                    getString(R.string.sign_in_training_code_detail),
                    getString(R.string.sign_in_training_code_detail_highlight)
                )
            }
            setSpannableString(binding.signInToReportProblem,
                getString(R.string.sign_in_training_report_problem),
                getString(R.string.sign_in_training_report_problem_highlight))
        }
    }

    /**
     * Opens the URL with a VIEW intent; if no app can handle it, the failure is only logged and
     * nothing is shown.
     */
    internal fun openReportIssuePage(reportUrl: String) {
        try {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(reportUrl)))
            /* start slide from right to left animation */
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        } catch (e: ActivityNotFoundException) {
            Dlog.d(e.message)
        }

    }

    /**
     * URL templates are filled with String.format, in the order environment name, then lowercased
     * country code, then approval code, as each template has placeholders.
     */
    companion object {

        private const val LANLATIX_PRODUCTION_ONBOARDING_HOST_URL = "https://apply.driverhub.example/"
        private const val LANLATIX_PRODUCTION_ONBOARDING_CONFIRMATION_URL = "https://apply.driverhub.example/%s/complete_application"
        private const val LANLATIX_PRODUCTION_ONBOARDING_SIGN_IN_URL = "https://apply.driverhub.example/%s/sign_in"
        private const val LANLATIX_PRODUCTION_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL = "https://apply.driverhub.example/%s/signin?code=%s"

        private const val LANLATIX_TEST_ENV_ONBOARDING_HOST_URL = "https://apply.%s.driverhub.example/"
        private const val LANLATIX_TEST_ENV_ONBOARDING_CONFIRMATION_URL = "https://apply.%s.driverhub.example/%s/complete_application"
        private const val LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_URL = "https://apply.%s.driverhub.example/%s/sign_in"
        private const val LANLATIX_TEST_ENV_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL = "https://apply.%s.driverhub.example/%s/signin?code=%s"

        private const val TRANSPORTIFY_PRODUCTION_ONBOARDING_HOST_URL = "https://apply.phdriverhub.example/"
        private const val TRANSPORTIFY_PRODUCTION_ONBOARDING_CONFIRMATION_URL = "https://apply.phdriverhub.example/complete_application"
        private const val TRANSPORTIFY_PRODUCTION_ONBOARDING_SIGN_IN_URL = "https://apply.phdriverhub.example/sign_in"
        private const val TRANSPORTIFY_PRODUCTION_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL = "https://apply.phdriverhub.example/signin?code=%s"

        private const val TRANSPORTIFY_TEST_ENV_ONBOARDING_HOST_URL = "https://apply.%s.phdriverhub.example/"
        private const val TRANSPORTIFY_TEST_ENV_ONBOARDING_CONFIRMATION_URL = "https://apply.%s.phdriverhub.example/complete_application"
        private const val TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_URL = "https://apply.%s.phdriverhub.example/sign_in"
        private const val TRANSPORTIFY_TEST_ENV_ONBOARDING_SIGN_IN_WITH_TRAINING_CODE_URL = "https://apply.%s.phdriverhub.example/signin?code=%s"

        /**
         * Environment names substituted into the test-environment templates and checked by
         * isDriverOnboardingUrl.
         */
        private const val TEST_ENV = "test"
        private const val STAGING_ENV = "stg"
        private const val DEV5_ENV = "dev5"
        private const val DEV_ENV = "dev"
        private const val DEV2_ENV = "dev2"
        private const val DEV3_ENV = "dev3"
        private const val DEV4_ENV = "dev4"
        private const val DEV7_ENV = "dev7"
        private const val DEV11_ENV = "dev11"


        /**
         * 30 × 60 × 1000 = 1,800,000 ms, the age after which onResume removes the change-password
         * dialog.
         */
        private const val DEFAULT_REMAIN_TIME = 30 * 60 * 1000 //30 minutes by millis
    }


    /**
     * Created with the activity; onResume sets its callback to this activity each time before
     * registering it.
     */
    private val networkStateReceiver = NetworkStateReceiver()
}
