/*
 * Drives the driver onboarding checklist screen, which has up to four sections: police clearance,
 * initial deposit, join ranger line and sticker verification. When the view is created it asks the
 * shared view model for checklist statuses and observes its LiveData. It refetches whenever the
 * realtime database node for the driver changes, a BaseObservable broadcast arrives, or an upload
 * succeeds. Each new checklist model repaints every section, renumbers the sections and toggles
 * the FAQ footer. Uploads go from an option dialog to the camera or a picker, then to a bitmap and
 * updateQuickStartCheckListDocument. The field currentRequestCode carries the target section
 * across the picker callback.
 */
package com.lanlatix.driver.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentIdBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.driver_onboarding.QuickStartCheckListKeyEnum
import com.lanlatix.driver.driver_onboarding.model.QuickStartCheckListResponse
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.top_up.DepositActivity
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.copyToClipboard
import com.lanlatix.driver.viewmodel.BookingRequestViewModel
import com.lanlatix.driver.viewstate.BookingRequestViewState
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.io.File
import java.io.IOException
import java.util.Observable
import java.util.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements View.OnClickListener so every tappable view in the layout routes through the single
 * onClick switch. Implements java.util.Observer so BaseObservable broadcasts can trigger a
 * refetch, but only between onResume and onPause.
 */
class WaitingForEquipment_ID_Fragment : Fragment(), View.OnClickListener, Observer {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the checklist, credit and
     * view-state LiveData are shared with any other fragment of that activity that uses the same
     * view model.
     */
    private val viewModel: BookingRequestViewModel by sharedViewModel()
    private val settingRepository: SettingRepository by inject()
    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWaitingForEquipmentIdBinding

    /**
     * Target file handed to the camera as EXTRA_OUTPUT and read back in onActivityResult, since
     * the camera result carries no image. If this is null when the result arrives, nothing is
     * uploaded.
     */
    private var mCurrentImageFile: File? = null

    /**
     * Latest checklist model, stored before the section painters run because they read this field
     * rather than a parameter. Until the first emission it is null, and the painters' safe calls
     * then fall into their empty else branches.
     */
    private var quickStartCheckListModel: QuickStartCheckListModel? = null
    /**
     * Filled asynchronously by the settings subscriptions, so the links read in onClick come from
     * whichever load finished last. doOnClickFaq2 does nothing while this is null.
     */
    private var settingsModel: SettingsModel? = null

    /**
     * Latest credit model; it is forwarded as a parcelable to DepositActivity when the deposit
     * button is tapped and may still be null then.
     */
    private var creditAmountModel: CreditAmountModel? = null

    private val database: FirebaseDatabase = Firebase.database
    private var databaseRef: DatabaseReference? = null
    /**
     * Ignores the snapshot contents and only asks the view model to refetch statuses over its
     * normal path. A value listener also fires once right after it is attached, so this adds one
     * fetch at startup.
     */
    private val databaseValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // context is null if the fragment is detached when the database callback arrives; it
            // is passed through unchanged.
            viewModel.getQuicStartCheckListStatuses(context = context)
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this@WaitingForEquipment_ID_Fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentWaitingForEquipmentIdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All of these listeners are this fragment, and onClick tells them apart by view id.
        binding.tvSection1Instruction.setOnClickListener(this)
        binding.btnSection1UploadDocument.setOnClickListener(this)
        binding.btnSection2Deposit.setOnClickListener(this)
        binding.tvFaq2.setOnClickListener(this)
        binding.imvSection1Photoo.setOnClickListener(this)
        binding.imvSection4Photoo.setOnClickListener(this)
        binding.btnSection4TakekPhoto.setOnClickListener(this)
        binding.btnSection3Deposit.setOnClickListener(this)
        binding.tvSection2Content2.setOnClickListener(this)
        binding.btnCopy.setOnClickListener(this)
        binding.imvSection3TelegramDownloadButton.setOnClickListener(this)
        // This is the only fetch that passes isNeedGetAvailableQC = true. Later refreshes (Firebase,
        // BaseObservable, update success) do not.
        viewModel.getQuicStartCheckListStatuses(context = context, isNeedGetAvailableQC = true)
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again for a recreated view. Replaying the latest LiveData values then repaints it.
        viewModel.viewState.observe(viewLifecycleOwner) {
            onViewStateChange(it)
        }
        viewModel.creditAmountModel.observe(viewLifecycleOwner) {
            onCreditAmountChange(it)
        }
        viewModel.countDownTime.observe(viewLifecycleOwner) {
            onCountDownTimeChange(it)
        }
        viewModel.quickStartCheckListModel.observe(viewLifecycleOwner) {
            onQuickStartCheckListChange(it)
        }
        // Replaces any previous listener and registers a new one on this driver's node. Its
        // initial callback triggers a second status fetch.
        listenFirebase()
    }

    /**
     * Runs on every checklist emission. It starts a settings reload, which only refreshes
     * settingsModel for later clicks, and repaints all four sections from the new model. It then
     * renumbers them, toggles the FAQ footer and picks the header text.
     */
    internal fun onQuickStartCheckListChange(quickStartCheckListModel: QuickStartCheckListModel) {
        // The subscription is disposed when the fragment is destroyed, and errors are swallowed,
        // so a failed load keeps the previous settingsModel.
        settingRepository
            .getSettings(requireContext(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settings ->
                settingsModel = settings
            }, { })
            .disposeBy(onDestroy)
        // Must come before the painters below, because they read this.quickStartCheckListModel
        // rather than the parameter.
        this.quickStartCheckListModel = quickStartCheckListModel
        updateUIPoliceClearanceUI()
        updateUIInitialDepositUI()
        updateUIVerifyStickerUI()
        updateUIJoinRangerLineUI()
        // Runs after updateUIVerifyStickerUI, so it overwrites the "2"/"4" that method writes into
        // tvSection4Number with the position from listOrderQC.
        handleOrderQC()
        // The FAQ footer appears only after a real police clearance document is awaiting review,
        // the deposit is paid and the driver has joined. Example: status "pending" with document
        // URL "missing.png" keeps it hidden.
        if (quickStartCheckListModel.policeClearanceStatus == "pending"
            && quickStartCheckListModel.policeClearanceDocumentUrl.isNullOrEmpty().not()
            && quickStartCheckListModel.policeClearanceDocumentUrl != MISSING_FILE_NAME
            && quickStartCheckListModel.initialDepositStatus == "deposit_paid"
            && quickStartCheckListModel.joinRangerLineStatus == "joined"
        ) {
            binding.vBottom.visibility = View.VISIBLE
            binding.tvFaq1.visibility = View.VISIBLE
            binding.tvFaq2.visibility = View.VISIBLE
            binding.imvForward.visibility = View.VISIBLE
        } else {
            binding.vBottom.visibility = View.GONE
            binding.tvFaq1.visibility = View.GONE
            binding.tvFaq2.visibility = View.GONE
            binding.imvForward.visibility = View.GONE
        }
        // isRetraining is nullable; comparing with true treats null as not retraining.
        val isRetrain = quickStartCheckListModel.isRetraining == true
        binding.tvContent.text = if (isRetrain) {
            getString(R.string.driver_onboarding_id_checklist_content_for_retrain)
        } else {
            getString(R.string.driver_onboarding_id_checklist_content)
        }
        // The intro text is hidden once either completion path in isFullAcceptedFlow holds.
        if (isFullAcceptedFlow(quickStartCheckListModel)) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
        }
    }

    /**
     * Receives the timer value started by tapping the locked sticker section. Any positive value
     * shows the pressed message in red, and 0 or below restores the normal text and colour.
     */
    internal fun onCountDownTimeChange(time: Int) {
        if (time > 0) {
            binding.tvSection4Content.text = getString(R.string.driver_onboarding_id_section4_content_pressed)
            context?.let {
                binding.tvSection4Content.setTextColor(ContextCompat.getColor(it, R.color.red))
            }
        } else {
            binding.tvSection4Content.text = getString(R.string.driver_onboarding_id_section4_content)
            context?.let {
                binding.tvSection4Content.setTextColor(ContextCompat.getColor(it, R.color.cl_biz_program_text))
            }
        }
    }

    /**
     * Stores the credit model and reloads settings, because the deposit amount comes from settings
     * while the currency comes from the credit model. The button label is rewritten only when the
     * credit model is non-null.
     */
    internal fun onCreditAmountChange(creditAmountModel: CreditAmountModel?) {
        this.creditAmountModel = creditAmountModel
        settingRepository
            .getSettings(requireContext(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settings ->
                settingsModel = settings
                // Captured from the parameter, not the field, so a newer credit model arriving
                // before settings load does not change this label.
                if (creditAmountModel != null) {
                    val feeString =
                        settings.driverOnboardingDepositAmount?.let {
                            OutputUtil.getFeeAsString(
                                context,
                                it,
                                creditAmountModel.currency,
                                true
                            )
                        }
                    binding.btnSection2Deposit.text = getString(R.string.driver_onboarding_id_deposit, feeString)
                }
            }, { })
            .disposeBy(onDestroy)
    }

    /**
     * Toggles the spinner by view state; null and any other states are ignored.
     */
    internal fun onViewStateChange(viewState: BookingRequestViewState?) {
        if (viewState is BookingRequestViewState.Loading) {
            binding.progressBar.setVisible(true)
        } else if (viewState is BookingRequestViewState.Loaded) {
            binding.progressBar.setVisible(false)
        } else if (viewState is BookingRequestViewState.UpdateQuickStartCheckListSuccess) {
            binding.progressBar.setVisible(false)
            // A successful document upload refetches statuses, so the section switches to the
            // pending look with the new image.
            viewModel.getQuicStartCheckListStatuses(context = context)
        } else if (viewState is BookingRequestViewState.Error) {
            binding.progressBar.setVisible(false)
            // The error dialog is shown only while attached, in the child fragment manager so it
            // belongs to this fragment.
            context?.let { ResponseHandler.showErrorDialog(it, viewState.error, childFragmentManager) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from DepositActivity refreshes the balance and the
        // deposit button label.
        viewModel.getCreditAmount(context)
        // Registration is paired with the unregister in onPause, so broadcasts only reach this
        // fragment while it is resumed.
        BaseObservable.getInstance().register(this@WaitingForEquipment_ID_Fragment)
    }

    override fun onPause() {
        super.onPause()
        BaseObservable.getInstance().unregister(this@WaitingForEquipment_ID_Fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the realtime listener so database changes stop triggering fetches after the
        // fragment is destroyed.
        databaseRef?.removeEventListener(databaseValueEventListener)
    }

    /**
     * Does nothing when no driver user is stored, so no realtime refresh happens in that case.
     */
    private fun listenFirebase() {
        val driverUserModel = DriverUserManager.getCurrentDriverUser(context)
        if (driverUserModel != null) {
            // Removing first keeps a repeated call, such as a recreated view, from leaving a
            // listener on the old reference.
            databaseRef?.removeEventListener(databaseValueEventListener)
            // The node is keyed by the driver id; for id 42 the path ends in ".../42".
            databaseRef = database.getReference("production/driver_quick_start_checklists/" + driverUserModel.id)
            databaseRef?.addValueEventListener(databaseValueEventListener)
        }
    }

    /**
     * True when onboarding is done by either rule. In the normal flow, police is accepted, the
     * package is sent, the driver has joined and the sticker is accepted. In retraining, only the
     * sticker and police must be accepted. Example: retraining with both accepted and deposit
     * "pending" returns true.
     */
    private fun isFullAcceptedFlow(quickStartCheckListModel: QuickStartCheckListModel): Boolean {
        val driverOnboardingNormalFlow =
            quickStartCheckListModel.policeClearanceStatus == "accepted" &&
                quickStartCheckListModel.initialDepositStatus == "package_sent" &&
                quickStartCheckListModel.joinRangerLineStatus == "joined" &&
                quickStartCheckListModel.stickerVerificationStatus == "accepted"

        val driverOnboardingRetrainingFlow =
            quickStartCheckListModel.stickerVerificationStatus == "accepted" &&
                quickStartCheckListModel.policeClearanceStatus == "accepted" &&
                quickStartCheckListModel.isRetraining == true
        return driverOnboardingNormalFlow || driverOnboardingRetrainingFlow
    }

    /**
     * Shows section 1 only when POLICE_CLEARANCE is in the available checklist list; a list not
     * yet loaded also hides it. Any status other than rejected, pending or accepted leaves the
     * views as the last pass painted them.
     */
    private fun updateUIPoliceClearanceUI() {
        // default accepted pending rejected
        val qc = viewModel.availableQuickStartCheckList.value?.find { it.name == QuickStartCheckListKeyEnum.POLICE_CLEARANCE.value }
        if (qc == null) {
            binding.vSection1.setVisible(false)
        } else {
            binding.vSection1.setVisible(true)
            when (quickStartCheckListModel?.policeClearanceStatus) {
                "rejected" -> {
                    // The default paint runs first because it hides the rejected text; the
                    // rejected overlay then shows the reason on top.
                    policeClearanceUIDefault()
                    policeClearanceRejectedUI()
                }

                "pending" -> {
                    // A document counts as uploaded only when the URL is non-empty and not the
                    // placeholder name. Otherwise a "pending" status is painted as not yet
                    // uploaded.
                    if (quickStartCheckListModel?.policeClearanceDocumentUrl.isNullOrEmpty().not() && quickStartCheckListModel?.policeClearanceDocumentUrl != MISSING_FILE_NAME) {
                        binding.tvSection1Title.text = getString(R.string.driver_onboarding_id_police_clearance)
                        binding.imvSection1Photoo.visibility = View.VISIBLE
                        ImageLoaderUtil.loadImageView(context, quickStartCheckListModel?.policeClearanceDocumentUrl, binding.imvSection1Photoo)
                        binding.tvSection1Number.visibility = View.GONE
                        binding.vSection1.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_orange_overlay_radius_8) }
                        binding.tvSection1Instruction.visibility = View.GONE
                        // The replace button appears only when the checklist entry allows
                        // re-upload; null counts as not allowed.
                        binding.btnSection1UploadDocument.setVisible(qc.canReUpload == true)
                        binding.btnSection1UploadDocument.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_onboading_checklist_button_black)
                        binding.btnSection1UploadDocument.text = getString(R.string.txt_btn_replace)
                        binding.tvSection1Content.visibility = View.VISIBLE
                        binding.tvSection1Content.text = getString(R.string.driver_onboarding_id_upload_your_police_clearance_after_take_photo)
                        binding.imvSection1Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_orange_status) }
                        binding.imvSection1Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_hourglass) })
                        binding.tvSection1RejectedContent.visibility = View.GONE
                    } else {
                        policeClearanceUIDefault()
                    }
                }
                "accepted" -> {
                    // The accepted look hides the number, instruction, upload button and content,
                    // leaving only the green title and check badge.
                    binding.tvSection1Title.text = getString(R.string.driver_onboarding_id_police_clearance_approved)
                    binding.imvSection1Photoo.visibility = View.GONE
                    binding.tvSection1Number.visibility = View.GONE
                    binding.vSection1.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_green_overlay_radius_8) }
                    context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.green_02751a)) }
                    binding.tvSection1Instruction.visibility = View.GONE
                    binding.btnSection1UploadDocument.visibility = View.GONE
                    binding.tvSection1Content.visibility = View.GONE
                    binding.imvSection1Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_green_3fae29_status) }
                    binding.imvSection1Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_check) })
                    binding.tvSection1RejectedContent.visibility = View.GONE
                }

                else -> {
                }
            }
        }
    }

    /**
     * Repaints section 1 in its upload-ready look: number shown, white card, instruction and
     * upload button visible, and empty badge. This undoes the image, button label and backgrounds
     * that the pending and accepted branches set.
     */
    private fun policeClearanceUIDefault() {
        binding.tvSection1Title.text = getString(R.string.driver_onboarding_id_police_clearance)
        binding.imvSection1Photoo.visibility = View.GONE
        binding.tvSection1Number.visibility = View.VISIBLE
        binding.vSection1.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_white_radius_8) }
        binding.tvSection1Instruction.visibility = View.VISIBLE
        binding.btnSection1UploadDocument.visibility = View.VISIBLE
        binding.tvSection1Content.visibility = View.VISIBLE
        binding.tvSection1Content.text = getString(R.string.driver_onboarding_id_upload_your_police_clearance)
        binding.imvSection1Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_status) }
        // A transparent colour resource is loaded as a drawable, which clears a previous hourglass
        // or check icon from the badge.
        binding.imvSection1Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.color.transparent) })
        binding.tvSection1RejectedContent.visibility = View.GONE
        binding.btnSection1UploadDocument.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_onboading_checklist_button)
        binding.btnSection1UploadDocument.text = getString(R.string.driver_onboarding_id_upload_document)
    }

    /**
     * The reason is shown only when it is non-null; otherwise the text stays hidden from the
     * default paint.
     */
    private fun policeClearanceRejectedUI() {
        val rejectString = quickStartCheckListModel?.policeClearanceRejectReason
        if (rejectString != null) {
            binding.tvSection1RejectedContent.visibility = View.VISIBLE
            binding.tvSection1RejectedContent.text = getString(R.string.driver_onboarding_id_upload_your_police_rejected, rejectString)
        }
    }

    /**
     * Section 2 is hidden for retraining drivers even when INITIAL_DEPOSIT is available. Statuses
     * outside the four branches keep the previous paint.
     */
    private fun updateUIInitialDepositUI() {
        val qc = viewModel.availableQuickStartCheckList.value?.find { it.name == QuickStartCheckListKeyEnum.INITIAL_DEPOSIT.value }
        if (qc == null) {
            binding.vSection2.setVisible(false)
        } else {
            binding.vSection2.setVisible(quickStartCheckListModel?.isRetraining != true)
            when (quickStartCheckListModel?.initialDepositStatus) {
                "package_sent" -> {
                    binding.tvSection2Title.text = getString(R.string.driver_onboarding_id_uniform_and_id_delivered)
                    context?.let { binding.tvSection2Title.setTextColor(ContextCompat.getColor(it, R.color.green_02751a)) }
                    // Shows the courier and tracking code; tapping the code or the copy button
                    // copies the code to the clipboard.
                    binding.tvSection2Content.text = quickStartCheckListModel?.courierService
                    binding.tvSection2Content.visibility = View.VISIBLE
                    binding.tvSection2Content2.text = quickStartCheckListModel?.trackingCode
                    binding.tvSection2Content2.visibility = View.VISIBLE
                    binding.btnCopy.visibility = View.VISIBLE
                    binding.btnSection2Deposit.visibility = View.GONE
                    binding.imvSection2Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_green_3fae29_status) }
                    binding.imvSection2Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_check) })
                    binding.tvSection2Number.visibility = View.GONE
                    binding.vSection2.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_green_overlay_radius_8) }
                    binding.tvSection2RejectedContent.visibility = View.GONE
                }

                "pending" -> {
                    // Pending means nothing has been paid yet, so it uses the same look as a fresh
                    // section.
                    updateUIInitialDepositUIDefault()
                }

                "deposit_rejected" -> {
                    // The default runs before the rejected overlay for the same reason as in
                    // section 1: the default hides the reason text.
                    updateUIInitialDepositUIDefault()
                    updateUIInitialDepositUIRejected()
                }

                "deposit_paid" -> {
                    // Paid but not yet shipped: the deposit button is hidden and the orange
                    // hourglass marks it as awaiting the package.
                    binding.tvSection2Title.text = getString(R.string.driver_onboarding_id_deposit_paid)
                    context?.let { binding.tvSection2Title.setTextColor(ContextCompat.getColor(it, R.color.green_02751a)) }
                    binding.tvSection2Content.text = getString(R.string.driver_onboarding_id_section2_content_paid)
                    binding.tvSection2Content.visibility = View.VISIBLE
                    binding.tvSection2Content2.visibility = View.GONE
                    binding.btnCopy.visibility = View.GONE
                    binding.btnSection2Deposit.visibility = View.GONE
                    binding.imvSection2Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_orange_status) }
                    binding.imvSection2Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_hourglass) })
                    binding.tvSection2Number.visibility = View.GONE
                    binding.vSection2.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_orange_overlay_radius_8) }
                    binding.tvSection2RejectedContent.visibility = View.GONE
                }

                else -> {
                }
            }
        }
    }

    private fun updateUIInitialDepositUIDefault() {
        // The retraining visibility rule is applied again here, so the default paint never reveals
        // the section for a retraining driver.
        binding.vSection2.setVisible(quickStartCheckListModel?.isRetraining != true)
        binding.tvSection2Title.text = getString(R.string.driver_onboarding_id_initial_deposit)
        context?.let { binding.tvSection2Title.setTextColor(ContextCompat.getColor(it, R.color.orange)) }
        binding.tvSection2Content.text = getString(R.string.driver_onboarding_id_section2_content)
        binding.tvSection2Content.visibility = View.VISIBLE
        binding.tvSection2Content2.visibility = View.GONE
        binding.btnCopy.visibility = View.GONE
        binding.btnSection2Deposit.visibility = View.VISIBLE
        binding.imvSection2Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_status) }
        binding.imvSection2Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.color.transparent) })
        binding.tvSection2Number.visibility = View.VISIBLE
        binding.vSection2.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_white_radius_8) }
        binding.tvSection2RejectedContent.visibility = View.GONE
    }

    /**
     * Like policeClearanceRejectedUI, it shows the reason only when non-null, using the same
     * format string.
     */
    private fun updateUIInitialDepositUIRejected() {
        val rejectString = quickStartCheckListModel?.initialDepositRejectReason
        if (rejectString != null) {
            binding.tvSection2RejectedContent.visibility = View.VISIBLE
            binding.tvSection2RejectedContent.text = getString(R.string.driver_onboarding_id_upload_your_police_rejected, rejectString)
        }
    }

    /**
     * Section 4 has two modes. It is locked when the package has not been sent and the driver is
     * not retraining. Otherwise it is painted by sticker status, and statuses outside the three
     * branches keep the previous paint.
     */
    private fun updateUIVerifyStickerUI() {
        // default accepted pending rejected
        val qc = viewModel.availableQuickStartCheckList.value?.find { it.name == QuickStartCheckListKeyEnum.STICKER_VERIFICATION.value }
        if (qc == null) {
            binding.vSection4.setVisible(false)
        } else {
            binding.vSection4.setVisible(true)
            // This number is overwritten by handleOrderQC right after this method returns.
            binding.tvSection4Number.text = if (quickStartCheckListModel?.isRetraining == true) "2" else "4"
            // Locked mode: the card is grey, the photo button is hidden and tapping anywhere on
            // the card starts the view model timer. That timer drives the red message in
            // onCountDownTimeChange.
            if (quickStartCheckListModel?.initialDepositStatus != "package_sent" && quickStartCheckListModel?.isRetraining != true) {
                binding.vSection4.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_gray_radius_8) }
                context?.let {
                    binding.tvSection4Title.text = getString(R.string.driver_onboarding_id_verify_sticker)
                    binding.tvSection4Title.setTextColor(ContextCompat.getColor(it, R.color.cl_gray_a1a1a1))
                }
                binding.tvSection4Content.visibility = View.VISIBLE
                binding.imvSection4Photoo.visibility = View.GONE
                binding.btnSection4TakekPhoto.visibility = View.GONE
                binding.imvSection4Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_status) }
                binding.imvSection4Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.color.transparent) })
                binding.tvSection4Number.visibility = View.VISIBLE
                binding.tvSection4RejectedContent.visibility = View.GONE
                // Setting the listener on every pass replaces the earlier one, so taps never
                // stack.
                binding.vSection4.setOnClickListener {
                    viewModel.startTimer()
                }
            } else {
                // Once unlocked, the card-level tap is removed so it no longer starts the timer.
                binding.vSection4.setOnClickListener(null)
                when (quickStartCheckListModel?.stickerVerificationStatus) {
                    "rejected" -> {
                        verifyStickerUIDefault()
                        verifyStickerUIRejected()
                    }
                    "pending" -> {
                        // Uses the same uploaded-document test as section 1: a non-empty URL that
                        // is not the placeholder name.
                        if (quickStartCheckListModel?.stickerVerificationDocumentUrl.isNullOrEmpty().not() && quickStartCheckListModel?.stickerVerificationDocumentUrl != MISSING_FILE_NAME) {
                            binding.vSection4.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_orange_overlay_radius_8) }
                            context?.let {
                                binding.tvSection4Title.text = getString(R.string.driver_onboarding_id_verify_sticker)
                                binding.tvSection4Title.setTextColor(ContextCompat.getColor(it, R.color.orange))
                            }
                            binding.tvSection4Content.visibility = View.VISIBLE
                            binding.tvSection4Content.text = getString(R.string.driver_onboarding_id_section4_content_after_take_photo)
                            context?.let { binding.tvSection4Content.setTextColor(ContextCompat.getColor(it, R.color.cl_biz_program_text)) }
                            binding.imvSection4Photoo.visibility = View.VISIBLE
                            // Loads the uploaded sticker photo into the thumbnail; tapping it
                            // opens a preview only while the status is pending.
                            ImageLoaderUtil.loadImageView(context, quickStartCheckListModel?.stickerVerificationDocumentUrl, binding.imvSection4Photoo)
                            // The replace button is gated by canReUpload; null hides it.
                            binding.btnSection4TakekPhoto.setVisible(qc.canReUpload == true)
                            binding.btnSection4TakekPhoto.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_onboading_checklist_button_black)
                            binding.btnSection4TakekPhoto.text = getString(R.string.txt_btn_replace)
                            binding.imvSection4Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_orange_status) }
                            binding.imvSection4Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_hourglass) })
                            binding.tvSection4Number.visibility = View.GONE
                            binding.tvSection4RejectedContent.visibility = View.GONE
                        } else {
                            verifyStickerUIDefault()
                        }
                    }
                    "accepted" -> {
                        verifyStickerUiItemAccepted()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Accepted look for section 4. The title wording depends on retraining, and everything but the
     * title and check badge is hidden.
     */
    private fun verifyStickerUiItemAccepted() {
        binding.vSection4.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_green_overlay_radius_8) }
        context?.let {
            binding.tvSection4Title.text = if (quickStartCheckListModel?.isRetraining == true) {
                getString(R.string.driver_onboarding_id_sticker_verified_for_retraining)
            } else {
                getString(R.string.driver_onboarding_id_sticker_verified)
            }
            binding.tvSection4Title.setTextColor(ContextCompat.getColor(it, R.color.green_02751a))
        }
        binding.tvSection4Content.visibility = View.GONE
        binding.imvSection4Photoo.visibility = View.GONE
        binding.btnSection4TakekPhoto.visibility = View.GONE
        binding.imvSection4Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_green_3fae29_status) }
        binding.imvSection4Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_check) })
        binding.tvSection4Number.visibility = View.GONE
        binding.tvSection4RejectedContent.visibility = View.GONE
    }

    /**
     * Repaints section 4 ready for a photo. Retraining drivers get a message with a tappable link,
     * which opens the model's retraining link or a fixed fallback URL when that link is null or
     * empty.
     */
    private fun verifyStickerUIDefault() {
        binding.vSection4.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_white_radius_8) }
        context?.let {
            binding.tvSection4Title.text = getString(R.string.driver_onboarding_id_verify_sticker)
            binding.tvSection4Title.setTextColor(ContextCompat.getColor(it, R.color.orange))
        }
        binding.tvSection4Content.visibility = View.VISIBLE
        // Non-retraining drivers get plain text; the earlier movement method and link colour are
        // not changed here.
        if (quickStartCheckListModel?.isRetraining != true) {
            binding.tvSection4Content.text = getString(R.string.driver_onboarding_id_section4_content)
        } else {
            var verifyLinkUrl = if (quickStartCheckListModel?.verifyLinkRetraining.isNullOrEmpty()) {
                "https://form.jotform.com/210541557619457"
            } else {
                quickStartCheckListModel?.verifyLinkRetraining
            }
            val prefix = getString(R.string.driver_onboarding_id_section4_content_for_retrain)
            val clickableText = getString(R.string.text_here_link)
            val spannable = SpannableString(prefix)
            // The link word must appear in the localized prefix; otherwise startIndex is -1 and
            // setSpan throws. Example: prefix "Tap here to verify" with link "here" gives start 4
            // and end 8.
            val startIndex = prefix.indexOf(clickableText)
            val endIndex = startIndex + clickableText.length
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens the link inside WebViewActivity with an empty title, using the URL
                        // captured when this span was built.
                        val intent = Intent(this@WaitingForEquipment_ID_Fragment.context, WebViewActivity::class.java)
                        intent.putExtra("BUNDLE_WEBVIEW_TITLE", "")
                        intent.putExtra("BUNDLE_WEBVIEW_URL", verifyLinkUrl)
                        this@WaitingForEquipment_ID_Fragment.context?.startActivity(intent)
                    }
                },
                startIndex,
                endIndex,
                0
            )
            binding.tvSection4Content.text = spannable
            binding.tvSection4Content.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.green_44e952))
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            binding.tvSection4Content.movementMethod = LinkMovementMethod.getInstance()
        }
        context?.let {
            // This sets the body colour only; the link colour set above stays separate.
            binding.tvSection4Content.setTextColor(ContextCompat.getColor(it, R.color.cl_biz_program_text))
        }
        binding.imvSection4Photoo.visibility = View.GONE
        binding.btnSection4TakekPhoto.visibility = View.VISIBLE
        binding.imvSection4Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_status) }
        binding.imvSection4Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.color.transparent) })
        binding.tvSection4Number.visibility = View.VISIBLE
        binding.tvSection4RejectedContent.visibility = View.GONE
        // Restores the take-photo background and label that the pending branch changes to the
        // black "replace" style.
        binding.btnSection4TakekPhoto.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_onboading_checklist_button)
        binding.btnSection4TakekPhoto.text = getString(R.string.driver_onboarding_id_take_photo)
    }

    private fun verifyStickerUIRejected() {
        val rejectString = quickStartCheckListModel?.stickerVerificationRejectReason
        if (rejectString != null) {
            binding.tvSection4RejectedContent.visibility = View.VISIBLE
            binding.tvSection4RejectedContent.text = getString(R.string.driver_onboarding_id_upload_your_police_rejected, rejectString)
        }
    }

    /**
     * Section 3 is hidden for retraining drivers. "pending" shows the join button and store info,
     * "joined" collapses to a green check, and other statuses keep the previous paint.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUIJoinRangerLineUI() {
        val qc = viewModel.availableQuickStartCheckList.value?.find { it.name == QuickStartCheckListKeyEnum.JOIN_RANGER_LINE.value }
        if (qc == null) {
            binding.vSection3.setVisible(false)
        } else {
            binding.vSection3.setVisible(quickStartCheckListModel?.isRetraining != true)
            when (quickStartCheckListModel?.joinRangerLineStatus) {
                "pending" -> {
                    binding.tvSection3Title.text = getString(R.string.driver_onboarding_id_join_ranger_line)
                    context?.let { binding.tvSection3Title.setTextColor(ContextCompat.getColor(it, R.color.orange)) }
                    binding.tvSection3Content.visibility = View.VISIBLE
                    binding.btnSection3Deposit.visibility = View.VISIBLE
                    binding.tvSection3TelegramStoreInfo.visibility = View.VISIBLE
                    binding.imvSection3TelegramDownloadButton.visibility = View.VISIBLE
                    binding.tvSection3TelegramJoinInfo.visibility = View.VISIBLE
                    binding.imvSection3Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_status) }
                    binding.imvSection3Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.color.transparent) })
                    binding.tvSection3Number.visibility = View.VISIBLE
                    binding.vSection3.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_white_radius_8) }
                }
                "joined" -> {
                    binding.tvSection3Title.text = getString(R.string.driver_onboarding_id_join_ranger_line_joined)
                    context?.let { binding.tvSection3Title.setTextColor(ContextCompat.getColor(it, R.color.green_02751a)) }
                    binding.tvSection3Content.visibility = View.GONE
                    binding.btnSection3Deposit.visibility = View.GONE
                    binding.tvSection3TelegramStoreInfo.visibility = View.GONE
                    binding.imvSection3TelegramDownloadButton.visibility = View.GONE
                    binding.tvSection3TelegramJoinInfo.visibility = View.GONE
                    binding.imvSection3Badge.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_onboading_checklist_green_3fae29_status) }
                    binding.imvSection3Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_check) })
                    binding.tvSection3Number.visibility = View.GONE
                    binding.vSection3.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_green_overlay_radius_8) }
                }
                else -> {
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSection1Instruction -> {
                // The link comes from the last loaded settings.
                val link = settingsModel?.policyClearanceInstructionLink
                val title = getString(R.string.driver_onboarding_id_instructions)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("BUNDLE_WEBVIEW_TITLE", title)
                intent.putExtra("BUNDLE_WEBVIEW_URL", link)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }

            // Opens a fixed store listing URL with ACTION_VIEW, so the system picks a browser or a
            // matching app.
            R.id.imvSection3TelegramDownloadButton -> {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                )
                startActivity(browserIntent)
            }

            R.id.btnSection3Deposit -> {
                // The access key is sent only when it is a String; the safe cast turns any other
                // type into null. The web view opens either way.
                val telegramUser = quickStartCheckListModel?.joinedRangerLineAccessKey as? String
                if (telegramUser != null) {
                    viewModel.sendInfoJoinRangerLine(context = context, authRangeLine = telegramUser)
                }
                val link = settingsModel?.rangerLineLink
                val title = getString(R.string.driver_onboarding_id_join_ranger_line)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("BUNDLE_WEBVIEW_TITLE", title)
                intent.putExtra("BUNDLE_WEBVIEW_URL", link)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }

            R.id.imvSection1Photoo -> {
                // A preview opens only for an uploaded police document awaiting review; other
                // states hide this image anyway.
                if (quickStartCheckListModel?.policeClearanceDocumentUrl.isNullOrEmpty().not() && quickStartCheckListModel?.policeClearanceDocumentUrl != MISSING_FILE_NAME && quickStartCheckListModel?.policeClearanceStatus == "pending") {
                    context?.let {
                        PreviewImageDialog(
                            it,
                            quickStartCheckListModel?.policeClearanceDocumentUrl
                        )
                            .show()
                    }
                }
            }

            R.id.imvSection4Photoo -> {
                if (quickStartCheckListModel?.stickerVerificationDocumentUrl.isNullOrEmpty().not() && quickStartCheckListModel?.stickerVerificationDocumentUrl != MISSING_FILE_NAME && quickStartCheckListModel?.stickerVerificationStatus == "pending") {
                    context?.let {
                        PreviewImageDialog(
                            it,
                            quickStartCheckListModel?.stickerVerificationDocumentUrl
                        )
                            .show()
                    }
                }
            }

            R.id.btnSection1UploadDocument -> {
                doOnClickSection1UploadDocument()
            }

            // The credit model goes into the intent as a parcelable and may be null if the credit
            // fetch has not finished.
            R.id.btnSection2Deposit -> {
                val args = Bundle()
                args.putParcelable(
                    "BUNDLE_CREDIT_AMOUNT_MODEL",
                    creditAmountModel
                )

                val intent = Intent(context, DepositActivity::class.java)
                intent.putExtras(args)
                context?.startActivity(intent)
            }

            R.id.tvFaq2 -> {
                doOnClickFaq2()
            }

            R.id.btnSection4TakekPhoto -> {
                val choose_image: String = getString(R.string.sign_lbl_choose_image)
                val take_photo: String = getString(R.string.sign_lbl_take_new_image)
                val str = arrayOf(choose_image, take_photo)
                // Option 0 picks from the device and option 1 takes a photo. The request code is
                // stored before launching, because the photo-picker callback receives no code of
                // its own.
                CommonDialog.showOptionDialog(
                    requireContext(), str, null
                ) { dialog, index, item ->
                    when (index) {
                        0 -> {
                            currentRequestCode = REQUEST_ADD_FILE_VERIFY_STICKER_ID
                            selectFileFromDevice(currentRequestCode)
                        }

                        1 -> {
                            currentRequestCode = REQUEST_TAKE_PHOTO_VERIFY_STICKER_ID
                            takePhoto(currentRequestCode)
                        }
                    }
                }
            }

            // Both the tracking-code text and the copy button copy the same tracking code.
            R.id.tvSection2Content2, R.id.btnCopy -> {
                context?.copyToClipboard(quickStartCheckListModel?.trackingCode)
            }
        }
    }

    /**
     * Does nothing until settings with a FAQ link have loaded. Links containing any of three fixed
     * substrings go to the deep-linking FAQ helper; any other link opens in WebViewActivity titled
     * with the FAQ label's text.
     */
    private fun doOnClickFaq2() {
        val faqLink = settingsModel?.faqLink
        if (faqLink != null) {
            if (faqLink.contains("driver-faq") || faqLink.contains("lanlatix-driver") || faqLink.contains("transportify-driver")) {
                CommonUIUtil.showFreshchatFAQWithDeepLinking(context, faqLink)
            } else {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("BUNDLE_WEBVIEW_TITLE", binding.tvFaq2.text)
                intent.putExtra("BUNDLE_WEBVIEW_URL", faqLink)
                context?.startActivity(intent)
                (context as Activity).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }
    }

    /**
     * Police-clearance twin of the sticker option dialog, using the 1000/1001 request codes so
     * results route to the police clearance document key.
     */
    private fun doOnClickSection1UploadDocument() {
        val choose_image: String = getString(R.string.sign_lbl_choose_image)
        val take_photo: String = getString(R.string.sign_lbl_take_new_image)
        val str = arrayOf(choose_image, take_photo)

        CommonDialog.showOptionDialog(requireContext(), str, null) { dialog, index, item ->
            when (index) {
                0 -> {
                    currentRequestCode = REQUEST_ADD_FILE_POLICE_CLEARANCE_ID_ID
                    selectFileFromDevice(currentRequestCode)
                }

                1 -> {
                    currentRequestCode = REQUEST_TAKE_PHOTO_POLICE_CLEARANCE_ID
                    takePhoto(currentRequestCode)
                }
            }
        }
    }

    /**
     * Shared between the option dialogs and pickMultipleMedia's callback; it is 0 until a choice
     * is made, and handleBitmapResult ignores 0.
     */
    internal var currentRequestCode = 0
    /**
     * Creates the output file and shares it through FileProvider, then launches the camera for a
     * result under requestCode. The capture is read back from the file in onActivityResult.
     */
    internal fun takePhoto(requestCode: Int) {
        PermissionUtils.checkStoragePermission(
            requireContext(), 0
        ) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            try {
                // If the file cannot be created, the field is reset to null and the camera is not
                // launched.
                mCurrentImageFile = ImageUtil.createImageFile(requireContext())
            } catch (ex: IOException) {
                // Error occurred while creating the File
                mCurrentImageFile = null
            }

            // Continue only if the File was successfully created
            if (mCurrentImageFile != null) {
                // The authority string must match the FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.lanlatix.driver.provider",
                    mCurrentImageFile!!
                )
                // Each activity that can handle the capture intent gets read and write access to
                // the content URI, so whichever camera app runs can write the photo.
                val resInfoList: List<ResolveInfo> = requireContext()
                    .packageManager
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName: String = resolveInfo.activityInfo.packageName
                    requireContext().grantUriPermission(
                        packageName,
                        photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Fragment.startActivityForResult delivers the result to this fragment's
                // onActivityResult with the same request code.
                startActivityForResult(intent, requestCode)
            }
        }
    }

    @SuppressLint("NewApi")
    internal fun selectFileFromDevice(requestCode: Int) {
        PermissionUtils.checkStoragePermission(
            requireContext(),
            0
        ) { grantResults ->
            if (grantResults.not()) {
                pickMultipleMedia.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageAndVideo
                    )
                )
            } else {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "*/*"
                val mimeTypes = arrayOf(
                    "image/*"
                )
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                startActivityForResult(Intent.createChooser(intent, "Choose File"), requestCode)
            }
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancel, are ignored. Camera codes read the saved
     * file, and add-file codes forward the returned intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO_POLICE_CLEARANCE_ID, REQUEST_TAKE_PHOTO_VERIFY_STICKER_ID -> {
                    mCurrentImageFile?.let { imageFile ->
                        val takePhotoURI = Uri.fromFile(imageFile)
                        val bmp = ImageUtil.readBitmapFromUri(
                            context, requireContext().contentResolver, takePhotoURI, false
                        )
                        if (bmp != null) {
                            handleBitmapResult(bmp, requestCode)
                        }
                    }
                }
                REQUEST_ADD_FILE_POLICE_CLEARANCE_ID_ID, REQUEST_ADD_FILE_VERIFY_STICKER_ID -> {
                    onActivityResultFromAddFile(data, requestCode)
                }
            }
        }
    }

    /**
     * Turns a picked URI into a bitmap and uploads it. A URI that resolves to no path, or an
     * unsupported file, is dropped without a message.
     */
    private fun onActivityResultFromAddFile(data: Intent?, requestCode: Int) {
        val imageURI: Uri? = data?.data
        val path = DocumentUtil.getPath(context, imageURI)
        if (path != null) {
            if (DocumentUtil.checkIfSupportFile(path)) {
                // The limit is 12 × 1024 × 1024 = 12,582,912 bytes. When the check returns true,
                // the too-large dialog is shown and nothing is uploaded.
                if (ImageUtil.checkLimitImageSize(requireContext(), imageURI, 12L * 1024 * 1024)) {
                    CommonDialog.showInfoDialog(
                        requireContext(), resources.getString(R.string.sign_lbl_choose_image_smaller_than_12MB)
                    )
                } else {
                    val bmp = ImageUtil.readBitmapFromUri(
                        context, requireContext().contentResolver, imageURI, true
                    )
                    if (bmp != null) {
                        handleBitmapResult(bmp, requestCode)
                    }
                }
            }
        }
    }

    /**
     * After a permission result this checks storage permission again. Only the police-clearance
     * camera code then retries takePhoto; every other request code does nothing here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.checkStoragePermission(
            requireContext(),
            0
        ) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO_POLICE_CLEARANCE_ID -> {
                    takePhoto(REQUEST_TAKE_PHOTO_POLICE_CLEARANCE_ID)
                }
            }
        }
    }

    /**
     * Maps the four request codes to two upload keys. Any other code, including the initial 0,
     * uploads nothing.
     */
    private fun handleBitmapResult(bitmap: Bitmap, requestCode: Int) {
        when (requestCode) {
            REQUEST_TAKE_PHOTO_POLICE_CLEARANCE_ID, REQUEST_ADD_FILE_POLICE_CLEARANCE_ID_ID -> {
                viewModel.updateQuickStartCheckListDocument(
                    context = context,
                    photo = bitmap,
                    key = PARAM_KEY_POLICY_CLEARANCE_DOCUMENT
                )
            }
            REQUEST_TAKE_PHOTO_VERIFY_STICKER_ID, REQUEST_ADD_FILE_VERIFY_STICKER_ID -> {
                viewModel.updateQuickStartCheckListDocument(
                    context = context,
                    photo = bitmap,
                    key = PARAM_KEY_VERIFY_STICKER_DOCUMENT
                )
            }
        }
    }

    /**
     * Numbers sections by their position in the view model's ordered list, so the labels follow
     * the server order rather than the layout order.
     */
    private fun handleOrderQC() {
        val listOrderQC = viewModel.listOrderQC
        binding.tvSection1Number.text = getIndex(listOrderQC, QuickStartCheckListKeyEnum.POLICE_CLEARANCE.value).toString()
        binding.tvSection2Number.text = getIndex(listOrderQC, QuickStartCheckListKeyEnum.INITIAL_DEPOSIT.value).toString()
        binding.tvSection3Number.text = getIndex(listOrderQC, QuickStartCheckListKeyEnum.JOIN_RANGER_LINE.value).toString()
        binding.tvSection4Number.text = getIndex(listOrderQC, QuickStartCheckListKeyEnum.STICKER_VERIFICATION.value).toString()
    }

    // 1-based position in the list, 0 when absent
    private fun getIndex(list: List<QuickStartCheckListResponse>, s: String): Int {
        // Example: for list [INITIAL_DEPOSIT, POLICE_CLEARANCE], police gives indexOfFirst 1 and
        // label 2, while a missing sticker gives -1 + 1 = 0.
        return (list.indexOfFirst { it.name == s }) + 1
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. It picks one image or video, and a cancelled pick returns null and
     * is ignored.
     */
    val pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // The URI is wrapped in an Intent so the picker result goes through the same path,
                // type and size checks as the document chooser.
                onActivityResultFromAddFile(Intent().setData(uri), currentRequestCode)
            }
        }

    override fun update(observable: Observable?, arg: Any?) {
        // The cast assumes every notifier is a BaseObservable and throws otherwise. The key
        // comparison ignores case.
        if ((observable as BaseObservable).key.equals("OBSERVER_NOTIFY_QUICK_START_CHECKLIST_STATUS_CHANGED", ignoreCase = true)) {
            // The fetch is posted to the UI thread, and it is skipped when the fragment has no
            // activity.
            activity?.runOnUiThread {
                viewModel.getQuicStartCheckListStatuses(context = context)
            }
        }
    }

    /**
     * The two document keys name what the upload call updates. The four request codes are distinct
     * so results can be routed to a section, and the placeholder file name counts as no document
     * uploaded.
     */
    companion object {
        const val PARAM_KEY_POLICY_CLEARANCE_DOCUMENT = "police_clearance_document"
        const val PARAM_KEY_VERIFY_STICKER_DOCUMENT = "sticker_verification_document"
        private const val MISSING_FILE_NAME = "missing.png"
        const val REQUEST_TAKE_PHOTO_POLICE_CLEARANCE_ID = 1000
        const val REQUEST_ADD_FILE_POLICE_CLEARANCE_ID_ID = 1001
        const val REQUEST_TAKE_PHOTO_VERIFY_STICKER_ID = 1002
        const val REQUEST_ADD_FILE_VERIFY_STICKER_ID = 1003
    }
}
