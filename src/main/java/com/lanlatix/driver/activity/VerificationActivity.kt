/*
 * Reads a driver record from the launch extras, shows its phone number in a description label, and
 * collects a four-character SMS code through a hidden text field whose characters are mirrored
 * into four digit views. When the fourth character arrives, the code is sent through
 * driverDataSource on an IO thread, and the result is handled on the main thread while a progress
 * bar shows during the call. On success the driver's approve status picks the next screen; on
 * error, code 503 shows a maintenance dialog and any other error shows an alert that clears the
 * field. The driverResultModel field is shared by verification, resend and the phone-edit
 * callback, which rewrites its phone. Network callbacks are registered in onResume and removed in
 * onPause.
 */
package com.lanlatix.driver.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseActivity
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.databinding.ActivityVerificationBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.fragment.EditPhoneNumberFragment
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.showKeyboard
import com.lanlatix.driver.util.startActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.android.ext.android.inject

/**
 * Implements its own listener interfaces, so this one instance receives clicks, text changes,
 * network state changes and the phone-edit result.
 */
class VerificationActivity : BaseActivity(), TextWatcher, View.OnClickListener,
    NetworkStateReceiver.NetworkStateReceiverListener,
    EditPhoneNumberFragment.OnPhoneEditDoneListener {

    /**
     * Assigned in onCreate before initUIComponents runs; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityVerificationBinding
    /**
     * Stays null when the extras lack the record; the label then keeps the resource text with its
     * placeholder unreplaced.
     */
    private var driverResultModel: DriverResultModel? = null
    /**
     * One receiver per activity, registered and unregistered again on every resume and pause.
     */
    private val networkStateReceiver = NetworkStateReceiver()
    /**
     * Koin resolves this lazily, on first access.
     */
    private val driverDataSource: DriverDataSource by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = intent.extras
        if (bundle != null) {
            // The key must match the one used by the launching screen; a missing key yields null.
            driverResultModel = bundle.getParcelable("com.lanlatix.driver.bundle_driver_info")
        }
        // Runs after setContentView so the bound views are attached.
        initUIComponents()
    }

    override fun onResume() {
        super.onResume()
        // The callback is set before registering so the first broadcast already reaches this
        // activity.
        networkStateReceiver.setStateReceiverCallBack(this)
        NetworkingUtil.registerNetworkState(this, networkStateReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so network callbacks arrive only while the
        // screen is in the foreground.
        NetworkingUtil.unRegisterNetworkState(this, networkStateReceiver)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Looking the fragment up by tag first keeps repeated taps from adding a second
            // instance.
            R.id.passcode_verification_txt_edit_number -> {
                //Only show dialog, if it is not showing
                val editNumberFragment: EditPhoneNumberFragment? =
                    supportFragmentManager.findFragmentByTag(TAG_EDIT_NUMBER_FRAGMENT) as? EditPhoneNumberFragment

                if (editNumberFragment == null) {
                    // Added without a container view, under the same tag the lookup above checks.
                    val newInstanceFragment = EditPhoneNumberFragment.newInstance(driverResultModel)
                    supportFragmentManager.beginTransaction().add(newInstanceFragment, TAG_EDIT_NUMBER_FRAGMENT)
                        .commit()
                } else { //If it is already shown, show again
                    supportFragmentManager.beginTransaction().show(editNumberFragment).commit()
                }
            }
            R.id.passcode_verification_txt_resent_sms -> callAPIToResendVerificationCode()
            // The digits are separate views, so tapping their area raises the keyboard for the
            // hidden field that actually takes the input.
            R.id.verificationSectionDigits -> binding.verificationTxtHiddenCode.showKeyboard()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val length = s.length
        // Each view is refilled from the whole text, so deletions clear trailing views too; for
        // example "12" sets digit1 to "1" and digit2 to "2" and blanks digits 3 and 4.
        binding.verificationImgDigit4.text = if (length == 4) s[3].toString() else ""
        binding.verificationImgDigit3.text = if (length >= 3) s[2].toString() else ""
        binding.verificationImgDigit2.text = if (length >= 2) s[1].toString() else ""
        binding.verificationImgDigit1.text = if (length >= 1) s[0].toString() else ""
        // Fires on every change that leaves exactly four characters, not only on the first time.
        if (length == 4) {
            callAPIToVerifyPhoneNumber()
        }
    }

    override fun afterTextChanged(s: Editable) {}

    //Init UI components
    private fun initUIComponents() {
        if (driverResultModel != null) {
            val lblDescription = getString(R.string.passcode_verification_lbl_description)
            // A missing model, driver or phone all collapse to empty text here.
            val phoneNumber = driverResultModel?.driverModel?.phone?.orEmpty().orEmpty()
            binding.passcodeVerificationLblDescription.text =
                lblDescription.replace(REPLACE_TEXT_PHONE_NUMBER, phoneNumber)
        }

        binding.verificationSectionDigits.setOnClickListener(this)
        binding.passcodeVerificationTxtEditNumber.setOnClickListener(this)
        binding.passcodeVerificationTxtResentSms.setOnClickListener(this)
        // The watcher is attached last, once the digit views are ready to mirror input.
        binding.verificationTxtHiddenCode.addTextChangedListener(this)
    }

    //Call API to verify phone number
    private fun callAPIToVerifyPhoneNumber() {

        // The code is read from the field when the call starts.
        driverDataSource.verifySMSToken(binding.verificationTxtHiddenCode.text.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.verificationProgressbarLoading.visibility = View.VISIBLE }
            .doOnEvent { binding.verificationProgressbarLoading.visibility = View.GONE }
            .subscribe({ -> onVerificationSucceeded() }) { e ->
                val apiError = ResponseHandler.getError(this, e)
                // A maintenance response shows only the info dialog and returns before the generic
                // alert.
                if (apiError.code == 503) {
                    CommonDialog.showInfoDialog(
                        this,
                        R.drawable.ic_sv_maintenance,
                        getString(R.string.message_title_server_mantenance),
                        getString(R.string.message_content_server_mantenance)
                    )
                    return@subscribe
                }
                val actionLabel = ""
                // The alert's callback clears the hidden field, which through onTextChanged blanks
                // all four digit views so the driver can retype.
                LanlatixCustomAlertDialog.getAlertDialog(this, actionLabel, apiError.error, null) {
                    binding.verificationTxtHiddenCode.setText(
                        ""
                    )
                }.show()
            }.disposeBy(onDestroy)
    }

    private fun onVerificationSucceeded() {
        // Stored in whole seconds; for example 5999 ms becomes 5.
        driverResultModel!!.driverModel?.smsConfirmedAt = System.currentTimeMillis() / 1000

        val approveStatus = driverResultModel?.driverModel?.approveStatus.orEmpty()
        val isApproved = approveStatus == "approved"
        val isSuspended = approveStatus == "suspend_receive_booking"
        val isSuspendedRoad = approveStatus == "cs_suspends_driver"
        val isSuspendedSecurityBond = approveStatus == "suspend_security_bond"
        val isAutoDeactive = approveStatus == "auto_deactive"

        // Five statuses go to booking in request mode and waiting_approved goes to booking in
        // profile mode, both after saving the driver; any other value, including a null status
        // turned empty by orEmpty, goes to SignInActivity without saving.
        when {
            isApproved || isSuspended || isSuspendedRoad || isSuspendedSecurityBond || isAutoDeactive -> {
                // LOGIN success
                DriverUserManager.saveDriverUser(this, driverResultModel!!)
                val bundle = Bundle()
                bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
                startActivity(BookingActivity::class.java, bundle, true)
            }
            approveStatus == "waiting_approved" -> {
                // LOGIN success - waiting for profile approved
                DriverUserManager.saveDriverUser(this, driverResultModel!!)
                val bundle = Bundle()
                bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_profile")
                startActivity(BookingActivity::class.java, bundle, true)
            }
            else -> startActivity(SignInActivity::class.java)
        }
        // Runs after every branch, so back navigation does not return to this screen.
        finish()
    }

    //Call api to resend verification code.
    private fun callAPIToResendVerificationCode() {

        // Uses the same threading and progress handling as verification; success repeats the
        // description with the current phone in an alert.
        driverDataSource.resendSMSToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.verificationProgressbarLoading.visibility = View.VISIBLE }
            .doOnEvent { binding.verificationProgressbarLoading.visibility = View.GONE }
            .subscribe({ ->
                var infoMessage = ""
                // Without a driver record the message keeps its initial value.
                if (driverResultModel != null) {
                    val lblDescription = getString(R.string.passcode_verification_lbl_description)
                    val phoneNumber = driverResultModel?.driverModel?.phone?.orEmpty().orEmpty()
                    infoMessage = lblDescription.replace(REPLACE_TEXT_PHONE_NUMBER, phoneNumber)
                }
                //Show message
                LanlatixCustomAlertDialog.getAlertDialog(this, "", infoMessage, null) { }.show()
            }) { e ->
                val apiErr = ResponseHandler.getError(this, e)
                // Handled like the verify error path: a maintenance response skips the generic
                // alert.
                if (apiErr.code == 503) {
                    CommonDialog.showInfoDialog(
                        this,
                        R.drawable.ic_sv_maintenance,
                        getString(R.string.message_title_server_mantenance),
                        getString(R.string.message_content_server_mantenance)
                    )
                    return@subscribe
                }
                LanlatixCustomAlertDialog.getAlertDialog(this, "", apiErr.error, null) { }.show()
            }.disposeBy(onDestroy)
    }

    //Network unavailable
    override fun networkUnavailable() {
        // Skips fragment transactions once the activity is closing.
        if (isFinishing) return
        NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
    }

    //Network is available
    override fun networkAvailable() {
        // Same guard as networkUnavailable, for hiding the dialog.
        if (isFinishing) return
        NetworkingUtil.hideNetworkDialogFragment(supportFragmentManager, this, false)
    }

    //Phone number is edit
    override fun onPhoneEditDone(newPhoneNumber: String) {
        // Called with the edited number; the old phone is removed from the cache before the
        // model's phone is overwritten at the end, because the removal reads the old value.
        val lblDescription = getString(R.string.passcode_verification_lbl_description)
        val infoMessage = lblDescription.replace(REPLACE_TEXT_PHONE_NUMBER, newPhoneNumber)
        //Remove current phone number from cached list
        SharedPref.loginCachedList.remove(driverResultModel!!.driverModel?.phone)
        //Add new phone to cached and latest login
        SharedPref.saveLoginCachedList(newPhoneNumber)
        SharedPref.saveLatestLoginName(newPhoneNumber)
        //Show information in screen
        binding.passcodeVerificationLblDescription.text = infoMessage
        //Update driver model
        driverResultModel!!.driverModel?.phone = newPhoneNumber
    }

    /**
     * REPLACE_TEXT_PHONE_NUMBER must match the token in the description string resource, and
     * TAG_EDIT_NUMBER_FRAGMENT is shared by the fragment lookup and add in onClick.
     */
    companion object {
        //Constants
        private const val REPLACE_TEXT_PHONE_NUMBER = "{PHONE_NUMBER}"
        private const val TAG_EDIT_NUMBER_FRAGMENT = "EditPhoneNumberFragment"
        private const val ONE = 1
        private const val TWO = 2
        private const val THREE = 3
        private const val FOUR = 4
        private const val ZERO = 0
    }
}
