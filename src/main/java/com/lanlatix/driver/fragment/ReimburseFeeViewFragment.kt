/*
 * Shows a booking's reimbursement rows (tolls, parking, waiting time and custom items) with
 * approval status tags, and computes net totals after free reimbursement is deducted. onCreate
 * takes the booking and flags from saved state or arguments. onViewCreated then runs initUI,
 * splitReimburseData, initData and updateDataAmount in that order, and updateFee and
 * reloadReimburseData repeat the later steps for a new booking. splitReimburseData only appends to
 * tollList and parkingList, which initData, updateDataAmount and the free-cap checks read, so it
 * must run after those lists are emptied and before the others. initData builds the visible rows,
 * the total and a status comment kept in occupiedStatus, while updateDataAmount fills the public
 * total fields and then the disputed totals. The free amount comes from calculateCustomTotalFree,
 * which adds per-group free values, a full-day parking and tolls share and combination excesses,
 * capped by getFreeMaxCap.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.ReimburseFeeViewAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentReimburseFeeViewBinding
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CustomReimbursementResponseModel
import com.lanlatix.driver.model.CustomReimbursementWithFreeValue
import com.lanlatix.driver.model.apiresult.ReimbursementFreeValueCustom
import com.lanlatix.driver.model.apiresult.ReimbursementFreeValueResponseModel
import com.lanlatix.driver.model.apiresult.ReimbursementModel
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.TextUtils
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.TreeMap
import kotlin.math.min

class ReimburseFeeViewFragment : Fragment() {
    //init variable
    private lateinit var binding: FragmentReimburseFeeViewBinding
    /**
     * Set in onCreate from saved state or arguments and replaced by updateFee and
     * reloadReimburseData. Most methods dereference it with !!, so a fragment created without a
     * booking fails in onCreate at the isFullDay check.
     */
    private var mBookingModel: BookingModel? = null
    /**
     * When true, initUI shows the rules panel and initData toggles llReimburseFeeView; when false,
     * initData toggles llReimbursement instead.
     */
    private var isShowReimburseRule: Boolean = false
    /**
     * Computed once in onCreate from the booking's time_type; reloadReimburseData and updateFee do
     * not recompute it. It selects how splitReimburseData fills the toll and parking lists and
     * whether the full-day cap joins the free calculations.
     */
    private var isFullDay: Boolean = false
    /**
     * When true, splitReimburseData sorts the custom items and runs convertToReimbursementModel on
     * each nonzero one.
     */
    private var isFlowShowConfirmFee: Boolean = false
    private var reimburseAdapter: ReimburseFeeViewAdapter? = null
    /**
     * Filled only by splitReimburseData: for full-day bookings from the booking's toll entries,
     * otherwise with one entry per location. A non-empty list makes the toll row appear even when
     * the booking's tolls_fees is zero, and each entry's isConfirmed is read with !!.
     */
    private val tollList = ArrayList<ReimbursementModel>()
    /**
     * Counterpart of tollList for parking, filled the same way; its isConfirmed values decide
     * whether parking counts as disputed.
     */
    private val parkingList = ArrayList<ReimbursementModel>()
    /**
     * TreeMap orders keys as strings, so "(a)" sorts before "(b)" and firstEntry returns "(a)"
     * when it is present. Entries are added or overwritten during a run, and initData clears
     * them when it starts.
     */
    private val occupiedStatus = TreeMap<String, String>()

    var reimburseNoPresetAmountListCollected: ArrayList<ReimbursementModel> = arrayListOf()
    /**
     * Net total of the toll, parking and waiting-time amounts plus the custom groups whose last
     * nonzero item returns false from isCustomReimbursePresetAmount, after free value is deducted;
     * written at the end of updateDataAmount.
     */
    var mTotalFeeNoPresetAmount: Double = 0.0
    /**
     * Sum of unconfirmed fees in those same groups, less their free value when a whole group is
     * unconfirmed; written by updateDataDisputedAmount.
     */
    var mTotalFeeNoPresetAmountDispute: Double = 0.0
    /**
     * Net total of the remaining custom groups after their own free value is deducted, clamped at
     * zero.
     */
    var mTotalFeePresetAmount: Double = 0.0
    /**
     * Disputed counterpart of mTotalFeePresetAmount, written by updateDataDisputedAmount.
     */
    var mTotalFeePresetAmountDispute: Double = 0.0
    /**
     * Replaced by reference from the arguments, saved state, updateFee or reloadReimburseData, so
     * the caller's list is the one that initData and splitReimburseData sort in place.
     */
    private var customReimbursementModelList: MutableList<CustomReimbursementResponseModel> =
        arrayListOf()

    companion object {
        // The bundle must carry BUNDLE_BOOKING, since onCreate dereferences the booking; the other
        // keys fall back to false or to an empty list when absent.
        fun newInstance(bundleParam: Bundle): ReimburseFeeViewFragment {
            val fragment = ReimburseFeeViewFragment()
            fragment.arguments = bundleParam
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        // onSaveInstanceState clears what it puts, so a fragment the system recreates reads its
        // arguments.
        if (savedInstanceState?.containsKey("BUNDLE_BOOKING") == true) {
            //restore state
            mBookingModel = savedInstanceState.getParcelable("BUNDLE_BOOKING")
            // Bundle.getBoolean returns false for a missing key, so an absent flag hides the rules
            // panel or the confirm flow.
            isShowReimburseRule = savedInstanceState.getBoolean("BUNDLE_SHOULD_SHOW_REIMBURSE_RULE")
            isFlowShowConfirmFee = savedInstanceState.getBoolean("BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT")

            // The list is replaced only when the key exists; otherwise it stays the empty list
            // from the field initializer.
            savedInstanceState.getParcelableArrayList<CustomReimbursementResponseModel>(
                "BUNDLE_REIMBURSEMENT_MODEL_LIST"
            )?.let { customReimbursementModelList = it }
        } else {
            //normal flow
            if (arguments != null) {
                mBookingModel = requireArguments().getParcelable("BUNDLE_BOOKING")
                isShowReimburseRule = requireArguments().getBoolean("BUNDLE_SHOULD_SHOW_REIMBURSE_RULE")
                isFlowShowConfirmFee = requireArguments().getBoolean("BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT")
                requireArguments().getParcelableArrayList<CustomReimbursementResponseModel>(
                    "BUNDLE_REIMBURSEMENT_MODEL_LIST"
                )?.let { customReimbursementModelList = it }
            }
        }
        // Compares case-insensitively, so "FULL_DAY" also counts; a null booking throws here
        // before any view is built.
        isFullDay = mBookingModel!!.time_type.equals("full_day", ignoreCase = true)
        savedInstanceState?.clear()
    }

    /**
     * The confirm-flow flag and the custom list are never written here, only the booking and the
     * rule flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("BUNDLE_BOOKING", mBookingModel)
        outState.putBoolean("BUNDLE_SHOULD_SHOW_REIMBURSE_RULE", isShowReimburseRule)
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and first set here; every later method that touches views relies on
        // this having run.
        binding = FragmentReimburseFeeViewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI must come first because it creates the adapter that initData dereferences with
        // !!, and splitReimburseData must fill tollList and parkingList before initData and
        // updateDataAmount read them.
        initUI()
        splitReimburseData()
        initData()
        updateDataAmount()
    }

    /**
     * Rebuilds customReimbursementModelList from the booking's customReimbursements through
     * convertNewObjectReimbursementResponseModel; when that property is null the list is left
     * empty.
     */
    private fun initCustomList() {
        customReimbursementModelList.clear()
        mBookingModel!!.customReimbursements?.map { model ->
            customReimbursementModelList.add(model.convertNewObjectReimbursementResponseModel(model))
        }
    }

    private fun initUI() {
        if (isShowReimburseRule) {
            binding.llReimburseRule.visibility = View.VISIBLE
            binding.tvReimburseRules.text =
                "${context?.getString(R.string.txt_reimburse_rules)}:"
            // Reads the settings stored under HAWK_SETTINGS; the rules body with its link is set
            // only when reimbursement_max_limit_url is non-null.
            val settings = Hawk.get<SettingsModel>("HAWK_SETTINGS")
            if (settings.reimbursement_max_limit_url != null) {
                val url = settings.reimbursement_max_limit_url
                val built = getString(R.string.txt_reimburse_rules_body_here)
                // The body text depends on the device country: code "ph" gets its own string,
                // every other code the default one.
                val builtLoc =
                    if (LanlatixGlobal.getCountry_code(requireContext()) == "ph") getString(
                        R.string.txt_reimburse_rules_body_ph
                    ) else getString(R.string.txt_reimburse_rules_body)
                val prefix = getString(R.string.txt_reimburse_rules)
                if (url != null) {
                    TextUtils.setTextWithURL(
                        requireContext(),
                        binding.tvReimburseRulesBody,
                        builtLoc,
                        built,
                        url,
                        R.color.cl_default,
                        prefix
                    )
                }
            }
        } else binding.llReimburseRule.visibility = View.GONE

        // The adapter starts with the booking's own reimbursementModelList; initData replaces that
        // through setReimburseList with the rows it builds.
        reimburseAdapter = ReimburseFeeViewAdapter(
            requireContext(),
            mBookingModel!!.reimbursementModelList,
            mBookingModel!!.currency.toString()
        )
        // list is shown inside a scrolling parent
        binding.rvReimburseFee.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.rvReimburseFee.adapter = reimburseAdapter
    }

    /**
     * Recomputes the public totals from the booking, tollList, parkingList and
     * customReimbursementModelList without touching any view. Toll, parking, waiting time and the
     * no-preset groups share one running sum, the other groups go into mTotalFeePresetAmount, and
     * each pot is then reduced by its own free value, clamped at zero.
     */
    private fun updateDataAmount() {
        mTotalFeeNoPresetAmount = 0.0
        mTotalFeePresetAmount = 0.0

        // Collects rows only so getFeesParkingTolls can measure parking and tolls for the full-day
        // free share; nothing built here is shown.
        val reimburseParkingAndTolls: ArrayList<ReimbursementModel> = arrayListOf()
        var mTotalParkingAndTolls = 0.0

        // total parking and tolls have received
        if (mBookingModel!!.isAllow_tolls_fees == true && (tollList.size > 0 || mBookingModel!!.tolls_fees!! > 0)) {
            // The block above is entered through a short-circuit: when tollList is non-empty
            // tolls_fees is not read, and when the list is empty tolls_fees must not be null.
            val reimburseToll = ReimbursementModel()
            reimburseToll.reimbursementType = "tolls"

            reimburseToll.name = getString(R.string.booking_detail_lbl_tolls)
            reimburseToll.fees = mBookingModel!!.tolls_fees
            reimburseToll.displayFees =
                "(a) " + OutputUtil.getFeeWithoutCurrencyAsString(
                    reimburseToll.fees!!,
                    mBookingModel!!.currency
                )

            // Before the booking is confirmed or completed every toll counts; afterwards a single
            // unconfirmed toll entry keeps the whole toll amount out of the total.
            var isFeeNotConfirmed = false
            if (mBookingModel!!.isConfirmed == true || mBookingModel!!.completed_at != null) {
                // Check for the toll fee
                for (toll in tollList) {
                    if (!toll.isConfirmed!!) {
                        isFeeNotConfirmed = true
                    }
                }
            }
            when {
                // For accepted or in-progress bookings the toll counts even at zero; for
                // delivery_completed it must be positive; any other status adds nothing. Example:
                // completed with tolls_fees 0 and a non-empty tollList adds no row and no amount.
                !isFeeNotConfirmed && (mBookingModel!!.status == "driver_accept_booking" || mBookingModel!!.status == "delivery_in_progress") -> {
                    reimburseParkingAndTolls.add(reimburseToll)
                    mTotalParkingAndTolls += mBookingModel!!.tolls_fees!!
                }

                !isFeeNotConfirmed && (mBookingModel!!.status == "delivery_completed" && mBookingModel!!.tolls_fees!! > 0) -> {
                    reimburseParkingAndTolls.add(reimburseToll)
                    mTotalParkingAndTolls += mBookingModel!!.tolls_fees!!
                }
            }
        }

        if (mBookingModel!!.isAllow_parking_fees == true && (parkingList.size > 0 || mBookingModel!!.parking_fees!! > 0)) {
            val reimburseParking = ReimbursementModel()
            reimburseParking.reimbursementType = "parking"
            reimburseParking.name = getString(R.string.booking_detail_lbl_parking)
            reimburseParking.fees = mBookingModel!!.parking_fees
            reimburseParking.displayFees = OutputUtil.getFeeWithoutCurrencyAsString(
                reimburseParking.fees!!,
                mBookingModel!!.currency
            )

            var isFeeNotConfirmed = false
            if (mBookingModel!!.isConfirmed == true || mBookingModel!!.completed_at != null) {
                //check for the parking fee
                for (parking in parkingList) {
                    if (!parking.isConfirmed!!) {
                        isFeeNotConfirmed = true
                    }
                }
            }

            when {
                !isFeeNotConfirmed && (mBookingModel!!.status == "driver_accept_booking"
                        || mBookingModel!!.status == "delivery_in_progress") -> {
                    reimburseParkingAndTolls.add(reimburseParking)
                    mTotalParkingAndTolls += mBookingModel!!.parking_fees!!
                }

                !isFeeNotConfirmed && (mBookingModel!!.status == "delivery_completed" && mBookingModel!!.parking_fees!! > 0) -> {
                    reimburseParkingAndTolls.add(reimburseParking)
                    mTotalParkingAndTolls += mBookingModel!!.parking_fees!!
                }
            }
        }

        // Waiting time is added whenever it is allowed and positive, whatever the status or
        // confirmation state.
        if (mBookingModel!!.isAllow_waiting_time_fees == true && mBookingModel!!.waiting_time_fees!! > 0) {
            val reimburseWaitTime = ReimbursementModel()
            reimburseWaitTime.reimbursementType = "waiting_time"
            reimburseWaitTime.name = getString(R.string.booking_detail_lbl_wait_time)
            reimburseWaitTime.fees = mBookingModel!!.waiting_time_fees
            reimburseWaitTime.displayFees = OutputUtil.getFeeWithoutCurrencyAsString(
                reimburseWaitTime.fees!!,
                mBookingModel!!.currency
            )

            reimburseParkingAndTolls.add(reimburseWaitTime)
            mTotalParkingAndTolls += mBookingModel!!.waiting_time_fees!!
        }

        var reimbursementFreeValue = mutableListOf<CustomReimbursementWithFreeValue>()
        var reimbursementFreeValueNoPresetAmount = mutableListOf<CustomReimbursementWithFreeValue>()
        //calculate the fees Item
        val groupedItemWithFee = customReimbursementModelList.groupBy { it.vehicleTypeReimbursementId }
        // groupBy keeps groups in the order of their first item, so each group's items are summed
        // together whatever the list order.
        groupedItemWithFee.forEach { (id, list) ->
            val totalFees =
                if (mBookingModel?.isConfirmed == true || mBookingModel!!.completed_at != null) {
                    list.filter { it.isConfirmed }.sumOf { it.fees }
                } else {
                    list.sumOf { it.fees }
                }
            var isPresetAmount = false
            var selectedFreeReimbursement: ReimbursementFreeValueCustom? = null
            list.forEach { ite ->
                Log.d(
                    "reimburse_debug",
                    "updateDataAmount for: ${ite.reimbursementName} - ${ite.fees} - ${ite.vehicleTypeReimbursementId}"
                )
                // Zero-fee items are skipped, so they change neither isPresetAmount nor
                // selectedFreeReimbursement; a group of only zero-fee items keeps isPresetAmount
                // false and adds 0 to mTotalFeePresetAmount.
                if (ite.fees != 0.toDouble()){
                    val reimburseModel = ReimbursementModel().apply {
                        reimbursementType = ite.reimbursementType
                        name = ite.reimbursementName
                        fees = ite.fees
                        var isNotConfirmed: Boolean = when{
                            mBookingModel?.isConfirmed == true
                                    || mBookingModel!!.completed_at != null -> !ite.isConfirmed
                            else -> false
                        }

                        // Reassigned for every nonzero item, so the group's last nonzero item
                        // decides which pot the group total joins.
                        isPresetAmount = !ite.isCustomReimbursePresetAmount()
                        //Collect free item reimbursement
                        selectedFreeReimbursement = getSelectedFreeReimbursement(ite)

                        // The row joins reimburseParkingAndTolls only when it goes to the
                        // no-preset pot and is not an unconfirmed item after confirmation;
                        // getFeesParkingTolls then counts it only if its type is parking or tolls.
                        if (isPresetAmount && !isNotConfirmed) {
                            reimburseParkingAndTolls.add(this)
                        }
                    }
                }
            }

            //collect total fee
            if (isPresetAmount) {
                // Each free entry pairs the group's counted total with its free value, so
                // calculateCustomTotalFree later subtracts min(total, free value) per group.
                mTotalParkingAndTolls += totalFees
                selectedFreeReimbursement?.let {
                    reimbursementFreeValue.add(CustomReimbursementWithFreeValue(totalFees, it.vehicleTypeReimbursementId, it.freeValue))
                }
            } else {
                mTotalFeePresetAmount += totalFees
                selectedFreeReimbursement?.let {
                    reimbursementFreeValueNoPresetAmount.add(CustomReimbursementWithFreeValue(totalFees, it.vehicleTypeReimbursementId, it.freeValue))
                }
            }
        }
        //deduct free value
        mBookingModel?.let { booking ->
            if (booking.status == "delivery_completed"
                || booking.status == "delivery_in_progress"
                || booking.status == "driver_accept_booking"
            ) {
                // Free value is deducted only for accepted, in-progress or completed bookings; for
                // any other status both pots stay gross. This free value covers the no-preset
                // groups, the full-day parking and tolls share and combination excesses, capped by
                // getFreeMaxCap.
                val freeValue =
                    calculateCustomTotalFree(
                        booking,
                        reimbursementFreeValue,
                        getFeesParkingTolls(reimburseParkingAndTolls)
                    )
                // Clamped at zero. Example: a pot of 30 against a free value of 50 becomes 0,
                // while 120 against 50 becomes 70.
                mTotalParkingAndTolls = if (mTotalParkingAndTolls < freeValue) {
                    0.0
                } else {
                    mTotalParkingAndTolls - freeValue
                }
                // No parking and tolls amount is passed here, so the full-day parking and tolls
                // share is left out of this free value. The combinations are counted once, in the
                // free value above, and both free values together stay within the max cap.
                val freeValueNoPresetAmount = min(
                    calculateCustomTotalFree(
                        booking,
                        reimbursementFreeValueNoPresetAmount,
                        withCombinations = false
                    ),
                    getFreeMaxCap(booking) - freeValue
                )

                // Same clamp as above, applied to the preset pot.
                mTotalFeePresetAmount = if (mTotalFeePresetAmount < freeValueNoPresetAmount) {
                    0.0
                } else {
                    mTotalFeePresetAmount - freeValueNoPresetAmount
                }
            }
        }

        // The running sum now holds the net toll, parking, waiting-time and no-preset group
        // amount.
        mTotalFeeNoPresetAmount = mTotalParkingAndTolls
        // Runs last so the disputed totals use the same customReimbursementModelList as the totals
        // above.
        updateDataDisputedAmount()
    }

    /**
     * Update amount of reimbursement was disputed
     */
    private fun updateDataDisputedAmount() {
        mTotalFeeNoPresetAmountDispute = 0.0
        mTotalFeePresetAmountDispute = 0.0

        val groupedItemWithFee = customReimbursementModelList.groupBy { it.vehicleTypeReimbursementId }
        // Both disputed totals are rebuilt per group from items left unconfirmed once the booking
        // is confirmed or completed; before that both stay zero.
        groupedItemWithFee.forEach { (_, list) ->
            val totalFeesDisputed = list.sumOf { it.fees }
            var totalFees = 0.0
            var isPresetAmount = false
            var isDisputeToApproved = false
            var selectedCustomFreeReimbursement: ReimbursementFreeValueCustom? = null
            // Created per group, so it holds at most one entry when the free amount is summed
            // below.
            var groupOfSelectedCustomFreeReimbursement = mutableListOf<CustomReimbursementWithFreeValue>()
            list.forEach b@{ ite ->
                if (ite.fees != 0.toDouble()){
                    val reimburseModel = ReimbursementModel().apply {
                        reimbursementType = ite.reimbursementType
                        name = ite.reimbursementName
                        fees = ite.fees

                        // Enough condition to determine fees was disputed
                        if (mBookingModel!!.isConfirmed != true && mBookingModel!!.completed_at == null) {
                            // return@b leaves the current forEach item, acting as continue, so an
                            // unconfirmed and uncompleted booking adds nothing.
                            return@b
                        }
                        if (!ite.isConfirmed) {
                            totalFees += ite.fees
                            isPresetAmount = !ite.isCustomReimbursePresetAmount()
                            selectedCustomFreeReimbursement = getSelectedFreeReimbursement(ite)
                            // Re-evaluated after each unconfirmed item, so it ends true only when
                            // the unconfirmed sum matches the sum of all items in the group.
                            // Example: items 20 and 30 both unconfirmed give 50 == 50; with only
                            // the 30 unconfirmed, 30 != 50 keeps it false.
                            isDisputeToApproved = totalFees == totalFeesDisputed
                        }
                    }
                }
            }

            // A group with no unconfirmed item keeps isPresetAmount false and adds 0, so the pot
            // chosen does not matter there.
            if (isPresetAmount) {
                mTotalFeeNoPresetAmountDispute += totalFees
            } else {
                mTotalFeePresetAmountDispute += totalFees
            }

            // Free value comes off the disputed amount only when the whole group is disputed.
            // Example: a fully disputed group of 50 with free value 40 subtracts min(50, 40) = 40
            // from the matching dispute total.
            if (isDisputeToApproved) {
                if (isPresetAmount) {
                    selectedCustomFreeReimbursement?.let {
                        groupOfSelectedCustomFreeReimbursement.add(CustomReimbursementWithFreeValue(totalFeesDisputed, it.vehicleTypeReimbursementId, it.freeValue))
                    }
                    val freeDisputeAmount = groupOfSelectedCustomFreeReimbursement.sumOf { min(it.fees, it.freeValue) }
                    // The deduction applies only when the disputed total is at least the free
                    // amount, so the subtraction never exceeds what this group added.
                    if (totalFees >= freeDisputeAmount) {
                        mTotalFeeNoPresetAmountDispute -= freeDisputeAmount
                    }
                } else {
                    selectedCustomFreeReimbursement?.let {
                        groupOfSelectedCustomFreeReimbursement.add(CustomReimbursementWithFreeValue(totalFeesDisputed, it.vehicleTypeReimbursementId, it.freeValue))
                    }
                    val freeDisputeAmount = groupOfSelectedCustomFreeReimbursement.sumOf { min(it.fees, it.freeValue) }
                    if (totalFees >= freeDisputeAmount) {
                        mTotalFeePresetAmountDispute -= freeDisputeAmount
                    }
                }
            }
        }

    }

    /**
     * Sums positive fees of rows typed parking or tolls; waiting time and other types are left
     * out, and a null list gives 0.0. Example: tolls 15, parking 0 and waiting time 20 give 15.
     */
    private fun getFeesParkingTolls(reimburseParkingTolls: MutableList<ReimbursementModel>?): Double {
        return reimburseParkingTolls
            ?.filter { it.reimbursementType == "parking" || it.reimbursementType == "tolls" }
            ?.filter { it.fees?.let { fee -> fee > 0 } ?: false }
            ?.sumOf { it.fees!! }
            ?: 0.0
    }

    /**
     * Builds the rows shown in the list, the net total and the status comment. Toll, parking and
     * each nonzero custom item get an "(a)" or "(b)" tag in their display fee, and occupiedStatus
     * records the status text per tag, which the final loop turns into the comment. Here only
     * isConfirmed, not completed_at, decides between awaiting approval and approved or disputed.
     */
    private fun initData() {
        occupiedStatus.clear()
        // Never shown itself; it is read only by the isEmpty and contains checks below, and the
        // visible text is rebuilt from occupiedStatus at the end.
        var feesDisputeLabel = ""
        var totalReim = 0.0
        // Running sum of every unconfirmed toll, parking and custom fee; every disputed entry in
        // the comment shows this one combined figure.
        var totalFeesDisputed = 0.0
        var hasFeesDisputed = false
        val reimburseParkingAndTolls: ArrayList<ReimbursementModel> = arrayListOf()
        //reimburse parking_fees and toll_fees
        if (mBookingModel!!.isAllow_tolls_fees == true && (tollList.size > 0 || mBookingModel!!.tolls_fees!! > 0)) {
            // Set for any toll, parking or nonzero custom row, so the comment view appears even
            // when nothing is disputed; waiting time alone leaves it false.
            hasFeesDisputed = true
            val reimburseToll = ReimbursementModel()
            reimburseToll.reimbursementType = "tolls"
            reimburseToll.name = getString(R.string.booking_detail_lbl_tolls)
            reimburseToll.fees = mBookingModel!!.tolls_fees
            // The toll always takes tag "(a)", since it is the first row that can carry one.
            reimburseToll.displayFees = "(a) " + OutputUtil.getFeeWithoutCurrencyAsString(
                reimburseToll.fees!!,
                mBookingModel!!.currency
            )

            if (mBookingModel!!.isConfirmed == true) {
                var hasDisputed = false

                //check for the toll fee
                for (toll in tollList) {
                    if (!toll.isConfirmed!!) {
                        hasDisputed = true
                        totalFeesDisputed = totalFeesDisputed.plus(toll.fees!!)
                    }
                }

                // One unconfirmed toll entry marks the whole toll amount as disputed.
                if (hasDisputed) {
                    feesDisputeLabel = "(a) " + getString(R.string.txt_disputed)
                    occupiedStatus["(a)"] = getString(R.string.txt_disputed)
                } else {
                    feesDisputeLabel = "(a) " + getString(R.string.txt_approved)
                    occupiedStatus["(a)"] = getString(R.string.txt_approved)
                }
            } else {
                feesDisputeLabel = "(a) " + getString(R.string.txt_awaiting_approval)
                occupiedStatus["(a)"] = getString(R.string.txt_awaiting_approval)
            }
            reimburseParkingAndTolls.add(reimburseToll)
            totalReim += reimburseToll.fees!!
        }

        if (mBookingModel!!.isAllow_parking_fees == true && (parkingList.size > 0 || mBookingModel!!.parking_fees!! > 0)) {
            hasFeesDisputed = true
            val reimburseParking = ReimbursementModel()
            reimburseParking.reimbursementType = "parking"
            reimburseParking.name = getString(R.string.booking_detail_lbl_parking)
            reimburseParking.fees = mBookingModel!!.parking_fees
            reimburseParking.displayFees = OutputUtil.getFeeWithoutCurrencyAsString(
                reimburseParking.fees!!,
                mBookingModel!!.currency
            )

            // Parking shares the toll's tag when their statuses match, otherwise it opens "(b)".
            // Example: toll approved and parking disputed give "(a)" approved and "(b)" disputed;
            // toll and parking both disputed share "(a)".
            if (mBookingModel!!.isConfirmed == true) {
                var hasDisputed = false

                //check for the parking fee
                for (parking in parkingList) {
                    if (!parking.isConfirmed!!) {
                        hasDisputed = true
                        totalFeesDisputed = totalFeesDisputed.plus(parking.fees!!)
                    }
                }

                when {
                    hasDisputed -> {
                        // With no toll row the disputed parking row opens "(a)".
                        if (android.text.TextUtils.isEmpty(feesDisputeLabel)) {
                            feesDisputeLabel =
                                "(a) ${getString(R.string.txt_disputed)} = ${
                                    OutputUtil.getFeeWithoutCurrencyAsString(
                                        totalFeesDisputed,
                                        mBookingModel!!.currency
                                    )
                                }"
                            reimburseParking.displayFees = "(a) ${reimburseParking.displayFees}"
                            occupiedStatus["(a)"] = getString(R.string.txt_disputed)
                        } else if (!feesDisputeLabel.contains(getString(R.string.txt_disputed))) {
                            // The toll line is approved, so the disputed parking gets its own
                            // "(b)" tag.
                            feesDisputeLabel =
                                "$feesDisputeLabel\n(b) ${getString(R.string.txt_disputed)} = ${
                                    OutputUtil.getFeeWithoutCurrencyAsString(
                                        totalFeesDisputed,
                                        mBookingModel!!.currency
                                    )
                                }"
                            reimburseParking.displayFees = "(b) ${reimburseParking.displayFees}"
                            occupiedStatus["(b)"] = getString(R.string.txt_disputed)
                        } else {
                            // The toll is already disputed, so parking joins "(a)" and the
                            // disputed sum now includes both.
                            feesDisputeLabel =
                                "$feesDisputeLabel = ${
                                    OutputUtil.getFeeWithoutCurrencyAsString(
                                        totalFeesDisputed,
                                        mBookingModel!!.currency
                                    )
                                }"
                            reimburseParking.displayFees = "(a) ${reimburseParking.displayFees}"
                        }
                    }

                    // With no toll row the approved parking row opens "(a)".
                    android.text.TextUtils.isEmpty(feesDisputeLabel) -> {
                        feesDisputeLabel = "(a) " + getString(R.string.txt_approved)
                        reimburseParking.displayFees = "(a) ${reimburseParking.displayFees}"
                        occupiedStatus["(a)"] = getString(R.string.txt_approved)
                    }

                    // The toll is disputed and parking approved, so parking goes under "(b)" as
                    // approved.
                    !feesDisputeLabel.contains(getString(R.string.txt_approved)) -> {
                        feesDisputeLabel =
                            "$feesDisputeLabel = ${
                                OutputUtil.getFeeWithoutCurrencyAsString(
                                    totalFeesDisputed,
                                    mBookingModel!!.currency
                                )
                            }\n(b) ${getString(R.string.txt_approved)}"
                        reimburseParking.displayFees = "(b) ${reimburseParking.displayFees}"
                        occupiedStatus["(b)"] = getString(R.string.txt_approved)
                    }

                    else -> {
                        // Toll and parking are both approved, so they share "(a)".
                        reimburseParking.displayFees = "(a) ${reimburseParking.displayFees}"
                    }
                }
            } else {
                // Before confirmation the first row to arrive writes the awaiting status under
                // "(a)", and parking always shares that tag.
                if (android.text.TextUtils.isEmpty(feesDisputeLabel)) {
                    feesDisputeLabel = "(a) ${getString(R.string.txt_awaiting_approval)}"
                    occupiedStatus["(a)"] = getString(R.string.txt_awaiting_approval)
                }
                reimburseParking.displayFees = "(a) ${reimburseParking.displayFees}"
            }
            reimburseParkingAndTolls.add(reimburseParking)
            totalReim += reimburseParking.fees!!
        }

        // Waiting time gets no tag and no status; it only adds a row and its amount to the total.
        if (mBookingModel!!.isAllow_waiting_time_fees == true && mBookingModel!!.waiting_time_fees!! > 0) {
            val reimburseWaitTime = ReimbursementModel()
            reimburseWaitTime.reimbursementType = "waiting_time"
            reimburseWaitTime.name = getString(R.string.booking_detail_lbl_wait_time)
            reimburseWaitTime.fees = mBookingModel!!.waiting_time_fees
            reimburseWaitTime.displayFees = OutputUtil.getFeeWithoutCurrencyAsString(
                reimburseWaitTime.fees!!,
                mBookingModel!!.currency
            )

            reimburseParkingAndTolls.add(reimburseWaitTime)
            totalReim += reimburseWaitTime.fees!!
        }

        // Parallel to selectedFreeGroups by index: entry i holds the summed fees of group i and
        // that group's free value.
        var groupOfSelectedCustomFreeReimbursement = mutableListOf<CustomReimbursementWithFreeValue>()
        val selectedFreeGroups = mutableListOf<ReimbursementFreeValueCustom>()
        //sort list reimbursement
        if (customReimbursementModelList.size > 1) {
            // sortBy is stable and sorts the shared list in place, so items of one group become
            // adjacent in the list and in the rows.
            customReimbursementModelList.sortBy { it.vehicleTypeReimbursementId }
        }

        customReimbursementModelList.forEach { //reimburse menu item

            // Zero-fee items get no row, no status and no free-value entry.
            if (it.fees != 0.toDouble()){
                hasFeesDisputed = true
                val reimburse = ReimbursementModel()
                reimburse.reimbursementType = it.reimbursementType
                reimburse.name = it.reimbursementName
                reimburse.fees = it.fees
                reimburse.displayFees =
                    OutputUtil.getFeeWithoutCurrencyAsString(reimburse.fees!!, mBookingModel!!.currency)

                if (mBookingModel!!.isConfirmed == true) {
                    var hasDisputed = false

                    //check for the reimbursement item fee
                    if (!it.isConfirmed) {
                        hasDisputed = true
                        totalFeesDisputed += it.fees
                    }

                    when {
                        hasDisputed -> {
                            // With no earlier tag the disputed item opens "(a)".
                            if (occupiedStatus.entries.isEmpty()) {
                                feesDisputeLabel =
                                    "(a) ${getString(R.string.txt_disputed)} = ${
                                        OutputUtil.getFeeWithoutCurrencyAsString(
                                            totalFeesDisputed,
                                            mBookingModel!!.currency
                                        )
                                    }"
                                reimburse.displayFees = "(a) ${reimburse.displayFees}"
                                occupiedStatus["(a)"] = getString(R.string.txt_disputed)
                            } else {
                                var key = ""
                                // firstEntry is "(a)" whenever that key exists, otherwise "(b)";
                                // the branches below pick the tag from that entry's status.
                                occupiedStatus.firstEntry()?.let {
                                    when {
                                        // The "(a)" slot is approved, so the disputed item moves
                                        // to "(b)".
                                        it.key == "(a)" && it.value.contains(getString(R.string.txt_approved)) -> {
                                            if (!it.value.contains(getString(R.string.txt_disputed))) {
                                                feesDisputeLabel =
                                                    "$feesDisputeLabel\n(b) ${getString(R.string.txt_disputed)} = ${
                                                        OutputUtil.getFeeWithoutCurrencyAsString(
                                                            totalFeesDisputed,
                                                            mBookingModel!!.currency
                                                        )
                                                    }"
                                                reimburse.displayFees =
                                                    "(b) ${reimburse.displayFees}"
                                                key = "(b)"
                                            }
                                        }

                                        // "(a)" already holds a disputed or awaiting status, so
                                        // the item joins it.
                                        it.key == "(a)" -> {
                                            feesDisputeLabel =
                                                "$feesDisputeLabel = ${
                                                    OutputUtil.getFeeWithoutCurrencyAsString(
                                                        totalFeesDisputed,
                                                        mBookingModel!!.currency
                                                    )
                                                }"
                                            reimburse.displayFees =
                                                "(a) ${reimburse.displayFees}"
                                            key = "(a)"
                                        }

                                        // Only "(b)" exists and it is not approved, so the
                                        // disputed item joins "(b)".
                                        !it.value.contains(getString(R.string.txt_approved)) -> {
                                            feesDisputeLabel =
                                                "$feesDisputeLabel\n(b) ${getString(R.string.txt_disputed)} = ${
                                                    OutputUtil.getFeeWithoutCurrencyAsString(
                                                        totalFeesDisputed,
                                                        mBookingModel!!.currency
                                                    )
                                                }"

                                            reimburse.displayFees =
                                                "(b) ${reimburse.displayFees}"
                                            key = "(b)"
                                        }

                                        else -> {
                                            //Check the existed disputed reimbursement item
                                            if (!it.value.contains(getString(R.string.txt_disputed))
                                            ) {
                                                // Only "(b)" exists and it is approved, so the
                                                // disputed item takes "(a)".
                                                feesDisputeLabel =
                                                    "$feesDisputeLabel = ${
                                                        OutputUtil.getFeeWithoutCurrencyAsString(
                                                            totalFeesDisputed,
                                                            mBookingModel!!.currency
                                                        )
                                                    }"
                                                reimburse.displayFees =
                                                    "(a) ${reimburse.displayFees}"
                                                key = "(a)"
                                            }
                                        }
                                    }
                                }
                                // Overwrites the status under the chosen tag, so a tag marked
                                // approved earlier becomes disputed when a later item under it is
                                // disputed.
                                occupiedStatus[key] = getString(R.string.txt_disputed)
                            }
                        }

                        // With no earlier tag the approved item opens "(a)".
                        occupiedStatus.entries.isEmpty() -> {
                            feesDisputeLabel = "(a) ${getString(R.string.txt_approved)}"
                            reimburse.displayFees = "(a) ${reimburse.displayFees}"
                            occupiedStatus["(a)"] = getString(R.string.txt_approved)
                        }

                        else -> {

                            var key = ""
                            occupiedStatus.firstEntry()?.let {
                                when {
                                    // "(a)" is disputed or awaiting, so the approved item goes
                                    // under "(b)"; the label gains "(b)" only while fewer than two
                                    // tags exist.
                                    it.key == "(a)" && !it.value.contains(
                                        getString(R.string.txt_approved)
                                    ) -> {
                                        if (occupiedStatus.size < 2) {
                                            feesDisputeLabel =
                                                "$feesDisputeLabel\n(b) ${getString(R.string.txt_approved)}"

                                        }
                                        reimburse.displayFees =
                                            "(b) ${reimburse.displayFees}"
                                        key = "(b)"
                                    }

                                    // "(a)" is approved, so the item shares it.
                                    it.key == "(a)" -> {
                                        if (!it.value.contains(getString(R.string.txt_disputed))) {
                                            reimburse.displayFees = "(a) ${reimburse.displayFees}"
                                            key = "(a)"
                                        }
                                    }

                                    // Only "(b)" exists and it is approved, so the item shares
                                    // "(b)".
                                    it.value.contains(getString(R.string.txt_approved)) -> {
                                        //Check the existed disputed reimbursement item
                                        if (!it.value.contains(getString(R.string.txt_disputed))
                                        ) {
                                            if (occupiedStatus.size < 2) {
                                                feesDisputeLabel =
                                                    "$feesDisputeLabel\n(b) ${getString(R.string.txt_approved)}"
                                            }
                                            reimburse.displayFees =
                                                "(b) ${reimburse.displayFees}"
                                            key = "(b)"
                                        }
                                    }

                                    else -> {
                                        // Only "(b)" exists and it is not approved, so the
                                        // approved item takes "(a)".
                                        reimburse.displayFees = "(a) ${reimburse.displayFees}"
                                        key = "(a)"

                                    }
                                }
                            }
                            // Example: with no toll or parking rows, a disputed item of 20
                            // followed by a confirmed item of 30 leaves "(a)" disputed and "(b)"
                            // approved, and the comment shows the disputed line with 20 and then
                            // the approved line.
                            occupiedStatus[key] = getString(R.string.txt_approved)
                        }
                    }
                } else {
                    // Before confirmation only the first tagged row writes the awaiting status;
                    // every custom item then shows "(a)".
                    if (android.text.TextUtils.isEmpty(feesDisputeLabel)) {
                        feesDisputeLabel = "(a) ${getString(R.string.txt_awaiting_approval)}"
                        occupiedStatus["(a)"] = getString(R.string.txt_awaiting_approval)
                    }
                    reimburse.displayFees = "(a) ${reimburse.displayFees}"
                }
                reimburseParkingAndTolls.add(reimburse)
                totalReim += reimburse.fees!!
                // Free-value entries are added per group, summing the fees of its items, and
                // include items whatever their confirmation state.
                val free = getSelectedFreeReimbursement(it)
                // Fees of later items in a known group are added to that group's entry. Example:
                // items of 20 and 30 in a group with free value 40 end as one entry of fees 50 and
                // free value 40.
                free?.let { freeValue ->
                    val index = selectedFreeGroups.indexOfFirst { group -> group.vehicleTypeReimbursementId == freeValue.vehicleTypeReimbursementId }
                    if (index >= 0) {
                        groupOfSelectedCustomFreeReimbursement[index] = CustomReimbursementWithFreeValue(groupOfSelectedCustomFreeReimbursement[index].fees + it.fees, freeValue.vehicleTypeReimbursementId, freeValue.freeValue)
                    } else {
                        selectedFreeGroups.add(freeValue)
                        groupOfSelectedCustomFreeReimbursement.add(CustomReimbursementWithFreeValue(it.fees, freeValue.vehicleTypeReimbursementId, freeValue.freeValue))
                    }
                }
            }
        }

        // Which container is toggled depends on isShowReimburseRule; the other one is left as the
        // layout set it.
        if (reimburseParkingAndTolls.size > 0) {
            reimburseAdapter!!.setReimburseList(reimburseParkingAndTolls)
            if (isShowReimburseRule) binding.llReimburseFeeView.visibility =
                View.VISIBLE else binding.llReimbursement.visibility = View.VISIBLE
        } else {
            if (isShowReimburseRule) binding.llReimburseFeeView.visibility =
                View.GONE else binding.llReimbursement.visibility = View.GONE
        }
        // Same statuses as in updateDataAmount; this free value covers group free values, the
        // full-day parking and tolls share and combinations.
        mBookingModel?.let { booking ->
            if (booking.status == "delivery_completed"
                || booking.status == "delivery_in_progress"
                || booking.status == "driver_accept_booking"
            ) {
                val freeValue = calculateCustomTotalFree(booking, groupOfSelectedCustomFreeReimbursement, getFeesParkingTolls(reimburseParkingAndTolls))
                if(freeValue > 0){
                    // The free row is appended after setReimburseList already received this list
                    // object.
                    reimburseParkingAndTolls.add(getCustomReimbursementFree(booking, freeValue))
                }

                // Example: rows totalling 120 with a free value of 50 show 70; a free value above
                // the total shows 0.
                totalReim = if (totalReim < freeValue) {
                    0.0
                } else {
                    totalReim - freeValue
                }
            }
        }

        binding.tvTotalReim.text =
            OutputUtil.getFeeWithoutCurrencyAsString(totalReim, mBookingModel!!.currency)
        if (hasFeesDisputed) {
            val disputeComment = StringBuilder()

            // TreeMap iteration puts "(a)" before "(b)", and the entries are joined by newlines.
            if (!occupiedStatus.isEmpty()) {
                var isFirst = true
                occupiedStatus.entries.forEach {
                    if (isFirst) {
                        isFirst = false
                    } else {
                        disputeComment.append("\n")
                    }
                    // Each disputed line shows totalFeesDisputed, the sum of unconfirmed toll,
                    // parking and custom fees.
                    if (it.value.contains(getString(R.string.txt_disputed))) {
                        disputeComment.append("${it.key} ${it.value} = ${
                            OutputUtil.getFeeWithoutCurrencyAsString(
                                totalFeesDisputed,
                                mBookingModel!!.currency
                            )
                        }")
                    } else {
                        disputeComment.append("${it.key} ${it.value}")
                    }
                }
            }

            binding.tvReimbureComment.text = disputeComment
            binding.tvReimbureComment.visibility = View.VISIBLE
        } else {
            binding.tvReimbureComment.visibility = View.GONE
        }
    }

    /**
     * Unlike updateFee this recomputes only the public totals; the rows, total text and comment
     * keep their previous contents, and isFullDay keeps the value from onCreate.
     */
    fun reloadReimburseData(
        mBooking: BookingModel,
        reimbursementModelList: MutableList<CustomReimbursementResponseModel>
    ) {
        // splitReimburseData only appends, so both lists are emptied first to avoid counting
        // entries twice.
        tollList.clear()
        parkingList.clear()
        mBookingModel = mBooking
        customReimbursementModelList = reimbursementModelList
        splitReimburseData()
        updateDataAmount()
    }

    /**
     * Separate reimbursement for parking and tolls
     */
    private fun splitReimburseData() {
        when {
            isFullDay -> {
                // Full-day bookings take entries from the booking's reimbursementModelList,
                // matched case-insensitively; other types are ignored, and a null list throws.
                for (reimbursementModel in mBookingModel!!.reimbursementModelList!!) {
                    if (reimbursementModel.reimbursementType.equals(
                            "tolls",
                            ignoreCase = true
                        )
                    ) {
                        tollList.add(reimbursementModel)
                    } else if (reimbursementModel.reimbursementType.equals(
                            "parking",
                            ignoreCase = true
                        )
                    ) {
                        parkingList.add(reimbursementModel)
                    }

                }
            }

            else -> {
                var hasParkingTolls = false
                // Every location adds one toll and one parking entry, even with zero fees,
                // carrying its confirmed flags.
                for (location in mBookingModel!!.locations!!) {
                    if (!hasParkingTolls && (location.tollsFees > 0 || location.parkingFees > 0)) {
                        hasParkingTolls = true
                    }

                    val starPointTollReimbursement = ReimbursementModel()
                    starPointTollReimbursement.isConfirmed = location.tollsConfirmed
                    starPointTollReimbursement.fees = location.tollsFees
                    tollList.add(starPointTollReimbursement)

                    val starPointParkingReimbursement = ReimbursementModel()
                    starPointParkingReimbursement.isConfirmed = location.parkingConfirmed
                    starPointParkingReimbursement.fees = location.parkingFees
                    parkingList.add(starPointParkingReimbursement)
                }

                // When no location has a positive toll or parking fee both lists are emptied, so
                // the non-empty checks elsewhere fall back to the booking's tolls_fees and
                // parking_fees.
                if (!hasParkingTolls) {
                    tollList.clear()
                    parkingList.clear()
                }
            }
        }

        if (isFlowShowConfirmFee) {
            // Sorted by group id with the same stable sort that initData uses.
            if (customReimbursementModelList.size > 1) {
                customReimbursementModelList.sortBy { it.vehicleTypeReimbursementId }
            }
            customReimbursementModelList.forEach {  it ->
                if (it.fees != 0.toDouble()){
                    //reimburse menu item
                    it.convertToReimbursementModel()
                }
            }
        }
    }

    /**
     * tollList and parkingList are cleared and split again from the new booking.
     * Totals are recomputed before the rows and labels.
     */
    fun updateFee(
        mBooking: BookingModel,
        reimbursementModelList: MutableList<CustomReimbursementResponseModel>
    ) {
        mBookingModel = mBooking
        customReimbursementModelList = reimbursementModelList
        tollList.clear()
        parkingList.clear()
        splitReimburseData()
        updateDataAmount()
        // The totals group items by id, so the sort initData applies afterwards leaves them
        // unchanged.
        initData()
    }

    private fun getSelectedFreeReimbursement(customReimbursement: CustomReimbursementResponseModel): ReimbursementFreeValueCustom? {
        // Returns the first custom free-value entry with the item's group id, or null when the
        // booking, its free values or the custom list is null or nothing matches.
        return mBookingModel?.reimbursementsFreeValue?.custom?.find {
            it.vehicleTypeReimbursementId == customReimbursement.vehicleTypeReimbursementId
        }
    }

    /**
     * Sums min(fee, free value) per group. For full-day bookings it adds min(parking and tolls,
     * full-day cap). It then adds the combination amounts, unless withCombinations is false, and
     * caps the result by getFreeMaxCap.
     * Example: groups of 50 and 10, each with free value 40, give 40 + 10. Full-day parking and
     * tolls of 80 with cap 60 add 60. With no combinations, 110 against a max cap of 160 returns
     * 110.
     */
    private fun calculateCustomTotalFree(
        booking: BookingModel,
        groupOfSelectedCustomFreeReimbursement: MutableList<CustomReimbursementWithFreeValue>,
        totalFeesParkingTolls: Double = 0.0,
        withCombinations: Boolean = true
    ):Double {
        // Free reimbursement from selected item group
        booking.let {
            // Adds min(fee, free value) for each group, so a group never frees more than it costs.
            var freeValue: Double = 0.0
            groupOfSelectedCustomFreeReimbursement.forEach {
                freeValue += min(it.fees, it.freeValue)
            }

            //Free reimbursement from parking and tolls
            if (totalFeesParkingTolls > 0 && isFullDay) {
                //Check free fullday tolls and parking
                val maxCap = it.vehicle_type?.freeReimbursementsCapFullday ?: 0.0
                // Only full-day bookings with positive parking and tolls add this share, limited
                // by the vehicle type's full-day cap, which counts as 0 when the vehicle type or
                // cap is missing.
                freeValue += min(
                    totalFeesParkingTolls,
                    maxCap
                )
            }

            //free value from combinations
            if (withCombinations) it.reimbursementsFreeValue?.run {
                // Combinations are measured on the whole customReimbursementModelList, not on the
                // groups passed in, so confirmation state does not affect them.
                freeValue += getFreeFromCombination(
                    customReimbursementModelList,
                    this
                )
            }

            // When the booking has no freeReimbursementMaxCap and no full-day addition applies,
            // the cap is 0 and so is the result.
            return min(getFreeMaxCap(it), freeValue)

        }
    }

    /**
     * Builds the negative summary row: its name shows the full cap and its fee shows min(totalFee,
     * cap) with a minus sign. Example: cap 160 and free value 70 show 160 in the name and -70 as
     * the fee.
     */
    private fun getCustomReimbursementFree(booking: BookingModel, totalFee: Double): ReimbursementModel{
        val freeModel = ReimbursementModel().apply {
            val freeMaxCap = getFreeMaxCap(booking)
            name = getString(
                R.string.txt_free_reimbursement_fee,
                OutputUtil.getFeeWithoutCurrencyAsString(
                    freeMaxCap,
                    booking.currency
                )
            )
            min(totalFee,freeMaxCap).let {
                displayFees = "-${OutputUtil.getFeeWithoutCurrencyAsString(
                    it,
                    booking.currency
                )}"
            }
        }

        return freeModel
    }

    private fun getFreeMaxCap(booking: BookingModel): Double {
        // The full-day cap is added to the base cap only for full-day bookings with a positive
        // full-day cap and at least one static reimbursement. Example: base 100 and full-day 60
        // with tolls present give 160; without tolls, parking or waiting time it stays 100.
        val maxCap = booking.vehicle_type?.freeReimbursementsCapFullday ?: 0.0
        booking.let {
            return if (shouldAddStaticReimbursement(maxCap, it)) {
                ((it.freeReimbursementMaxCap ?: 0.0) + (it.vehicle_type?.freeReimbursementsCapFullday ?: 0.0))
            } else {
                (it.freeReimbursementMaxCap ?: 0.0)
            }
        }
    }

    /**
     * The passed cap serves only the positivity check; getFreeMaxCap reads the same value again
     * for the sum.
     */
    private fun shouldAddStaticReimbursement(freeReimbursementsCapFullDay: Double, booking: BookingModel): Boolean {
        return isFullDay && freeReimbursementsCapFullDay > 0 && isStaticReimbursementSelected(booking)
    }

    private fun isStaticReimbursementSelected(booking: BookingModel): Boolean {
        // Ignores the allow flags; the booking fee is read only when the list is empty, and must
        // then be non-null.
        val tollsFees = tollList.isNotEmpty() || booking.tolls_fees!! > 0
        if (tollsFees) return true

        val parkingFees = parkingList.isNotEmpty() || booking.parking_fees!! > 0
        if (parkingFees) return true

        // Reached only without tolls or parking, so waiting_time_fees must then be non-null.
        return booking.waiting_time_fees!! > 0
    }

    private fun findFreeReimbursementWithId(id: Int, freeReimbursement: ReimbursementFreeValueResponseModel): ReimbursementFreeValueCustom?{
        // Returns the first custom free entry with that id, or null when none exists or custom is
        // null.
        return freeReimbursement.custom?.firstOrNull() { it.vehicleTypeReimbursementId == id }
    }

    /**
     * For each combination, sums per id how far that group's fees exceed its free value, caps that
     * sum at the combination amount, and adds the capped sums. Example: ids 1 and 2 with amount
     * 30; id 1 fees 50, free 40 give 10; id 2 fees 35, free 10 give 25; 35 is capped to 30.
     */
    private fun getFreeFromCombination(
        listReimbursement: MutableList<CustomReimbursementResponseModel>,
        freeReimbursement: ReimbursementFreeValueResponseModel
    ): Double {
        var totalCombined = 0.0
        freeReimbursement.combinations.forEach {
            var totalExceeded = 0.0
            it.vehicleTypeReimbursementIds.forEachIndexed { index, id ->
                val freeValue = findFreeReimbursementWithId(id, freeReimbursement)?.freeValue ?: 0.0
                val feeValue = listReimbursement.filter { reimburse ->
                    reimburse.vehicleTypeReimbursementId  == id
                }.sumOf { reimburse -> reimburse.fees }
                totalExceeded += if(feeValue > freeValue){
                    feeValue - freeValue
                }else {
                    0.0
                }
            }

            if (totalExceeded > it.amount) {
                totalExceeded = it.amount
            }

            totalCombined += totalExceeded
        }

        return totalCombined
    }

}
