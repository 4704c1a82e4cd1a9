/*
 * Shows a full-screen dialog where a driver enters a login name and requests a new password. The
 * field is prefilled with the latest login and offers cached logins as dropdown suggestions.
 * Tapping the button checks that the field is not empty, then calls the driver data source on an
 * IO thread. A progress dialog shows while the request runs. Success records the reset time and
 * shows an alert that closes this dialog, and failure goes to ResponseHandler.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.databinding.FragmentForgotPasswordBinding
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.SharedPref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.android.ext.android.inject

class ForgotPasswordFragment : DialogFragment(), View.OnClickListener {
    private val driverDataSource: DriverDataSource by inject()

    private lateinit var binding: FragmentForgotPasswordBinding
    /**
     * Stays true only when no arguments bundle is set, because getBoolean replaces it with false
     * when the key is missing.
     */
    private var paramEnableOnBoarding: Boolean? = true
    private var paramOnBoardingUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)

        arguments?.also {
            paramEnableOnBoarding = it.getBoolean(ARG_PARAM_ENABLE_ONBOARDING)
            paramOnBoardingUrl = it.getString(ARG_PARAM_ONBOARDING_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container, since the fragment returns the root itself;
        // binding must be set here before onViewCreated uses it.
        binding = FragmentForgotPasswordBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.CommonDialogAnimation)

        val latestLoginName = SharedPref.getLatestLoginName()
        // TextUtils.isEmpty treats both null and "" as blank, so the field is prefilled only with
        // a real saved name.
        val isBlank = TextUtils.isEmpty(latestLoginName)

        if (!isBlank) {
            binding.forgotPasswordTxtPhone.setText(latestLoginName)

        }

        val loginCachedList = SharedPref.loginCachedList
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            loginCachedList
        )
        // The adapter lets the field suggest every cached login name as the driver types.
        binding.forgotPasswordTxtPhone.setAdapter(arrayAdapter)

        binding.forgotPasswordBtnGetNewPassword.setOnClickListener(this)
        binding.forgotPasswordNavBtnBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.forgot_password_btn_get_new_password -> {
                validateForm()
            }
            R.id.forgot_password_nav_btn_back -> dismiss()
        }
    }

    private fun validateForm() {
        // Only an empty field is rejected; text of spaces alone passes and is sent as typed.
        if (binding.forgotPasswordTxtPhone.text.toString().isEmpty()) {
            binding.forgotPasswordTxtPhone.requestFocus()
            binding.forgotPasswordTxtPhone.error =
                requireContext().getString(R.string.sign_up_error_empty_field)
            return
        }
        callAPIForgotPassword()
    }

    private fun callAPIForgotPassword() {
        // The country code is read from global state at call time, not when the fragment is
        // created.
        val countryCode = LanlatixGlobal.country_code
        // The entered login text is passed as the email argument of forgotPassword.
        val email = binding.forgotPasswordTxtPhone.text.toString()

        val progressDialogFragment = DialogUtil.getProgressDialogFragment(false)

        driverDataSource.forgotPassword(countryCode, email).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                progressDialogFragment.show(
                    childFragmentManager,
                    "ProgressDialogFragment"
                )
            }.doOnEvent { DialogUtil.dismissDialog(progressDialogFragment) }
            .subscribe({
                // Stores the time of this successful reset request in MainApplication.
                MainApplication.resetPasswordAt = System.currentTimeMillis()

                // If the fragment has been detached by the time the response arrives, no alert is
                // shown.
                context?.let {
                    val message = it.getString(R.string.forgot_password_message_check_sms)

                    val alertDialog = LanlatixCustomAlertDialog.getAlertDialog(
                        it,
                        "",
                        message,
                        R.drawable.lanlatix_logo
                    ) {
                        // The alert's callback closes this forgot-password dialog once the driver
                        // acknowledges the message.
                        dismiss()
                        dialog?.dismiss()
                    }

                    alertDialog.show()
                }
            }, {
                // Errors go to ResponseHandler, which shows its own dialog through this fragment's
                // child manager.
                context?.let { context ->
                    ResponseHandler.handleErrorAndShowDialog(
                        context,
                        it,
                        childFragmentManager
                    )
                }
            }).disposeBy(onDestroy)
    }

    companion object {
        private const val ARG_PARAM_ONBOARDING_URL = "onboarding_url"
        private const val ARG_PARAM_ENABLE_ONBOARDING = "enable_onboarding"

        /**
         * Builds the fragment with its arguments bundle; onCreate reads both values back under
         * these keys.
         */
        fun newInstance(enableOnboarding: Boolean, onboardingUrl: String) =
            ForgotPasswordFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_PARAM_ENABLE_ONBOARDING, enableOnboarding)
                    putString(ARG_PARAM_ONBOARDING_URL, onboardingUrl)
                }
            }
    }
}
