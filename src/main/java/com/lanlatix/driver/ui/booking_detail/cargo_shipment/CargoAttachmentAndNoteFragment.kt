/*
 * Shows the attachments and notes of each shipment in a booking as a list and opens shipment
 * details for a chosen row. newInstance puts the booking and an ongoing flag into the arguments,
 * and onCreate reads them back. onInitDataBinding then hides the root view, asks
 * AttachmentAndNoteViewModel to refresh shipments through a ShipmentHelper, and observes the
 * result. The root becomes visible with a new adapter only when the list is non-empty. The
 * observed list is kept so that a row click can map its position to an LTL booking id.
 */
package com.lanlatix.driver.ui.booking_detail.cargo_shipment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.adapter.CargoAttachmentAndNoteAdapter
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentCargoAttachmentAndNoteBinding
import com.lanlatix.driver.fragment.ShipmentDetailsFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.Shipment
import com.lanlatix.driver.ui.booking_detail.AttachmentAndNoteViewModel
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.shipment.ShipmentHelper

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.viewModel

class CargoAttachmentAndNoteFragment :
    BaseFragment<FragmentCargoAttachmentAndNoteBinding, AttachmentAndNoteViewModel>(R.layout.fragment_cargo_attachment_and_note),
    CargoAttachmentAndNoteAdapter.CargoAttachmentListener {
    private var bookingModel: BookingModel? = null
    private var isMyOnGoing = false
    override val viewModel by viewModel<AttachmentAndNoteViewModel>()
    /**
     * Holds the latest observed list, which onViewMoreClick indexes by adapter position.
     */
    private var shipments: List<Shipment> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones written in newInstance.
            bookingModel = it.getParcelable("BUNDLE_BOOKING")
            isMyOnGoing = it.getBoolean("BUNDLE_IS_MY_ON_GOING_BOOKING")
        }
    }

    override fun onInitDataBinding() {
        // The root stays hidden until a non-empty shipment list arrives.
        viewBinding.rootViewFragment.visibility = View.GONE
        getData()
        observeDataChanged()
    }

    private fun getData() {
        // With no booking, no request is made and the root stays hidden.
        bookingModel?.let { bookingModel ->
            viewModel.callApiToUpdateShipment(
                requireContext(),
                ShipmentHelper(bookingModel, requireContext())
            )
        }
    }

    private fun observeDataChanged() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.shipmentHelper.observe(viewLifecycleOwner) {
            shipments = it.shipments
            // An empty list leaves the visibility and any existing adapter unchanged.
            if (shipments.isNotEmpty()) {
                viewBinding.rootViewFragment.visibility = View.VISIBLE
                // Each non-empty emission builds a new adapter and layout manager instead of
                // updating the current ones.
                val adapter = CargoAttachmentAndNoteAdapter(shipments)
                adapter.setCargoAttachmentListener(this@CargoAttachmentAndNoteFragment)
                viewBinding.rcvBookingAttachmentsAndNotes.layoutManager = LinearLayoutManager(
                    context
                )
                viewBinding.rcvBookingAttachmentsAndNotes.adapter = adapter
            }
        }
    }

    private fun openShipmentDetails(ltlBookingID: String?) {
        val shipmentDetailsFragment = ShipmentDetailsFragment.newInstance()
        val args = Bundle().apply {
            // This flag, the booking and the optional LTL id are the arguments the details screen
            // receives.
            putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true)
            putParcelable("BUNDLE_BOOKING", bookingModel)
            // The LTL id is added only when the row has one; otherwise only the booking is passed.
            ltlBookingID?.let {
                putString("LTL_BOOKING_ID", it)
            }
        }
        shipmentDetailsFragment.arguments = args

        // Inside BookingManagerActivity, the details are added to that activity's container with
        // an animation. Any other host shows the details as a dialog with a fixed tag.
        if (requireActivity() is BookingManagerActivity) {
            ScreenTransitionUtil.addFragmentWithAnimation(
                R.id.booking_manager_activity_container,
                shipmentDetailsFragment,
                requireActivity().supportFragmentManager
            )
        } else {
            shipmentDetailsFragment.show(
                requireActivity().supportFragmentManager, "ShipmentDetailsFragment"
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bookingModel: BookingModel, isMyOnGoing: Boolean) =
            CargoAttachmentAndNoteFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("BUNDLE_BOOKING", bookingModel)
                    putBoolean("BUNDLE_IS_MY_ON_GOING_BOOKING", isMyOnGoing)
                }
            }
    }

    override fun onViewMoreClick(position: Int) {
        // The position comes from the adapter built from this same list.
        openShipmentDetails(shipments[position].ltlBookingId)
    }
}
