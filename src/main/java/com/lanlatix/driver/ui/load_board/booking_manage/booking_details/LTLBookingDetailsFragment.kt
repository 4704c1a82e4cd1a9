/*
 * Shows one load-board booking as a pager of tabs plus a footer and a watch popup. Booking
 * emissions from the shared manage view model rebuild the tab map, header buttons, footer and
 * pager adapter, but only while that model reports bidding or the driver's own booking. Tab
 * selections from this fragment's view model move the pager and, for own bookings, restyle the
 * header buttons. The popup is built on first use and reused, and its icon and text are refreshed
 * when the view model reports a watching update. setupTab assigns tabList before it triggers a tab
 * selection, because selection and the adapter both read that map.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.databinding.LtlBookingDetailsFragmentBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.TabBookingFragment
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.payment.TabPaymentFragment
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.progress.TabProgressFragment
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteFragment
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.jakewharton.rxbinding3.view.clicks
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LTLBookingDetailsFragment :
    BaseFragment<LtlBookingDetailsFragmentBinding, LTLBookingDetailsViewModel>(R.layout.ltl_booking_details_fragment) {

    /**
     * Tab ids, not pager positions; getTabList decides which ids appear and at which position.
     */
    companion object {
        const val TAB_BOOKING = 0
        const val TAB_QUOTE = 1
        const val TAB_PROGRESS = 2
        const val TAB_CHAT = 3
        const val TAB_PAYMENT = 4
    }

    override val viewModel: LTLBookingDetailsViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so the booking and bidding state
     * come from the screens around this fragment.
     */
    private val parentViewModel by sharedViewModel<LTLBookingManageViewModel>()

    /**
     * Pager position to tab id; replaced on every booking emission.
     */
    private lateinit var tabList: HashMap<Int, Int>
    /**
     * Created lazily by displayWatchPopupWindow and kept for the fragment's life.
     */
    private lateinit var watchingPopupWindow: PopupWindow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewLifecycleOwner.observe(parentViewModel.booking, ::onBookingDataChange)
        viewLifecycleOwner.observe(viewModel.tabSelected, ::onTabSelected)
        viewLifecycleOwner.observe(viewModel.state, ::onViewStateChange)
    }

    private fun onTabSelected(tabId: Int) {
        // A result of -1 means the tab is not in the current layout, so the pager is left where it
        // is.
        val position = getPositionOfTab(tabId)
        if (position != -1) {
            viewBinding.viewPager.setCurrentItem(position)
        }

        // Only own bookings restyle the header. The selected button's width is set to 0 and its
        // label shown, while the others wrap their content and hide their labels. The quote tab
        // has no branch here because own bookings never include it.
        if (parentViewModel.isMyBooking(requireContext())) {
            when (tabId) {
                TAB_BOOKING -> {
                    viewBinding.btnBooking.layoutParams.width = 0
                    viewBinding.tvBookingTab.setVisible(true)
                    viewBinding.btnProgress.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    viewBinding.tvProgressTab.setVisible(false)
                    viewBinding.btnPayment.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    viewBinding.tvPaymentTab.setVisible(false)
                }
                TAB_PROGRESS -> {
                    viewBinding.btnBooking.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    viewBinding.tvBookingTab.setVisible(false)
                    viewBinding.btnProgress.layoutParams.width = 0
                    viewBinding.tvProgressTab.setVisible(true)
                    viewBinding.btnPayment.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    viewBinding.tvPaymentTab.setVisible(false)
                }
                TAB_PAYMENT -> {
                    viewBinding.btnBooking.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    viewBinding.tvBookingTab.setVisible(false)
                    viewBinding.btnProgress.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    viewBinding.tvProgressTab.setVisible(false)
                    viewBinding.btnPayment.layoutParams.width = 0
                    viewBinding.tvPaymentTab.setVisible(true)
                }
            }
        }
    }

    /**
     * This does a reverse lookup by scanning the map values. For a non-bidding booking the map is
     * {0: TAB_BOOKING, 1: TAB_PROGRESS, 2: TAB_PAYMENT}, so TAB_PAYMENT (4) gives 2 and TAB_QUOTE
     * gives -1.
     */
    private fun getPositionOfTab(tabId: Int): Int {
        for (entry in tabList.entries) {
            val position = entry.key
            val id = entry.value
            if (id == tabId) {
                return position
            }
        }
        return -1
    }

    private fun onBookingDataChange(booking: BookingDetail) {
        // Bookings that are neither being bid on nor owned get no tabs, footer or adapter.
        if (!parentViewModel.isBidding() && !parentViewModel.isMyBooking(requireContext())) {
            return
        }

        // Must run before the adapter is set, since the adapter sizes itself from tabList.
        setupTab(booking.quotes.size)
        setupFooter(booking)

        // A new adapter on each emission rebuilds every page for the fresh booking.
        viewBinding.viewPager.adapter = LTLBookingDetailPagerAdapter()
    }

    private fun setupTab(totalQuote: Int) {
        tabList = getTabList()
        val tabs = tabList.values

        // Each header button is shown only if its tab id is in the current map.
        viewBinding.btnBooking.setVisible(tabs.contains(TAB_BOOKING))
        viewBinding.btnQuote.setVisible(tabs.contains(TAB_QUOTE))
        viewBinding.btnProgress.setVisible(tabs.contains(TAB_PROGRESS))
        viewBinding.btnPayment.setVisible(tabs.contains(TAB_PAYMENT))

        // The badge shows only on the quote tab and only when there is at least one quote. For
        // example, 3 quotes shows "3", and 0 quotes hides the badge.
        if (tabs.contains(TAB_QUOTE) && totalQuote > 0) {
            viewBinding.tvTotalQuotes.text = totalQuote.toString()
            viewBinding.tvTotalQuotes.setVisible(true)
        } else {
            viewBinding.tvTotalQuotes.setVisible(false)
        }

        // Every rebuild resets the selection to the booking tab.
        viewModel.onTabSelected(TAB_BOOKING)
    }

    private fun setupFooter(booking: BookingDetail) {
        // While bidding, the footer either reports the driver's existing bid or offers the
        // place-bid button. Outside bidding it is hidden.
        if (parentViewModel.isBidding()) {
            val myQuote = parentViewModel.getMyQuote(requireContext())
            if (myQuote != null) {
                val fee =
                    OutputUtil.getFeeAsString(
                        requireContext(),
                        myQuote.price,
                        booking.shipmentDetail.customerCurrency,
                        true
                    )
                // The bid time comes from the first transit time's creation stamp, parsed as a UTC
                // string in the given pattern. This assumes the quote has at least one transit
                // time.
                val bidAt =
                    TimestampUtils.convertUTCDateToLocalMillis(
                        requireContext(),
                        myQuote.transitTimes!!.first().createdAt,
                        "yyyy-MM-dd'T'HH:mm:ss"
                    )
                val driverCountryCode = parentViewModel.getDriverCountryCode()
                // The local millis are formatted according to the driver's country code before
                // being placed into the footer text.
                val formattedDate = TimestampUtils.getDayTimeByCountryCode(requireContext(), bidAt, driverCountryCode)
                viewBinding.tvBottomStatus.text =
                    StringUtils.toSpanned(getString(R.string.txt_footer_after_bid, fee, formattedDate))
                viewBinding.tvBottomStatus.setVisible(true)
                viewBinding.btnPlaceBid.setVisible(false)
            } else {
                viewBinding.tvBottomStatus.setVisible(false)
                viewBinding.btnPlaceBid.setVisible(true)
                viewBinding.btnPlaceBid.onClick()!!.subscribe {
                    findNavController().navigate(R.id.action_LTLBookingDetailsFragment_to_placeBidFragment)
                }
            }
            viewBinding.bottomContainer.setVisible(true)
        } else {
            viewBinding.bottomContainer.setVisible(false)
        }
    }

    private fun onViewStateChange(state: LTLBookingDetailsViewState) {
        // Errors go to the shared dialog handler, and Loading and Loaded need no UI change here.
        when (state) {
            is LTLBookingDetailsViewState.Error -> {
                ResponseHandler.handleErrorAndShowDialog(requireContext(), state.throwable, childFragmentManager)
            }

            is LTLBookingDetailsViewState.UpdateWatchingSuccess -> {
                // This keeps the popup's icon and text in step with the result of updateWatching.
                initUiOfWatchingPopup(state.isWatching)
            }

            is LTLBookingDetailsViewState.Loading,
            is LTLBookingDetailsViewState.Loaded -> Unit
        }
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        viewBinding.parentViewModel = parentViewModel

        // The button sits over the three-dots icon, which serves as the anchor so the popup drops
        // down beneath it.
        viewBinding.btn3Dots.clicks().subscribe {
            displayWatchPopupWindow(viewBinding.ivThreeDots)
        }
    }

    private fun displayWatchPopupWindow(anchorView: View) {
        if (!::watchingPopupWindow.isInitialized) {
            watchingPopupWindow = PopupWindow(requireContext())
            val watchLayout = layoutInflater.inflate(R.layout.layout_popup_watch_ltl_booking, null)
            // Tapping the popup toggles watching only while bidding, using the booking currently
            // held by the parent view model.
            watchLayout.onClick()?.subscribe {
                if (parentViewModel.isBidding()) {
                    viewModel.updateWatching(parentViewModel.booking.value!!)
                }
            }
            watchingPopupWindow.contentView = watchLayout

            // Pinned bookings and the driver's own bookings count as watched
            val isWatching = parentViewModel.booking.value!!.isPin == true
                    || parentViewModel.isMyBooking(requireContext())
            initUiOfWatchingPopup(isWatching)

            // Being outside-touchable and focusable lets a tap outside dismiss the popup.
            watchingPopupWindow.isOutsideTouchable = true
            watchingPopupWindow.isFocusable = true
            watchingPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            watchingPopupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // A null background removes the PopupWindow's default frame so that only the inflated
            // layout is drawn.
            watchingPopupWindow.setBackgroundDrawable(null)
        }

        watchingPopupWindow.showAsDropDown(anchorView)
    }

    private fun initUiOfWatchingPopup(isWatching: Boolean) {
        // Reads from the popup's content view, so the popup must already exist. Here
        // updateWatching is called only from the popup's own click handler.
        val ivWatching = watchingPopupWindow.contentView.findViewById<ImageView>(R.id.ivWatching)
        val tvWatching = watchingPopupWindow.contentView.findViewById<TextView>(R.id.tvWatching)

        if (isWatching) {
            ivWatching.setImageResource(R.drawable.ic_load_board_watching)
            tvWatching.text = getText(R.string.btn_watching)
        } else {
            ivWatching.setImageResource(R.drawable.ic_load_board_un_watching)
            tvWatching.text = getText(R.string.txt_add_to_watching)
        }
    }

    // Maps pager position to tab id
    private fun getTabList(): HashMap<Int, Int> {
        // Bidding yields two tabs (booking, quotes), and any other case yields three (booking,
        // progress, payment).
        val list = hashMapOf<Int, Int>()

        if (parentViewModel.isBidding()) {
            list[0] = TAB_BOOKING
            list[1] = TAB_QUOTE
        } else {
            list[0] = TAB_BOOKING
            list[1] = TAB_PROGRESS
            list[2] = TAB_PAYMENT
        }

        return list
    }

    /**
     * Passing this fragment keeps the page fragments in its child fragment manager and lifecycle.
     */
    private inner class LTLBookingDetailPagerAdapter : FragmentStateAdapter(this@LTLBookingDetailsFragment) {
        override fun getItemCount(): Int = tabList.size

        override fun createFragment(position: Int): Fragment {
            // Each position is mapped back to its tab id, and an id without a page type throws
            // instead of returning a blank page.
            return when (tabList[position]) {
                TAB_BOOKING -> TabBookingFragment.newInstance()
                TAB_QUOTE -> QuoteFragment.newInstance()
                TAB_PROGRESS -> TabProgressFragment.newInstance()
                TAB_PAYMENT -> TabPaymentFragment.newInstance()
                else -> throw IllegalArgumentException("Tab id is not supported")
            }
        }
    }
}
