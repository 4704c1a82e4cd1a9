/*
 * Shows a full-screen onboarding dialog where a driver reviews profile details, submitted
 * attributes and required agreement documents. The model passed through newInstance is stored in
 * the view model during onViewCreated. Section A is filled from that model. Sections B and C are
 * rebuilt whenever the view model publishes the attribute model requested by
 * getDriverOnboardingAttribute. Document states live in the view model, and each state update
 * redraws the agreements grid and restyles the finish button. The exit buttons handled here all go
 * through updateBeforeExit, which asks the view model for fresh onboarding info before dismissing.
 */
package com.lanlatix.driver.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.DriverOnboardingSection_B_Adapter
import com.lanlatix.driver.adapter.DriverOnboardingSection_C_Adapter
import com.lanlatix.driver.data.driver.model.AllSavedDocumentState
import com.lanlatix.driver.data.driver.model.DriverOnboardingModel
import com.lanlatix.driver.data.driver.model.SavedDocumentState
import com.lanlatix.driver.data.service_areas.model.DriverOnboardingAttributesModel
import com.lanlatix.driver.data.service_areas.model.SectionItemModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentDriverOnboardingBinding
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.viewmodel.DriverOnboardingViewModel
import com.orhanobut.hawk.Hawk
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as its own click listener for the nav back, back, finish and three section header views,
 * and onClick dispatches on the view id.
 */
class DriverOnboardingFragment : DialogFragment(), View.OnClickListener {
    private lateinit var binding: FragmentDriverOnboardingBinding
    private val viewModel: DriverOnboardingViewModel by viewModel()
    /**
     * Created once with the fragment, then shown or dismissed by the loading observer under
     * childFragmentManager.
     */
    private val progressDialog = DialogUtil.getProgressDialogFragment(false)

    companion object {
        private const val ARG_DRIVER_ONBOARDING_MODEL = "DRIVER_ONBOARDING_MODEL"
        // Degrees applied to a section's arrow while its content is visible; a collapsed section's
        // arrow stays at 0.
        private const val ROTATION_VALUE = 180f
        const val RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE = 1001
        // The model may be null; it is stored as a parcelable argument so it is available again
        // when onViewCreated reads the arguments back.
        fun newInstance(driverOnboardingModel: DriverOnboardingModel?): DriverOnboardingFragment {
            return DriverOnboardingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DRIVER_ONBOARDING_MODEL, driverOnboardingModel)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with the app theme makes the dialog draw without the default dialog
        // frame, filling the screen like a page.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDriverOnboardingBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)

        var _driverOnboardingModel: DriverOnboardingModel?

        arguments?.let { _driverOnboardingModel = it.getParcelable(ARG_DRIVER_ONBOARDING_MODEL)
            // Must run before updateDataSectionA and before the section B adapters are built,
            // because both read the model back from viewModel.driverOnboardingModel.value.
            viewModel.driverOnboardingModel.value = _driverOnboardingModel

            // A non-empty newDocumentAttributes list switches the screen to new-document mode: a
            // different title and agreement text, the back button relabelled to save for later,
            // and the finish button shown. Otherwise the finish button is hidden, and only the
            // back buttons can close the screen.
            if (!viewModel.driverOnboardingModel.value?.newDocumentAttributes.isNullOrEmpty()) {
                binding.apply {
                    onboardingLblTitle.text = getString(R.string.driver_onboarding_new_document_available_screen_title)
                    sectionCAgreementsContent.text = getString(R.string.driver_onboarding_section_c_need_sign_description)
                    backButton.text = getString(R.string.driver_onboarding_save_for_later_button)
                    finishButton.visibility = View.VISIBLE
                }
            } else {
                binding.finishButton.visibility = View.GONE
            }

            // Seeds the view model's per-document states from the new document attributes; this
            // only happens when arguments exist, so a fragment created without newInstance skips
            // it.
            viewModel.updateStates(viewModel.driverOnboardingModel.value?.newDocumentAttributes, null)
        }

        binding.onboardingNavBtnBack.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.finishButton.setOnClickListener(this)

        binding.apply {
            sectionATitle.setOnClickListener(this@DriverOnboardingFragment)
            sectionBTitle.setOnClickListener(this@DriverOnboardingFragment)
            sectionCTitle.setOnClickListener(this@DriverOnboardingFragment)
        }


        // Aligns the arrows with the initial content visibility from the layout before any header
        // is tapped.
        updateTitleArrow()
        // The attribute model arrives later through driverOnboardingAttributeModel; the observer
        // registered next fills sections B and C, and LiveData hands it the latest value even if
        // the request completes before observation starts.
        viewModel.getDriverOnboardingAttribute(context)
        observeViewModel()
        updateDataSectionA()
    }

    private fun updateTitleArrow() {
        binding.apply {
            sectionATitleArrow.rotation = if (sectionAContent.isVisible) ROTATION_VALUE else 0f
            sectionBTitleArrow.rotation = if (sectionBContent.isVisible) ROTATION_VALUE else 0f
            sectionCTitleArrow.rotation = if (sectionCContent.isVisible) ROTATION_VALUE else 0f
        }
    }

    private fun observeViewModel() {
        // Read once when the observers are registered, so settings changed in Hawk afterwards only
        // apply when this method runs again.
        val _settingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS")

        // Each true shows the progress fragment and each false dismisses it.
        viewModel.loading.observe(this) {
            if (it) {
                progressDialog.show(childFragmentManager, "ProgressDialogFragment")
            } else {
                progressDialog.dismiss()
            }
        }

        // Every new attribute model rebuilds the section B and C adapters from scratch rather than
        // updating the existing ones.
        viewModel.driverOnboardingAttributeModel.observe(this) {
            updateDataSectionB(it,_settingsModel)
            updateDataSectionC(it)
        }

        viewModel.documentAttributesStatesUpdated.observe(this) {
            // Redraws the whole agreements grid so its cells reflect the changed document states.
            binding.sectionCAgreementsList.adapter?.notifyDataSetChanged()

            // The finish button is only enabled once every document is archived
            if (viewModel.allDocumentStates == AllSavedDocumentState.ALL_ARCHIVED || viewModel.allDocumentStates == AllSavedDocumentState.All_SIGNED_PLUS_ARCHIVED) {
                // The positive background and white text mirror the condition under which onClick
                // lets the finish button exit. In every other state the button gets the disabled
                // background and grey text but stays clickable.
                binding.finishButton.apply {
                    background = this@DriverOnboardingFragment.context?.let { _context -> ContextCompat.getDrawable(_context, R.drawable.bg_button_positive) }
                    // The context checks keep requireContext from throwing when the observer fires
                    // while the fragment is detached.
                    if (this@DriverOnboardingFragment.context != null) {
                        setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.white)
                        )
                    }
                }
            } else {
                binding.finishButton.apply {
                    background = this@DriverOnboardingFragment.context?.let { _context -> ContextCompat.getDrawable(_context, R.drawable.bg_button_disable) }
                    if (this@DriverOnboardingFragment.context != null) {
                        setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.silver_979797)
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDataSectionA() {
        // Does nothing while the model is null; the vehicle fields keep their layout text when
        // vehicleAttributes is null.
        viewModel.driverOnboardingModel.value?.apply {
            binding.apply {
                sectionAContentFullnameContent.text = name
                sectionAContentPhoneContent.text = phone
                sectionAContentAddressContent.text = address
                vehicleAttributes?.apply {
                    sectionAContentVehicleTypeContent.text = vehicleType
                    sectionAContentVehicleMakeContent.text = vehicleMake
                    sectionAContentVehicleModelContent.text = vehicleModel
                }
            }
        }
    }

    /**
     * For every college and step, each non-null list replaces the adapter on its RecyclerView.
     * When several steps carry the same list, the last one is what remains shown.
     */
    private fun updateDataSectionB(driveronboardingAttributeModel: DriverOnboardingAttributesModel, settingsModel:SettingsModel) {
        driveronboardingAttributeModel.vehicleAttributeCollege?.forEach { vehicleAttributeCollege ->
            vehicleAttributeCollege.sectionB?.forEach{ vehicleStepB ->
                // Citizen and license items are left out when the settings ask to hide them
                vehicleStepB.identification?.let {
                    // Both filters run on the identification and license lists alike. For example,
                    // with hideCitizen true and hideLicense false, items keyed citizen_id,
                    // citizen_id_front_image and citizen_id_back_image are dropped while
                    // license_number stays. A missing hideSpecialInformationForDriver block counts
                    // as not hiding anything.
                    val sectionBIdentification = it.filterNot {filterItem->
                        settingsModel.hideSpecialInformationForDriver?.hideCitizen==true &&
                                (filterItem.attributeKey == "citizen_id" || filterItem.attributeKey == "citizen_id_front_image" || filterItem.attributeKey == "citizen_id_back_image")

                    }.filterNot {filterItem->
                        settingsModel.hideSpecialInformationForDriver?.hideLicense==true &&
                                (filterItem.attributeKey == "license_number" || filterItem.attributeKey == "license_front_image" || filterItem.attributeKey == "license_back_image")

                    }
                    // Each adapter starts empty and receives the filtered list through
                    // updateAttributes, along with the driver model.
                    val adapter: DriverOnboardingSection_B_Adapter
                    adapter = DriverOnboardingSection_B_Adapter(context, arrayListOf(),viewModel.driverOnboardingModel.value)
                    adapter.updateAttributes(sectionBIdentification)
                    binding.sectionBIdentificationList.apply {
                        this.layoutManager = LinearLayoutManager(context)
                        this.adapter = adapter
                    }

                }

                vehicleStepB.license?.let {
                    val sectionBLicense = it.filterNot {filterItem->
                        settingsModel.hideSpecialInformationForDriver?.hideCitizen==true &&
                                (filterItem.attributeKey == "citizen_id" || filterItem.attributeKey == "citizen_id_front_image" || filterItem.attributeKey == "citizen_id_back_image")

                    }.filterNot {filterItem->
                        settingsModel.hideSpecialInformationForDriver?.hideLicense==true &&
                                (filterItem.attributeKey == "license_number" || filterItem.attributeKey == "license_front_image" || filterItem.attributeKey == "license_back_image")

                    }

                    val adapter: DriverOnboardingSection_B_Adapter
                    adapter = DriverOnboardingSection_B_Adapter(context, arrayListOf(),viewModel.driverOnboardingModel.value)
                    adapter.updateAttributes(sectionBLicense)
                    binding.sectionBLicenseList.apply {
                        this.layoutManager = LinearLayoutManager(context)
                        this.adapter = adapter
                    }
                }

                // The other information, vehicle and bank or mobile wallet lists are shown without
                // the hide filters.
                vehicleStepB.otherInformation?.let {
                    val adapter: DriverOnboardingSection_B_Adapter
                    adapter = DriverOnboardingSection_B_Adapter(context, arrayListOf(),viewModel.driverOnboardingModel.value)
                    adapter.updateAttributes(it)
                    binding.sectionBOtherInformationList.apply {
                        this.layoutManager = LinearLayoutManager(context)
                        this.adapter = adapter
                    }
                }

                vehicleStepB.yourVehicle?.let {
                    val adapter: DriverOnboardingSection_B_Adapter
                    adapter = DriverOnboardingSection_B_Adapter(context, arrayListOf(),viewModel.driverOnboardingModel.value)
                    adapter.updateAttributes(it)
                    binding.sectionBYourVehicleList.apply {
                        this.layoutManager = LinearLayoutManager(context)
                        this.adapter = adapter
                    }
                }

                vehicleStepB.bankMobileWallet?.let {
                    val adapter: DriverOnboardingSection_B_Adapter
                    adapter = DriverOnboardingSection_B_Adapter(context, arrayListOf(),viewModel.driverOnboardingModel.value)
                    adapter.updateAttributes(it)
                    binding.sectionBBankMobileWalletList.apply {
                        this.layoutManager = LinearLayoutManager(context)
                        this.adapter = adapter
                    }
                }

            }
        }
    }

    /**
     * As in section B, each step replaces the grid adapter, so the last step's agreements are the
     * ones displayed.
     */
    private fun updateDataSectionC(driveronboardingAttributeModel: DriverOnboardingAttributesModel) {
        driveronboardingAttributeModel.vehicleAttributeCollege?.forEach { vehicleAttributeCollege ->
            vehicleAttributeCollege.sectionC?.forEach{  vehicleStepC ->
                val agreementDocumentList: ArrayList<SectionItemModel> = arrayListOf()

                // Each agreement is checked against the full agreement list of the same step to
                // find its signature partner.
                vehicleStepC.agreements.forEach {
                    filterSectionItemDocument(it, vehicleStepC.agreements, agreementDocumentList)
                }

                val adapter: DriverOnboardingSection_C_Adapter
                // Unlike the section B adapters, this one receives the fragment and the view model
                // instead of a context and the driver model.
                adapter = DriverOnboardingSection_C_Adapter(this, arrayListOf(),viewModel)
                adapter.updateAttributes(agreementDocumentList)
                binding.sectionCAgreementsList.apply {
                    // Lays the agreement documents out in two columns.
                    this.layoutManager = GridLayoutManager(context,2)
                    this.adapter = adapter
                }
            }
        }
    }

    // Adds a required document when the list holds a required "<prefix>_signature_<suffix>" item for it
    private fun filterSectionItemDocument(sectionItemDocumentModel: SectionItemModel, agreementsItemList: List<SectionItemModel>, agreementDocumentList: ArrayList<SectionItemModel>) {

        // The required flag is lowercased before comparing, so "TRUE" and "True" qualify, while a
        // null flag does not.
        if (sectionItemDocumentModel.attributeType == "document" && sectionItemDocumentModel.isRequired?.lowercase(Locale.getDefault()) == "true"  ) {
            agreementsItemList.forEach {
                // For example, key "contract_a" splits into ["contract", "a"] and pairs with
                // "contract_signature_a". A key with no underscore, or with more than one such as
                // "driver_contract_a", does not give exactly two parts, so that document is never
                // added.
                val signatureAttributeKey = sectionItemDocumentModel.attributeKey?.split("_")

                if (signatureAttributeKey!=null && signatureAttributeKey.size==2) {
                    val signatureKeyJoin = "${signatureAttributeKey[0]}_signature_${signatureAttributeKey[1]}"
                    if (it.attributeKey == signatureKeyJoin && it.isRequired?.lowercase(Locale.getDefault()) == "true") {
                        // The document is added once per matching item, so two required items with
                        // the same signature key add it twice.
                        agreementDocumentList.add(sectionItemDocumentModel)
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Section header taps flip their content's visibility and then resync the arrows; the
        // back, finish and nav back ids lead to the exit handling.
        when (v.id) {
            R.id.backButton -> {
                handleBackButtonPressed()
            }
            R.id.finishButton -> {

                // Uses the same condition that styles the finish button; in any other state a tap
                // does nothing.
                if (viewModel.allDocumentStates == AllSavedDocumentState.ALL_ARCHIVED || viewModel.allDocumentStates == AllSavedDocumentState.All_SIGNED_PLUS_ARCHIVED) {
                   updateBeforeExit()
                }
            }
            R.id.sectionA_title -> {
                binding.apply {
                    if (sectionAContent.isVisible){
                        sectionAContent.visibility=View.GONE
                    }
                    else {
                        sectionAContent.visibility=View.VISIBLE
                    }
                    updateTitleArrow()
                }
            }

            R.id.sectionB_title -> {
                binding.apply {
                    if (sectionBContent.isVisible){
                        sectionBContent.visibility=View.GONE
                    }
                    else {
                        sectionBContent.visibility=View.VISIBLE
                    }
                    updateTitleArrow()
                }
            }

            R.id.sectionC_title -> {
                binding.apply {
                    if (sectionCContent.isVisible){
                        sectionCContent.visibility=View.GONE
                    }
                    else {
                        sectionCContent.visibility=View.VISIBLE
                    }
                    updateTitleArrow()
                }
            }

            // The top navigation back exits directly, without the archive check the back button
            // applies.
            R.id.onboarding_nav_btn_back -> {
                updateBeforeExit()
            }
        }
    }

    /**
     * When every document is archived, this exits. Otherwise the screen stays open, a saved
     * message is shown, and every SIGNED document is moved to ARCHIVED through the view model.
     */
    private fun handleBackButtonPressed() {
        // Only ALL_ARCHIVED exits here. All_SIGNED_PLUS_ARCHIVED takes the save path, which
        // archives its signed documents.
        if (viewModel.allDocumentStates == AllSavedDocumentState.ALL_ARCHIVED) {
            updateBeforeExit()

        } else {
            DialogUtil.showToast(context, R.string.driver_onboarding_saved_message)
            // Signed documents are kept as archived when saving for later
            viewModel.documentAttributesStates.forEach { entry ->
                val key: String = entry.key
                val value: SavedDocumentState? = entry.value
                if (value == SavedDocumentState.SIGNED) {
                    viewModel.updateState(key, SavedDocumentState.ARCHIVED)
                }
            }
        }
    }

    private fun updateBeforeExit() {
        // The refresh is requested with the current context before dismiss is called.
        viewModel.getDriverOnboardingInfo(this.context)
        dismiss()
    }

}
