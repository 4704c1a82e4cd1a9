/*
 * Full-screen dialog that lets a driver edit the phone number held in a DriverResultModel passed
 * through its arguments. The current phone fills the text field. The finish button checks that the
 * field is not empty, then sends the number with the model's access token to the update API while
 * a progress dialog shows. On success an alert built from the returned phone appears, and closing
 * it dismisses this fragment and reports the new number to the host, which must implement
 * OnPhoneEditDoneListener. Failures show either a network dialog or a common error dialog.
 */
package com.lanlatix.driver.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.databinding.FragmentEditPhoneNumberBinding
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.networking.LanlatixAPI
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.ScreenshotUtil

class EditPhoneNumberFragment : DialogFragment(), View.OnClickListener {
    private lateinit var binding: FragmentEditPhoneNumberBinding
    private var driverResultModel: DriverResultModel? = null
    /**
     * Set from the host context in onAttach and cleared in onDetach, so late API callbacks reach
     * the host only while the fragment is attached.
     */
    var mOnPhoneEditDoneListener: OnPhoneEditDoneListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        arguments?.let {
            driverResultModel = it.getParcelable(ARG_DRIVER_RESULT_MODEL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditPhoneNumberBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)

        binding.editPhoneNumberBtnFinish.setOnClickListener(this)
        binding.editPhoneNavBtnBack.setOnClickListener(this)

        driverResultModel?.let { driverResultModel ->
            binding.editPhoneNumberTxtPhone.setText(driverResultModel.driverModel?.phone)
        }
    }

    @Suppress("ClassCastException")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; any other context makes attaching fail
        // with a ClassCastException.
        if (context is OnPhoneEditDoneListener) {
            mOnPhoneEditDoneListener = context
        } else {
            throw ClassCastException(requireContext().toString() + " must implement OnPhoneEditDoneListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        mOnPhoneEditDoneListener = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.edit_phone_nav_btn_back -> dismiss()
            R.id.edit_phone_number_btn_finish -> validate()
        }
    }

    /**
     * Validation phone edit
     */
    private fun validate() {
        // Only an empty field is rejected; a value made of spaces counts as non-empty and is sent
        // as typed.
        if (binding.editPhoneNumberTxtPhone.text.toString().isEmpty()) {
            binding.editPhoneNumberTxtPhone.error = requireContext().getString(R.string.sign_up_error_empty_field)
        } else {
            onValidationSucceeded()
        }
    }

    /**
     * Edit phone to server
     */
    private fun onValidationSucceeded() {
        // The progress dialog belongs to the child fragment manager and is dismissed in
        // onCompleted.
        val progressDialogFragment = DialogUtil.getProgressDialogFragment(false).apply {
            show(this@EditPhoneNumberFragment.childFragmentManager, "ProgressDialogFragment")
        }
        // Requires a non-null driverResultModel from the arguments, since its access token
        // authorises the request.
        LanlatixAPI.callApiUpdatePhoneNumber(context, binding.editPhoneNumberTxtPhone.text.toString(),
                driverResultModel!!.accessToken,
                object : LanlatixAPI.ILanlatixCallback<DriverResultModel> {

                    override fun onCompleted() {
                        DialogUtil.dismissDialog(progressDialogFragment)
                    }

                    override fun onSuccess(result: DriverResultModel) {
                        // Create and show the alert dialog
                        result?.driverModel?.phone.let {
                            // The phone from the result replaces {PHONE_NUMBER} in the message, or
                            // an empty string when it is null; with no context, nothing is shown.
                            val message = (context ?: return@let).getString(R.string.passcode_verification_lbl_description).replace("{PHONE_NUMBER}", it?:"")
                            context?.let {
                                LanlatixCustomAlertDialog.getAlertDialog(it, "", message, null) {
                                            dismiss()
                                            // The listener gets the phone from the server's
                                            // result, not the typed text; once the fragment is
                                            // detached the call is skipped.
                                            mOnPhoneEditDoneListener?.onPhoneEditDone(result?.driverModel?.phone ?: "")
                                        }.show()
                            }
                        }
                    }

                    override fun onFailure(error: CommonErrorModel) {
                        // No-connection errors show the network dialog only while the fragment is
                        // added, since the child fragment manager needs an attached fragment;
                        // every other code goes to the common dialog.
                        if (error.code == HttpResultCode.CODE_CANNOT_CONNECT_INTERNET) {
                            if (isAdded)
                                NetworkingUtil.showNetworkDialogFragment(childFragmentManager)
                            return
                        }
                        NetworkingUtil.ShowCommonDialog(context, null, error)
                    }
                })
    }

    interface OnPhoneEditDoneListener {
        fun onPhoneEditDone(newPhoneNumber: String)
    }

    companion object {
        private const val ARG_DRIVER_RESULT_MODEL = "DRIVER_RESULT_MODEL"
        /**
         * Create new fragment
         *
         * @param driverResultModel   driverResultModel from server
         * @return A new instance of fragment
         */
        fun newInstance(driverResultModel: DriverResultModel?): EditPhoneNumberFragment {
            val fragment = EditPhoneNumberFragment()
            val args = Bundle()
            // A null model is stored as well, which leaves driverResultModel null after onCreate.
            args.putParcelable(ARG_DRIVER_RESULT_MODEL, driverResultModel)
            fragment.arguments = args
            return fragment
        }
    }
}
