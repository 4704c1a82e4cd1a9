/*
 * Shows one stop of a booking, pickup or delivery, as a page of the booking detail pager.
 * newInstance packs the flag, location, position and status into the arguments bundle. onCreate
 * reads them back into fields, onCreateView inflates the binding, and onViewCreated picks the
 * header and hands the fields to the content view. The fields must be filled in onCreate before
 * onViewCreated reads them, and the fragment lifecycle runs them in that order.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.detail_pager.location_page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.load_board.model.LocationDetail
import com.lanlatix.driver.databinding.PageBookingLocationFragmentBinding
import com.lanlatix.driver.ui.widget.LoadBoardLocationDataView
import com.lanlatix.driver.util.ScreenshotUtil

/**
 * newInstance and onCreate share these argument keys, so each value must be written and read under
 * the same key.
 */
private const val ARG_IS_BP_BOOKING = "ARG_IS_BP_BOOKING"
private const val ARG_LOCATION = "ARG_LOCATION"
private const val ARG_POSITION = "ARG_POSITION"
private const val ARG_BOOKING_STATUS = "ARG_BOOKING_STATUS"

class PageBookingLocationFragment: Fragment() {

    private var isBpBooking: Boolean = false
    private lateinit var locationDetail: LocationDetail
    private var position: Int = -1
    private var bookingStatus: Int = -1

    private lateinit var binding: PageBookingLocationFragmentBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        arguments?.let { it ->
            isBpBooking = it.getBoolean(ARG_IS_BP_BOOKING)
            // A missing location stops creation here; otherwise onViewCreated would read the
            // lateinit field unset.
            locationDetail = it.getParcelable(ARG_LOCATION)
                ?: throw IllegalArgumentException("Location should not be null")
            position = it.getInt(ARG_POSITION)
            // A negative position is rejected. Zero is allowed and marks the pickup page.
            if (position < 0) {
                throw IllegalArgumentException("Position should be > 0")
            }
            bookingStatus = it.getInt(ARG_BOOKING_STATUS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageBookingLocationFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only position 0 is the pickup; every other position, for example 1 or 2, gets the
        // delivery header.
        val isPickup = position == 0
        binding.tvHeader.text = if (isPickup) {
            getString(R.string.txt_pickup)
        } else {
            getString(R.string.txt_delivery)
        }
        binding.layoutContent.setData(
            isBookingBp = isBpBooking,
            locationDetail = locationDetail,
            isPickup = isPickup,
            status = bookingStatus
        )
    }

    companion object {
        /**
         * bundleOf requires LocationDetail to be Parcelable. Keeping the data in arguments lets
         * the system rebuild the page with the same values.
         */
        fun newInstance(isBpBooking: Boolean, locationDetail: LocationDetail, position: Int, bookingStatus: Int): PageBookingLocationFragment {
            return PageBookingLocationFragment().apply {
                arguments = bundleOf(
                    ARG_IS_BP_BOOKING to isBpBooking,
                    ARG_LOCATION to locationDetail,
                    ARG_POSITION to position,
                    ARG_BOOKING_STATUS to bookingStatus
                )
            }
        }

    }

}
