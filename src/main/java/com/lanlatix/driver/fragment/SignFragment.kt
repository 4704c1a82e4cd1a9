/*
 * Collects a recipient's acknowledgement at one booking destination and records it as delivered.
 * It reads the booking from the shared BookingManagerViewModel, picks the current destination or
 * the clawback destination named in the arguments, and builds a form with a name switch, a
 * signature pad and up to two agreement checkboxes. On confirm, validationViews gates submission;
 * onSignButtonOK then either uploads to the server or, for the last stop of a booking with
 * reimbursements, saves locally and arms the reimbursement timeout. Both paths end in
 * onCustomerSigned, which updates the shared view model and pops the back stack. Location
 * listeners run from onCreate and onStart until onStop and supply the coordinates stamped on the
 * submission.
 */
package com.lanlatix.driver.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager

import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.AutoDisposableFragment
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.local.LocalLocationDataRequestUpdate
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.localSettings
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.DialogSignBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.booking_detail.ShipmentDetailViewModel
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.ui.widget.MySpannable
import com.lanlatix.driver.ui.widget.SignatureView
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.isNullOrZero
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import com.lanlatix.driver.work_manager.ReimbursementTimeoutWorker
import com.google.android.gms.maps.model.LatLng
import com.orhanobut.hawk.Hawk

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onStop

import java.util.Date
import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as its own click, checkbox and signature-pad callback target, so every control routes into
 * onClick, onCheckedChanged or onSignValidResponse and branches on the view id.
 */
class SignFragment : AutoDisposableFragment(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener,
    SignatureView.SignatureCallBack {

    /**
     * All four repositories are resolved lazily through Koin, so they are first created when one
     * of the upload or tracking paths touches them.
     */
    private val bookingRepository: BookingRepository by inject()
    private val locationRepository: LocationRepository by inject()
    private val positionTrackingRepository: PositionTrackingRepository by inject()
    private val settingRepository: SettingRepository by inject()

    /**
     * Is valid only from onCreateView onward; the layout listener and every helper that touches
     * views assume the view exists.
     */
    internal lateinit var binding: DialogSignBinding
    /**
     * Is written only by treeObserverRootView and read by onClick to decide whether submission
     * must wait for the keyboard to close.
     */
    private var isKeyboardShowing: Boolean = false
    private var mBookingModel: BookingModel? = null

    /**
     * Marks a confirm tap that passed validation while the keyboard was open, so the layout
     * listener can submit once the keyboard is gone.
     */
    private var isValidSignButtonOK: Boolean = false

    private lateinit var locationHelper: LocationHelper

    private var settingsModel: SettingsModel? = null

    /**
     * Starts with latitude and longitude 0.0 and keeps those values in the signed coordinates
     * unless a last-known or live fix replaces it before submission.
     */
    private var mLastUpdatedLocation: Location = Location(LatLng(0.0, 0.0).toString())

    /**
     * Set once in onViewCreated and read by every later step, so code that runs before
     * onViewCreated must not use it.
     */
    private lateinit var mLocation: LocationModel

    /**
     * Photo file paths handed in through the arguments; they go into the update request as-is and
     * may be null when an argument is missing.
     */
    private var pictureGOODFileList: ArrayList<String>? = null
    private var picturePODFileList: ArrayList<String>? = null
    private var pictureCODFileList: ArrayList<String>? = null

    /**
     * These three flags record which control is currently tinted red, so the text and checkbox
     * listeners restore the normal colour only after a failed validation.
     */
    private var errorEditName: Boolean = false
    private var errorCheckTC: Boolean = false
    private var errorCheckShipment: Boolean = false
    /**
     * Defaults to true and is replaced in onViewCreated; it decides whether the pad is validated,
     * whether a bitmap is produced and whether the T&C row is shown.
     */
    private var isRequireSignature: Boolean = true

    /**
     * Non-empty only when the fragment was opened for a clawback drop-off; that switches the
     * destination, sets needUpdateClawback and enables the reimbursement timeout setup.
     */
    private var clawbackDestinationId: String? = ""

    /**
     * Both view models are shared with the host activity, so values set here, such as mLocation
     * and isBookingCanceled, are what the booking manager screen reads after the pop.
     */
    private val shipmentDetailViewModel: ShipmentDetailViewModel by sharedViewModel()
    private val viewModel: BookingManagerViewModel by sharedViewModel()

    /**
     * Gives a host a hook into this fragment's onStop through mListener.
     */
    interface OnSignFragmentInteractionListener {
        fun onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSignBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the booking to be set on the shared view model before this fragment is shown; a
        // null value fails on the first forced unwrap below.
        mBookingModel = viewModel.bookingModel.value
        clawbackDestinationId = arguments?.getString("BUNDLE_DESTINATION_CLAWBACK_ID", "")
        mLocation = if (clawbackDestinationId.isNullOrEmpty())
            // Uses the booking's current destination when no clawback id was passed; that
            // destination must be non-null.
            mBookingModel!!.currentDestination!!
        else
                // Use the clawback drop-off location instead
            mBookingModel!!.getDestinationById(clawbackDestinationId.toString())!!

        // Reads the settings object cached in Hawk; initUIComponents unwraps it with !!, so it
        // must be stored before this screen opens.
        settingsModel = Hawk.get("HAWK_SETTINGS")
        pictureGOODFileList =
            arguments?.getStringArrayList("BUNDLE_BOOKING_GOODS_PHOTOS_FILELIST")
        picturePODFileList =
            arguments?.getStringArrayList("BUNDLE_BOOKING_POD_PHOTOS_FILELIST")
        pictureCODFileList =
            arguments?.getStringArrayList("BUNDLE_BOOKING_COD_PHOTOS_FILELIST")

        // Clears the error flags so a recreated view starts with no red state for the listeners to
        // undo.
        errorEditName = false
        errorCheckTC = false
        errorCheckShipment = false
        // For an LTL combo booking the flag comes from the child booking in the shipment detail
        // view model, otherwise from the booking; a missing value means a signature is required.
        isRequireSignature =
            if (mBookingModel!!.isLtlComboBooking) {
                shipmentDetailViewModel.bookingChild.value?.isRequire_signatures ?: true
            } else {
                mBookingModel?.isRequire_signatures ?: true
            }
        initUIComponents()
    }

    override fun onStart() {
        super.onStart()
        // Starts live location updates each time the fragment becomes visible; onStop stops them,
        // so fixes arrive only while it is started.
        requestLocationUpdate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the helper before onStart needs it and immediately asks for a last-known fix, so
        // a coordinate may exist before the first live update.
        locationHelper = LocationHelper(requireContext())
        context?.let {
            getLocation(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // When the destination has no IHA mark on the model, the local store is checked off the
        // main thread; only if it holds no IHA data either is the activity told to handle it. The
        // subscription is disposed in onStop.
        if (!mLocation.isIhaRecorded()) {
            val id = mLocation.id!!
            positionTrackingRepository.isLocalRecordedIHAData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!it) {
                        (activity as? BookingManagerActivity)?.onDriverSubmitSignatureDataButLocationDoesntRecordIha()
                    }
                }, { t -> t.printStackTrace() })
                .disposeBy(onStop)
        }

        // Keyboard tracking runs only between onResume and onPause; onPause removes this same
        // listener instance.
        binding.llSignFragmentRootview.viewTreeObserver.addOnGlobalLayoutListener(
            treeObserverRootView
        )
    }

    override fun onPause() {
        super.onPause()
        binding.run {
            llSignFragmentRootview.viewTreeObserver.removeOnGlobalLayoutListener(
                treeObserverRootView
            )
        }
    }

    fun initUIComponents() {
        binding.run {
            // Both agreement boxes start checked, so validation fails on them only if the driver
            // unticks one.
            chkSignAgreementTC.isChecked =
                true
            chkSignAgreementShipment.isChecked =
                true
        }
        // Shopping bookings relabel the confirm button; onCustomerSigned also skips the thank-you
        // dialog for them.
        if (mBookingModel?.isShopping == true) {
            binding.run { btnSignOK.text = getString(com.lanlatix.driver.R.string.txt_complete_delivery) }
        }
        binding.btnSignOK.setOnClickListener(this)
        binding.btnSignNavBack.setOnClickListener(this)
        binding.sgnSignArea.let {
            it.setSignCallBack(this)
        }
        binding.lnSignClearFrame.setOnClickListener(this)
        binding.chkSignAgreementShipment.setOnCheckedChangeListener(this)
        binding.chkSignAgreementTC.setOnCheckedChangeListener(this)

        binding.run {
            // The switch toggles between the fixed recipient label and a free-text name field.
            // Unchecked shows the field and fades the label out; checked does the reverse. The
            // listener objects are attached to the fade-out animation. getRecipientName prefers
            // the field only while it is visible.
            swhSignCustomerName.setOnCheckedChangeListener { _, isChecked ->
                val animationOut =
                    AnimationUtils.loadAnimation(
                        context,
                        com.lanlatix.driver.R.anim.switch_fade_out
                    )
                val animationIn = AnimationUtils.loadAnimation(
                    context,
                    com.lanlatix.driver.R.anim.switch_fade_in
                )
                if (!isChecked) {
                    etSignCustomerName.visibility = View.VISIBLE
                    tvSignCustomerName.startAnimation(animationOut)
                    etSignCustomerName.startAnimation(animationIn)
                    animationOut.setAnimationListener(HideCustomerNameListener(this@SignFragment))
                } else {
                    tvSignCustomerName.visibility = View.VISIBLE
                    tvSignCustomerName.startAnimation(animationIn)
                    etSignCustomerName.startAnimation(animationOut)
                    animationOut.setAnimationListener(HideEditCustomerNameListener(this@SignFragment))
                }
            }
        }
        // Once a validation error has painted the field red, the first edit restores the main
        // colour tint and a grey hint and clears errorEditName, so later keystrokes skip this
        // work.
        binding.etSignCustomerName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (errorEditName) {
                    errorEditName = false
                    binding.etSignCustomerName.background.setColorFilter(
                        ActivityCompat.getColor(
                            requireContext(),
                            com.lanlatix.driver.R.color.app_main_color
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    binding.etSignCustomerName.setHintTextColor(Color.rgb(128, 128, 128))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Fills the label only when the destination has a recipient first name; otherwise the
        // label keeps its layout text.
        if (!TextUtils.isEmpty(mLocation.getRecipientFirstName())) {
            binding.tvSignCustomerName.text =
                getString(com.lanlatix.driver.R.string.sign_lbl_I_am, mLocation.recipientName)
        }
        initSignLogoCompany()
        // The "signature not required" notice is shown exactly when the pad is optional.
        binding.tvSignatureNotRequired?.let {
            setVisible(it, isRequireSignature == false)
        }
        // The shipment declaration row is hidden if the signature is optional, if this destination
        // is not the first entry in the booking's locations (compared with equals through
        // indexOf), or if the pickup checkbox setting is false. Otherwise it is shown with a
        // policy link.
        if (isRequireSignature == false
            || mBookingModel!!.locations!!.indexOf(mLocation) != 0
            || settingsModel!!.enable_pickup_checkbox == false
        ) {
            binding.run { rlSignAgreementShipmentFrame.visibility = View.GONE }
            initCheckboxForAgreeTC()
        } else {
            binding.run { rlSignAgreementShipmentFrame.visibility = View.VISIBLE }
            binding.run {
                // Enables the confirm button and gives it the common background while the shipment
                // declaration row is shown.
                btnSignOK.setEnabled(true)
                btnSignOK.setBackgroundResource(com.lanlatix.driver.R.drawable.common_button_bg)
            }

            val pickupPolicyName: String? = settingsModel!!.pickup_policy_name
            val strAgreeWithPolicy: String = getString(
                com.lanlatix.driver.R.string.sign_lbl_agree_with_shippment_declaration,
                pickupPolicyName
            )
            val ssb = SpannableStringBuilder(strAgreeWithPolicy)
            // With no policy name the declaration text is left unset. When the name occurs in the
            // formatted text, only that substring becomes a link: if it starts at index 15 and is
            // 10 characters long, the span covers 15 to 25.
            if (pickupPolicyName != null) {
                if (strAgreeWithPolicy.contains(pickupPolicyName)) {
                    // Tapping the link builds a policy URL from the configured pickup_policy_url,
                    // the device country code and the current language, then opens it in
                    // WebViewActivity titled with the policy name, using a slide transition.
                    val myHyperlink: MySpannable = MySpannable(context, true) {
                        val country_code =
                            LanlatixGlobal.getCountry_code(
                                requireContext()
                            )
                        val lang: String = OutputUtil.getLanguage()
                        val policyUrlWithCurrentCountryAndCurrentLang: String =
                            OutputUtil.getLinkBasedOnDynamicCountryAndLanguage(
                                settingsModel!!.pickup_policy_url,
                                country_code,
                                lang
                            )
                        Log.e("POLICY LINK", policyUrlWithCurrentCountryAndCurrentLang)
                        val intent = Intent(
                            getContext(),
                            WebViewActivity::class.java
                        )
                        intent.putExtra(
                            "BUNDLE_WEBVIEW_TITLE",
                            pickupPolicyName
                        )
                        intent.putExtra(
                            "BUNDLE_WEBVIEW_URL",
                            policyUrlWithCurrentCountryAndCurrentLang
                        )
                        startActivity(
                            intent
                        )
                        activity?.overridePendingTransition(
                            com.lanlatix.driver.R.anim.enter_from_right,
                            com.lanlatix.driver.R.anim.exit_to_left
                        )
                    }
                    ssb.setSpan(
                        myHyperlink,
                        strAgreeWithPolicy.indexOf(pickupPolicyName),
                        strAgreeWithPolicy.indexOf(pickupPolicyName) + pickupPolicyName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.run { tvSignAgreementShipment.text = ssb }
                binding.run {
                    // LinkMovementMethod is what lets the span receive taps; without it the text
                    // would render but not respond.
                    tvSignAgreementShipment.movementMethod =
                        LinkMovementMethod.getInstance()
                }
            }
            initCheckboxForAgreeTC()
        }
    }

    private fun initCheckboxForAgreeTC() {
        // Signature not required: hide and disable the T&C checkbox
        if (isRequireSignature == false) {
            // INVISIBLE keeps the row's space in the layout, and because it is not VISIBLE,
            // validationViews skips the T&C check entirely.
            binding.rlSignAgreementTCFrame?.visibility = View.INVISIBLE
            binding.chkSignAgreementTC?.let { setEnabled(it, false) }
        } else {
            // Formats the same declaration string with the terms-of-service label and links that
            // label to the terms URL for the current country and language, opened in
            // WebViewActivity.
            val TOS = getString(com.lanlatix.driver.R.string.sign_lbl_terms_of_service)
            val str = getString(
                com.lanlatix.driver.R.string.sign_lbl_agree_with_shippment_declaration,
                TOS
            )
            val ssb = SpannableStringBuilder(str)
            val country_code =
                LanlatixGlobal.getCountry_code(
                    requireContext()
                )
            val lang: String = OutputUtil.getLanguage()
            val TC_FOR_USER_URL: String = OutputUtil.getTermsConditionsForUserUrl(
                country_code,
                lang
            )
            Log.e("TC For User", TC_FOR_USER_URL)
            // The link and text are applied only when the formatted string actually contains the
            // label; if not, the row keeps its layout text.
            if (str.contains(TOS)) {
                val myHyperlink: MySpannable = MySpannable(context, true) {
                    val intent = Intent(
                        getContext(),
                        WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "BUNDLE_WEBVIEW_TITLE",
                        getString(com.lanlatix.driver.R.string.sign_up_step_four_lbl_term_of_service)
                    )
                    intent.putExtra("BUNDLE_WEBVIEW_URL", TC_FOR_USER_URL)
                    startActivity(intent)
                    activity?.overridePendingTransition(
                        com.lanlatix.driver.R.anim.enter_from_right,
                        com.lanlatix.driver.R.anim.exit_to_left
                    )
                }
                ssb.setSpan(
                    myHyperlink,
                    str.indexOf(TOS),
                    str.indexOf(TOS) + TOS.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvSignAgreementTC.text = ssb
                binding.tvSignAgreementTC.movementMethod =
                    LinkMovementMethod.getInstance()
            }
        }
    }

    private fun initSignLogoCompany() {
        // Does nothing when the booking has no company. An empty or null logo URL, or the value
        // "missing.png", hides the logo view instead of loading it.
        mBookingModel?.company?.let { companyModel ->
            val urlLogo = companyModel.logoUrl
            if (!urlLogo.isNullOrEmpty() && urlLogo != "missing.png") {
                ImageLoaderUtil.loadImageViewNotPlaceholder(
                    context,
                    urlLogo,
                    binding.imvSignLogoCompany
                )
                binding.imvSignLogoCompany.visibility = View.VISIBLE
            } else {
                binding.imvSignLogoCompany.visibility = View.GONE
            }
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all invalid controls turn red in
     * one pass. The name field counts only while visible, the signature only when required, and
     * each checkbox only when its row is VISIBLE.
     */
    private fun validationViews(): Boolean {
        var isValid = true
        if (binding.etSignCustomerName.visibility == View.VISIBLE && TextUtils.isEmpty(binding.etSignCustomerName.text)) {
            binding.etSignCustomerName.setHintTextColor(
                ActivityCompat.getColor(
                    requireContext(),
                    com.lanlatix.driver.R.color.red_default
                )
            )
            binding.etSignCustomerName.background.setColorFilter(
                ActivityCompat.getColor(
                    requireContext(),
                    com.lanlatix.driver.R.color.red_default
                ), PorterDuff.Mode.SRC_ATOP
            )
            errorEditName = true
            isValid = false
        }
        var isValidSign = true
        if (isRequireSignature) {
            // A drawn pad still fails unless isValidSignature is exactly true, so a null result
            // from the pad is treated as invalid.
            isValidSign =
                binding.sgnSignArea.let { !it.isEmpty && it.isValidSignature == true }

            if (!isValidSign) {
                binding.sgnSignFrame.setBackgroundResource(com.lanlatix.driver.R.drawable.sign_bg_error)
                binding.tvUnreadableWarning.visibility = View.VISIBLE
                isValid = false
            }
        }
        // Red tinting here is undone by onCheckedChanged when the box is ticked again, guarded by
        // the matching error flag.
        if (binding.rlSignAgreementTCFrame.visibility == View.VISIBLE) {
            if (!binding.chkSignAgreementTC.isChecked) {
                binding.run {
                    chkSignAgreementTC.buttonTintList =
                        ColorStateList.valueOf(
                            ActivityCompat.getColor(
                                requireContext(),
                                com.lanlatix.driver.R.color.red_default
                            )
                        )
                }
                errorCheckTC = true
                isValid = false
            }
        }

        if (binding.rlSignAgreementShipmentFrame.visibility == View.VISIBLE) {
            if (!binding.chkSignAgreementShipment.isChecked) {
                binding.run {
                    chkSignAgreementShipment.buttonTintList =
                        ColorStateList.valueOf(
                            ActivityCompat.getColor(
                                requireContext(),
                                com.lanlatix.driver.R.color.red_default
                            )
                        )
                }
                errorCheckShipment = true
                isValid = false
            }
        }
        return isValid
    }

    /**
     * Confirm submits only after validationViews passes. If the keyboard is up, submission is
     * deferred: the flag is set, the keyboard hidden, and treeObserverRootView calls
     * onSignButtonOK once it sees the keyboard close.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.lanlatix.driver.R.id.btnSignNavBack -> requireActivity().onBackPressed()
            com.lanlatix.driver.R.id.btnSignOK -> if (validationViews()) if (isKeyboardShowing) {
                isValidSignButtonOK = true
                CommonUIUtil.forceHideSoftKeyBoard(activity)
            } else {
                // Remove listener before calling the API
                binding.run {
                    // Removing the listener here means it cannot run a second deferred submission;
                    // it is added again only in onResume.
                    llSignFragmentRootview.viewTreeObserver.removeOnGlobalLayoutListener(
                        treeObserverRootView
                    )
                }
                onSignButtonOK()
            }
            com.lanlatix.driver.R.id.lnSignClearFrame -> {
                binding.run {
                    // Clearing the pad also re-shows rlSignFrame, which onSignValidResponse hides
                    // when a stroke is evaluated.
                    sgnSignArea.clear()
                    rlSignFrame.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onSignButtonOK() {
        // Tracking is sent before any save starts, so it does not depend on the upload outcome.
        trackEventForAppFlyer()
        val customerName = getRecipientName()
        mLocation.let {
            var bm: Bitmap? = null
            // A bitmap is produced only when a signature is required; otherwise null is passed on
            // and encoded as the request's signature.
            if (isRequireSignature) {
                bm = binding.sgnSignArea
                    .let {
                        ImageUtil.timestampWithName(
                            context,
                            it.signatureBitmap,
                            customerName
                        )
                    }
            }
            // A booking counts as having reimbursements if parking fees, toll fees or any custom
            // reimbursement is allowed; only the last stop of such a booking takes the local-save
            // path.
            val isReimbursementsBooking =
                (mBookingModel!!.isAllow_parking_fees == true
                        || mBookingModel!!.isAllow_tolls_fees == true
                        || mBookingModel!!.customReimbursements?.isNotEmpty() == true)

            // Save signature in db -> update booking local -> finished current location -> finished booking
            if (isLastDestination() && isReimbursementsBooking) {
                saveLastDestinationOfBookingHasReimbursements(bm, customerName)
            } else {
                // Call api to update signature information
                callAPIToUploadSignature(bm, customerName)
            }

            // The SPIL tracking call is fired independently of the save chosen above and does not
            // wait for it.
            if (mBookingModel!!.isSpilBooking) {
                callApiTrackingAcceptDeliverySpil()
            }
        }
    }

    override fun onCheckedChanged(toggle: CompoundButton, isChecked: Boolean) {
        when (toggle.id) {
            // Only a box being ticked clears its red tint, and only when the matching error flag
            // shows validation tinted it; unticking changes nothing until the next validation.
            binding.chkSignAgreementShipment.id -> if (binding.chkSignAgreementShipment.isChecked) {
                if (errorCheckShipment) {
                    errorCheckShipment = false
                    binding.run {
                        chkSignAgreementShipment.buttonTintList =
                            ColorStateList.valueOf(
                                ActivityCompat.getColor(
                                    requireContext(),
                                    com.lanlatix.driver.R.color.app_main_color
                                )
                            )
                    }
                }
            }
            binding.chkSignAgreementTC.id -> if (binding.chkSignAgreementTC.isChecked) {
                if (errorCheckTC) {
                    errorCheckTC = false
                    binding.run {
                        chkSignAgreementTC.buttonTintList =
                            ColorStateList.valueOf(
                                ActivityCompat.getColor(
                                    requireContext(),
                                    com.lanlatix.driver.R.color.app_main_color
                                )
                            )
                    }
                }
            }
        }
    }

    /**
     * Server path for a normal stop: update the location on the server, then mark the signature
     * locally, with a progress dialog shown on subscribe and dismissed on success or error.
     */
    private fun callAPIToUploadSignature(
        bm: Bitmap?,
        customerName: String
    ) {
        // Returns silently if the fragment is no longer attached, so nothing is sent.
        val context = context ?: return
        val progressDialog = DialogUtil.getProgressDialogFragment(false)
        // The coordinates come from the latest fix held in mLastUpdatedLocation, and
        // needUpdateClawback is true only when a clawback destination id was passed.
        val updateRequest =
            LocalLocationDataRequestUpdate(
                locationId = mLocation.id!!,
                bookingId = mBookingModel!!.id.toString(),
                recipientName = customerName,
                signatureBitmap = ImageUtil.encodeToBase64(bm),
                signedLat = mLastUpdatedLocation.latitude,
                signedLng = mLastUpdatedLocation.longitude,
                driverNote = mLocation.driverNote,
                goodsPathList = pictureGOODFileList,
                podPathList = picturePODFileList,
                codPathList = pictureCODFileList,
                dropOffTime = TimestampUtils.getCurrentISO8601Time(context),
                needUpdateClawback = !clawbackDestinationId.isNullOrEmpty()
            )
        // Call api to update signature information
        autoDisposable.add(
            locationRepository.updateLocationOnServer(true, updateRequest)
                .subscribeOn(Schedulers.io())
                .andThen(
                    bookingRepository.markLocationHasSignature(
                        updateRequest.bookingId,
                        updateRequest.locationId
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(DismissDialogOnUploadEnd(progressDialog))
                .doOnSubscribe(ShowDialogOnUploadStart(progressDialog, this))
                .subscribe({ syncId ->
                    // Update isBookingFinished = TRUE
                    if (isLastDestination()) {
                        // Marking the booking finished happens only when this destination is the
                        // last entry in the booking's locations.
                        bookingRepository.setBookingFinished(
                            updateRequest.bookingId,
                            true
                        )
                    }
                    // A sync id of -1 is the only value treated as failure; null or any other id
                    // proceeds to onCustomerSigned. For example, 42 continues and -1 shows the
                    // generic error message.
                    if (syncId == null || syncId != -1L) {
                        this.onCustomerSigned(
                            mLocation, false
                        )
                    } else {
                        StringUtils.showMessageWithoutAction(
                            context.getString(com.lanlatix.driver.R.string.lanlatix_error_unfortunately),
                            childFragmentManager
                        )
                    }
                }, { t ->
                    StringUtils.showMessageWithoutAction(
                        context.getString(com.lanlatix.driver.R.string.lanlatix_error_unfortunately),
                        childFragmentManager
                    )
                })
        )
    }

    /**
     * Local path for the last stop of a reimbursement booking: nothing is sent to the server here
     * and no progress dialog is shown.
     */
    private fun saveLastDestinationOfBookingHasReimbursements(
        bm: Bitmap?,
        customerName: String
    ) {
        // Uses requireContext, so calling this while detached throws instead of returning quietly
        // like the server path.
        val context = requireContext()
        val updateRequest =
            LocalLocationDataRequestUpdate(
                locationId = mLocation.id!!,
                bookingId = mBookingModel!!.id.toString(),
                recipientName = customerName,
                signatureBitmap = ImageUtil.encodeToBase64(bm),
                signedLat = mLastUpdatedLocation.latitude,
                signedLng = mLastUpdatedLocation.longitude,
                driverNote = mLocation.driverNote,
                goodsPathList = pictureGOODFileList,
                podPathList = picturePODFileList,
                codPathList = pictureCODFileList,
                dropOffTime = TimestampUtils.getCurrentISO8601Time(context),
                needUpdateClawback = !clawbackDestinationId.isNullOrEmpty(),
            )
        // Order matters: the local location update, then the waiting-reimbursement state, then the
        // signature mark. On success the booking is always marked finished, because this path is
        // only taken for the last destination. A -1 id shows the error message.
        autoDisposable.add(
            locationRepository.updateLocationOnLocal(updateRequest)
                .subscribeOn(Schedulers.io())
                .andThen(setWaitingReimbursement())
                .andThen(
                    bookingRepository.markLocationHasSignature(
                        updateRequest.bookingId,
                        updateRequest.locationId
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ syncId ->
                    bookingRepository.setBookingFinished(
                        updateRequest.bookingId,
                        true
                    )
                    if (syncId == null || syncId != -1L) {
                        this.onCustomerSigned(
                            mLocation, false
                        )
                    } else {
                        StringUtils.showMessageWithoutAction(
                            context.getString(com.lanlatix.driver.R.string.lanlatix_error_unfortunately),
                            childFragmentManager
                        )
                    }
                }, { t ->
                    StringUtils.showMessageWithoutAction(
                        context.getString(com.lanlatix.driver.R.string.lanlatix_error_unfortunately),
                        childFragmentManager
                    )
                })
        )
    }

    /**
     * Runs inside the upload chain on the io scheduler. It flags the booking as waiting for
     * reimbursements; for a clawback destination with a positive timeout setting it also stores
     * the expiry time, posts the auto-depart notification and schedules the timeout worker.
     */
    private fun setWaitingReimbursement() =
        Completable.fromAction {
            mBookingModel?.let { booking ->
                bookingRepository.setBookingWaitReimbursements(booking.id.toString(), true)

                if (!clawbackDestinationId.isNullOrEmpty()) {
                    settingRepository.localSettings?.also { settings ->
                        // Set reimbursementTimeoutAt when a timeout is configured
                        settings.reimbursementTimeout?.let {
                            if (it > 0) {
                                // The setting is in minutes: a value of 30 gives now plus 30 × 60
                                // × 1000 = 1,800,000 ms.
                                val timeoutExpiredAt = System.currentTimeMillis() + (it * 60 * 1000)
                                bookingRepository.setReimbursementTimeoutAt(
                                    booking.id.toString(),
                                    timeoutExpiredAt
                                )
                            }
                        }
                        // Notify the auto depart reminder and schedule the timeout worker
                        if (settings.reimbursementTimeout != null && settings.reimbursementTimeout!! > 0) {
                            // The notification id is the booking id, and the location id comes
                            // from the booking's current destination rather than from mLocation.
                            val notificationId = booking.id
                            val locationId = booking.currentDestination!!.id!!
                            val delayedTimeInMin = settings.reimbursementTimeout!!

                            LocalNotificationUtil.notifyAutoDepartWithReimbursement(
                                context,
                                notificationId,
                                locationId,
                                delayedTimeInMin
                            )

                            // The worker receives the same minute value with TimeUnit.MINUTES, so
                            // its delay matches the stored expiry time.
                            ReimbursementTimeoutWorker.startReimbursementTimeoutWorker(
                                requireContext(),
                                booking.id.toString(),
                                settings.reimbursementTimeout!!,
                                TimeUnit.MINUTES
                            );
                            // Flags the driver's booking list for reload after the timeout is
                            // scheduled.
                            DriverUserManager.setNeedReloadBookingList(true);
                        }
                    }
                }
            }

            Completable.complete()
        }

    /**
     * Marks the location signed and, for a clawback run on a location that has a clawback request,
     * marks the clawback completed. It hands the location and cancel flag to the shared view
     * model, then returns to the booking manager: directly for shopping bookings, otherwise after
     * the thank-you dialog is dismissed. Photo data is reset right away, before that dialog
     * closes.
     */
    private fun onCustomerSigned(location: LocationModel, isBookingCancel: Boolean) {
        location.hasSignature = true
        location.let {
            if (it.hasClawbackRequest) {
                if (!clawbackDestinationId.isNullOrEmpty()) {
                    it.clawbackCompleted =
                        true // Mark this clawback task completed after driver submit signature
                }
            }
        }
        viewModel.mLocation = location
        viewModel.isBookingCanceled = isBookingCancel
        if (mBookingModel?.isShopping == true) {
            backToBookingManagerFragment()
        } else {
            // Show helpful hint that should be hand back driver's phone
            showThanksAndHandBackPhoneDialog()
        }
        // reset data of photos if user sign success
        viewModel.resetDataOfPhotos()
    }

    /**
     * The dialog is cancelable, and its dismiss listener is the only trigger for going back, so
     * the screen stays until the driver closes it.
     */
    private fun showThanksAndHandBackPhoneDialog() {
        // Show helpful hint that should be hand back driver's phone
        val alertDialogBuilder = CommonDialog.showInfoDialog(
            requireContext(),
            getString(com.lanlatix.driver.R.string.sign_lbl_thanks_and_hand_back_phone)
        )
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setOnDismissListener { dialog: DialogInterface? ->
            backToBookingManagerFragment()
        }
    }

    /**
     * Does nothing once detached. Otherwise it records this fragment's TAG on the shared view
     * model and pops every back-stack entry inclusively, which removes this fragment along with
     * everything above the root.
     */
    private fun backToBookingManagerFragment() {
        // check activity destroyed
        if (activity == null) return
        // return to booking manager screen
        viewModel.TAG = TAG
        activity?.let {
            it.supportFragmentManager.let { fm ->
                if (fm.backStackEntryCount > 0) {
                    fm.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        }
    }

    private fun callApiTrackingAcceptDeliverySpil() {
        // Copies only the latest coordinates into a fresh Location; at 0.0, 0.0 if no fix has
        // arrived yet.
        val location = Location("").also {
            it.latitude = mLastUpdatedLocation.latitude
            it.longitude = mLastUpdatedLocation.longitude
        }
        val mTracking = LocationTracking(
            locationId = mLocation.id!!,
            LocationTrackingType.LOCATION_ACCEPT_DELIVERY,
            bookingId = mBookingModel!!.id.toString(),
            latitude = location.latitude,
            longitude = location.longitude,
            time = Date(),
            isSent = false
        )
        // Returns before saving anything when the fragment is detached.
        val context = context ?: return

        // Saves the accept-delivery event locally first and sends it to the server only when the
        // local save returns an id other than -1. Errors are only printed.
        positionTrackingRepository.saveOnLocal(mTracking)
            .flatMapCompletable { syncId ->
                if (syncId != -1L) {
                    positionTrackingRepository.saveOnServer(context, mTracking)
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { t -> t.printStackTrace() })
    }

    /**
     * Called by the signature pad with its verdict. rlSignFrame is hidden either way; an invalid
     * result shows the error background and warning and then clicks the clear control, which wipes
     * the pad and shows rlSignFrame again.
     */
    override fun onSignValidResponse(isValid: Boolean) {
        binding.run { rlSignFrame.visibility = View.GONE }
        if (isValid) {
            binding.run { sgnSignFrame.setBackgroundResource(com.lanlatix.driver.R.drawable.sign_bg) }
            binding.run { tvUnreadableWarning.visibility = View.GONE }
        } else {
            binding.run { sgnSignFrame.setBackgroundResource(com.lanlatix.driver.R.drawable.sign_bg_error) }
            binding.run { tvUnreadableWarning.visibility = View.VISIBLE }
            binding.lnSignClearFrame.performClick()
        }
    }

    /**
     * Set by the host; null means onStop notifies no one.
     */
    var mListener: OnSignFragmentInteractionListener? = null

    /**
     * Stops the location updates started in onStart. The IHA check subscription is disposed at
     * this point as well through disposeBy(onStop).
     */
    override fun onStop() {
        super.onStop()
        mListener?.onStop()
        locationHelper.stopLocationUpdate()
    }

    companion object {
        /**
         * Used as the log tag and copied into the view model by backToBookingManagerFragment.
         */
        const val TAG = "SignActivity"
        /**
         * Fraction of the root view height that the hidden area must exceed for the keyboard to
         * count as open.
         */
        const val RATIO = 0.15f

        fun newInstance() = SignFragment()
    }

    /**
     * Infers keyboard state from how much of the window is covered below the visible frame. When
     * the keyboard closes with a deferred confirm pending, it removes itself and submits exactly
     * once.
     */
    private val treeObserverRootView : ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener
    {
        override fun onGlobalLayout() {
            val rectangle = Rect()
            binding.llSignFragmentRootview.getWindowVisibleDisplayFrame(rectangle)
            val screenHeight: Int = binding.llSignFragmentRootview.rootView.height
            // With a root height of 2000 px and a visible frame ending at 1200, the hidden height
            // is 800, which exceeds 2000 × 0.15 = 300, so the keyboard counts as showing.
            val keypadHeight: Int = screenHeight - rectangle.bottom
            if (keypadHeight > screenHeight * RATIO) {
                isKeyboardShowing = true
            } else {
                isKeyboardShowing = false
                // The flag is cleared before submitting, so a later layout pass cannot submit
                // again.
                if (isValidSignButtonOK) {
                    isValidSignButtonOK = false
                    binding.llSignFragmentRootview.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    onSignButtonOK()
                }
            }
        }
    }

    /**
     * Each non-null fix replaces the signing coordinate and is stored in Hawk as the last known
     * LatLng; null fixes are ignored.
     */
    private fun requestLocationUpdate() {
        locationHelper.requestLocationUpdate(true, object :
            LocationHelper.LocationHelperListener {
            override fun onNewLocation(location: Location?) {
                location?.let {
                    mLastUpdatedLocation = location
                    Hawk.put(
                        "HAWK_LAST_LOCATION",
                        LatLng(location.latitude, location.longitude)
                    )
                }
            }
        })
    }

    /**
     * If GPS is off, only the GPS dialog is shown and no fix is requested; otherwise a single
     * last-known fix replaces the default coordinate when it is non-null. Any exception is logged
     * and ignored.
     */
    private fun getLocation(context: Context) {
        try {
            if (!LocationUtils.checkGPSStatus(context)) {
                LocationUtils.showGPSDialog(childFragmentManager)
            } else {
                Log.e(TAG, "getLocation: ")
                locationHelper.getLastKnownLocation(object :
                    LocationHelper.LocationHelperListener {
                    override fun onNewLocation(location: Location?) {
                        if (location != null) {
                            mLastUpdatedLocation = location
                        }
                    }

                })
            }
        } catch (ex: Exception) {
            Log.e(TAG, "getLocation: ", ex)
        }
    }

    /**
     * Prefers the typed name while the edit field is visible and non-empty, then the destination's
     * recipient name, then an empty string. The result is stamped on the signature bitmap and sent
     * as recipientName.
     */
    private fun getRecipientName()= when {
        binding.etSignCustomerName.visibility == View.VISIBLE && !TextUtils.isEmpty(
            binding.etSignCustomerName.text.toString()
        ) -> {
            binding.etSignCustomerName.text.toString()
        }
        !TextUtils.isEmpty(mLocation.recipientName) -> {
            mLocation.recipientName!!
        }
        else -> {
            ""
        }
    }

    /**
     * True only when the destination id is non-null and equals the id of the final entry in the
     * booking's locations; a null booking or location list compares against null and gives false.
     */
    private fun isLastDestination() = mLocation.id != null &&
            mLocation.id!! == mBookingModel?.let { bookingModel ->
        bookingModel.locations?.last()?.let { it.id}
    }

    /**
     * Sends the signature-upload event with booking details only for the last destination. Missing
     * vehicle fields become the string "null" through toString, and customer and company ids are
     * added only when present and, for the company, non-zero.
     */
    private fun trackEventForAppFlyer() {
        // Track successful signature upload at the last destination
        if (!isLastDestination()) return
        val map = hashMapOf<String, Any>()
        map["currency"] = mBookingModel!!.currency.toString()
        map["distance"] = mBookingModel!!.total_distance.toString()
        map["vehicle_type_id"] = mBookingModel!!.vehicle_type?.id.toString()
        map["vehicle_type"] = mBookingModel!!.vehicle_type?.name.toString()
        map["service_area_id"] = mBookingModel!!.area_id.toString()
        map["country"] = LanlatixGlobal.getCountry_code(requireContext())
        map["booking_id"] = mBookingModel!!.id.toString()

        // Customer
        if (!mBookingModel!!.customer?.id.isNullOrEmpty()) {
            map["customer_id"] = mBookingModel!!.customer?.id.toString()
        }

        // Company
        if (!mBookingModel!!.company?.id.isNullOrZero()) {
            map["company_id"] = mBookingModel!!.company?.id.toString()
        }

        // Time type
        map["time_type"] = mBookingModel!!.time_type.toString()

        // Drop count
        map["drop_count"] = mBookingModel!!.locations?.size.toString()

        // The event is sent with AppsFlyer tracking enabled, under a fixed event name.
        DataTrackingHelper.trackEvent(
            requireContext(),
            "signature_upload_at_last_location",
            appFlyerParameters = map,
            isTrackAppFlyer = true
        )
    }
}
