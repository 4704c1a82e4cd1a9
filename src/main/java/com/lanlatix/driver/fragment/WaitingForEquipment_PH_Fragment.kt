/*
 * Shows a driver's onboarding checklist as up to three sections: an initial deposit, an equipment
 * and background check, and a third section that is always hidden. On resume it asks the shared
 * BookingRequestViewModel for the credit amount and checklist statuses, and LiveData observers
 * feed the results into handlers that restyle each section from its status string. A Firebase
 * Realtime Database listener on the driver's checklist node and a BaseObservable notification both
 * start a fresh status fetch, so outside changes reach the screen. Each credit amount emission
 * also loads settings, which supply the deposit amount shown in the section 1 texts. The two
 * buttons open DepositActivity or a WebViewActivity pointed at the form URL held in the checklist
 * model.
 */
package com.lanlatix.driver.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentPhBinding
import com.lanlatix.driver.driver_onboarding.QuickStartCheckListKeyEnum
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.top_up.DepositActivity
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.viewmodel.BookingRequestViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.util.Observable
import java.util.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as its own click listener for both section buttons and as a java.util.Observer, so it can
 * be registered with BaseObservable while resumed.
 */
class WaitingForEquipment_PH_Fragment : Fragment(), View.OnClickListener, Observer {
    /**
     * Assigned in onCreateView; being lateinit, any read before then throws, which is why all UI
     * work starts from view-lifecycle observers.
     */
    private lateinit var binding: FragmentWaitingForEquipmentPhBinding
    /**
     * Latest checklist snapshot from the view model, null until the first emission; a null or
     * unrecognised status matches no when branch, so the section keeps whatever look it had
     * before.
     */
    private var quickStartCheckListModel: QuickStartCheckListModel? = null
    /**
     * Kept only so onClick can hand it to DepositActivity; if the button is tapped before the
     * first emission, null goes into the bundle.
     */
    private var creditAmountModel: CreditAmountModel? = null
    private val settingRepository: SettingRepository by inject()
    /**
     * Remembered so the same reference that got the listener can later detach it, both on
     * re-listen and in onDestroy.
     */
    private var databaseRef: DatabaseReference? = null
    private var settingsModel: SettingsModel? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so its LiveData and state are
     * shared with other fragments of the same activity.
     */
    private val viewModel: BookingRequestViewModel by sharedViewModel()

    // Firebase
    private val database = Firebase.database
    /**
     * The snapshot contents are ignored: any change under the driver's checklist node just
     * triggers a full status re-fetch through the view model, whose result arrives via the
     * quickStartCheckListModel observer.
     */
    private val databaseValueEventListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModel.getQuicStartCheckListStatuses(context)
        }

        // Failures are only logged; the sections keep whatever was last rendered.
        override fun onCancelled(error: DatabaseError) {
            Log.d("Onboarding", "Failed to read value.", error.toException())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists.
        ScreenshotUtil.prevent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWaitingForEquipmentPhBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons route to onClick, which tells them apart by view identity.
        binding.btnSection1Topup.setOnClickListener(this)
        binding.btnSection2StartHere.setOnClickListener(this)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and
        // LiveData re-delivers the latest value on re-subscription, so a recreated view is filled
        // straight away.
        viewModel.viewState.observe(viewLifecycleOwner) {
            onViewStateChange(it)
        }

        viewModel.creditAmountModel.observe(viewLifecycleOwner) { creadit ->
            onCreditAmountChange(creadit)
        }

        viewModel.quickStartCheckListModel.observe(viewLifecycleOwner) { quickstart ->
            onQuickStartCheckListChange(quickstart)
        }

        // Called on every view creation; listenFirebase detaches any earlier registration first,
        // so recreating the view does not stack listeners.
        listenFirebase()
    }

    /**
     * Sections are restyled first, then the credit amount is requested only if the section 1 body
     * is still empty. With "topup_pending" the credit amount may be requested twice, once by
     * updateUIDepositStatus and once here.
     */
    private fun onQuickStartCheckListChange(it: QuickStartCheckListModel?) {
        quickStartCheckListModel = it
        updateUIDepositStatus()
        updateUIEquipmentAndBackgroundCheck()
        updateUIReceiveYourEquipment()
        // Empty body text serves as a "never filled" marker; the waived branch writes its own
        // text, so a waived driver causes no request from here.
        if (binding.tvSection1Content.text.isEmpty()) {
            viewModel.getCreditAmount(context)
        }
    }

    private fun onCreditAmountChange(creditAmount: CreditAmountModel?) {
        creditAmountModel = creditAmount
        // Every credit emission triggers a settings load on the IO scheduler, with results
        // observed on the main thread so the binding is touched there; disposeBy(onDestroy) ends
        // the subscription when the fragment itself is destroyed.
        settingRepository.getSettings(requireContext(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                settingsModel = it
                // The currency comes from the credit amount, so a null emission leaves both texts
                // as they were.
                if (creditAmount != null) {
                    // Only the pending and insufficient statuses get amount texts here; received
                    // and waived are drawn entirely by updateUIDepositStatus. If settings lack a
                    // deposit amount, the let yields null and that null becomes the format
                    // argument.
                    if (quickStartCheckListModel?.initDepositStatus == "topup_pending") {
                        // Only the pending state puts the formatted amount into the button label;
                        // the insufficient state keeps the generic top-up label set in
                        // updateUIDepositStatus.
                        binding.btnSection1Topup.setText(
                            getString(
                                R.string.driver_onboarding_ph_topup_button,
                                it.driverOnboardingDepositAmount?.let { depositAmount ->
                                    OutputUtil.getFeeAsString(
                                        context,
                                        depositAmount, creditAmount.currency, true
                                    )
                                })
                        )
                        binding.tvSection1Content.setText(
                            getString(
                                R.string.driver_onboarding_ph_section1_initial_topup_content,
                                it.driverOnboardingDepositAmount?.let { depositAmount ->
                                    OutputUtil.getFeeAsString(
                                        context,
                                        depositAmount, creditAmount.currency, true
                                    )
                                })
                        )
                    } else if (quickStartCheckListModel?.initDepositStatus == "insufficient_topup") {
                        // In the insufficient state only the body text carries the amount.
                        binding.tvSection1Content.setText(
                            getString(
                                R.string.driver_onboarding_ph_insufficient_topup_content,
                                it.driverOnboardingDepositAmount?.let { depositAmount ->
                                    OutputUtil.getFeeAsString(
                                        context,
                                        depositAmount, creditAmount.currency, true
                                    )
                                })
                        )
                    }
                }
            }, { error ->
                Log.d("Onboarding", "Failed to load settings.", error)
            })
            .disposeBy(onDestroy)
    }

    /**
     * States other than the four handled ones are ignored and leave the progress bar as it is.
     */
    private fun onViewStateChange(viewState: com.lanlatix.driver.viewstate.BookingRequestViewState?) {
        if (viewState is com.lanlatix.driver.viewstate.BookingRequestViewState.Loading) {
            binding.progressBar.setVisible(true)
        } else if (viewState is com.lanlatix.driver.viewstate.BookingRequestViewState.Loaded) {
            binding.progressBar.setVisible(false)
        } else if (viewState is com.lanlatix.driver.viewstate.BookingRequestViewState.UpdateQuickStartCheckListSuccess) {
            binding.progressBar.setVisible(false)
            // After a successful checklist update the statuses are fetched again, so the sections
            // reflect the stored result.
            viewModel.getQuicStartCheckListStatuses(context)
        } else if (viewState is com.lanlatix.driver.viewstate.BookingRequestViewState.Error) {
            binding.progressBar.setVisible(false)
            // Context is null once the fragment is detached, in which case the error dialog is
            // skipped.
            context?.let {
                ResponseHandler.showErrorDialog(
                    it,
                    viewState.error,
                    childFragmentManager
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the foreground, such as after DepositActivity or
        // the form web view closes, so the sections show the latest server state.
        viewModel.getCreditAmount(context)
        viewModel.getQuicStartCheckListStatuses(context, true)
        // Registration is paired with onPause, so BaseObservable notifications are handled only
        // while resumed, unlike the Firebase listener, which stays attached until onDestroy.
        BaseObservable.getInstance().register(this)
    }

    override fun onPause() {
        super.onPause()
        BaseObservable.getInstance().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener stays attached for the fragment's whole life and is removed here, or before
        // it is added again when the view is recreated. If
        // no driver was found when listening started, databaseRef is null and this does nothing.
        databaseRef?.removeEventListener(databaseValueEventListener)
    }

    private fun listenFirebase() {
        // With no current driver, nothing is attached and databaseRef stays as it was.
        DriverUserManager.getCurrentDriverUser(context)?.let { driverUser ->
            val databaseReference = "production/driver_quick_start_checklists/${driverUser.id}"
            // Detaching first means an earlier reference stops calling the shared listener before
            // the field is overwritten.
            databaseRef?.removeEventListener(databaseValueEventListener)
            // The node path is built from the driver id under a fixed production prefix.
            databaseRef = database.getReference(databaseReference)
            databaseRef?.addValueEventListener(databaseValueEventListener)
        }
    }

    private fun updateUIDepositStatus() {
        // Section 1 is shown only when the view model's available checklist holds the PH initial
        // deposit entry; a null list also hides it.
        val quickStartInitialDeposit = viewModel.availableQuickStartCheckList.value?.firstOrNull {
            it.name == QuickStartCheckListKeyEnum.PH_INITIAL_DEPOSIT.value
        }

        if (quickStartInitialDeposit == null) {
            // The early return skips all status styling, so a hidden section keeps its old
            // contents.
            binding.vSection1.setVisible(false)
            return
        } else {
            binding.vSection1.isVisible = true
        }
        // Four status strings are handled; any other value, or a null model, leaves the section's
        // previous styling in place.
        when (quickStartCheckListModel?.initDepositStatus) {
            "topup_pending" -> {
                // Pending: orange title, step number shown, plain badge, white card, and both body
                // text and button visible.
                binding.tvSection1Title.text =
                    getString(R.string.driver_onboarding_ph_initial_topup)
                context?.let {
                    binding.tvSection1Title.setTextColor(
                        ContextCompat.getColor(
                            it, R.color.orange
                        )
                    )
                }
                binding.tvSection1Number.isVisible = true
                binding.imvSection1Badge.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_onboading_checklist_status
                        )
                    }
                binding.imvSection1Badge.setImageDrawable(
                    context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.color.transparent
                        )
                    }
                )
                binding.vSection1.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_white_radius_8
                        )
                    }
                binding.tvSection1Content.isVisible = true
                binding.btnSection1Topup.isVisible = true
                // Requests the credit amount so onCreditAmountChange can put the formatted deposit
                // into the button and body text.
                viewModel.getCreditAmount(context)
            }

            "insufficient_topup" -> {
                // Insufficient uses the same layout as pending but with a red title and its own
                // wording.
                binding.tvSection1Title.text =
                    getString(R.string.driver_onboarding_ph_insufficient_topup)

                context?.let {
                    binding.tvSection1Title.setTextColor(
                        ContextCompat.getColor(
                            it, R.color.red_onboarding
                        )
                    )
                }

                binding.tvSection1Number.isVisible = true
                binding.imvSection1Badge.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_onboading_checklist_status
                        )
                    }
                binding.imvSection1Badge.setImageDrawable(
                    context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.color.transparent
                        )
                    }
                )

                binding.vSection1.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_white_radius_8
                        )
                    }
                binding.tvSection1Content.isVisible = true
                binding.btnSection1Topup.isVisible = true

                // The generic label replaces any amount-bearing label left over from the pending
                // state.
                binding.btnSection1Topup.text =
                    getString(R.string.my_wallet_lbl_balance_summary_topup_text)
                viewModel.getCreditAmount(context)
            }

            "topup_received" -> {
                // Received collapses the section: green title, step number hidden, check icon on a
                // green badge, and body and button hidden.
                binding.tvSection1Title.text =
                    getString(R.string.driver_onboarding_ph_topup_received)
                context?.let {
                    binding.tvSection1Title.setTextColor(
                        ContextCompat.getColor(
                            it, R.color.green_02751a
                        )
                    )
                }
                binding.tvSection1Number.isVisible = false
                binding.imvSection1Badge.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.bg_onboading_checklist_green_3fae29_status
                        )
                    }
                binding.imvSection1Badge.setImageDrawable(
                    context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.ic_check
                        )
                    }
                )
                binding.vSection1.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_green_overlay_radius_8
                        )
                    }
                binding.tvSection1Content.isVisible = false
                binding.btnSection1Topup.isVisible = false
            }

            "topup_waived" -> {
                // Waived styling lives in its own method.
                updateUIItemTopupWaived()
            }
        }
    }

    /**
     * Gray, checked, no button; the body text is replaced, but its visibility is not changed, so
     * it stays however the previous state left it.
     */
    private fun updateUIItemTopupWaived() {
        binding.tvSection1Title.text =
            getString(R.string.driver_onboarding_ph_initial_topup_waived)
        context?.let {
            binding.tvSection1Title.setTextColor(
                ContextCompat.getColor(
                    it, R.color.cl_gray_a1a1a1
                )
            )
        }

        binding.tvSection1Number.isVisible = false
        binding.imvSection1Badge.background =
            context?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.bg_onboading_checklist_status
                )
            }
        binding.imvSection1Badge.setImageDrawable(
            context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.ic_check
                )
            }
        )
        binding.vSection1.background =
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_gray_radius_8
                )
            }
        // Writing text here makes the body non-empty, which stops onQuickStartCheckListChange from
        // requesting the credit amount again.
        binding.tvSection1Content.text =
            getString(R.string.driver_onboarding_ph_section1_no_need_content)
        binding.btnSection1Topup.isVisible = false
    }

    private fun updateUIEquipmentAndBackgroundCheck() {
        // Same gating as section 1: section 2 appears only if the available checklist holds the
        // equipment and background check entry.
        val quickStartEquipmentAndBackgroundCheck =
            viewModel.availableQuickStartCheckList.value?.firstOrNull {
                it.name == QuickStartCheckListKeyEnum.EQUIPMENT_AND_BACKGROUND_CHECK.value
            }

        if (quickStartEquipmentAndBackgroundCheck == null) {
            binding.vSection2.setVisible(false)
            return
        } else {
            binding.vSection2.setVisible(true)
        }
        // Only the two submission statuses are styled; any other value leaves the section as it
        // was.
        when (quickStartCheckListModel?.equipmentAndBackgroundCheckStatus) {
            "submission_pending" -> {
                // Pending submission: orange title, step number, white card, and the start button
                // shown with its label.
                binding.tvSection2Title.text =
                    getString(R.string.driver_onboarding_ph_section2_title)
                context?.let {
                    binding.tvSection2Title.setTextColor(
                        ContextCompat.getColor(
                            it, R.color.orange
                        )
                    )
                }
                binding.tvSection2Number.isVisible = true
                binding.imvSection2Badge.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.bg_onboading_checklist_status
                        )
                    }
                binding.imvSection2Badge.setImageDrawable(
                    context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.color.transparent
                        )
                    }
                )

                binding.vSection2.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.bg_white_radius_8
                        )
                    }
                binding.tvSection2Content.text =
                    getString(R.string.driver_onboarding_ph_section2_content)
                binding.tvSection2Content.isVisible = true
                binding.btnSection2StartHere.isVisible = true
                binding.btnSection2StartHere.setText(R.string.driver_onboarding_ph_section2_button)
            }

            "submission_received" -> {
                // Received submission: green styling with a check icon, the received wording kept
                // visible, and the start button hidden.
                binding.tvSection2Title.text =
                    getString(R.string.driver_onboarding_ph_section2_title_received)
                context?.let {
                    binding.tvSection2Title.setTextColor(
                        ContextCompat.getColor(
                            it, R.color.green_02751a
                        )
                    )
                }
                binding.tvSection2Number.isVisible = false
                binding.imvSection2Badge.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.bg_onboading_checklist_green_3fae29_status
                        )
                    }
                binding.imvSection2Badge.setImageDrawable(
                    context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.ic_check
                        )
                    }
                )
                binding.vSection2.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_green_overlay_radius_8
                        )
                    }
                binding.tvSection2Content.text =
                    getString(R.string.driver_onboarding_ph_section2_content_received)
                binding.tvSection2Content.isVisible = true
                binding.btnSection2StartHere.isVisible = false
            }
        }
    }

    /**
     * Both the form URL and a current driver must be present, otherwise the tap does nothing. For
     * a driver named "First Last" with id 42, "?driverName=First%20Last&driverId=42" is appended;
     * the name is percent-encoded by Uri.encode, and the id is appended as is.
     */
    private fun goToJotform() {
        quickStartCheckListModel?.equipmentBackgroundCheckJotformUrl?.let {
            DriverUserManager.getCurrentDriverUser(context)?.let { driverUser ->
                val jotformUrl =
                    // jotform url + driver name + driver id
                    it + "?driverName=${Uri.encode(driverUser.name)}&driverId=${driverUser.id}"
                val intent =
                    Intent(context, WebViewActivity::class.java)
                intent.putExtra(
                    "BUNDLE_WEBVIEW_URL",
                    jotformUrl
                )
                // Besides the URL, the web view gets a boolean flag marking this as the PH form
                // session.
                intent.putExtra("BUNDLE_WEBVIEW_IS_PH_JOTFORM_SESSION", true)
                startActivity(intent)
                // The slide transition is applied right after startActivity so it affects this
                // launch.
                activity?.overridePendingTransition(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
            }
        }
    }

    private fun updateUIReceiveYourEquipment() {
        // Section 3 is always hidden, whatever the statuses are.
        binding.vSection3.isVisible = false
    }

    /**
     * Buttons are matched by reference against the binding's views; any other view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.btnSection1Topup) {
            val bundle = Bundle()
            // The credit model goes in as a Parcelable, together with a flag asking the deposit
            // screen to exit when done.
            bundle.putParcelable(
                "BUNDLE_CREDIT_AMOUNT_MODEL",
                creditAmountModel
            )
            bundle.putBoolean("BUNDLE_DEPOSIT_EXIT_WHEN_DONE", true)
            val intent = Intent(
                context,
                DepositActivity::class.java
            )
            intent.putExtras(bundle)
            // Launched through the nullable context, so nothing happens if the fragment is
            // detached.
            context?.startActivity(intent)
        } else if (v == binding.btnSection2StartHere) {
            goToJotform()
        }
    }

    /**
     * Reacts only to notifications whose key matches the checklist-status-changed key, compared
     * case-insensitively.
     */
    override fun update(observable: Observable?, p1: Any?) {
        if ((observable as BaseObservable).key.equals("OBSERVER_NOTIFY_QUICK_START_CHECKLIST_STATUS_CHANGED", true)) {
            // Posting to the UI thread lets this work whichever thread sent the notification;
            // nothing happens if there is no activity.
            activity?.runOnUiThread {
                viewModel.getQuicStartCheckListStatuses(context)
            }
        }
    }

}
