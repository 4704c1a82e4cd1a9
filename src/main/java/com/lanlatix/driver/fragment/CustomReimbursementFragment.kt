/*
 * Shows a booking's reimbursement entries in a list and a total below it. The booking comes from
 * the fragment arguments or from saved state. It is held in `bookingModel` and turned into one
 * combined list: built-in toll, parking and waiting entries first, then the booking's custom
 * entries in `position` order. `initData` sums unit times amount into `totalFee` and sets
 * `shouldShowTbd`. `showTotalReimbursement` then prints either the formatted total or the TBD
 * text. `updateFee` resets both values before running `initData` again, because `initData` only
 * adds to them.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.CustomReimbursementAdapter
import com.lanlatix.driver.databinding.FragmentCustomReimbursementBinding
import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CustomReimbursementResponseModel
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil

class CustomReimbursementFragment : Fragment() {
    private lateinit var binding: FragmentCustomReimbursementBinding
    private lateinit var customReimbursementAdapter: CustomReimbursementAdapter

    /**
     * Null until `onCreate` reads it; while null, `initView` and `initData` do nothing, so the
     * adapter is never created.
     */
    private var bookingModel: BookingModel? = null
    /**
     * Running sum written only by `initData`; it must be zeroed before each new pass, as
     * `updateFee` does.
     */
    private var totalFee: Double = 0.0
    /**
     * Once any entry lacks a unit or amount, this stays true until `updateFee` resets it, and the
     * total shows TBD instead of a number.
     */
    private var shouldShowTbd = false

    companion object {
        @JvmStatic
        fun newInstance(bookingModel: BookingModel) =
            CustomReimbursementFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("BUNDLE_BOOKING", bookingModel)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        // Saved state takes priority over the arguments, so a booking passed to `updateFee` is the
        // one restored after recreation.
        if (savedInstanceState != null) {
            bookingModel = savedInstanceState.getParcelable("BUNDLE_BOOKING")
        } else {
            arguments?.let {
                bookingModel = it.getParcelable("BUNDLE_BOOKING")
            }
        }
        savedInstanceState?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomReimbursementBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("BUNDLE_BOOKING", bookingModel)
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        bookingModel?.let {
            customReimbursementAdapter =
                CustomReimbursementAdapter(mutableListOf(), it.currency.toString())
            binding.rcvCustomReimbursement.layoutManager = LinearLayoutManager(context)
            binding.rcvCustomReimbursement.adapter = customReimbursementAdapter
        }
    }

    private fun initData() {
        bookingModel?.let {
            val combinedReimbursementList: MutableList<CustomReimbursementResponseModel> =
                mutableListOf()
            // Static entries are added before custom ones, which fixes the order in which rows
            // reach the adapter.
            combinedReimbursementList.addAll(getStaticReimbursementList(it))
            combinedReimbursementList.addAll(getCustomReimbursementList(it))

            for (item in combinedReimbursementList) {
                // Each entry adds unit times amount; for example, unit 2 and amount 5.0 add 10.0.
                totalFee += item.unit * item.amount
                // An entry without unit or amount leaves the total undetermined
                if (item.unit == 0 || item.amount == 0.0) {
                    shouldShowTbd = true
                }
            }

            // With no entries, the cash container is hidden, but the total text is still set by
            // `showTotalReimbursement` below.
            if (combinedReimbursementList.isNotEmpty()) {
                binding.layoutCashContainer.visibility = View.VISIBLE
                // Collects the `custom_reimbursements` changes first and the `reimbursements`
                // changes second. A missing field adds nothing.
                val companionReimbursementList: ArrayList<Any> = arrayListOf()
                EditBookingHelper.findReferenceField(
                    it.fields_changes,
                    "custom_reimbursements"
                )?.let { field ->
                    companionReimbursementList.addAll(field)
                }
                EditBookingHelper.findReferenceField(
                    it.fields_changes,
                    "reimbursements"
                )?.let { field ->
                    companionReimbursementList.addAll(field)
                }
                customReimbursementAdapter.setCustomReimbursementData(
                    combinedReimbursementList,
                    companionReimbursementList
                )
            } else {
                binding.layoutCashContainer.visibility = View.GONE
            }

            // `bookingModel` is non-null inside this `let`, which the `!!` in
            // `showTotalReimbursement` relies on.
            showTotalReimbursement()
        }
    }

    // Built-in toll, parking and waiting time entries, added when the booking allows them
    private fun getStaticReimbursementList(bookingModel: BookingModel): MutableList<CustomReimbursementResponseModel> {
        // If the fragment has no context, no static entries are added and the list comes back
        // empty. A null allow flag counts the same as false.
        val staticReimbursementList: MutableList<CustomReimbursementResponseModel> =
            mutableListOf()
        context?.let {
            bookingModel.isAllow_tolls_fees?.let { isAllowTollFees ->
                if (isAllowTollFees) {
                    // Each static entry is given only a name and a `ReimbursementType` value; unit
                    // and amount keep the model's defaults.
                    staticReimbursementList.add(
                        CustomReimbursementResponseModel(
                            reimbursementName = getString(R.string.booking_detail_lbl_tolls),
                            reimbursementType = ReimbursementType.TOLL.value,
                        )
                    )
                }
            }

            bookingModel.isAllow_parking_fees?.let { isAllowParkingFees ->
                if (isAllowParkingFees) {
                    staticReimbursementList.add(
                        CustomReimbursementResponseModel(
                            reimbursementName = getString(R.string.booking_detail_lbl_parking),
                            reimbursementType = ReimbursementType.PARKING.value,
                        )
                    )
                }
            }

            bookingModel.isAllow_waiting_time_fees?.let { isAllowedWaitingTimeFees ->
                if (isAllowedWaitingTimeFees) {
                    staticReimbursementList.add(
                        CustomReimbursementResponseModel(
                            reimbursementName = getString(R.string.booking_detail_lbl_wait_time),
                            reimbursementType = ReimbursementType.WAITING_TIME.value,
                        )
                    )
                }
            }
        }
        return staticReimbursementList
    }

    private fun getCustomReimbursementList(bookingModel: BookingModel): MutableList<CustomReimbursementResponseModel> {
        val customReimbursementModels: MutableList<CustomReimbursementResponseModel> =
            mutableListOf()
        // `sortBy` reorders the booking's own `customReimbursements` list in place, not a copy. It
        // is stable, so entries with equal `position` keep their relative order.
        bookingModel.customReimbursements?.let {
            if (it.size > 1) it.sortBy { customReimbursement -> customReimbursement.position }
        }
        bookingModel.customReimbursements?.let {
            // The sorted entries are copied into a new list, so the caller can add to it without
            // touching the booking's list.
            if (it.isNotEmpty()) customReimbursementModels.addAll(it)
        }
        return customReimbursementModels
    }

    private fun showTotalReimbursement() {
        // TBD takes precedence over any partial sum, even a non-zero one.
        if (shouldShowTbd) {
            binding.tvTotalReimbursementValue.text = getString(R.string.txt_tbd)
        } else {
            binding.tvTotalReimbursementValue.text =
                OutputUtil.getFeeWithoutCurrencyAsString(totalFee, bookingModel!!.currency)
        }
    }

    /**
     * Can be called from outside to show a changed booking. The view must already exist, because
     * `initData` writes to `binding` and the adapter.
     */
    fun updateFee(bookingModel: BookingModel) {
        this.bookingModel = bookingModel
        // Without these resets, the new booking's entries would be added on top of the old total,
        // and an old TBD state would persist.
        totalFee = 0.0
        shouldShowTbd = false
        initData()
    }
}
