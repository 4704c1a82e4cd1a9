/*
 * Shows a full-screen dialog for changing a password. Saripaar annotations check the old and new
 * password fields, and onValidationSucceeded then compares the new and confirm fields by hand
 * before DriverApi.changePassword is called. The arguments from newInstance are read in onCreate.
 * In the must-update case, the old-password row is hidden and pre-filled, and the access token is
 * kept in LanlatixGlobal.tmp_Access_token. After a successful request in that case, the token is
 * copied into the result model, which is handed to the host through ICallback; onAttach requires
 * the host to implement it.
 */
package com.lanlatix.driver.fragment

import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.databinding.FragmentChangePasswordBinding
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.api_wapper.DriverApi
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Order
import com.mobsandgeeks.saripaar.annotation.Password
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onStop

class ChangePasswordFragment : DialogFragment(), View.OnClickListener,
    Validator.ValidationListener {
    private var mValidator: Validator? = null
    private var mBackButton: ImageButton? = null
    private var mDoneButton: Button? = null

    @Order(1)
    @NotEmpty(messageResId = R.string.error_password_empty)
    @Password(messageResId = R.string.sign_up_error_password_too_short, min = 6)
    private var mOldPasswordEditText: EditText? = null

    @Order(2)
    @NotEmpty(messageResId = R.string.error_password_empty)
    @Password(messageResId = R.string.sign_up_error_password_too_short, min = 6)
    private var mNewPasswordEditText: EditText? = null
    /**
     * This field has no annotations, so the validator ignores it. Its match with the new password
     * is checked only in onValidationSucceeded.
     */
    private var mConfirmNewPasswordEditText: EditText? = null

    var mustUpdatePassword: Boolean = false
    private var mOldPassword: String? = null

    /**
     * These flags start false and each is flipped once in onViewCreated, so all three fields open
     * showing plain text.
     */
    private var isShowingOldPass = false
    private var isShowingNewPass = false
    private var isShowingConfirmPass = false

    private lateinit var binding: FragmentChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)

        if (arguments != null) {
            mustUpdatePassword = requireArguments().getBoolean(ARG_MUST_UPDATE_PASSWORD)
            mOldPassword = requireArguments().getString(ARG_OLD_PASSWORD)

            // A missing token is stored as an empty string. The success listener only copies the
            // token into the model when it is non-empty, and clears it there.
            LanlatixGlobal.tmp_Access_token = requireArguments().getString(ARG_ACCESS_TOKEN, "")
        }
    }

    companion object {
        private const val ARG_MUST_UPDATE_PASSWORD = "MUST_UPDATE_PASSWORD"
        private const val ARG_OLD_PASSWORD = "OLD_PASSWORD"
        private const val ARG_ACCESS_TOKEN = "ACCESS_TOKEN"

        fun newInstance(
            mustUpdatePassword: Boolean,
            oldPassword: String,
            accessToken: String
        ): ChangePasswordFragment =
            ChangePasswordFragment().apply {
                val bundle = Bundle().apply {
                    putBoolean(ARG_MUST_UPDATE_PASSWORD, mustUpdatePassword)
                    putString(ARG_OLD_PASSWORD, oldPassword)
                    putString(ARG_ACCESS_TOKEN, accessToken)
                }
                arguments = bundle
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        // The validator reads the annotated fields of this fragment. onClick dereferences it with
        // !!, so it must exist before the Done button gets its listener.
        mValidator = Validator(this)
        mValidator!!.setValidationListener(this)
        mBackButton = view.findViewById(R.id.change_password_nav_btn_back)
        mDoneButton = view.findViewById(R.id.change_password_btn_done)
        mOldPasswordEditText = view.findViewById(R.id.change_password_lbl_old_password)
        mNewPasswordEditText = view.findViewById(R.id.change_password_lbl_new_password)
        mConfirmNewPasswordEditText =
            view.findViewById(R.id.change_password_lbl_confirm_new_password)

        // default mOldPasswordEditText should be show password
        showHideOldPassword()

        // default mNewPasswordEditText should be show password
        showHideNewPassword()

        // default mConfirmNewPasswordEditText should be show password
        showHideConfirmPassword()

        mBackButton?.setOnClickListener(this)
        mDoneButton?.setOnClickListener(this)
        binding.btnShowOldPass.setOnClickListener(this)
        binding.btnShowNewPass.setOnClickListener(this)
        binding.btnShowConfirmPass.setOnClickListener(this)

        // The old-password row is hidden but still filled from the arguments, so the annotated
        // field passes validation and its value is sent as pwdOld.
        if (mustUpdatePassword) {
            binding.changePasswordViewOldPassword.visibility = View.GONE
            mOldPasswordEditText?.setText(mOldPassword)
        }
    }

    var iCallback: ICallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ICallback yields null here, and attaching then throws, so
        // the success path can rely on iCallback!!.
        iCallback = context as? ICallback

        if (iCallback == null) {
            throw ClassCastException("${requireContext()} must implement ICallback")
        }

    }

    override fun onDetach() {
        super.onDetach()
        iCallback?.apply {
            iCallback = null
        }
    }

    /**
     * Each call flips the flag and switches the field between plain text (null transformation) and
     * masked text. The selection is then set to the text length, so a field holding eight
     * characters gets its cursor at position 8.
     */
    private fun showHideOldPassword() {
        isShowingOldPass = !isShowingOldPass
        if (isShowingOldPass) {
            binding.btnShowOldPass.setImageResource(R.drawable.eye_instruction_green)
            mOldPasswordEditText?.transformationMethod = null
        } else {
            binding.btnShowOldPass.setImageResource(R.drawable.eye_instruction_grey)
            mOldPasswordEditText?.transformationMethod = PasswordTransformationMethod()
        }
        val pos = mOldPasswordEditText?.text?.length ?: 0
        mOldPasswordEditText?.setSelection(pos)
    }

    private fun showHideNewPassword() {
        isShowingNewPass = !isShowingNewPass
        if (isShowingNewPass) {
            binding.btnShowNewPass.setImageResource(R.drawable.eye_instruction_green)
            mNewPasswordEditText?.transformationMethod = null
        } else {
            binding.btnShowNewPass.setImageResource(R.drawable.eye_instruction_grey)
            mNewPasswordEditText?.transformationMethod = PasswordTransformationMethod()
        }
        val pos = mNewPasswordEditText?.text?.length ?: 0
        mNewPasswordEditText?.setSelection(pos)
    }

    private fun showHideConfirmPassword() {
        isShowingConfirmPass = !isShowingConfirmPass
        if (isShowingConfirmPass) {
            binding.btnShowConfirmPass.setImageResource(R.drawable.eye_instruction_green)
            mConfirmNewPasswordEditText?.transformationMethod = null
        } else {
            binding.btnShowConfirmPass.setImageResource(R.drawable.eye_instruction_grey)
            mConfirmNewPasswordEditText?.transformationMethod = PasswordTransformationMethod()
        }
        val pos = mConfirmNewPasswordEditText?.text?.length ?: 0
        mConfirmNewPasswordEditText?.setSelection(pos)
    }

    /**
     * Clicks are routed by comparing view ids, so each clickable view here needs a distinct id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mBackButton?.id -> dismiss()
            mDoneButton?.id -> mValidator!!.validate()
            binding.btnShowOldPass.id -> showHideOldPassword()
            binding.btnShowNewPass.id -> showHideNewPassword()
            binding.btnShowConfirmPass.id -> showHideConfirmPassword()
        }
    }

    override fun onValidationSucceeded() {
        // Check if both password are equal
        val newPassword = mNewPasswordEditText?.text.toString()
        val cfNewPassword = mConfirmNewPasswordEditText?.text.toString()
        // For example, a new password "secret1" with confirm "secret2" puts an error on the
        // confirm field, and no request is sent.
        if (newPassword != cfNewPassword) {
            mConfirmNewPasswordEditText?.requestFocus()
            mConfirmNewPasswordEditText?.error =
                requireContext().getString(R.string.sign_up_error_passwords_dont_match)
        } else {
            val oldPassword = mOldPasswordEditText?.text.toString()
            val newPasswordFinal = mNewPasswordEditText?.text.toString()

            callAPIToUpdatePassword(oldPassword, newPasswordFinal)
        }
    }

    override fun onValidationFailed(errors: List<ValidationError>) {
        // Only the first failed rule of the first failing view is reported, and the rest are
        // dropped until Done is tapped again. EditTexts get an inline error and focus; any other
        // view gets a toast.
        if (errors.isNotEmpty()) {
            val firstError = errors[0]
            val rule = firstError.failedRules[0]
            val message = rule.getMessage(context).trim()
            val view = firstError.view
            if (view is EditText) {
                view.requestFocus()
                view.error = message
            } else {
                DialogUtil.showToast(context, message)
            }
        }
    }

    private fun callAPIToUpdatePassword(pwdOld: String, pwdNew: String) {
        // The progress dialog is shown before the context check. If the context is null, the
        // method returns and nothing dismisses the progress.
        val progress = DialogUtil.getProgressDialogFragment(false)
        progress.show(childFragmentManager, "ProgressDialogFragment")
        val ctx = context ?: return
        val api = DriverApi.changePassword(ctx, pwdOld, pwdNew, { model ->
            DialogUtil.dismissDialog(progress)
            val passwordSuccessfullySetMessage =
                ctx.getString(R.string.change_password_message_password_success)
            // This listener is handed to the success alert. Without must-update it only dismisses
            // this fragment.
            val listener: (LanlatixCustomAlertDialog) -> Unit = {
                if (mustUpdatePassword) {
                    // In the must-update case, the token saved in onCreate is moved into the model
                    // and then cleared, so it is used for one completion only.
                    if (LanlatixGlobal.tmp_Access_token.isNotEmpty()) {
                        model!!.accessToken = LanlatixGlobal.tmp_Access_token
                        LanlatixGlobal.tmp_Access_token = ""
                    }
                    // The model's flag is set to false before the host receives it, and the stored
                    // reset-password key is removed first.
                    model!!.driverModel?.isMustUpdatePassword = false
                    MainApplication.onRemoveKeyResetPassword()
                    iCallback!!.onChangePasswordCompleted(model)
                }
                this@ChangePasswordFragment.dismiss()
            }
            LanlatixCustomAlertDialog.getAlertDialog(
                ctx, "",
                passwordSuccessfullySetMessage, null, listener
            ).show()
        }) { err ->
            DialogUtil.dismissDialog(progress)
            // Connection failures are closed silently after the progress dialog goes away. Every
            // other error code shows the common error dialog.
            if (err.code != HttpResultCode.CODE_CANNOT_CONNECT_INTERNET) {
                NetworkingUtil.ShowCommonDialog(ctx, null, err)
            }
        }
        // The request is tied to the fragment's stop event, so stopping before a reply arrives
        // drops the success and error handlers.
        api.disposeBy(onStop)
    }

    /**
     * Activity Callbacks
     */
    interface ICallback {
        /**
         * Called only in the must-update case, with the model that now carries the saved token and
         * a cleared must-update flag.
         */
        fun onChangePasswordCompleted(resultModel: DriverResultModel)
    }
}
