/*
 * Shows the signed-in driver's profile: identity fields, ratings, document and vehicle photos,
 * vehicle attributes, digital signature and an agreements notice. The DriverOnboardingViewModel
 * supplies data through two observed streams: onboarding info drives updateAgreementUI, and the
 * current driver drives handleUpdateInfoResult, which feeds loadData and its load* helpers. Each
 * load* helper reads the SettingsModel stored in Hawk under "HAWK_SETTINGS" to decide which
 * sections to hide. Network and GPS receivers are registered in onResume and unregistered in
 * onPause, and their callbacks show or hide dialogs in the child fragment manager. Account
 * settings, the signature dialog and the onboarding screen open as child fragments or dialogs from
 * click handlers.
 */
package com.lanlatix.driver.fragment

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.ProfileDynamicAdapter
import com.lanlatix.driver.adapter.ProfilePhotoListAdapter
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverOnboardingModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentProfileBinding
import com.lanlatix.driver.dialog.DigitalSignatureDialog
import com.lanlatix.driver.model.ui.ProfilePhoto
import com.lanlatix.driver.model.apiresult.ValuesAttribute
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.receiver.GPSLocationReceiver
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.CustomFont
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.setupFeatureNetworkInspector
import com.lanlatix.driver.viewmodel.DriverOnboardingViewModel
import com.orhanobut.hawk.Hawk
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach enforces, because
 * each driver update is also reported to the host.
 */
class ProfileFragment :
    BaseFragment<FragmentProfileBinding, DriverOnboardingViewModel>(R.layout.fragment_profile),
    View.OnClickListener,
    NetworkStateReceiver.NetworkStateReceiverListener,
    GPSLocationReceiver.LocationStateReceiverListener {

    override val viewModel: DriverOnboardingViewModel by viewModel()

    /**
     * Stays false until a driver is loaded with the signature feature enabled; when the feature is
     * disabled, loadSignature leaves whatever value it already had.
     */
    private var canChangeDigitalSignature = false
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * One receiver instance is kept for the fragment's lifetime so the same object passed to
     * register in onResume can be unregistered in onPause.
     */
    private val networkStateReceiver = NetworkStateReceiver()
    private val locationStateReceiver = GPSLocationReceiver() // location

    /**
     * Click listeners and fonts are set before data is requested, and observers are attached right
     * after the request. Results are delivered through the view model's observables, so they reach
     * the UI once those observers are in place. The cast assumes the root view is a ViewGroup.
     */
    override fun onInitDataBinding() {
        initUIComponents()
        CustomFont.setCustomFonts(activity, view as ViewGroup)
        viewModel.getDriverOnboardingInfo(context)
        observeViewModel()

        viewBinding.profileLblDriverName.setupFeatureNetworkInspector()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener fails here with a ClassCastException
        // instead of failing later when a driver update arrives.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw ClassCastException(
                context.toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onResume() {
        super.onResume()
        // Asks for fresh driver info on every resume; the result comes back through currentDriver
        // and handleUpdateInfoResult.
        context?.let { viewModel.callUpdateInfoAPI(it) }
        // location
        locationStateReceiver.setLocationReceiverCallBack(this)
        LocationUtils.registerGPSReceiver(requireContext(), locationStateReceiver)
        //network
        networkStateReceiver.setStateReceiverCallBack(this)
        NetworkingUtil.registerNetworkState(requireContext(), networkStateReceiver)
        //gps
        LocationUtils.checkGPSStatus(requireContext(), true, childFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering mirrors the two registrations in onResume; if context is already gone,
        // neither receiver is unregistered.
        context?.let {
            // location
            LocationUtils.unRegisterGPSReceiver(it, locationStateReceiver)
            // network
            NetworkingUtil.unRegisterNetworkState(it, networkStateReceiver)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.profile_account_settings_layout -> {
                // The lookup by tag prevents a second AccountSettingsFragment from being added on
                // repeated clicks; the tag string must match the one used in add below.
                val accountSettingsFragment =
                    childFragmentManager.findFragmentByTag("account settings") as AccountSettingsFragment?
                if (accountSettingsFragment == null) {
                    val newFragment = AccountSettingsFragment()
                    childFragmentManager
                        .beginTransaction()
                        .add(
                            newFragment,
                            "account settings"
                        )
                        .commit()
                } else {
                    childFragmentManager
                        .beginTransaction()
                        .show(accountSettingsFragment)
                        .commit()
                }
            }
            R.id.profile_view_signature -> {
                // Clicks are ignored until loadSignature has set the flag from a loaded driver.
                if (canChangeDigitalSignature) {
                    activity?.let {
                        val dialog = DigitalSignatureDialog(
                            it,
                            object : DigitalSignatureDialog.IDialogOnDismissListener {
                                override fun onDismiss() {
                                    // Closing the dialog refetches driver info, so a newly drawn
                                    // signature appears through handleUpdateInfoResult and
                                    // loadSignature.
                                    viewModel.callUpdateInfoAPI(requireContext())
                                }
                            })
                        dialog.show()
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        observe(viewModel.driverOnboardingModel, ::updateAgreementUI)
        observe(viewModel.currentDriver, ::handleUpdateInfoResult)
    }

    /**
     * Starts from the default agreement strings. A null model keeps those strings and leaves the
     * badge untouched. A non-empty newDocumentAttributes list shows the badge with the count
     * (three new documents give a count of 3) and swaps in the "need sign" strings. A null or
     * empty list hides the badge.
     */
    fun updateAgreementUI(driverOnboardingModel: DriverOnboardingModel?) {
        var content = getString(R.string.profile_lbl_agreements_content)
        var highlight = getString(R.string.profile_lbl_agreements_content_highlight)

        if (driverOnboardingModel != null) {
            driverOnboardingModel.newDocumentAttributes?.takeIf { it.isNotEmpty() }?.let {
                viewBinding.agreementBadge.visibility = View.VISIBLE
                viewBinding.agreementBadge.text =
                    getString(
                        R.string.driver_onboarding_new_agreement_title,
                        it.size
                    )

                content = getString(R.string.profile_lbl_agreements_content_need_sign)
                highlight = getString(R.string.profile_lbl_agreements_content_highlight_need_sign)
            } ?: run {
                viewBinding.agreementBadge.visibility = View.GONE
            }
        }

        setAgreementsContent(content, highlight)
    }

    /**
     * Ignores null drivers and updates that arrive while the fragment is detached. If the view is
     * gone, binding is skipped but the host is still notified.
     */
    fun handleUpdateInfoResult(driver: DriverModel?) {
        if (driver == null || activity == null) return
        view?.let {
            try {
                loadData(driver)
            } catch (err: NullPointerException) {
                Log.e(TAG, "handleUpdateInfoResult: ", err)
                viewModel.callUpdateInfoAPI(requireContext())
            }
        }
        mListener?.onSwitchCitySuccess(driver)
    }

    private fun initUIComponents() {
        viewBinding.profileViewSignature.setOnClickListener(this)
        viewBinding.profileAccountSettingsLayout.setOnClickListener(this)
    }

    private fun loadData(driver: DriverModel) {
        // loadData and the settings it reads here decide which optional sections are visible; the
        // same SettingsModel instance is used for signature, license, citizen and photo decisions.
        val settingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        // check show / hide digital signature layout
        val isEnableDigitalSignature =
            settingsModel.enable_driver_digital_signature
        if (isEnableDigitalSignature) {
            viewBinding.profileViewSignatureRoot.visibility = View.VISIBLE
        } else {
            viewBinding.profileViewSignatureRoot.visibility = View.GONE
        }
        // True only for a non-null, non-empty fleetPartnerId; both null and "" count as non-fleet.
        val isFleet =
            driver.fleetPartnerId?.isNotEmpty() == true // Fleet partner ID is not empty or null
        loadvehicleInfo(isFleet, driver)
        // Only the exact value "VIP" selects the VIP avatar frame; any other value, including
        // null, uses the normal frame.
        if (DriverUserManager.getDriverVipNormalType() == "VIP") {
            viewBinding.profileImgAvatarMask.setImageResource(R.drawable.avatar_mask_vip)
        } else {
            viewBinding.profileImgAvatarMask.setImageResource(R.drawable.avatar_mask)
        }
        ImageLoaderUtil.loadImageView(
            activity,
            driver.driverImageUrl,
            viewBinding.profileImgAvatar
        )
        viewBinding.profileLblId.text =
            getString(R.string.booking_nav_drawer_lbl_id, java.lang.String.valueOf(driver.id))
        viewBinding.profileLblDriverName.text = driver.name
        viewBinding.profileLblPhone.text = driver.phone
        // update digital signature
        loadSignature(isEnableDigitalSignature, driver)
        val isHidingLicense =
            settingsModel.hideSpecialInformationForDriver?.hideLicense == true
        if (isHidingLicense) {
            viewBinding.profileLblLicenseNumberLayout.visibility = View.GONE
        } else {
            viewBinding.profileLblLicenseNumberLayout.visibility = View.VISIBLE
        }
        val isHidingCitizen =
            settingsModel.hideSpecialInformationForDriver?.hideCitizen == true
        if (isHidingCitizen) {
            viewBinding.profileLblCitizenIdLayout.visibility = View.GONE
        } else {
            val citizenNumberStr = driver.citizenId
            // An empty or null citizen ID hides the row even when the settings allow showing it.
            if (TextUtils.isEmpty(citizenNumberStr)) {
                viewBinding.profileLblCitizenIdLayout.visibility = View.GONE
            } else {
                viewBinding.profileLblCitizenIdLayout.visibility = View.VISIBLE
                viewBinding.profileLblCitizenId.text = citizenNumberStr
            }
        }
        viewBinding.profileLblLicNum.text = driver.licenseNumber
        viewBinding.profileLblRefBy.text = driver.referralCode
        // An expiration timestamp of 0 is shown as a lifetime license instead of being formatted
        // as a date.
        if (0L == driver.licenseExpirationDate) {
            viewBinding.profileLblLicExpDate.setText(R.string.sign_up_step_one_txt_lifetime_license)
        } else {
            viewBinding.profileLblLicExpDate.text =
                TimestampUtils.getCommonDateAsStringFromTimestamp(driver.licenseExpirationDate)
        }
        loadApproveStatus(driver)
        // An empty vehicle type name clears the driver's stored data and leaves the vehicle type
        // label unchanged.
        if (driver.getVehicleTypeName().isEmpty()) {
            context?.let { it -> DriverUserManager.clearData(it) }
        } else {
            viewBinding.profileLblVehicleType.text = driver.getVehicleTypeName()
        }
        val isHideCitizenInformationForDriver =
            settingsModel.hideSpecialInformationForDriver?.hideCitizen == true
        val isHideLicenseInformationForDriver =
            settingsModel.hideSpecialInformationForDriver?.hideLicense == true
        // Photo visibility follows the same hide flags as the license and citizen rows above, so
        // hidden documents also drop out of the photo strip.
        loadPhotos(isFleet, driver, isHideCitizenInformationForDriver, isHideLicenseInformationForDriver)
        // rating
        loadRating(driver)
    }

    private fun loadRating(driver: DriverModel) {
        val rating = driver.rating
        viewBinding.profileTvRating.text = rating.toString()
        // The threshold is inclusive: a rating of 4 shows the green star and 3 shows the red one.
        if (rating >= GREEN_RATING_NUMBER) viewBinding.profileImvRating.setImageResource(R.drawable.ic_star_green) else viewBinding.profileImvRating.setImageResource(
            R.drawable.ic_star_red
        )
    }

    private fun loadSignature(enableDigitalSignature: Boolean, driver: DriverModel) {
        if (enableDigitalSignature) {
            val signatureUrl = driver.digitalSignatureImageUrl
            // A null isCanChangeDigitalSignature is treated as false.
            canChangeDigitalSignature = driver.isCanChangeDigitalSignature == true
            // An empty URL and the placeholder name both count as no signature, so a hint text is
            // shown instead of an image.
            if (TextUtils.isEmpty(signatureUrl) || signatureUrl == MISSING_FILE_NAME) {
                viewBinding.profileTvSignature.visibility = View.VISIBLE
            } else {
                viewBinding.profileTvSignature.visibility = View.GONE
                ImageLoaderUtil.loadImageView(
                    activity,
                    driver.digitalSignatureImageUrl,
                    viewBinding.profileImvSignature
                )
            }
        }
    }

    private fun loadApproveStatus(driver: DriverModel) {
        // Five onboarding states show the waiting-for-approval label. Any other value, including
        // null, hides it.
        when (driver.approveStatus) {
            "needs_pc_qs", "needs_sticker_qs", "pending_approval", "needs_shipping_qs", "waiting_approved" -> {
                viewBinding.profileLblUserStatus.setText(R.string.profile_lbl_status_waiting_approval)
                viewBinding.profileLblUserStatus.visibility = View.VISIBLE
            }
            else -> viewBinding.profileLblUserStatus.visibility = View.GONE
        }
    }

    private fun loadPhotos(
        isFleet: Boolean, driver: DriverModel,
        isHideCitizenInformationForDriver: Boolean, isHideLicenseInformationForDriver: Boolean
    ) {
        // Photos are collected in display order: driver photo, citizen ID front and back, license
        // front and back, then vehicle photos.
        val photoList = ArrayList<ProfilePhoto>()
        val driverPhoto =
            ProfilePhoto(driver.driverImageUrl, activity?.getString(R.string.sign_up_step_three_lbl_driver_photo))
        photoList.add(driverPhoto)
        // Each citizen side is added only if its URL is non-empty and not the placeholder file
        // name.
        if (!isHideCitizenInformationForDriver) {
            // CITIZEN_ID_FRONT
            if (!TextUtils.isEmpty(driver.citizenIdFrontImageUrl) && driver.citizenIdFrontImageUrl != MISSING_FILE_NAME) {
                photoList.add(
                    ProfilePhoto(
                        driver.citizenIdFrontImageUrl,
                        activity?.getString(R.string.sign_up_step_three_lbl_id_front)
                    )
                )
            }
            // CITIZEN_ID_BACK
            if (!TextUtils.isEmpty(driver.citizenIdBackImageUrl) && driver.citizenIdBackImageUrl != MISSING_FILE_NAME) {
                photoList.add(
                    ProfilePhoto(
                        driver.citizenIdBackImageUrl,
                        activity?.getString(R.string.sign_up_step_three_lbl_id_back)
                    )
                )
            }
        }
        // The license front is added whenever license info is not hidden, with no empty or
        // placeholder check; only the back side is filtered.
        if (!isHideLicenseInformationForDriver) {
            // LICENSE_FRONT
            photoList.add(
                ProfilePhoto(
                    driver.licenseFrontImageUrl,
                    activity?.getString(R.string.sign_up_step_three_lbl_lic_front)
                )
            )
            // LICENSE_BACK
            if (!TextUtils.isEmpty(driver.licenseBackImageUrl) && driver.licenseBackImageUrl != MISSING_FILE_NAME) {
                photoList.add(
                    ProfilePhoto(
                        driver.licenseBackImageUrl,
                        activity?.getString(R.string.sign_up_step_three_lbl_lic_back)
                    )
                )
            }
        }
        // VEHICLE_PHOTOS
        if (!isFleet) {
            if (driver.vehicles != null &&
                driver.vehicles!!.isNotEmpty()
            ) {

                for (photoCZ in driver.vehicles!![0].photos.orEmpty()) {
                    // Vehicle photo lists can carry the same document types again, so they are
                    // filtered by photoType to keep hidden license and citizen images out of the
                    // strip.
                    if (isHideLicenseInformationForDriver &&
                        (photoCZ.photoType == "license_front_image" || photoCZ.photoType == "license_back_image")
                    ) {
                        continue
                    }
                    if (isHideCitizenInformationForDriver &&
                        (photoCZ.photoType == "citizen_id_front_image" || photoCZ.photoType == "citizen_id_back_image")
                    ) {
                        continue
                    }
                    photoList.add(ProfilePhoto(photoCZ.imageUrl, photoCZ.photoName))
                }
            }
        }
        // A new adapter and layout manager are built on every load, replacing the previous list
        // contents completely.
        val profilePhotoListAdapter = ProfilePhotoListAdapter(requireContext(), photoList)
        viewBinding.profileLayoutPhotoList.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        viewBinding.profileLayoutPhotoList.adapter = profilePhotoListAdapter
    }

    private fun loadvehicleInfo(isFleet: Boolean, driver: DriverModel) {
        // Fleet drivers get no vehicle section. The early return also means the vehicles lookup
        // below is reached only for non-fleet drivers.
        if (!isFleet) {
            viewBinding.profileLayoutVehicleType.visibility = View.VISIBLE
            viewBinding.profileLvDynamicView.visibility = View.VISIBLE
        } else {
            viewBinding.profileLayoutVehicleType.visibility = View.GONE
            viewBinding.profileLvDynamicView.visibility = View.GONE
            return
        }
        // Takes the attributes of the first vehicle whose fleetPartnerId is null or empty. If
        // there is no such vehicle, or it has no attributes, the list keeps its previous adapter.
        val initDynamicList =
            driver.vehicles
                ?.firstOrNull { it.fleetPartnerId.isNullOrEmpty() }?.vehicleAttributesArray
        if (initDynamicList != null) {
            //remove vehicle make, model key
            val filterList = ArrayList<ValuesAttribute>()
            // Make and model are filtered out by key. For example, attributes with keys
            // vehicle_make, vehicle_model and color leave only color.
            val compareList = listOf("vehicle_make", "vehicle_model")
            initDynamicList.forEach {
                if (!compareList.contains(it.key)) {
                    filterList.add(it)
                }
            }
            val adapter = ProfileDynamicAdapter(requireContext(), filterList)
            viewBinding.profileLvDynamicView.layoutManager = LinearLayoutManager(activity)
            viewBinding.profileLvDynamicView.adapter = adapter
        }
    }

    /**
     * Makes the part of content equal to textToColored a clickable link. For example, content
     * "Read agreements here" with textToColored "here" gives startIndex 16 and finishIndex 20, so
     * only "here" is clickable.
     */
    private fun setAgreementsContent(content: String, textToColored: String) {
        val startIndex = content.indexOf(textToColored)
        val finishIndex = startIndex + textToColored.length
        val btnSequence: Spannable = SpannableString(content)
        btnSequence.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // Like the account settings click, the tag lookup reuses an existing onboarding
                // fragment instead of stacking another one.
                val onboardingFragment =
                    childFragmentManager.findFragmentByTag("driver_onboarding") as DriverOnboardingFragment?
                if (onboardingFragment == null) {
                    // Passes the view model's current onboarding model, which may be null if the
                    // link is tapped before data arrives.
                    val fragment = DriverOnboardingFragment.newInstance(viewModel.driverOnboardingModel.value)
                    childFragmentManager
                        .beginTransaction()
                        .add(
                            fragment,
                            "driver_onboarding"
                        )
                        .commit()
                } else {
                    childFragmentManager
                        .beginTransaction()
                        .show(onboardingFragment)
                        .commit()
                }
            }
        }, startIndex, finishIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.profileLblAgreeContent.text = btnSequence
        // Without LinkMovementMethod, a TextView does not dispatch taps to the ClickableSpan.
        viewBinding.profileLblAgreeContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun networkUnavailable() {
        // Broadcasts can arrive while the fragment is not added; the child fragment manager is
        // only used when it is.
        if (!isAdded) {
            return
        }
        NetworkingUtil.showNetworkDialogFragment(childFragmentManager)
    }

    override fun networkAvailable() {
        if (!isAdded) {
            return
        }
        NetworkingUtil.hideNetworkDialogFragment(childFragmentManager, activity, true)
    }

    override fun showLocationDialog() {
        // Unlike hideLocationDialog, showing requires an attached context.
        if (context != null) {
            LocationUtils.showGPSDialog(childFragmentManager)
        }
    }

    override fun hideLocationDialog() {
        LocationUtils.hideGPSDialog(childFragmentManager)
    }

    /**
     * Called after each non-null driver update reaches handleUpdateInfoResult while the fragment
     * has an activity.
     */
    interface OnFragmentInteractionListener {
        fun onSwitchCitySuccess(driverModel: DriverModel)
    }

    companion object {
        private const val TAG = "ProfileFragment"
        /**
         * Image URLs equal to this name are treated like empty URLs: the image is skipped or the
         * missing-signature hint is shown.
         */
        private const val MISSING_FILE_NAME = "missing.png"
        /**
         * Ratings at or above this value get the green star icon; lower ratings get the red one.
         */
        private const val GREEN_RATING_NUMBER = 4
    }
}
