/*
 * Shows the summary page of a load-board booking, picking which labels to show by whether the
 * booking is being bid on or is the driver's own, and always filling in the booking ID and item
 * totals. Booking data and remaining time come from a view model shared across fragments, observed
 * from onViewCreated so updates stop with the view. A boolean argument set by newInstance is read
 * in onCreate. Only when it is true does the page take the parent fragment's TabBookingViewModel
 * and show a button that calls scrollToItems, so onInitDataBinding relies on the flag already
 * being read.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.detail_pager.booking_detail_page

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.databinding.FragmentLoadBoardBookingDetailPageBinding
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.TabBookingViewModel
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.getLoadBoardBookingStatus
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Bundle key for the see-items flag; if there are no arguments, the flag stays false.
 */
private const val ARG_SHOW_SEE_ITEM_BUTTON = "ARG_SHOW_SEE_ITEM_BUTTON"

class PageBookingDetailFragment :
    BaseFragment<FragmentLoadBoardBookingDetailPageBinding, LTLBookingManageViewModel>(
        R.layout.fragment_load_board_booking_detail_page
    ) {
    override val viewModel: LTLBookingManageViewModel by sharedViewModel()
    /**
     * Set only when isShowSeeItem is true, and read only by the click handler that is registered
     * under the same condition.
     */
    private lateinit var tabBookingViewModel: TabBookingViewModel
    private var isShowSeeItem = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isShowSeeItem = it.getBoolean(ARG_SHOW_SEE_ITEM_BUTTON)
        }
        if (isShowSeeItem) {
            // Shared with the parent fragment so the "see items" button can scroll its list
            tabBookingViewModel = getViewModel(
                owner = { ViewModelOwner.from(requireParentFragment()) }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.observe(viewModel.booking, ::onBookingDataChange)
        viewLifecycleOwner.observe(viewModel.timeRemain, ::onTimeRemainChange)
    }

    private fun onBookingDataChange(booking: BookingDetail) {
        // The bidding check runs first. A booking that is neither bidding nor the driver's own
        // keeps the layout's default label visibility, and only its ID and items are updated.
        if (viewModel.isBidding()) {
            viewBinding.tvTimeLeftLb.setVisible(true)
            viewBinding.tvTimeLeft.setVisible(true)
            viewBinding.tvViewLb.setVisible(true)
            viewBinding.tvViews.setVisible(true)
            viewBinding.tvViews.text = getString(
                R.string.txt_x_views_x_watching,
                booking.shipmentDetail.totalView,
                booking.shipmentDetail.totalWatching
            )
            viewBinding.tvStatusLb.setVisible(false)
            viewBinding.tvStatus.setVisible(false)
            viewBinding.tvTransitLb.setVisible(false)
            viewBinding.tvTransit.setVisible(false)
        } else if (viewModel.isMyBooking(requireContext())) {
            viewBinding.tvTimeLeftLb.setVisible(false)
            viewBinding.tvTimeLeft.setVisible(false)
            viewBinding.tvViewLb.setVisible(false)
            viewBinding.tvViews.setVisible(false)
            viewBinding.tvStatusLb.setVisible(true)
            viewBinding.tvStatus.setVisible(true)
            viewBinding.tvStatus.text = requireContext().getLoadBoardBookingStatus(booking.status)
            viewBinding.tvTransitLb.setVisible(true)
            viewBinding.tvTransit.setVisible(true)
            // totalDuration is multiplied by 1000 before it is split, and the Long literal keeps
            // that product in Long arithmetic.
            val (days, hours, minutes) = TimestampUtils.getDayHourAndMinutes(
                booking.shipmentDetail.totalDuration * 1000L
            )
            // Chooses the shortest format that fits. For example, days=0, hours=3, minutes=5 gives
            // the hour-minute string, and days=0, hours=0 gives minutes only, even when minutes is
            // 0.
            val formattedTime = if (days > 0) {
                getString(R.string.date_time_day_hour_minute, days, hours, minutes)
            } else {
                if (hours > 0) {
                    getString(R.string.date_time_hour_minute, hours, minutes)
                } else {
                    getString(R.string.date_time_minute, minutes)
                }
            }
            viewBinding.tvTransit.text = getString(
                R.string.txt_x_days_for_y_km,
                formattedTime,
                booking.shipmentDetail.totalDistance.toString()
            )
        }
        viewBinding.tvBookingId.text = getString(R.string.txt_ltl_booking_id, booking.code)
        viewBinding.tvItems.text = getString(
            R.string.txt_quantity_and_weight,
            booking.itemsDetail.items.sumOf { it.quantity },
            booking.itemsDetail.totalWeight.toString()
        )
    }

    private fun onTimeRemainChange(timeRemain: Long) {
        // Only hours and minutes are shown, using the same resource as the transit text but filled
        // with String.format instead of getString arguments.
        val hourAndMinutes = TimestampUtils.getHourAndMinutes(timeRemain)
        viewBinding.tvTimeLeft.text =
            String.format(
                getString(R.string.date_time_hour_minute),
                hourAndMinutes.first,
                hourAndMinutes.second
            )
    }

    override fun onInitDataBinding() {
        if (isShowSeeItem) {
            viewBinding.btnSeeItems.setVisible(true)
            // onClick() is called with a safe call, so when it returns null no handler is
            // attached.
            viewBinding.btnSeeItems.onClick()?.subscribe {
                tabBookingViewModel.scrollToItems()
            }
        } else {
            viewBinding.btnSeeItems.setVisible(false)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isShowSeeItem: Boolean) =
            PageBookingDetailFragment().apply {
                // Storing the flag in arguments lets onCreate read it again after the fragment is
                // recreated.
                arguments = bundleOf(
                    ARG_SHOW_SEE_ITEM_BUTTON to isShowSeeItem
                )
            }
    }
}
