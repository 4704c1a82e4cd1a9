package com.lanlatix.driver.fragment

import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.AttachmentAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.ltl_bookings.SimpleResponse
import com.lanlatix.driver.data.popups.PopupsDataSource
import com.lanlatix.driver.data.vehicle_types.VehicleTypeDataSource
import com.lanlatix.driver.databinding.FragmentNewBookingDetailsBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.DynamicDialogV2
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.interfaces.DialogListener
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.booking_detail.NewBookingDetailViewModel
import com.lanlatix.driver.ui.booking_detail.location_attachment.LocationAttachmentAndNoteFragment
import com.lanlatix.driver.ui.booking_detail.location_list.LocationListFragment
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.TallyFunUtils
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The details of one booking, shown as a full-screen dialog or pushed into the booking manager's
 * container. What the driver can do depends on how the booking reached the driver: a request can
 * be accepted or declined (an assigned one before its countdown ends), a booking whose load was
 * offered for adding can be accepted or declined until its review time ends, a booking the
 * customer changed waits for the driver's acknowledgement or review, and the shopping checkout
 * confirms its pickup. Opened with "com.lanlatix.driver.booking_id" the booking is loaded first;
 * opened with "BUNDLE_BOOKING" it is shown as given.
 */
@AndroidEntryPoint
class NewBookingDetailsFragment : Hilt_NewBookingDetailsFragment() {

    interface NewBookingDetailsFragmentListener {
        fun onAcceptingBooking(bookingModel: BookingModel?, bookingOrder: Int?, bookingListSize: Int?)
        fun onAcceptBookingSuccess()
        fun onRemoveInvalidLocationBooking(bookingModel: BookingModel?)
        fun onDeclineAddToLoad()
        fun onCancelMajorBooking() {}
        fun onAcknowledge() {}
        fun onDismiss() {}
    }

    /**
     * The hosting activity is told when the booking shown here was canceled.
     */
    interface CallBackListener {
        fun onBookingCanceled()
    }

    lateinit var binding: FragmentNewBookingDetailsBinding

    private val viewModel: BookingManagerViewModel by sharedViewModel()

    private val ownerDelegate: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, OwnerProducerAdapter(FragmentProvider(this)))
    private val newBookingDetailViewModel: NewBookingDetailViewModel by createViewModelLazy(
        NewBookingDetailViewModel::class,
        ViewModelStoreProvider(ownerDelegate),
        NewBookingDetailsViewModelExtrasProducer(null, ownerDelegate),
        NewBookingDetailsViewModelFactoryProducer(this, ownerDelegate)
    )

    private val bookingRepository: BookingRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, BookingRepositoryInjector(this, null, null)
    )
    private val vehicleTypeDataSource: VehicleTypeDataSource by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, VehicleTypeDataSourceInjector(this, null, null)
    )
    private val popupsDataSource: PopupsDataSource by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, PopupsDataSourceInjector(this, null, null)
    )

    private var mListener: NewBookingDetailsFragmentListener? = null
    private val disposables = CompositeDisposable()

    var mBookingModel: BookingModel? = null
    var mBookingId: String? = null
    var driverModel: DriverModel? = null
    var isCallingGetBookingDetailsApi = false
    var isPendingCallingAcceptAPI = false
    var popupBookingNoLongerAvailable: LanlatixCustomDialogV2? = null

    var tvStatus: TextView? = null
    var btnPositive: Button? = null
    var btnNegative: Button? = null
    var btnAcceptBooking: Button? = null

    private var isOnlyShowDetails = false
    private var isReviewAddToLoad = false
    private var isFromNewRequest = false
    private var shoppingLocationIndex = -1
    private var countDownTimer: CountDownTimer? = null
    private var tallyTimer: CountDownTimer? = null

    fun setMListener(listener: NewBookingDetailsFragmentListener?) {
        mListener = listener
    }

    @JvmName("sharedBookingManagerViewModel")
    fun getViewModel(): BookingManagerViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        arguments?.let {
            mBookingModel = it.getParcelable("BUNDLE_BOOKING")
            mBookingId = mBookingModel?.id ?: it.getString("com.lanlatix.driver.booking_id")
            isOnlyShowDetails = it.getBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", false)
            // My Bookings hands over a booking still waiting for its add-to-load answer without the flag.
            isReviewAddToLoad = it.getBoolean("BOOKING_ADD_TO_LOAD_REVIEW_CHANGE", false) ||
                mBookingModel?.isBookingReviewMatching == true
            isFromNewRequest = it.getBoolean("BUNDLE_IS_FROM_NEW_REQUEST", false)
            shoppingLocationIndex = it.getInt("BUNDLE_SHOPPING_CONFIRM_LOCATION_INDEX", -1)
            if (it.containsKey("BUNDLE_BOOKING_ORDER")) {
                newBookingDetailViewModel.bookingOrder = it.getInt("BUNDLE_BOOKING_ORDER")
                newBookingDetailViewModel.bookingListSize = it.getInt("BUNDLE_BOOKING_LIST_SIZE")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewBookingDetailsBinding.inflate(inflater, container, false)
        addActionViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        driverModel = DriverUserManager.getCurrentDriverUser(requireContext())
        binding.lblOtherDriversAreViewingThisBooking.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        val booking = mBookingModel
        // A booking handed over is shown as it is; an id alone, or an add-to-load review, is loaded
        // from the server first.
        if (booking != null && !isReviewAddToLoad) {
            updateDataBooking(booking)
        } else {
            loadBookingDetails()
        }
    }

    override fun onStart() {
        super.onStart()
        // Shown as a dialog it fills the screen; pushed into a container the container decides.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        tallyTimer?.cancel()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onDismiss()
    }

    fun isFragmentAlive(): Boolean = isAdded && !isRemoving && !isDetached && view != null

    fun getTextSpanned(text: String): Spanned = StringUtils.toSpanned(text)

    /**
     * The bottom bar: a status line and the buttons; which of them show is decided per booking.
     */
    private fun addActionViews() {
        val context = requireContext()
        val actionBar = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        tvStatus = TextView(context).apply { visibility = View.GONE }
        btnPositive = Button(context).apply {
            visibility = View.GONE
            setOnClickListener { onPositiveClicked() }
        }
        btnNegative = Button(context).apply {
            visibility = View.GONE
            setOnClickListener { onNegativeClicked() }
        }
        btnAcceptBooking = Button(context).apply {
            visibility = View.GONE
            text = getString(R.string.txt_acknowledge)
            setOnClickListener { acknowledgeBooking() }
        }
        listOf(tvStatus, btnPositive, btnNegative, btnAcceptBooking).forEach { actionBar.addView(it) }
        binding.layoutContent.addView(actionBar)
    }

    private fun loadBookingDetails() {
        val bookingId = mBookingId ?: return
        val booking = mBookingModel
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getBookingDetails(
                bookingId,
                isReviewAddToLoad,
                booking?.smartBookingVarieties,
                booking?.watchSetIds ?: arrayListOf()
            ).collect(BookingDetailFlowCollector(this@NewBookingDetailsFragment))
        }
    }

    fun onGetBookingDetailSuccess(bookingModel: BookingModel?) {
        if (!isFragmentAlive()) return
        if (bookingModel == null) {
            onBookingNoLongerAvailable(false)
        } else {
            updateDataBooking(bookingModel)
        }
    }

    fun updateDataBooking(bookingModel: BookingModel) {
        mBookingModel = bookingModel
        mBookingId = bookingModel.id ?: mBookingId
        viewModel.bookingModel.value = bookingModel
        if (!isFragmentAlive()) return
        binding.layoutJobNumberr.tvJobNumber.text =
            bookingModel.displayBookingNumber.takeUnless { it.isNullOrEmpty() } ?: bookingModel.booking_code
        binding.tvAssignedToYou.visibility = if (bookingModel.isAssignBooking == true) View.VISIBLE else View.GONE
        showLocationList(bookingModel)
        showLocationAttachmentAndNote(bookingModel)
        showLanlatixAttachments(bookingModel)
        showFeeView(bookingModel)
        showTallyLayout(bookingModel)
        updateBottomButtons(bookingModel)
    }

    private fun showLocationList(bookingModel: BookingModel) {
        childFragmentManager.beginTransaction()
            .replace(binding.locationListContainer.id, LocationListFragment.newInstance(bookingModel, isOnlyShowDetails))
            .commitAllowingStateLoss()
    }

    /** The current stop's attachments, goods to deliver and the customer's and Lanlatix's notes. */
    private fun showLocationAttachmentAndNote(bookingModel: BookingModel) {
        childFragmentManager.beginTransaction()
            .replace(
                binding.layoutLocationAttachmentNewBookingDetails.id,
                LocationAttachmentAndNoteFragment.newInstance(bookingModel, isOnlyShowDetails)
            )
            .commitAllowingStateLoss()
    }

    /**
     * The files Lanlatix attached to the booking; tapping one opens it. The sections the driver
     * fills in while delivering (photos, POD, COD, note) belong to the booking manager.
     */
    private fun showLanlatixAttachments(bookingModel: BookingModel) {
        listOf(binding.layoutPod.root, binding.layoutCod.root, binding.layoutDriverPhotos.root, binding.layoutDriverNote.root)
            .forEach { it.visibility = View.GONE }
        val attachments = bookingModel.booking_attachments
        binding.layoutLanlatixAttachment.root.visibility = if (attachments.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (attachments.isNullOrEmpty()) return
        binding.layoutLanlatixAttachment.layoutAttachmentContainer.layoutManager =
            LanlatixAttachmentLayoutManager(requireActivity())
        binding.layoutLanlatixAttachment.layoutAttachmentContainer.adapter = AttachmentAdapter(
            requireContext(), "Attach", attachments,
            object : AttachmentAdapter.AttachmentListener {
                override fun onDownloadFileBtnClicked(url: String, fileName: String, progressbar: View) {
                    context?.let { StringUtils.openUrl(url, it, fileName) }
                }
            }
        )
    }

    private fun showFeeView(bookingModel: BookingModel) {
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
        childFragmentManager.beginTransaction()
            .replace(binding.layoutFeeView.id, FeeViewFragment.newInstance(bundle), FeeViewFragment.TAG)
            .commitAllowingStateLoss()
    }

    private fun updateBottomButtons(bookingModel: BookingModel) {
        countDownTimer?.cancel()
        listOf(tvStatus, btnPositive, btnNegative, btnAcceptBooking).forEach { it?.visibility = View.GONE }
        val bookingId = bookingModel.id ?: return
        val now = System.currentTimeMillis()
        val acknowledgeBooking = bookingRepository.getEarliestAcknowledgeBooking()
        val changedBooking = bookingRepository.getEarliestBookingHasChanged()
        when {
            isReviewAddToLoad -> {
                btnPositive?.visibility = View.VISIBLE
                btnPositive?.text = getString(R.string.txt_accept_booking)
                btnNegative?.visibility = View.VISIBLE
                btnNegative?.text = getString(R.string.txt_decline_booking)
                val timeLeft = (bookingModel.acceptMatchingTimeoutAt ?: 0L) * 1000 - now
                countDownTimer = ReviewAddToLoadCountDownTimer(timeLeft.coerceAtLeast(0L), this).start()
            }
            acknowledgeBooking != null && acknowledgeBooking.bookingId == bookingId -> {
                btnAcceptBooking?.visibility = View.VISIBLE
                val timeLeft = acknowledgeBooking.reviewChangesTimeoutAt * 1000 - now
                countDownTimer = ReviewAcknowledgmentCountDownTimer(timeLeft.coerceAtLeast(0L), this).start()
            }
            changedBooking != null && changedBooking.bookingId == bookingId -> {
                btnPositive?.visibility = View.VISIBLE
                btnPositive?.text = getString(R.string.txt_accept_changes)
                btnNegative?.visibility = View.VISIBLE
                btnNegative?.text = getString(R.string.txt_cancel_booking)
            }
            shoppingLocationIndex >= 0 -> {
                btnPositive?.visibility = View.VISIBLE
                btnPositive?.text = getString(R.string.txt_confirm_pickup)
            }
            !isOnlyShowDetails && bookingModel.isLocatingBooking && bookingModel.isMyBooking(driverModel).not() -> {
                btnPositive?.visibility = View.VISIBLE
                btnPositive?.text = getString(R.string.txt_accept_booking)
                btnNegative?.visibility = View.VISIBLE
                btnNegative?.text = getString(R.string.txt_decline_booking)
                // Assigned and uberized requests can be taken only until their timeout.
                val timeoutAt = bookingModel.uberized_timeout_at ?: bookingModel.timeout_at
                if ((bookingModel.isAssignBooking == true || bookingModel.isUberized == true) && timeoutAt != null) {
                    tvStatus?.visibility = View.VISIBLE
                    countDownTimer = AssignBookingCountDownTimer((timeoutAt * 1000 - now).coerceAtLeast(0L), this).start()
                }
            }
        }
    }

    private fun onPositiveClicked() {
        val booking = mBookingModel ?: return
        val changedBooking = bookingRepository.getEarliestBookingHasChanged()
        when {
            isReviewAddToLoad -> acceptAddToLoad(booking)
            changedBooking != null && changedBooking.bookingId == booking.id -> reconfirmChangedBooking(booking)
            shoppingLocationIndex >= 0 -> completePickup(booking)
            else -> onAcceptClicked(booking)
        }
    }

    private fun onNegativeClicked() {
        val booking = mBookingModel ?: return
        val changedBooking = bookingRepository.getEarliestBookingHasChanged()
        when {
            isReviewAddToLoad -> declineAddToLoad(booking)
            changedBooking != null && changedBooking.bookingId == booking.id -> cancelChangedBooking(booking)
            else -> declineBooking(booking)
        }
    }

    //region Accept a request

    private fun onAcceptClicked(booking: BookingModel) {
        if (isPendingCallingAcceptAPI) return
        mListener?.onAcceptingBooking(booking, newBookingDetailViewModel.bookingOrder, newBookingDetailViewModel.bookingListSize)
        checkPoliciesBeforeAccepting(booking)
    }

    /**
     * The area's booking policies, or else the driver's, are confirmed before a booking is taken;
     * without any the booking is taken at once.
     */
    private fun checkPoliciesBeforeAccepting(booking: BookingModel) {
        val areaId = booking.area_id
        val areaPopup = if (areaId != null) popupsDataSource.getAreaPopup(areaId, POLICIES_POPUP_TYPE)
        else popupsDataSource.getDriverPopup(POLICIES_POPUP_TYPE)
        disposables.add(
            areaPopup
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ popup ->
                    showPoliciesConfirmPopup(DynamicDialogV2.Builder(popup), PoliciesConfirmPopupPrimaryHandler(this))
                }, {
                    checkServiceTypeBeforeAccepting(true)
                }, {
                    if (areaId == null) {
                        checkServiceTypeBeforeAccepting(true)
                    } else {
                        checkDriverPoliciesBeforeAccepting()
                    }
                })
        )
    }

    private fun checkDriverPoliciesBeforeAccepting() {
        disposables.add(
            popupsDataSource.getDriverPopup(POLICIES_POPUP_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ popup ->
                    showPoliciesConfirmPopup(DynamicDialogV2.Builder(popup), PoliciesConfirmPopupSecondaryHandler(this))
                }, {
                    checkServiceTypeBeforeAccepting(true)
                }, {
                    checkServiceTypeBeforeAccepting(true)
                })
        )
    }

    private fun showPoliciesConfirmPopup(builder: DynamicDialogV2.Builder, onViewCreated: (Button, LifecycleOwner) -> Unit) {
        if (!isFragmentAlive()) return
        val dialog = builder
            .setPositiveText(getString(R.string.txt_accept_booking))
            .setPositiveListener(object : DialogListener.OnClickListener {
                override fun onClick(v: View) {
                    checkServiceTypeBeforeAccepting(true)
                }
            })
            .build()
        dialog.onViewCreated = onViewCreated
        dialog.show(childFragmentManager, DynamicDialogV2.TAG)
    }

    /**
     * While an assigned booking counts down, the policies popup's button shows the seconds left.
     */
    fun onConfirmDialogCreatedView(button: Button, lifecycleOwner: LifecycleOwner) {
        if (countDownTimer == null || mBookingModel?.isAssignBooking != true) return
        viewModel.tickTimeLive.observe(lifecycleOwner) { millis ->
            val seconds = (millis / Constants.MILLIS_IN_SECONDS).toString()
            button.text = getTextSpanned(getString(R.string.txt_accept_booking_with_countdown_yellow, seconds))
        }
    }

    /**
     * The driver's vehicle type is needed by the screens after accepting; it is loaded once.
     */
    private fun checkServiceTypeBeforeAccepting(acceptBookingAfterThat: Boolean) {
        val vehicleTypeId = driverModel?.vehicles?.firstOrNull { !it.vehicleTypeId.isNullOrEmpty() }?.vehicleTypeId
        if (LanlatixGlobal.vehicleTypeGlobalModel != null || vehicleTypeId.isNullOrEmpty()) {
            if (acceptBookingAfterThat) progressToAcceptBooking()
            return
        }
        disposables.add(
            vehicleTypeDataSource.getVehicleTypeDetails(vehicleTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ServiceTypeAcceptCallback(acceptBookingAfterThat, this)) {
                    if (acceptBookingAfterThat) progressToAcceptBooking()
                }
        )
    }

    fun progressToAcceptBooking() {
        if (isPendingCallingAcceptAPI || !isFragmentAlive()) return
        isPendingCallingAcceptAPI = true
        binding.progressBar.visibility = View.VISIBLE
        LocationHelper(requireContext()).getLastKnownLocation(object : LocationHelper.LocationHelperListener {
            override fun onNewLocation(location: Location?) = callAcceptBookingApi(location)

            override fun onRequestPermission() = callAcceptBookingApi(null)

            override fun onFailed(e: Exception) = callAcceptBookingApi(null)
        })
    }

    private fun callAcceptBookingApi(location: Location?) {
        val booking = mBookingModel
        val bookingId = booking?.id
        val context = context
        if (booking == null || bookingId == null || context == null) {
            isPendingCallingAcceptAPI = false
            return
        }
        disposables.add(
            BookingApi.acceptBooking(
                context,
                bookingId,
                location,
                booking.smartBookingVarieties ?: arrayListOf(),
                booking.sbUsecase,
                { acceptedBooking -> onAcceptBookingSuccess(booking, acceptedBooking) },
                { error -> onAcceptBookingFailed(booking, error) },
                booking.watchSetIds ?: arrayListOf()
            )
        )
    }

    private fun onAcceptBookingSuccess(booking: BookingModel, acceptedBooking: BookingModel) {
        isPendingCallingAcceptAPI = false
        countDownTimer?.cancel()
        val bookingId = booking.id.toString()
        if (booking.isAssignBooking == true) bookingRepository.removeAssignBooking(bookingId)
        if (booking.isUberized == true) bookingRepository.removeUberizedBooking(bookingId)
        disposables.add(
            bookingRepository.saveBookingAtLocal(acceptedBooking)
                .subscribeOn(Schedulers.io())
                .subscribe({}, StackTracePrinter)
        )
        newBookingDetailViewModel.trackBookingAcceptanceData(
            bookingId, driverModel?.id.toString(), "accepted", booking.smartBookingVarieties ?: arrayListOf()
        )
        mListener?.onAcceptBookingSuccess()
        if (isFragmentAlive()) {
            binding.progressBar.visibility = View.GONE
            dismissAllowingStateLoss()
        }
    }

    private fun onAcceptBookingFailed(booking: BookingModel, error: CommonErrorModel) {
        isPendingCallingAcceptAPI = false
        newBookingDetailViewModel.trackBookingAcceptanceData(
            booking.id, driverModel?.id.toString(), "failed", booking.smartBookingVarieties ?: arrayListOf(),
            error.error, error.code
        )
        // Assigned and uberized requests that cannot be taken any more leave the request list.
        if (booking.isAssignBooking == true || booking.isUberized == true) mListener?.onRemoveInvalidLocationBooking(booking)
        if (!isFragmentAlive()) return
        binding.progressBar.visibility = View.GONE
        showApiErrorDialog(error)
    }

    /**
     * On timeout (an assigned request whose countdown ended) the request is dropped as well.
     */
    fun onBookingNoLongerAvailable(isTimeout: Boolean) {
        countDownTimer?.cancel()
        val booking = mBookingModel
        if (isTimeout && booking?.isAssignBooking == true) {
            booking.id?.let { bookingRepository.removeAssignBooking(it) }
        }
        mListener?.onRemoveInvalidLocationBooking(booking)
        if (!isFragmentAlive() || popupBookingNoLongerAvailable?.isShowing() == true) return
        popupBookingNoLongerAvailable = LanlatixCustomDialogV2.Builder()
            .setTitle(getString(R.string.title_booking_not_available))
            .setMessage(getString(R.string.msg_booking_not_available))
            .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
            .setPositiveListener { dismissAllowingStateLoss() }
            .setIsCancelable(false)
            .build()
        popupBookingNoLongerAvailable?.show(childFragmentManager, "popupBookingNoLongerAvailable")
    }

    private fun declineBooking(booking: BookingModel) {
        val bookingId = booking.id ?: return
        binding.progressBar.visibility = View.VISIBLE
        disposables.add(
            BookingApi.declineBooking(requireContext(), bookingId, {
                countDownTimer?.cancel()
                if (booking.isAssignBooking == true) bookingRepository.removeAssignBooking(bookingId)
                if (booking.isUberized == true) bookingRepository.removeUberizedBooking(bookingId)
                mListener?.onRemoveInvalidLocationBooking(booking)
                if (isFragmentAlive()) dismissAllowingStateLoss()
            }, { error ->
                if (isFragmentAlive()) {
                    binding.progressBar.visibility = View.GONE
                    showApiErrorDialog(error)
                }
            })
        )
    }

    //endregion

    //region Add-to-load review

    private fun acceptAddToLoad(booking: BookingModel) {
        val bookingId = booking.id ?: return
        isPendingCallingAcceptAPI = true
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.acceptMatching(bookingId).collect { result ->
                onAddToLoadAnswer(result, bookingId) { mListener?.onAcceptBookingSuccess() }
            }
        }
    }

    private fun declineAddToLoad(booking: BookingModel) {
        val bookingId = booking.id ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.declineMatching(bookingId).collect { result ->
                onAddToLoadAnswer(result, bookingId) { mListener?.onDeclineAddToLoad() }
            }
        }
    }

    /**
     * The review time ran out: the offer is dropped and the driver is told the load was not added.
     */
    fun onReviewAddToLoadTimeout() {
        val bookingId = mBookingModel?.id ?: mBookingId
        bookingId?.let { bookingRepository.removeBookingAddToLoad(it) }
        mListener?.onDeclineAddToLoad()
        if (!isFragmentAlive()) return
        CommonDialog.getPopupDeclineMatching(
            requireContext(),
            mBookingModel?.displayBookingNumber.takeUnless { it.isNullOrEmpty() } ?: bookingId
        ) {
            if (isFragmentAlive()) dismissAllowingStateLoss()
        }.show()
    }

    /**
     * Once the answer is sent the offer leaves the local queue and its notification goes away.
     */
    private fun onAddToLoadAnswer(result: DataResult<SimpleResponse>, bookingId: String, onAnswered: () -> Unit) {
        binding.progressBar.visibility = if (result is DataResult.Loading) View.VISIBLE else View.GONE
        when (result) {
            is DataResult.Loading -> {}
            is DataResult.Success -> {
                isPendingCallingAcceptAPI = false
                countDownTimer?.cancel()
                bookingRepository.removeBookingAddToLoad(bookingId)
                LocalNotificationUtil.removeAddToLoadNotification(context, bookingId)
                onAnswered()
                dismissAllowingStateLoss()
            }
            is DataResult.Error -> {
                isPendingCallingAcceptAPI = false
                ResponseHandler.handleError(requireContext(), result.throwable, ::showApiErrorDialog)
            }
        }
    }

    //endregion

    //region Changed bookings

    private fun acknowledgeBooking() {
        val bookingId = mBookingModel?.id ?: mBookingId ?: return
        disposables.add(
            BookingApi.acknowledge(requireContext(), bookingId, {
                countDownTimer?.cancel()
                bookingRepository.removeAcknowledgeBooking(bookingId)
                mListener?.onAcknowledge()
                if (isFragmentAlive()) dismissAllowingStateLoss()
            }, { error ->
                if (isFragmentAlive()) showApiErrorDialog(error)
            })
        )
    }

    private fun reconfirmChangedBooking(booking: BookingModel) {
        val bookingId = booking.id ?: return
        disposables.add(
            BookingApi.reconfirmBooking(requireContext(), bookingId, true, {
                bookingRepository.removeBookingHasChanged(bookingId)
                if (isFragmentAlive()) dismissAllowingStateLoss()
            }, { error ->
                if (isFragmentAlive()) showApiErrorDialog(error)
            })
        )
    }

    /**
     * The driver does not take the changed booking: it is canceled.
     */
    private fun cancelChangedBooking(booking: BookingModel) {
        val bookingId = booking.id ?: return
        val progressDialog = DialogUtil.getProgressDialogFragment(false)
        progressDialog.show(childFragmentManager, "ProgressDialogFragment")
        disposables.add(
            BookingApi.cancelBooking(
                requireContext(), bookingId,
                CancelBookingDoneAction(progressDialog, this),
                CancelBookingErrorCallback(progressDialog, this)
            )
        )
    }

    fun showBookingCanceledDialog() {
        mBookingModel?.id?.let { bookingRepository.removeBookingHasChanged(it) }
        mListener?.onCancelMajorBooking()
        val callBackListener = activity as? CallBackListener
        if (callBackListener != null) {
            callBackListener.onBookingCanceled()
            if (isFragmentAlive()) dismissAllowingStateLoss()
        } else if (isFragmentAlive()) {
            LanlatixCustomDialogV2.Builder()
                .setMessage(getString(R.string.upcoming_message_order_canceled))
                .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                .setPositiveListener { if (isFragmentAlive()) dismissAllowingStateLoss() }
                .build()
                .show(childFragmentManager, "bookingCanceledDialog")
        }
    }

    //endregion

    //region Shopping checkout

    /**
     * The shopping stop is done: the booking as it stands (with its checked-out items) is cached
     * before the driver moves on.
     */
    private fun completePickup(booking: BookingModel) {
        val currentLocation = booking.locations?.getOrNull(shoppingLocationIndex) ?: return
        val context = requireContext()
        disposables.add(
            bookingRepository.saveBookingAtLocal(booking)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CompletePickupSuccessCallback(context, this, currentLocation),
                    CompletePickupErrorCallback(context, this, currentLocation)
                )
        )
    }

    /**
     * Back to the booking manager, which shows the next stop. alreadyCompleted is true when this
     * stop was closed before; the manager keeps the booking it has then.
     */
    fun moveToNextLocation(currentLocation: LocationModel, alreadyCompleted: Boolean) {
        if (!isFragmentAlive()) return
        if (!alreadyCompleted) {
            viewModel.mLocation = currentLocation
            viewModel.bookingModel.value = mBookingModel
        }
        if (showsDialog) {
            dismissAllowingStateLoss()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    //endregion

    //region Tally

    private fun showTallyLayout(bookingModel: BookingModel) {
        val estimateValues = bookingModel.original_estimate_values
        if (bookingModel.isTally_enabled != true || !bookingModel.isFullDayBooking || estimateValues == null || estimateValues.isEmpty()) {
            binding.rlFinalStopEtaLayout.visibility = View.GONE
            binding.tvFinalStopEtaTitle.visibility = View.GONE
            binding.tvFinalStopEtaValue.visibility = View.GONE
            return
        }
        val context = context ?: return
        val duration = TallyFunUtils.getBestETAItemMillisecond(estimateValues) - System.currentTimeMillis()
        if (duration > 0) {
            binding.tvFinalStopEtaTitle.text = getString(R.string.txt_time_remaining)
            startCountDownTimer(binding.tvFinalStopEtaValue, duration)
            binding.tvFinalStopEtaValue.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
        } else {
            binding.tvFinalStopEtaTitle.text = getString(R.string.txt_overtime)
            startCountUpTimer(binding.tvFinalStopEtaValue, -duration)
            binding.tvFinalStopEtaValue.setTextColor(ContextCompat.getColor(context, R.color.red_f04433))
        }
    }

    private fun startCountDownTimer(textView: TextView?, timeExpires: Long) {
        tallyTimer?.cancel()
        tallyTimer = TallyCountDownTimer(timeExpires, textView, this).start()
    }

    fun startCountUpTimer(textView: TextView?, timeStart: Long) {
        tallyTimer?.cancel()
        tallyTimer = TallyCountUpTimer(timeStart, textView).start()
    }

    //endregion

    fun showApiErrorDialog(error: CommonErrorModel) {
        if (!isFragmentAlive()) return
        LanlatixCustomDialogV2.Builder()
            .setMessage(error.error)
            .setIsCancelTouchOutside(true)
            .build()
            .show(childFragmentManager, "apiErrorDialog")
    }

    companion object {
        const val TAG = "NewBookingDetailsFragment"
        const val MAX_ATTACHMENT_FILE = 3
        private const val POLICIES_POPUP_TYPE = "ar_dc_ba"

        @JvmStatic
        fun newInstance(): NewBookingDetailsFragment = NewBookingDetailsFragment()
    }
}
