/*
 * Shows one tab of the driver's booking list: upcoming, completed or cancelled, picked by the
 * integer type passed in through getFragment. A BaseBookingListViewModel owns the data and paging.
 * The fragment watches its state, event and bookingList LiveData, turning state into progress
 * indicators, events into dialogs or screens, and lists into adapter updates. BookingListAdapter
 * reports row actions back through the two listener interfaces this class implements, and most of
 * them are forwarded to the view model. Uploads of finished-booking data go through the unique
 * "UploadLocationDataWorker" WorkManager work, which the fragment observes before it opens or
 * retries such bookings.
 */
package com.lanlatix.driver.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.Intent
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.activity.SubmitPODActivity
import com.lanlatix.driver.adapter.BookingListAdapter
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageActivity
import com.lanlatix.driver.ui.my_bookings.BaseBookingListViewEvent
import com.lanlatix.driver.ui.my_bookings.BaseBookingListViewModel
import com.lanlatix.driver.ui.my_bookings.BaseBookingListViewState
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.startActivity
import com.lanlatix.driver.util.startActivityForResult
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.work_manager.UploadLocationDataWorker
import com.orhanobut.hawk.Hawk
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onStop
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the list's scroll listener for paging and as the adapter's callback target for row
 * clicks and booking updates.
 */
class BaseBookingListFragment : Fragment(), BookingListAdapter.OnBookingItemClicked,
    AbsListView.OnScrollListener, BookingListAdapter.UpdateBookingInformation {

    /**
     * Local settings are read once in onCreate and handed to the adapter.
     */
    private val setting: SettingRepository by inject()

    private val baseBookingListViewModel: BaseBookingListViewModel by viewModel()

    private var mBookingRequestListView: ListView? = null
    private var mNoBookingFoundLinearLayout: LinearLayout? = null
    private var mBookingListAdapter: BookingListAdapter? = null
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var mMainProgressBar: FrameLayout? = null
    private var footerPBar: ProgressBar? = null
    private var tvCanceledByYou: TextView? = null
    private var tvCustomerCancel: TextView? = null
    /**
     * Holds the legend popup now on screen, so that the next onShowLegendPopup can dismiss it
     * before showing another.
     */
    private var currentLegendDialog: CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        // The view model learns its tab type only when arguments are present, which getFragment
        // always provides; a fragment built without them never calls init.
        arguments?.let { bundle ->
            val type = bundle.getInt(FRAGMENT_TYPE_ARG)
            baseBookingListViewModel.init(requireContext(), type)
        }
        val data: MutableList<BookingModel> = mutableListOf()
        val settings = setting.getLocalSettings()
        // The adapter starts empty and is created before any view exists, so initUIComponents can
        // attach it and onBookingListChange can fill it. The fragment itself is passed twice, as
        // both callback interfaces.
        mBookingListAdapter = BookingListAdapter(requireContext(), R.layout.item_list_booking, data, false, settings, this, this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_booking_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again on recreation, without duplicates.
        baseBookingListViewModel.state.observe(viewLifecycleOwner, this::onStateChange)
        baseBookingListViewModel.event.observe(viewLifecycleOwner, this::onEventChange)
        baseBookingListViewModel.bookingList.observe(viewLifecycleOwner, this::onBookingListChange)
        initUIComponents(view)

        // On the ongoing tab, a host activity launched with BUNDLE_GO_TO_LIVE_BOOKING and a
        // non-empty booking id opens that booking at once, through the same path as a card tap.
        if (baseBookingListViewModel.isOngoingTab()) {
            requireActivity().intent.extras?.let {
                val isGoToLiveBooking = it.getBoolean("BUNDLE_GO_TO_LIVE_BOOKING", false)

                if (isGoToLiveBooking) {
                    val bookingId = it.getString("com.lanlatix.driver.booking_id")

                    if (!TextUtils.isEmpty(bookingId)) {
                        baseBookingListViewModel.onBookingCardClicked(requireContext(), bookingId ?: "", null, false)
                    }
                }
            }
        }
    }

    /**
     * The first matching flag wins. A state with isLoading set only shows the main progress bar,
     * and the footer is added only when neither loading flag is set.
     */
    private fun onStateChange(state: BaseBookingListViewState) {
        when {
            state.isLoading -> mMainProgressBar?.visibility = View.VISIBLE
            state.isRefreshing -> mMainProgressBar?.visibility = View.VISIBLE
            state.isAddLoading -> addFooterView()
            // Loaded and error states both end every kind of loading: the main bar, the
            // pull-to-refresh spinner and the paging footer.
            state.isLoaded -> {
                mMainProgressBar?.visibility = View.GONE
                mSwipeRefreshLayout?.isRefreshing = false
                removeFooterView()
            }
            state.isReUploadSuccess -> onReUploadBookingDataSuccess(state as BaseBookingListViewState.ReUploadSuccess)
            state.isReUploadFailed -> onReUploadBookingDataFailed(state as BaseBookingListViewState.ReUploadFailed)
            state.isError -> {
                mMainProgressBar?.visibility = View.GONE
                mSwipeRefreshLayout?.isRefreshing = false
                removeFooterView()
                // The cast relies on isError being true only for the Error subclass, as the
                // ReUpload casts above rely on their flags.
                val error = (state as BaseBookingListViewState.Error).error

                ResponseHandler.showErrorDialog(requireContext(), error, childFragmentManager)
            }
        }
    }

    /**
     * Each event flag maps to one UI action, and only the first true flag is handled.
     */
    private fun onEventChange(event: BaseBookingListViewEvent) {
        when {
            event.isShowBookingCanceledDialog -> showBookingCanceledDialog()
            event.isShowBookingRequest -> showBookingRequest()
            event.isShowReimbursementScreen -> (event as BaseBookingListViewEvent.ShowReimbursementScreen)
                .let { openReimbursementScreen(it.booking, it.isShowConfirmPopup) }
            event.isShowBookingManageActivity -> goToBookingManagerActivity((event as BaseBookingListViewEvent.ShowBookingManageActivity).booking)
            event.isShowBookingHasMajorChangeDialog -> showBookingHasMajorChangedDialog((event as BaseBookingListViewEvent.ShowBookingHasMajorChangeDialog).booking)
            event.isShowBookingHasReviewChangeAddToLoadDialog -> showBookingHasReviewAddToLoadDialog((event as BaseBookingListViewEvent.ShowBookingHasReviewAddToLoadDialog).booking)
            event.isShowBookingDetails -> showBookingDetailDialog((event as BaseBookingListViewEvent.ShowBookingDetails).booking)
            event.isOpenLoadBoardBookingDetails -> showLoadBoardBookingDetails((event as BaseBookingListViewEvent.OpenLoadBoardBookingDetails).id)
        }
    }

    private fun onBookingListChange(bookings: List<BookingModel>?) {
        // A null list is treated as empty, so the "no bookings" layout is shown.
        val list = bookings ?: ArrayList()
        mBookingListAdapter?.onUpdateDataSource(list as MutableList<BookingModel>)
        showNoBookingFoundLayout()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a booking screen can trigger a reload. The
        // redraw refreshes rows whose content depends on time or on adapter-held state.
        baseBookingListViewModel.checkToReloadBookings(requireContext())
        mBookingListAdapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        // Stops the adapter's timer while the fragment is not visible. Nothing here restarts it,
        // so the adapter is expected to do that as it binds rows.
        mBookingListAdapter?.cancelTallyTimer()
    }

    /**
     * A successful re-upload is broadcast on the default EventBus as a delivery-completed push.
     * The booking id goes into both id and bookingId, so subscribers reading either field see it.
     */
    private fun onReUploadBookingDataSuccess(state: BaseBookingListViewState.ReUploadSuccess) {
        val bookingId = state.bookingId
        val booking = BookingPushModel()
        booking.event = "booking_delivery_completed"
        booking.id = bookingId
        booking.bookingId = bookingId
        EventBus.getDefault().post(booking)
    }

    private fun onReUploadBookingDataFailed(state: BaseBookingListViewState.ReUploadFailed) {
        val bookingId = state.bookingId

        // Posted to the list view's queue so the adapter change and the dialog run on the UI
        // thread after any pending layout pass.
        mBookingRequestListView?.post {
            // Taking the id out of uploadingList lets the row stop showing its in-progress upload
            // after the redraw.
            mBookingListAdapter?.uploadingList?.remove(bookingId)
            mBookingListAdapter?.notifyDataSetChanged()
            val error = state.error

            ResponseHandler.showErrorDialog(requireContext(), error, childFragmentManager)
        }
    }

    private fun openReimbursementScreen(booking: BookingModel, isShowConfirmPopup: Boolean = false) {
        // Nothing is started if the fragment is detached and context is null.
        context?.apply {
            val bundle = Bundle().apply {
                putParcelable("com.lanlatix.driver.booking_object", booking)
                putBoolean("BUNDLE_SHOULD_SHOW_REIMBURSEMENT", true)
                putBoolean("BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT", isShowConfirmPopup)
            }
            startActivity(BookingManagerActivity::class.java, bundle)
        }
    }

    /**
     * Does nothing unless the host is a BookingActivity; otherwise it selects drawer item 0.
     */
    private fun showBookingRequest() {
        (activity as? BookingActivity)?.onNavigationDrawerItemSelected(0)

    }

    private fun goToBookingManagerActivity(booking: BookingModel) {
        val bundle = Bundle()
        bundle.putParcelable("com.lanlatix.driver.booking_object", booking)
        // Started from the host activity with Constants.KEY_BOOKING_MANAGER_ACTIVITY_REQUEST_CODE,
        // not from this fragment.
        activity?.apply {
            startActivityForResult(
                BookingManagerActivity::class.java, Constants.KEY_BOOKING_MANAGER_ACTIVITY_REQUEST_CODE, bundle
            )
        }
    }

    fun showBookingDetailDialog(booking: BookingModel) {
        // The tag lookup keeps repeated taps from stacking several detail sheets.
        if (this.childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) == null) {
            val newBookingDetailsFragment = NewBookingDetailsFragment.newInstance().apply {
                arguments = Bundle().apply {
                    putParcelable("BUNDLE_BOOKING", booking)
                    putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true)
                }
            }
            newBookingDetailsFragment.show(childFragmentManager, NewBookingDetailsFragment.TAG)
        }
    }

    /**
     * Load-board bookings open in a separate activity and carry only their id.
     */
    private fun showLoadBoardBookingDetails(id: String) {
        val intent = Intent(requireContext(), LTLBookingManageActivity::class.java)
        intent.putExtra("com.lanlatix.driver.booking_id", id)
        startActivity(intent)
    }
    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        //do nothing
    }

    /**
     * Paging triggers when scrolling comes to rest (state 0, idle) with the last row, footer
     * included, in view.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        val totalItem = view.count

        if (scrollState == 0) {
            if (view.lastVisiblePosition >= totalItem - 1) {
                // Loads more only when the view model's page is not 1. When page is 1, a leftover
                // footer spinner is removed.
                if (baseBookingListViewModel.page != 1) {
                    if (context != null) baseBookingListViewModel.loadMore(requireContext())
                } else if (footerPBar != null && (mBookingRequestListView?.footerViewsCount ?: 0) > 0) {
                    removeFooterView()
                }
            }
        }
    }

    /**
     * Adds at most one footer spinner, because footerViewsCount must be zero, and redraws the list
     * so the spinner appears below the last row.
     */
    private fun addFooterView() {
        mBookingRequestListView?.let {
            if (it.footerViewsCount == 0) {
                footerPBar = ProgressBar(context)
                mBookingRequestListView?.addFooterView(footerPBar)
                mBookingListAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun removeFooterView() {
        // Does nothing unless a footer spinner was created and the list view exists.
        if (footerPBar != null && mBookingRequestListView != null) {
            if (mBookingRequestListView!!.footerViewsCount > 0) {
                mBookingRequestListView!!.removeFooterView(footerPBar)
            }
        }
    }

    private fun showNoBookingFoundLayout() {
        // The empty layout is shown when the adapter is missing or holds zero rows, and hidden
        // otherwise.
        if (mBookingListAdapter == null || mBookingListAdapter?.count == 0) {
            mNoBookingFoundLinearLayout?.visibility = View.VISIBLE
        } else {
            mNoBookingFoundLinearLayout?.visibility = View.GONE
        }
    }

    /**
     * Public so the host and the retry paths can reload the list. The flag tells the view model
     * whether the user pulled to refresh.
     */
    fun refreshBookingList(isPullToRefresh: Boolean) {
        if (context != null) baseBookingListViewModel.refreshingData(requireContext(), isPullToRefresh)
    }

    /**
     * Opens the details sheet for a booking whose added-to-load change needs review. Of the
     * listener callbacks, only a cancel does anything: it passes the booking id, or an empty
     * string when the id is null, to the view model.
     */
    private fun showBookingHasReviewAddToLoadDialog(booking: BookingModel) {
        val newBookingDetailsFragment = NewBookingDetailsFragment.newInstance().apply {
            arguments = Bundle().apply {
                putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true)
                putParcelable("BUNDLE_BOOKING", booking)
            }
            setMListener(object : NewBookingDetailsFragment.NewBookingDetailsFragmentListener {
                override fun onCancelMajorBooking() {
                    baseBookingListViewModel.onCancelMajorBooking(booking.id ?: "")
                }

                override fun onAcknowledge() {
                }

                override fun onDeclineAddToLoad() {
                }

                override fun onAcceptBookingSuccess() {
                }

                override fun onRemoveInvalidLocationBooking(bookingModel: BookingModel?) {
                }

                override fun onDismiss() {
                }

                override fun onAcceptingBooking(bookingModel: BookingModel?, bookingOrder: Int?, bookingListSize: Int?) {
                }

            })
        }
        newBookingDetailsFragment.show(childFragmentManager, NewBookingDetailsFragment.TAG)

    }

    /**
     * Same sheet and listener as the review dialog above, used for a booking with a major change.
     * Cancel is the only callback the fragment acts on.
     */
    private fun showBookingHasMajorChangedDialog(booking: BookingModel) {
        val newBookingDetailsFragment = NewBookingDetailsFragment.newInstance().apply {
            arguments = Bundle().apply {
                putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true)
                putParcelable("BUNDLE_BOOKING", booking)
            }
            setMListener(object : NewBookingDetailsFragment.NewBookingDetailsFragmentListener {
                override fun onCancelMajorBooking() {
                    baseBookingListViewModel.onCancelMajorBooking(booking.id ?: "")
                }

                override fun onAcknowledge() {
                }

                override fun onDeclineAddToLoad() {
                }

                override fun onAcceptBookingSuccess() {
                }

                override fun onRemoveInvalidLocationBooking(bookingModel: BookingModel?) {
                }

                override fun onDismiss() {
                }

                override fun onAcceptingBooking(bookingModel: BookingModel?, bookingOrder: Int?, bookingListSize: Int?) {
                }

            })
        }
        newBookingDetailsFragment.show(childFragmentManager, NewBookingDetailsFragment.TAG)

    }

    /**
     * Skipped when the fragment is detached; otherwise shows a plain alert with the
     * order-cancelled message.
     */
    private fun showBookingCanceledDialog() {
        if (context != null) {
            val myConfirmAlertDialog = LanlatixCustomAlertDialog.getAlertDialog(requireContext(), null, null, null, null)
            myConfirmAlertDialog.setMessage(getString(R.string.upcoming_message_order_canceled))
            myConfirmAlertDialog.show()
        }
    }

    /**
     * Binds views, attaches the adapter and scroll listener, and sets up pull-to-refresh. The
     * cancelled-by switch is wired only on the cancelled tab.
     */
    private fun initUIComponents(view: View) {
        mBookingRequestListView =
            view.findViewById(R.id.booking_list_request_listview)
        mNoBookingFoundLinearLayout =
            view.findViewById(R.id.booking_list_no_bookings_found)
        mMainProgressBar = view
            .findViewById(R.id.progressBar)
        mBookingRequestListView?.adapter = mBookingListAdapter
        mBookingRequestListView?.setOnScrollListener(this)
        mSwipeRefreshLayout =
            view.findViewById(R.id.booking_list_request_swipe_refresh_layout)
        mSwipeRefreshLayout?.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.app_main_color
            )
        )
        // Pull-to-refresh passes true, unlike the switch below, which uses the view model's
        // default.
        mSwipeRefreshLayout?.setOnRefreshListener { refreshBookingList(true) }
        val rlSwitchLayout = view
            .findViewById<RelativeLayout>(R.id.rl_switch_layout)
        val vSeperateLine = view.findViewById<View>(R.id.v_seperate_line)
        if (baseBookingListViewModel.isCanceledTab()) {
            rlSwitchLayout.visibility = View.VISIBLE
            vSeperateLine.visibility = View.VISIBLE
            tvCanceledByYou =
                view.findViewById(R.id.tv_canceled_by_you)
            tvCustomerCancel =
                view.findViewById(R.id.tv_customer_cancel)
            val switchCanceledByYou =
                view.findViewById<SwitchCompat>(R.id.switch_canceled_by_you)
            // Toggling first cancels any paging load in flight, so a late page of the old filter
            // cannot land in the new list. It then recolours the two labels, sets the type and
            // reloads.
            switchCanceledByYou.setOnCheckedChangeListener { _, isChecked ->
                baseBookingListViewModel.cancelLoadMore()
                if (isChecked) {
                    tvCanceledByYou?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.green_318533
                        )
                    )
                    tvCustomerCancel?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.float_transparent
                        )
                    )
                    // Checked shows bookings the driver cancelled (type 3). Unchecked shows the
                    // cancelled type 2, and the green label moves to the customer side.
                    baseBookingListViewModel.type = FRAGMENT_TYPE_DRIVER_CANCELED
                } else {
                    tvCanceledByYou?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.float_transparent
                        )
                    )
                    tvCustomerCancel?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.green_318533
                        )
                    )
                    baseBookingListViewModel.type = FRAGMENT_TYPE_CANCELED
                }
                baseBookingListViewModel.refreshingData(requireContext())
            }
        } else {
            rlSwitchLayout.visibility = View.GONE
            vSeperateLine.visibility = View.GONE
        }
    }

    override fun onViewDetailButtonClicked(bookingModel: BookingModel) {
        if (context != null) {
            // Requires a non-null booking id; a null id throws here.
            val bookingId = bookingModel.id!!
            // A finished booking whose data is still uploading is not opened straight away. A
            // blocking progress dialog stays up until the unique "UploadLocationDataWorker" work
            // reaches SUCCEEDED or FAILED, or is found missing, and then the details are fetched.
            if (bookingModel.status == "STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD") {
                val progressDialogFragment = DialogUtil.getProgressDialogFragment(false)
                progressDialogFragment.show(childFragmentManager, "ProgressDialogFragment")
                val uploadDataWorker = WorkManager.getInstance(requireContext())
                    .getWorkInfosForUniqueWorkLiveData("UploadLocationDataWorker")

                // Load the booking details once the pending upload has finished
                uploadDataWorker.observe(viewLifecycleOwner) { workInfos ->
                    // No work at all (never started, or already pruned) counts as one finished.
                    for (workInfo in workInfos.ifEmpty { listOf(null) }) {
                        if (workInfo == null || workInfo.state == WorkInfo.State.SUCCEEDED || workInfo.state == WorkInfo.State.FAILED) {
                            // The detail load waits until the fragment is resumed, so the dialog
                            // is not shown while the fragment is in the background.
                            lifecycleScope.launchWhenResumed {
                                val bookingDetail =
                                    baseBookingListViewModel.getBookingDetails(bookingId, bookingModel)
                                bookingDetail.collect { result ->
                                    if (result is DataResult.Success) {
                                        DialogUtil.dismissDialog(progressDialogFragment)
                                        // After a success or an error the WorkManager observer is
                                        // removed, so later work updates do not reopen the details
                                        // or the progress dialog.
                                        uploadDataWorker.removeObservers(viewLifecycleOwner)
                                        showBookingDetailDialog(result.data.bookingModel!!)
                                    } else if (result is DataResult.Error) {
                                        DialogUtil.dismissDialog(progressDialogFragment)
                                        uploadDataWorker.removeObservers(viewLifecycleOwner)
                                        // Errors go through handleError, which receives a callback
                                        // that shows the error dialog.
                                        ResponseHandler.handleError(requireContext(),
                                            result.throwable,{
                                                ResponseHandler.showErrorDialog(requireContext(), it, childFragmentManager)
                                            })
                                    }
                                }
                            }

                            this@BaseBookingListFragment.refreshBookingList(true)
                        }
                    }
                }
            } else {
                // Any other status takes the normal card-click path. The false flag here differs
                // from the true passed by onReimburseTimerViewClicked.
                baseBookingListViewModel.onBookingCardClicked(requireContext(), bookingModel.id ?: "", bookingModel.booking_tracking,false, bookingModel)
            }

        }

    }

    override fun onShowLegendPopup(currentBooking: BookingModel, serviceChanges: ArrayList<Any>) {
        // Only one legend dialog is kept: any previous one is dismissed and cleared first.
        currentLegendDialog?.let {
            it.dismiss()
            currentLegendDialog = null
        }
        // Bails out when the fragment is detached or its activity is finishing, since a dialog
        // cannot be shown there.
        if (!isAdded || activity == null || requireActivity().isFinishing) return
        val watchSetBooking = getMatchWatchSetBooking(currentBooking)
        val settingData = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        // If no settings are stored under HAWK_SETTINGS, commission discounts are shown by
        // default.
        val isShowCommissionDiscount = settingData?.isShowCommissionDiscount ?: true
        currentLegendDialog = context?.let {
            CommonDialog.showLegendDialog(
                it,
                currentBooking.getListIconForLegendPopup(isShowCommissionDiscount),
                serviceChanges,
                watchSetBooking,
                currentBooking.isSmartBooking
            )
        }
        currentLegendDialog?.show()
        // Records which icons the booking showed, labelled by whether a driver is already
        // assigned: "After Accept" when driver is set, "Before Accept" otherwise.
        baseBookingListViewModel.getBookingCharacteristic(
            requireContext(),
            currentBooking,
            currentBooking.getAndCheckListIcons(isShowCommissionDiscount),
            if (currentBooking.driver != null) "Booking Card After Accept"
            else "Booking Card Before Accept"
        )
    }

    /**
     * Builds the legend line saying which watch set a booking matches. It returns an empty string
     * for LTL bookings, when no watch sets are stored under HAWK_WATCH_SET_DRIVER, or when
     * isMatchWatchSetBooking reports no match.
     */
    private fun getMatchWatchSetBooking(currentBooking: BookingModel): String {
        if (currentBooking.isLtl == true) return ""
        val watchSetDrivers: HashMap<String, Boolean>? =
            Hawk.get("HAWK_WATCH_SET_DRIVER")
        var textStringIsMatchWatchSet = ""
        if (watchSetDrivers != null) {
            val isGoHomeText = getString(R.string.txt_go_home)
            val watchSetDriversWithValidSet = currentBooking.isMatchWatchSetBooking(
                watchSetDrivers,
                isGoHomeText
            )
            // The pair's first value is the match flag and its second the matched name. A name
            // equal to the go-home text gets the fixed go-home message; any other name is put into
            // the msg_match_watch_set_number format.
            if (watchSetDriversWithValidSet.first) {
                textStringIsMatchWatchSet = if (watchSetDriversWithValidSet.second == requireContext().getString(
                        R.string.txt_go_home
                    )
                ) {
                    requireContext().getString(R.string.txt_booking_matches_go_home)
                } else {
                    val formatString = requireContext().getString(R.string.msg_match_watch_set_number)
                    String.format(
                        formatString,
                        watchSetDriversWithValidSet.second
                    )
                }
            }
        }

        return textStringIsMatchWatchSet
    }

    /**
     * A row asking to be removed is dropped from the view model's list by its id.
     */
    override fun onRemoveBooking(bookingModel: BookingModel) {
        removeBooking(bookingModel.id)
    }

    override fun updateDriverEarningNet(bookingId: String) {
        //do nothing
    }

    /**
     * A reimburse-timer tap uses the card-click path with the flag set to true.
     */
    override fun onReimburseTimerViewClicked(bookingModel: BookingModel) {
        if (context != null)
            baseBookingListViewModel.onBookingCardClicked(requireContext(), bookingModel.id ?: "", bookingModel.booking_tracking, true, bookingModel)
    }

    override fun onViewFeedbackButtonClicked(bookingModel: BookingModel) {
        // do nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on RESULT_OK for request code 100. A result that lacks either the booking or
        // its driver_feedback makes the view model check for a reload with true; otherwise that
        // feedback is recorded against the booking id.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            val booking: BookingModel? = data?.getParcelableExtra("BUNDLE_BOOKING")
            val driverFeedbackText = booking?.driver_feedback
            if (booking == null || driverFeedbackText == null) {
                context?.apply {
                    baseBookingListViewModel.checkToReloadBookings(this, true)
                }
            } else {
                baseBookingListViewModel.onDriverReportedCustomer(booking.id ?: "", driverFeedbackText)
            }
        }
    }

    /**
     * Returns the booking the view model removed; a null id is passed on as an empty string.
     */
    fun removeBooking(bookingId: String?): BookingModel? {
        return baseBookingListViewModel.removeBooking(bookingId ?: "")
    }

    /**
     * A null booking is ignored.
     */
    fun insertBooking(bookingInserted: BookingModel?) {
        bookingInserted?.let {
            baseBookingListViewModel.insertBooking(it)
        }
    }

    /**
     * Both POD list handlers forward changed booking ids to the view model only while the fragment
     * has a context.
     */
    fun handleRequireSubmitPodDataUpdated(updatedBookingId: List<String>) {
        context?.apply {
            baseBookingListViewModel.handleRequireSubmitPodListChange(this, updatedBookingId)
        }
    }

    fun handleUnverifiedPodDataUpdated(updatedBookingId: List<String>) {
        context?.apply {
            baseBookingListViewModel.handleUnverifiedListChange(this, updatedBookingId)
        }
    }

    /**
     * Opens proof-of-delivery submission for the booking, with BUNDLE_FROM_BOOKING_TYPE set to 2.
     */
    override fun onPODViewClicked(booking: BookingModel) {
        if (context != null) {
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_BOOKING", booking)
            bundle.putInt("BUNDLE_FROM_BOOKING_TYPE", 2)
            val intent = Intent(context, SubmitPODActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

    }

    override fun onRetryUploadBookingData(bookingId: String) {
        context?.let {
            val workInfosLiveData = WorkManager.getInstance(requireContext())
                .getWorkInfosForUniqueWorkLiveData("UploadLocationDataWorker")
            workInfosLiveData.observe(viewLifecycleOwner) { workInfos ->
                // No work at all (never started, or already pruned) counts as not running.
                val workInfo = workInfos.firstOrNull()
                // A new upload is started only when the unique upload work is neither running
                // nor enqueued; until then the observer waits for the next state change. Once
                // it has started the upload it is removed, so the end of that upload starts
                // no other.
                if (workInfo?.state != WorkInfo.State.RUNNING && workInfo?.state != WorkInfo.State.ENQUEUED) {
                    workInfosLiveData.removeObservers(viewLifecycleOwner)
                    // Clears the pull-to-refresh spinner and the paging footer before the upload
                    // is queued.
                    mSwipeRefreshLayout?.isRefreshing = false
                    removeFooterView()
                    UploadLocationDataWorker.startUploadLocationDataWorker(requireContext(), bookingId)
                }
            }
        }

    }

    /**
     * Only redraws the rows, so they reflect the completed reimbursement confirmation.
     */
    override fun onConfirmPopupReimburseComplete(bookingModel: BookingModel) {
        mBookingListAdapter?.notifyDataSetChanged()
    }

    /**
     * Passes the popup timeout for the booking, which may be null, to the view model to store.
     */
    override fun onSaveBookingConfirmPopupReimbursementTimeOutAt(bookingId: String, timeoutAt: Long?) {
        baseBookingListViewModel.onSaveBookingConfirmPopupReimbursementTimeOutAt(bookingId, timeoutAt)
    }

    /**
     * Asks the API for the booking's other service. A result is applied only while the fragment is
     * still added and not detached, and a null result is ignored.
     */
    override fun onGetAnotherBookingService(booking: BookingModel, position: Int) {
        val context = context ?: return
        BookingApi.getAnotherServiceBooking(context, booking, { bookingAnotherService ->
            if (!this.isDetached && this.isAdded) {
                if (bookingAnotherService != null) {
                    mBookingListAdapter?.onCheckUpdateServiceBooking(bookingAnotherService)
                }
            }
        }, {error ->
            mBookingListAdapter?.onCheckUpdateServiceBooking(booking, true)
            Log.e(TAG, "onGetAnotherBookingService Fail: $error")
        }).disposeBy(this.onStop)
    }

    companion object {
        private const val TAG = "BaseBookingListFragment"

        /**
         * Tab types passed through FRAGMENT_TYPE_ARG. The cancelled tab's switch moves between 2
         * and 3 after creation.
         */
        const val FRAGMENT_TYPE_UPCOMING = 0
        const val FRAGMENT_TYPE_COMPLETED = 1
        const val FRAGMENT_TYPE_CANCELED = 2
        const val FRAGMENT_TYPE_DRIVER_CANCELED = 3
        const val FRAGMENT_TYPE_ARG = "com.lanlatix.driver.fragment.booking_list_fragment.type"

        @JvmStatic
        fun getFragment(type: Int): BaseBookingListFragment {
            val fragment =
                BaseBookingListFragment()
            val bundle = Bundle()
            bundle.putInt(FRAGMENT_TYPE_ARG, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
