/*
 * Shows the cargo handling units of a booking as a list under a summary title. newInstance packs
 * its inputs into the fragment arguments, and onCreate reads them back. Data binding setup
 * requests shipment items from a view model shared with the activity, using either a single LTL
 * booking id or the booking's list of ids. Each emitted list goes to showDetailHandlingUnits,
 * which hides the section when the list is empty, or sets the title and list adapter.
 */
package com.lanlatix.driver.ui.booking_detail.cargo_shipment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.CargoUnitsAdapter
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.LayoutBookingDetailsUnitsBinding
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationType
import com.lanlatix.driver.model.ShipmentItemModel
import com.lanlatix.driver.model.convertVolumeToDisplay
import com.lanlatix.driver.model.convertWeightToDisplay
import com.lanlatix.driver.ui.booking_detail.CargoHandlingUnitViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CargoHandlingUnitFragment :
    BaseFragment<LayoutBookingDetailsUnitsBinding, CargoHandlingUnitViewModel>(R.layout.layout_booking_details_units) {

    companion object {
        @JvmStatic
        fun newInstance(
            bookingModel: BookingModel,
            isMyOnGoing: Boolean,
            ltlBookingId: String?,
            locationType: String? = null,
            isHideBottomButton: Boolean,
        ): CargoHandlingUnitFragment {
            val cargoHandlingFragment = CargoHandlingUnitFragment()

            // These keys must match the ones read in onCreate; a mismatched key silently yields
            // the default value there.
            val args = Bundle().also {
                it.putParcelable("BUNDLE_BOOKING", bookingModel)
                it.putBoolean("BUNDLE_IS_MY_ON_GOING_BOOKING", isMyOnGoing)
                it.putString("BUNDLE_LTL_BOOKING_ID", ltlBookingId)
                it.putString("LOCATION_TYPE", locationType)
                it.putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", isHideBottomButton)
            }

            cargoHandlingFragment.arguments = args
            return cargoHandlingFragment
        }
    }

    /**
     * sharedViewModel scopes the view model to the host activity, so other fragments of that
     * activity see the same shipmentItemModels.
     */
    override val viewModel: CargoHandlingUnitViewModel by sharedViewModel()

    private var bookingModel: BookingModel? = null
    private var isMyOnGoing: Boolean = false
    private var ltlBookingId: String? = null
    private var locationType: String? = null
    private var isHideBottomButton: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bookingModel = it.getParcelable("BUNDLE_BOOKING")
            isMyOnGoing = it.getBoolean("BUNDLE_IS_MY_ON_GOING_BOOKING", false)
            ltlBookingId = it.getString("BUNDLE_LTL_BOOKING_ID", null)
            locationType = it.getString("LOCATION_TYPE")
            isHideBottomButton = it.getBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", false)
        }
    }

    override fun onInitDataBinding() {
        getData()

        observeDataChanged()
    }

    private fun getData() {
        // An empty id is treated like null and falls back to the booking's id list; if that list
        // is also null, no request is made from here.
        if (ltlBookingId.isNullOrEmpty()) {
            bookingModel?.ltl_booking_ids?.let {
                viewModel.callApiGetShipmentItems(it)
            }
        } else {
            // The non-null assertion holds because this branch runs only when the id is non-empty.
            viewModel.callApiGetShipmentItems(requireContext(), ltlBookingId!!)
        }
    }

    private fun observeDataChanged() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, while the
        // fragment itself may live on.
        viewModel.shipmentItemModels.observe(viewLifecycleOwner) {
            showDetailHandlingUnits(it)
        }
    }

    internal fun showDetailHandlingUnits(models: List<ShipmentItemModel>) {
        if (models.isEmpty()) {
            viewBinding.rootViewLayoutDetailUnits.visibility = View.GONE
        } else {
            viewBinding.rootViewLayoutDetailUnits.visibility = View.VISIBLE

            val unitQuantity = models.sumBy { it.unitQuantity }
            val totalWeight = models.fold(0f) { acc, item -> acc + item.getTotalWeight() }
            val totalVolume = models.fold(0f) { acc, item -> acc + item.getTotalVolume() }
            // The cubic-meter sum is scaled by 1,000,000, so items of 0.2 and 0.3 give 500,000.
            val totalVolumeInCIS = models.fold(0f) { acc, item -> acc + item.getTotalVolumeInCubicMeter() } * 1000000
            // The tons-based sum is scaled by 1000 before display.
            val totalWeightInTons = models.fold(0f) { acc, item -> acc + item.getTotalWeightInTons() } * 1000

            // The pickup and drop-off titles apply only while the bottom button is shown;
            // otherwise the unit, weight and volume summary is built.
            if (isPickup()) {
                viewBinding.tvTitleDetailUnits.text = getString(R.string.txt_items_to_pickup)
            } else if (isDropOff()) {
                viewBinding.tvTitleDetailUnits.text = getString(R.string.txt_items_to_deliver)
            } else {
                // A quantity of exactly 1 selects the singular string; the count is formatted into
                // it and uppercased.
                val unitText = getString(
                    if (unitQuantity == 1) R.string.txt_unit else R.string.txt_units,
                    unitQuantity
                ).uppercase()

                val txtTitle = buildString {
                    append(unitText)
                    append(getString(R.string.txt_separate))
                    // A total weight of 1000 or more shows the scaled tons-based value instead, so
                    // 1500 is replaced by that sum times 1000.
                    append(
                        (if (totalWeight >= 1000) totalWeightInTons else totalWeight)
                            .convertWeightToDisplay(requireContext())
                    )
                    append(getString(R.string.txt_separate))
                    // The volume switches to the scaled cubic-meter value at 100,000 or more.
                    append(
                        (if (totalVolume >= 100000) totalVolumeInCIS else totalVolume)
                            .convertVolumeToDisplay(requireContext())
                    )
                }

                viewBinding.tvTitleDetailUnits.text = txtTitle
            }

            // Each emission builds a new adapter, replacing the previous list contents.
            val adapter = CargoUnitsAdapter(models)
            viewBinding.rcvDetailUnits.layoutManager =
                LinearLayoutManager(context)
            viewBinding.rcvDetailUnits.adapter = adapter
        }
    }

    private fun isPickup(): Boolean {
        // The comparison ignores case, and a null locationType never matches.
        return LocationType.PICKUP.type.equals(
            locationType,
            true
        ) && !isHideBottomButton
    }

    private fun isDropOff(): Boolean {
        return LocationType.DROP_OFF.type.equals(
            locationType,
            true
        ) && !isHideBottomButton
    }
}
