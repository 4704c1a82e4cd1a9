/*
 * Shows a booking's reimbursement breakdown (waiting time, tolls, parking and custom items) as a
 * non-scrolling list, with a total and a lettered legend for approval and dispute status. The
 * booking and a rule-panel flag come from the arguments or the saved state in onCreate.
 * onViewCreated then runs three steps in order: initUI builds the adapter, splitReimburseData
 * gathers the raw items into totalReimbursementList, and initData groups them into display rows.
 * updateFee repeats the last two steps for a new booking. The split lists and the legend map are
 * fields shared by these steps, so they must be cleared before each rebuild.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.ReimburseFeeViewAdapter
import com.lanlatix.driver.app.LanlatixGlobal.getCountry_code
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentReimburseFeeViewBinding
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CustomReimbursementWithFreeValue
import com.lanlatix.driver.model.apiresult.ReimbursementFreeValueCustom
import com.lanlatix.driver.model.apiresult.ReimbursementModel
import com.lanlatix.driver.util.OutputUtil.getFeeWithoutCurrencyAsString
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.TextUtils.setTextWithURL
import com.orhanobut.hawk.Hawk
import java.util.TreeMap

class CompletedReimburseFeeViewFragment : Fragment() {
    private lateinit var binding: FragmentReimburseFeeViewBinding
    /**
     * Set from the booking's time_type. A full-day booking takes its toll and parking items from
     * reimbursementModelList; any other booking builds them per location.
     */
    private var isFullDay = false
    private var mBookingModel: BookingModel? = null
    private var reimburseAdapter: ReimburseFeeViewAdapter? = null
    /**
     * When true, the rules panel is shown and the list container llReimburseFeeView is toggled;
     * when false, llReimbursement is toggled instead.
     */
    private var isShowReimburseRule = false

    private val tollList = arrayListOf<ReimbursementModel>()
    private val parkingList = arrayListOf<ReimbursementModel>()
    /**
     * Maps a legend key, "(a)" or "(b)", to its status label. Because it is a TreeMap, "(a)" is
     * always printed before "(b)" in the legend text.
     */
    private val occupiedStatus = TreeMap<String, String>()
    /**
     * Every raw item that passed the allow-flags in splitReimburseData; initData groups this list
     * by reimbursementType.
     */
    private val totalReimbursementList = arrayListOf<ReimbursementModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        // Saved state takes priority over arguments. Both use the same two keys that
        // onSaveInstanceState writes and newInstance callers supply.
        if (savedInstanceState != null) {
            mBookingModel = savedInstanceState.getParcelable("BUNDLE_BOOKING")
            isShowReimburseRule =
                savedInstanceState.getBoolean("BUNDLE_SHOULD_SHOW_REIMBURSE_RULE")
        } else if (arguments != null) {
            mBookingModel = requireArguments().getParcelable("BUNDLE_BOOKING")
            isShowReimburseRule =
                requireArguments().getBoolean("BUNDLE_SHOULD_SHOW_REIMBURSE_RULE")
        }
        // isFullDay is only reassigned when time_type is non-null; otherwise it keeps its false
        // default.
        mBookingModel?.time_type?.let {
            isFullDay = mBookingModel?.time_type.equals("full_day", ignoreCase = true)
        }
        savedInstanceState?.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(
            "BUNDLE_BOOKING",
            mBookingModel
        )
        outState.putBoolean("BUNDLE_SHOULD_SHOW_REIMBURSE_RULE", isShowReimburseRule)
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReimburseFeeViewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The order matters: initUI creates reimburseAdapter, which initData dereferences with !!, and
     * splitReimburseData fills totalReimbursementList, which initData reads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        splitReimburseData()
        initData()
    }

    private fun initUI() {
        if (isShowReimburseRule) {
            binding.llReimburseRule.visibility = View.VISIBLE
            binding.tvReimburseRules.text = "${context?.getString(R.string.txt_reimburse_rules)}:"

            // Reads the cached settings from Hawk. The explicit non-null type means a missing
            // entry fails here rather than at the null check below.
            val settingsModel: SettingsModel = Hawk.get("HAWK_SETTINGS")
            if (settingsModel.reimbursement_max_limit_url != null) {
                val link = settingsModel.reimbursement_max_limit_url
                val hyperlinks = getString(R.string.txt_reimburse_rules_body_here)
                // The country code "ph" selects a different rules body text; every other code uses
                // the default body.
                val mainBody =
                    if (getCountry_code(requireContext()) == "ph") {
                        getString(R.string.txt_reimburse_rules_body_ph)
                    } else {
                        getString(R.string.txt_reimburse_rules_body)
                    }

                val url = getString(R.string.txt_reimburse_rules)

                if (link != null) {
                    setTextWithURL(
                        requireContext(),
                        binding.tvReimburseRulesBody,
                        mainBody,
                        hyperlinks,
                        link,
                        R.color.cl_default,
                        url
                    )
                }
            }
        } else {
            binding.llReimburseRule.visibility = View.GONE
        }

        reimburseAdapter = ReimburseFeeViewAdapter(
            requireContext(), mBookingModel?.reimbursementModelList,
            mBookingModel?.currency.toString()
        )
        // Vertical scrolling is turned off, so the RecyclerView does not scroll its rows itself.
        binding.rvReimburseFee.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvReimburseFee.adapter = reimburseAdapter
    }

    private fun initData() {
        val reimburseList = arrayListOf<ReimbursementModel>()
        var totalFees = 0.0
        var isWaitingTimeAvailable = false
        var isDisputing = false
        var disputeAmount = 0.0

        val customReimbursementWithFreeValueList = ArrayList<CustomReimbursementWithFreeValue>()

        // Produces one display row per group. The waiting_time, tolls and parking rows take their
        // amounts from the booking's aggregate fields, not from the grouped items.
        // isWaitingTimeAvailable is set in every branch, so it ends up true whenever at least one
        // group exists.
        totalReimbursementList.groupBy { it.reimbursementType }.forEach {
            when (it.key) {
                "waiting_time" -> {
                    val reimbursementModel = ReimbursementModel().apply {
                        reimbursementType = "waiting_time"
                        name = getString(R.string.booking_detail_lbl_wait_time)
                        fees = mBookingModel!!.waiting_time_fees
                        displayFees =
                            getFeeWithoutCurrencyAsString(fees!!, mBookingModel!!.currency)
                        // The waiting-time row never carries a dispute and is always marked
                        // confirmed.
                        isConfirmed = true
                    }
                    reimburseList.add(reimbursementModel)
                    totalFees += mBookingModel!!.waiting_time_fees!!
                    isWaitingTimeAvailable = true
                }

                "tolls" -> {
                    var isReimburseTolls = true
                    // Any unconfirmed toll item marks the whole tolls row as disputed and adds
                    // that item's fee to disputeAmount. For example, with items of 3.0
                    // (unconfirmed) and 4.0 (confirmed), the row is disputed and disputeAmount
                    // grows by 3.0.
                    it.value.forEach { locationModels ->
                        if (!locationModels.isConfirmed!!) {
                            isDisputing = true
                            isReimburseTolls = false
                            disputeAmount += locationModels.fees!!
                        }
                    }
                    val reimbursementModel = ReimbursementModel().apply {
                        reimbursementType = "tolls"
                        name = getString(R.string.booking_detail_lbl_tolls)
                        fees = mBookingModel!!.tolls_fees
                        displayFees =
                            getFeeWithoutCurrencyAsString(fees!!, mBookingModel!!.currency)
                        isConfirmed = isReimburseTolls
                    }
                    reimburseList.add(reimbursementModel)
                    totalFees += mBookingModel!!.tolls_fees!!
                    isWaitingTimeAvailable = true
                }

                "parking" -> {
                    var isReimburseParking = true
                    it.value.forEach { reimbursementModels ->
                        if (!reimbursementModels.isConfirmed!!) {
                            isDisputing = true
                            isReimburseParking = false
                            disputeAmount += reimbursementModels.fees!!
                        }
                    }
                    val reimbursementModel = ReimbursementModel().apply {
                        reimbursementType = "parking"
                        name = getString(R.string.booking_detail_lbl_parking)
                        fees = mBookingModel!!.parking_fees
                        displayFees =
                            getFeeWithoutCurrencyAsString(fees!!, mBookingModel!!.currency)
                        isConfirmed = isReimburseParking
                    }
                    reimburseList.add(reimbursementModel)
                    totalFees += mBookingModel!!.parking_fees!!
                    isWaitingTimeAvailable = true
                }

                else -> {
                    // Custom items are split further by vehicleTypeReimbursementId, so each custom
                    // type gets its own row. Only confirmed fees go into totalCustomFees;
                    // unconfirmed fees go to disputeAmount and mark the row unconfirmed.
                    val customReimbursements = it.value.groupBy { it.vehicleTypeReimbursementId }
                    customReimbursements.forEach { customs ->
                        val customReimbursementModel = ReimbursementModel()
                        var isSelected = true
                        var totalCustomFees = 0.0
                        customs.value.forEach { customValue ->
                            if (!customValue.isConfirmed!!) {
                                isDisputing = true
                                isSelected = false
                                disputeAmount += customValue.fees!!
                            } else {
                                totalCustomFees += customValue.fees!!
                            }
                            // The name and type are overwritten on each pass, so the row keeps the
                            // values of the last item in the group.
                            customReimbursementModel.name = customValue.name
                            customReimbursementModel.reimbursementType =
                                customValue.reimbursementType

                            // Only confirmed items can match a free-value entry; see
                            // getSelectedFreeReimbursement.
                            val selectedFreeCustom = getSelectedFreeReimbursement(customValue)
                            if (selectedFreeCustom != null) {
                                customReimbursementWithFreeValueList.add(
                                    CustomReimbursementWithFreeValue(
                                        customValue.fees!!,
                                        selectedFreeCustom.vehicleTypeReimbursementId,
                                        selectedFreeCustom.freeValue
                                    )
                                )
                            }
                        }
                        customReimbursementModel.fees =
                            customReimbursementModel.fees?.plus(
                                totalCustomFees
                            )
                        customReimbursementModel.displayFees = getFeeWithoutCurrencyAsString(
                            customReimbursementModel.fees!!,
                            mBookingModel!!.currency
                        )
                        customReimbursementModel.isConfirmed = isSelected
                        reimburseList.add(customReimbursementModel)
                        totalFees += customReimbursementModel.fees!!
                        isWaitingTimeAvailable = true
                    }
                }
            }

        }
        // Prefixes each row with a legend letter and records its label. Example with a confirmed
        // booking and a dispute: a confirmed parking row "5.00" becomes "(b) 5.00" and is labelled
        // approved, while a disputed tolls row becomes "(a) ...". Without a dispute, or when the
        // booking is not confirmed, every row gets "(a)".
        reimburseList.forEach { value ->
            if (mBookingModel!!.isConfirmed == true) {
                if (isDisputing) {
                    if (value.isConfirmed == true) {
                        value.displayFees = "(b) ${value.displayFees}"
                        occupiedStatus["(b)"] = getString(R.string.txt_approved)
                    } else {
                        value.displayFees = "(a) ${value.displayFees}"
                        occupiedStatus["(a)"] = getString(R.string.txt_disputed)
                    }
                } else {
                    value.displayFees = "(a) ${value.displayFees}"
                    occupiedStatus["(a)"] = getString(R.string.txt_approved)
                }
            } else {
                value.displayFees = "(a) ${value.displayFees}"
                occupiedStatus["(a)"] = getString(R.string.txt_awaiting_approval)
            }
        }

        // The list container is hidden when no rows were produced. Which container is used depends
        // on isShowReimburseRule.
        if (reimburseList.size > 0) {
            reimburseAdapter!!.setReimburseList(reimburseList)
            if (isShowReimburseRule) {
                binding.llReimburseFeeView.visibility = View.VISIBLE
            } else {
                binding.llReimbursement.visibility = View.VISIBLE
            }
        } else {
            if (isShowReimburseRule)
                binding.llReimburseFeeView.visibility = View.GONE
            else binding.llReimbursement.visibility = View.GONE
        }
        mBookingModel?.let {
            // The free-reimbursement row and the total adjustment apply only while delivery is in
            // progress or completed. The row is added only when freeReimbursementMaxCap is above
            // zero.
            if (it.status == "delivery_completed" || it.status == "delivery_in_progress") {
                // Free Reimbursement
                if (it.freeReimbursementMaxCap!! > 0) {
                    val customReimbursementFree = getCustomReimbursementFree(it)
                    reimburseList.add(customReimbursementFree)
                }
                // A total below free_reimbursements is shown as zero. For example, a total of 8.0
                // with free_reimbursements 10.0 displays 0.0.
                totalFees = if (totalFees < it.free_reimbursements!!) {
                    0.0
                } else {
                    totalFees.plus(it.free_reimbursements!!)
                }

            }
        }

        binding.tvTotalReim.text =
            getFeeWithoutCurrencyAsString(totalFees, mBookingModel?.currency)

        // Builds the legend text, with one line per key joined by newlines. A line whose label
        // contains the disputed text also gets the summed disputeAmount, for example "(a) Disputed
        // = 3.00".
        if (isWaitingTimeAvailable) {
            val occupiedStatusTxt = StringBuilder()
            if (occupiedStatus.isNotEmpty()) {
                var isFirst = true
                occupiedStatus.forEach {
                    if (isFirst) {
                        isFirst = false
                    } else {
                        occupiedStatusTxt.append("\n")
                    }
                    if (it.value.contains(getString(R.string.txt_disputed))) {
                        occupiedStatusTxt.append(
                            "${it.key} ${it.value} = " + getFeeWithoutCurrencyAsString(
                                disputeAmount,
                                mBookingModel!!.currency
                            )
                        )
                    } else {
                        occupiedStatusTxt.append("${it.key} " + it.value)
                    }
                }
            }
            binding.tvReimbureComment.text = occupiedStatusTxt
            binding.tvReimbureComment.visibility = View.VISIBLE
        } else {
            binding.tvReimbureComment.visibility = View.GONE
        }
    }

    /**
     * Returns the first custom free-value entry on the booking whose vehicleTypeReimbursementId
     * matches the item. Unconfirmed items, and bookings without free values, give null.
     */
    private fun getSelectedFreeReimbursement(customReimbursement: ReimbursementModel): ReimbursementFreeValueCustom? =
        if (customReimbursement.isConfirmed!!) {
            mBookingModel?.reimbursementsFreeValue?.custom?.firstOrNull { it.vehicleTypeReimbursementId == customReimbursement.vehicleTypeReimbursementId }
        } else null

    /**
     * Appends to tollList, parkingList and totalReimbursementList without clearing them, so
     * callers other than the first view creation must clear them first, as updateFee does.
     */
    private fun splitReimburseData() {
        if (mBookingModel == null) return

        if (isFullDay) {
            mBookingModel?.reimbursementModelList?.forEach {
                if (it.reimbursementType == "tolls") {
                    tollList.add(it)
                } else if (it.reimbursementType == "parking") {
                    parkingList.add(it)
                }
            }
        } else {
            // Builds one tolls model and one parking model per location, including zero-fee ones,
            // and takes each model's confirmed flag from that location.
            val locationList = mBookingModel?.locations ?: ArrayList()
            var isDisplay = false

            locationList.forEach {
                if (!isDisplay && (it.tollsFees > 0 || it.parkingFees > 0)) {
                    isDisplay = true
                }
                val reimTolls = ReimbursementModel()
                reimTolls.isConfirmed = it.tollsConfirmed
                reimTolls.fees = it.tollsFees
                reimTolls.reimbursementType = "tolls"
                reimTolls.name = getString(R.string.booking_detail_lbl_tolls)
                tollList.add(reimTolls)

                val reimParking = ReimbursementModel()
                reimParking.isConfirmed = it.parkingConfirmed
                reimParking.fees = it.parkingFees
                reimParking.reimbursementType = "parking"
                reimParking.name = getString(R.string.booking_detail_lbl_parking)
                parkingList.add(reimParking)
            }
            // If no location has a positive tolls or parking fee, both lists are emptied, so
            // neither row appears.
            if (!isDisplay) {
                tollList.clear()
                parkingList.clear()
            }
        }

        //total fees
        if (mBookingModel!!.isAllow_tolls_fees == true) {
            totalReimbursementList.addAll(tollList)
        }

        if (mBookingModel!!.isAllow_parking_fees == true) {
            totalReimbursementList.addAll(parkingList)
        }

        if (mBookingModel!!.isAllow_waiting_time_fees == true) {
            if (mBookingModel!!.waiting_time_fees!! > 0) {
                val reimbursementModel = ReimbursementModel().apply {
                    reimbursementType = "waiting_time"
                    name = getString(R.string.booking_detail_lbl_wait_time)
                    fees = mBookingModel!!.waiting_time_fees
                    displayFees = getFeeWithoutCurrencyAsString(fees!!, mBookingModel!!.currency)
                }
                totalReimbursementList.add(reimbursementModel)
            }
        }

        // Sorts the booking's own custom list in place by position, so the custom rows follow that
        // order. Items whose fee is exactly 0.0 are left out.
        mBookingModel!!.customReimbursements?.sortBy { it.position }
        mBookingModel!!.customReimbursements?.forEach { custom ->
            if (custom.fees != 0.0) {
                totalReimbursementList.add(custom.convertToReimbursementModel())
            }
        }
    }

    /**
     * The split lists and legend are cleared and rebuilt from the new booking. It must only be
     * called after onViewCreated, because binding and the adapter are used.
     */
    fun updateFee(mBooking: BookingModel) {
        mBookingModel = mBooking
        // Unlike onCreate, a null time_type here resets isFullDay to false.
        isFullDay = mBooking.time_type.equals("full_day", ignoreCase = true)
        tollList.clear()
        parkingList.clear()
        totalReimbursementList.clear()
        occupiedStatus.clear()
        splitReimburseData()
        initData()
    }

    /**
     * Builds the free-reimbursement display row. The name embeds the formatted max cap and the
     * shown amount is free_reimbursements; no type or fees are set, so this row is not counted in
     * totalFees.
     */
    private fun getCustomReimbursementFree(booking: BookingModel) = ReimbursementModel().apply {
        name = getString(
            R.string.txt_free_reimbursement_fee,
            getFeeWithoutCurrencyAsString(booking.freeReimbursementMaxCap!!, booking.currency)
        )
        displayFees =
            getFeeWithoutCurrencyAsString(booking.free_reimbursements!!, booking.currency)
    }

    companion object {
        /**
         * The bundle is expected to carry "BUNDLE_BOOKING" and
         * "BUNDLE_SHOULD_SHOW_REIMBURSE_RULE", which onCreate reads when there is no saved state.
         */
        fun newInstance(bundleParam: Bundle): CompletedReimburseFeeViewFragment {
            val fragment = CompletedReimburseFeeViewFragment()
            fragment.arguments = bundleParam
            return fragment
        }
    }
}
