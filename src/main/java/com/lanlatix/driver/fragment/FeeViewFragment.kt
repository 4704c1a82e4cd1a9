/*
 * Renders the fee breakdown of one booking for the signed-in driver: standard fare, extra
 * services, badges, reimbursements, the collect-for-Lanlatix lines, tipping, the driver net pay
 * with its surge, commission, bonus and tip chips, and the payment method. All state lives in
 * mBookingModel, which comes from the arguments or the saved state, or is replaced through
 * updateFee. initUIComponents re-renders every section from that model, and each section method
 * overwrites its own views, so the whole screen can be redrawn at any time. For an accepted
 * booking that is not under review matching, onViewCreated also fetches fresh fees and copies them
 * into the model. It then redraws, publishes the model to the shared BookingManagerViewModel and
 * updates the cached SQLite copy. Values listed in fields_changes are turned red through
 * EditBookingHelper.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.BookingExtraRequirementListAdapter
import com.lanlatix.driver.adapter.BookingReimbursementListAdapter
import com.lanlatix.driver.adapter.DriverNetPayAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentNewFeeViewBinding
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.DriverNetPayModel
import com.lanlatix.driver.model.ExtraRequirement
import com.lanlatix.driver.model.IconType
import com.lanlatix.driver.model.apiresult.BookingExtraRequirement
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.widget.DotAutofillTextView
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.isNullOrZero
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import com.github.florent37.expansionpanel.ExpansionLayout
import com.orhanobut.hawk.Hawk
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Most render methods force-unwrap fields of mBookingModel, so a model missing a fee they read
 * throws during rendering rather than showing a blank row.
 */
class FeeViewFragment : Fragment() {
    /**
     * Call only after onCreateView has run. initUIComponents checks that the fragment is attached
     * but not that binding is initialized, and it reads binding as soon as the model is non-null.
     */
    fun updateFee(newBookingModel: BookingModel) {
        mBookingModel = newBookingModel
        initUIComponents()
    }
    
    /**
     * Null means nothing to show: initUIComponents returns at once, and the API refresh is skipped
     * because isAcceptedBooking is false.
     */
    private var mBookingModel: BookingModel? = null
    /**
     * Assigned in onCreateView. Every render path reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentNewFeeViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        // The saved state is checked before the arguments, so after recreation the saved model is
        // used instead of the one passed to newInstance. Both use the key "BUNDLE_BOOKING".
        if (savedInstanceState != null) {
            mBookingModel = savedInstanceState.getParcelable("BUNDLE_BOOKING")
        } else if (arguments != null) {
            mBookingModel = requireArguments().getParcelable("BUNDLE_BOOKING")
        }
        savedInstanceState?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentNewFeeViewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Injected with Koin. It is used only after a fee refresh, to update the cached copy of this
     * booking.
     */
    internal val bookingSQLiteHelper: BookingSQLiteHelper by inject()
    /**
     * Scoped to the host activity, so the model set after a refresh is visible to other fragments
     * sharing that activity.
     */
    private val viewModel: BookingManagerViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Renders the model it already holds first, so fees show at once. The network refresh
        // below redraws later if it succeeds.
        initUIComponents()
        // A refresh needs a booking in driver_accept_booking or delivery_in_progress that belongs
        // to the current driver. Bookings with isBookingReviewMatching true keep the fees they
        // arrived with.
        if (isAcceptedBooking() && mBookingModel?.isBookingReviewMatching != true) {
            callApiUpdateFeeData()
        }
    }
    
    /**
     * Picks one of two layouts. With vendor payment status it shows the cash container plus the
     * full driver pay rows; without it, only the net pay. The payment method is handled afterwards
     * in both cases.
     */
    private fun initUIComponents() {
        // updateFee or a late API callback can reach here while the fragment is detached or the
        // activity is finishing. This guard keeps those calls from touching views.
        if (!isFragmentAlive() || mBookingModel == null) {
            return
        }
        // Every condition must hold. The booking is not a non-LTL booking with a company. Its
        // status is outside the listed searching, completed and cancelled states. It is assigned
        // to the current driver, is not LTL with ltlCollectCash 0.0, and has payment null. For
        // example, an LTL booking in delivery_in_progress with ltlCollectCash 0.0 gives false.
        var shouldShowVendorPaymentStatus =
            mBookingModel != null
            && !(mBookingModel!!.isLtl == false && mBookingModel!!.company != null)
            && !listOf(
                "locating_driver",
                "assigning_driver",
                "cs_finding_driver",
                "delivery_completed",
                "canceled",
                "cancel_to_edit",
                "canceled_rebook",
            ).contains(mBookingModel?.status)
            && isBookingAssignedToMe()
            && !(mBookingModel!!.isLtl == true && mBookingModel!!.ltlCollectCash == 0.0)
            && mBookingModel!!.payment == null
        if (shouldShowVendorPaymentStatus) {
            /**
             * Display different view for "Do not collect cash" case and "has cash to collect" case.
             */
            initCollectCashView()
            // Fleet drivers never see the net pay container, in either branch.
            if (isFleetDriver) {
                binding.layoutNetContainer.visibility = View.GONE
            } else {
                // initDriverPayViewOfNonBpBooking runs before showDriverNetPayValue and
                // initSurgeAndCommissionView, so the pay rows are laid out before the net value
                // and the chips fill in.
                binding.layoutNetContainer.visibility = View.VISIBLE
                initDriverPayViewOfNonBpBooking()
                showDriverNetPayValue()
                initSurgeAndCommissionView()
            }
        } else {
            // This branch hides the cash container and the extra pay rows, security bond included.
            // For non-fleet drivers layoutNetContainer's visibility is not set here; it keeps its
            // current state.
            binding.layoutCashContainer.visibility = View.GONE
            showExtraRequirementAtDriverPayView(false)
            if (isFleetDriver) {
                binding.layoutNetContainer.visibility = View.GONE
            } else {
                showDriverNetPayValue()
                initSurgeAndCommissionView()
            }
        }
        // Runs for both branches and for fleet drivers alike.
        showPaymentMethod(mBookingModel?.paymentMethod)
    }

    /**
     * False when the booking has no driver, when no current driver user is found, or when the ids
     * differ.
     */
    private fun isBookingAssignedToMe(): Boolean {
        val driver = DriverUserManager.getCurrentDriverUser(context)
        return mBookingModel != null
            && mBookingModel?.driver != null
            && driver != null
            && mBookingModel?.driver?.id == driver.id
    }

    /**
     * Showing does not touch the security bond rows, and initSecurityBound alone decides those.
     * Hiding sets the bond rows to GONE together with the rest.
     */
    private fun showExtraRequirementAtDriverPayView(isShow: Boolean) {
        if (isShow) {
            binding.netGroup1.visibility = View.VISIBLE
            binding.tvTitleLanlatixPay.visibility = View.VISIBLE
            binding.tvValueLanlatixPay.visibility = View.VISIBLE
            binding.tvTitleLanlatixCommission.visibility = View.VISIBLE
            binding.tvValueLanlatixCommission.visibility = View.VISIBLE
            binding.tvTitleDriverBonus.visibility = View.VISIBLE
            binding.tvValueDriverBonus.visibility = View.VISIBLE
            binding.groupLanlatixCollect.visibility = View.VISIBLE
        } else {
            binding.netGroup1.visibility = View.GONE
            binding.tvTitleLanlatixPay.visibility = View.GONE
            binding.tvValueLanlatixPay.visibility = View.GONE
            binding.tvTitleLanlatixCommission.visibility = View.GONE
            binding.tvValueLanlatixCommission.visibility = View.GONE
            binding.tvTitleDriverBonus.visibility = View.GONE
            binding.tvValueDriverBonus.visibility = View.GONE
            binding.groupLanlatixCollect.visibility = View.GONE
            binding.tvTitleSecurityBond.visibility = View.GONE
            binding.tvValueSecurityBond.visibility = View.GONE
        }
    }

    /**
     * Fills the customer pay, Lanlatix pay, commission or bonus, security bond,
     * collect-for-Lanlatix and driver bonus rows. customer_paying and lanlatix_commission must be
     * non-null, because both are force-unwrapped on every call.
     */
    private fun initDriverPayViewOfNonBpBooking() {
        showExtraRequirementAtDriverPayView(true)
        /* Customer pay */if (mBookingModel!!.customer_paying == 0.0) {
            // With customer_paying 0.0 the first title reads "do not collect cash" and the amount
            // row is hidden. The amount text below is still written.
            binding.tvTitleCollectFromCustomer1.text = getString(R.string.booking_detail_lbl_do_not_collect_cash)
            binding.tvTitleCollectFromCustomer2.visibility = View.GONE
            binding.tvValueCashFromCustomer2.visibility = View.GONE
        } else {
            binding.tvTitleCollectFromCustomer1.text = getString(R.string.booking_detail_lbl_customer_pay)
            binding.tvTitleCollectFromCustomer2.visibility = View.VISIBLE
            binding.tvValueCashFromCustomer2.visibility = View.VISIBLE
        }
        // Written whether customer_paying is zero or not; a null value throws here.
        binding.tvValueCashFromCustomer2.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
            context,
            mBookingModel!!.customer_paying!!,
            mBookingModel!!.currency,
            true
        )
        highlightForValueHasChanged(
            fieldsChanged = mBookingModel?.fields_changes,
            position =  -1,
            field = "customer_paying",
            binding.tvValueCashFromCustomer2,
            R.color.black
        )
        /* Lanlatix pay */


        if (mBookingModel!!.lanlatix_paying != 0.0) {
            if (mBookingModel!!.lanlatix_paying != 0.0) {
                // A null lanlatix_paying also compares unequal to 0.0 and reaches the force-unwrap
                // here, so this path needs a non-null value.
                binding.tvValueLanlatixPay.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                    context,
                    mBookingModel!!.lanlatix_paying!!,
                    mBookingModel!!.currency,
                    true
                )
                // A change to either lanlatix_paying or insurance_fee turns this value red.
                // initMiscView applies the same pair of checks to the negated value in the misc
                // row.
                val isChanged = isValueChanged(mBookingModel?.fields_changes, -1, "lanlatix_paying")
                        || isValueChanged(mBookingModel?.fields_changes, -1, "insurance_fee")
                highlightView(
                    isChanged, binding.tvValueLanlatixPay, R.color.black
                )
                binding.tvTitleLanlatixPay.visibility = View.VISIBLE
                binding.tvValueLanlatixPay.visibility = View.VISIBLE
            } else {
                binding.tvTitleLanlatixPay.visibility = View.GONE
                binding.tvValueLanlatixPay.visibility = View.GONE
            }
        } else {
            binding.tvTitleLanlatixPay.visibility = View.GONE
            binding.tvValueLanlatixPay.visibility = View.GONE
        }

        // Bonus from lanlatix/commission
        /* Commission */if (mBookingModel!!.lanlatix_commission != 0.0) {
            // Only a non-zero commission shows the row. For example, 15.0 shows under the bonus
            // title and -15.0 under the commission title.
            binding.tvValueLanlatixCommission.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                context,
                mBookingModel!!.lanlatix_commission!!,
                mBookingModel!!.currency,
                true
            )
            highlightForValueHasChanged(
                fieldsChanged = mBookingModel?.fields_changes,
                position =  -1,
                field = "lanlatix_commission",
                binding.tvValueLanlatixCommission,
                R.color.black
            )
            // The title follows the sign: a positive value reads as a bonus from Lanlatix, and a
            // negative value reads as commission.
            if (mBookingModel!!.lanlatix_commission != null) {
                binding.tvTitleLanlatixCommission.text =
                    if (mBookingModel!!.lanlatix_commission!! > 0) {
                        getString(R.string.txt_bonus_from_lanlatix)
                    } else {
                        getString(R.string.txt_lanlatix_commission)
                    }
            }
            binding.tvTitleLanlatixCommission.visibility = View.VISIBLE
            binding.tvValueLanlatixCommission.visibility = View.VISIBLE
        } else {
            binding.tvTitleLanlatixCommission.visibility = View.GONE
            binding.tvValueLanlatixCommission.visibility = View.GONE
        }
        // Runs whether the row is shown or hidden, so lanlatix_commission must be non-null even
        // when it is 0.0.
        binding.tvValueLanlatixCommission.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
            context,
            mBookingModel!!.lanlatix_commission!!,
            mBookingModel!!.currency,
            true
        )
        highlightForValueHasChanged(
            fieldsChanged = mBookingModel?.fields_changes,
            position =  -1,
            field = "lanlatix_commission",
            binding.tvValueLanlatixCommission,
            R.color.black
        )

        // Runs after showExtraRequirementAtDriverPayView(true), which leaves the bond rows alone,
        // so the bond's visibility comes only from the bond value.
        initSecurityBound()

        // This rebuilds the collect-for-Lanlatix group and can hide it again after it was just
        // made visible above.
        initLanlatixCollectCash()

        // Runs last and sets the bonus rows' visibility from the bonus amount, overriding the
        // VISIBLE set at the start of this method.
        initDriverBonus()
    }

    private fun initSecurityBound() {
        // A non-zero bond, or a null one, which also compares unequal to 0.0 and then fails at the
        // force-unwrap, shows the row. 0.0 hides both bond views.
        if (mBookingModel!!.driver_security_bond != 0.0) {
            binding.tvValueSecurityBond.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                context,
                mBookingModel!!.driver_security_bond!!,
                mBookingModel!!.currency,
                true
            )
            highlightForValueHasChanged(
                fieldsChanged = mBookingModel?.fields_changes,
                position =  -1,
                field = "driver_security_bond",
                binding.tvValueSecurityBond,
                R.color.black
            )

            binding.tvTitleSecurityBond.visibility = View.VISIBLE
            binding.tvValueSecurityBond.visibility = View.VISIBLE
        } else {
            binding.tvTitleSecurityBond.visibility = View.GONE
            binding.tvValueSecurityBond.visibility = View.GONE
        }
    }

    /**
     * Builds the collect-for-Lanlatix list inside the driver pay area, with every amount negated.
     * Insurance items come first, then the settlement, then the LTL combo adjustment. The list is
     * drawn as one expandable group in groupLanlatixCollect. For example, insurance 5.0 and
     * settlement 3.0 become rows of -5.0 and -3.0, with a header total of -8.0.
     */
    private fun initLanlatixCollectCash() {
        // insuranceItems holds every negated insurance item; insuranceViewItems keeps only the
        // non-zero ones plus the settlement and adjustment added later.
        val insuranceItems: MutableList<BookingExtraRequirement> = mutableListOf()
        val insuranceViewItems: MutableList<BookingExtraRequirement> = mutableListOf()

        // Holds the extraRequirementIds of changed insurance items only. The adapter and the
        // header highlight use it, so the settlement and adjustment rows are never marked as
        // changed here.
        val insuranceExtraRequirementChanged = arrayListOf<Any>()
        val extraRequirementsChanged: ArrayList<Any>? =
            EditBookingHelper.findReferenceField(mBookingModel?.fields_changes, fieldName = "booking_extra_requirements")
        // Insurance fees should be always displayed as negative values in pod collected section
        getListOfInsurance()?.forEach { insurance ->
            insuranceItems.add(
                BookingExtraRequirement(
                    id = insurance.id,
                    extraRequirementId = insurance.extraRequirementId,
                    name = insurance.nameOnPricingList,
                    selectedAmount = -1,
                    unitPrice = -(insurance.unitPrice),
                )
            )
            // The change list searched here is the nested one under "booking_extra_requirements",
            // keyed by each insurance's extraRequirementId.
            if (EditBookingHelper.isValueChanged(
                    extraRequirementsChanged,
                    -1,
                    insurance.extraRequirementId
                )
            ) {
                // A changed insurance item must have a non-null extraRequirementId, or the
                // force-unwrap throws.
                insuranceExtraRequirementChanged.add(insurance.extraRequirementId!!)
            }
        }
        // Only display extra services with a non-zero price
        insuranceItems.forEach {
            // The zero filter applies only to insurance. The settlement and adjustment added below
            // skip it, so a settlement of 0.0 is still listed.
            if (it.unitPrice != 0.0) {
                insuranceViewItems.add(it)
            }
        }

        // The settlement string resource serves as id, extraRequirementId and name. selectedAmount
        // -1 makes getPrice count its unit price as is.
        mBookingModel?.settlement_details?.amount?.let {
            val settlementExtraRequirements = BookingExtraRequirement(
                id = getString(R.string.txt_settlement),
                extraRequirementId = getString(R.string.txt_settlement),
                name = getString(R.string.txt_settlement),
                selectedAmount = -1,
                unitPrice = -it,
            )
            // The nullable equals returns false for a null status, so only an exact "rejected"
            // strikes the row through.
            if (mBookingModel?.settlement_details?.status.equals("rejected")) {
                settlementExtraRequirements.isRedStrike = true
            }
            insuranceViewItems.add(settlementExtraRequirements)
        }

        // The adjustment is listed only for LTL combo or review-matching bookings, and only when
        // non-zero. It is negated like the other items in this section.
        if (mBookingModel != null && mBookingModel?.adjustmentFee != null) {
            val adjustmentFee = mBookingModel?.adjustmentFee!!
            if (mBookingModel?.isLtlComboBooking == true || mBookingModel?.isBookingReviewMatching == true) {
                if (adjustmentFee != 0.0) {
                    insuranceViewItems.add(BookingExtraRequirement(
                        id = getString(R.string.txt_ltl_combo_adjustemt),
                        extraRequirementId = getString(R.string.txt_ltl_combo_adjustemt),
                        name = getString(R.string.txt_ltl_combo_adjustemt),
                        selectedAmount = -1,
                        unitPrice = -adjustmentFee,
                    ))
                }
            }
        }

        // groupLanlatixCollect was set VISIBLE just before this method ran. An empty list hides it
        // again.
        if (!insuranceViewItems.isEmpty()) {
            binding.groupLanlatixCollect.visibility = View.VISIBLE
            val title = getString(R.string.txt_collect_for_lanlatix)
            // BookingExtraRequirementListAdapter is given only the insurance change ids, matching
            // what hasValueChanged checks for the header.
            val extraServiceAdapter = BookingExtraRequirementListAdapter(
                bookingRequirements = insuranceViewItems,
                fieldsChanged = insuranceExtraRequirementChanged,
                currency = mBookingModel!!.currency,
                bookingPriority = mBookingModel!!.booking_priority,
                timeType = mBookingModel!!.time_type,
                context = requireContext()
            )
            // The 1.0 factors never come into play, because every item here has selectedAmount -1
            // and getPrice returns its unit price.
            val insuranceExtraRequirementsView = getExtraRequirementsView(
                name = title,
                value = getTotalPrice(
                    requirements = insuranceViewItems,
                    timeType = mBookingModel!!.time_type.toString(),
                    currency = mBookingModel!!.currency.toString(),
                    fullDaySelectedAmount = 1.0,
                    totalWorkingDays = 1.0,
                ),
                hasValueChanged = insuranceExtraRequirementChanged.isNotEmpty(),
                adapter = extraServiceAdapter
            )
            // The group is cleared before adding, so repeated renders from updateFee or the API
            // refresh do not stack duplicate headers.
            binding.groupLanlatixCollect.removeAllViews()
            binding.groupLanlatixCollect.addView(insuranceExtraRequirementsView)
        } else {
            binding.groupLanlatixCollect.visibility = View.GONE
        }
    }

    private fun initDriverBonus() {
        // Only a positive bonus shows the row; null, zero and negative amounts hide it.
        val hasBonus = mBookingModel?.driverBonusAmount != null && mBookingModel!!.driverBonusAmount!! > 0.0
        if (hasBonus) {
            binding.tvValueDriverBonus.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                context,
                mBookingModel?.driverBonusAmount ?: 0.0,
                mBookingModel?.currency ?: "",
                true
            )
            binding.tvTitleDriverBonus.visibility = View.VISIBLE
            binding.tvValueDriverBonus.visibility = View.VISIBLE
        } else {
            binding.tvTitleDriverBonus.visibility = View.GONE
            binding.tvValueDriverBonus.visibility = View.GONE
        }
    }

    private fun showDriverNetPayValue() {
        // driver_earning_net must be non-null. Its default color is green, and it turns red only
        // when driver_earning_net is listed as changed.
        binding.tvValueDriverNet.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
            context,
            mBookingModel!!.driver_earning_net!!,
            mBookingModel!!.currency,
            true
        )
        highlightForValueHasChanged(
            fieldsChanged = mBookingModel?.fields_changes,
            position =  -1,
            field = "driver_earning_net",
            binding.tvValueDriverNet,
            R.color.green_0e730f
        )
        // The bolt icon shows only when showBoltIcon is exactly true; null hides it.
        binding.ivBoltNetPrice.visibility = if (mBookingModel?.showBoltIcon == true) View.VISIBLE else View.GONE
    }

    private fun showPaymentMethod(paymentMethod: String?) {
        // TextUtils.isEmpty covers null and empty strings alike. Either one hides the divider,
        // label and value.
        if (TextUtils.isEmpty(paymentMethod)) {
            binding.divider3.visibility = View.GONE
            binding.tvPaymentMethodLabel.visibility = View.GONE
            binding.tvPaymentMethodValue.visibility = View.GONE
            return
        }
        binding.tvPaymentMethodValue.text = paymentMethod
    }

    /**
     * True when the commission is overridden or additional_commissions is negative. For example,
     * override null with additional_commissions -10 gives true. additional_commissions is
     * force-unwrapped only when the override is not true.
     */
    private fun hasOnlyCommission(): Boolean =
        mBookingModel!!.isOverrideCommission == true || mBookingModel!!.additional_commissions!! < 0

    /**
     * Chooses the explanation title for the driver net pay and builds the chip list for
     * grvDriverNetPay. Surge, commission discount and bonus chips appear only when the plain case
     * does not apply. The tip chip is added in both cases, and always last. surcharges_fees and
     * additional_commissions must be non-null.
     */
    private fun initSurgeAndCommissionView() {
        val surgePercent = mBookingModel!!.surcharges_fees
        val isOverrideCommission = mBookingModel!!.isOverrideCommission
        val commission = mBookingModel!!.additional_commissions
        var hideLabel = false
        val bonusAmount = mBookingModel?.driverBonusAmount
        val hasDriverBonusAmount = bonusAmount != null && bonusAmount > 0
        val items: MutableList<DriverNetPayModel> = mutableListOf()
        val hasTip = !mBookingModel?.tippingAmount.isNullOrZero()


        // The plain case: no surge, commission not negative, no override and no positive bonus.
        // For example, surge 0.0 with additional_commissions 0.0 and no bonus hides divider4 and
        // skips every chip except the tip.
        if (surgePercent!! <= 0 && commission!! >= 0 && isOverrideCommission != true && !hasDriverBonusAmount) {
            binding.divider4.visibility = View.GONE
            hideLabel = true
            binding.tvTitleNetPayExplain.text = if (hasTip) {
                getString(R.string.txt_driver_net_pay_with_tip_and_commission)
            } else {
                getString(R.string.txt_driver_net_pay_without_surge_explain)
            }
        }
        // When not plain, the title depends on the sign of additional_commissions and on whether
        // there is a tip, which gives four possible strings.
        if (!hideLabel) {
            binding.divider4.visibility = View.VISIBLE
            if (commission!! >= 0) {
                binding.tvTitleNetPayExplain.text = if (hasTip) {
                    getString(R.string.txt_driver_net_pay_explain_with_surge_tip_and_commission)
                } else {
                    getString(R.string.txt_driver_net_pay_without_commission_discount_explain)
                }
            } else {
                binding.tvTitleNetPayExplain.text = if (hasTip) {
                    getString(R.string.txt_driver_net_pay_explain_with_surge_tip_and_commission_discount)
                } else {
                    getString(R.string.txt_driver_net_pay_explain_with_surge_and_commission_discount)
                }
            }
            // Prepare data for surge and commission
            if (surgePercent > 0) {
                // The surge chip shows surcharges_fees formatted as a rounded currency amount
                // inside the surge string resource.
                var surgePercentAmount: String?
                var signValue: String?
                if (isValueChanged(
                        mBookingModel?.fields_changes,
                        -1,
                        field = "surcharges_fees"
                    )
                ) {
                    surgePercentAmount = String.format(
                        getString(R.string.txt_surge_price_value_highlight),
                        OutputUtil.getRoundFeeWithoutCurrencyAsString(
                            context,
                            surgePercent,
                            mBookingModel!!.currency,
                            true
                        )
                    )
                    // A changed surge uses the highlight resource and an HTML red "+". The
                    // unchanged case uses a plain "+". Either way the sign is prepended to the
                    // formatted amount.
                    signValue = "<font color=#ff0000>+</font>"
                } else {
                    surgePercentAmount = String.format(
                        getString(R.string.txt_surge_price_value),
                        OutputUtil.getRoundFeeWithoutCurrencyAsString(
                            context,
                            surgePercent,
                            mBookingModel!!.currency,
                            true
                        )
                    )
                    signValue = "+"
                }
                signValue += surgePercentAmount
                items.add(DriverNetPayModel(IconType.SURGE_PRICE, signValue));
            }


            // The commission chip is considered only when hasOnlyCommission is true, and it is
            // shown only when the settings flag below allows it.
            if (hasOnlyCommission()) {
                // Worked numbers: normal_commission_before_override −100 and lanlatix_commission
                // −80 give 100 − 80 = 20. A positive result gets the "+" prefix when
                // isOverrideCommission is true. A null normal commission counts as 0.
                val discountRate = -1 * (mBookingModel!!.normal_commission_before_override
                    ?: 0.0) - (-1) * mBookingModel!!.lanlatix_commission!!
                // "+" when commission_discount is positive with no override flag at all, or when
                // discountRate is positive with the override true. With the override false the
                // sign is empty. commission_discount is force-unwrapped first, so it must be
                // non-null here.
                val plusSign =
                    if ((mBookingModel!!.commission_discount!! > 0 && isOverrideCommission == null)
                        || (discountRate > 0 && isOverrideCommission == true)
                    ) "+" else ""
                val commissionAmount: String?


                if (isValueChanged(mBookingModel?.fields_changes, -1, "commission_discount")) {
                    // With isOverrideCommission null the chip shows commission_discount; with true
                    // or false it shows the computed discountRate.
                    commissionAmount = String.format(
                        getString(R.string.txt_commission_discount_value_highlight),
                        OutputUtil.getRoundFeeWithoutCurrencyAsString(
                            context,
                            if (isOverrideCommission == null) mBookingModel!!.commission_discount!! else discountRate,
                            mBookingModel!!.currency,
                            true
                        )
                    )
                } else {
                    commissionAmount = String.format(
                        getString(R.string.txt_commission_discount_value),
                        OutputUtil.getRoundFeeWithoutCurrencyAsString(
                            context,
                            if (isOverrideCommission == null) mBookingModel!!.commission_discount!! else discountRate,
                            mBookingModel!!.currency,
                            true
                        )
                    )
                }


                // Settings are read from Hawk on every render. Missing settings or a null flag
                // count as false, and the chip is then dropped even though its text was built.
                if (Hawk.get<SettingsModel>("HAWK_SETTINGS")?.isShowCommissionDiscount
                        ?: false
                ) {
                    items.add(
                        DriverNetPayModel(
                            IconType.COMMISSION_DISCOUNT,
                            plusSign + commissionAmount
                        )
                    )
                }
            }


            // Driver Bonus
            if (hasDriverBonusAmount) {
                // The bonus string takes two arguments: the rounded bonus amount and
                // MainApplication.appNameMarket.
                val format = String.format(
                    getString(R.string.txt_driver_bonus),
                    OutputUtil.getRoundFeeWithoutCurrencyAsString(
                        context,
                        mBookingModel?.driverBonusAmount ?: 0.0,
                        mBookingModel!!.currency,
                        true
                    ),
                    MainApplication.appNameMarket
                )
                items.add(DriverNetPayModel(IconType.DRIVER_BONUS, "+$format"))
            }
        } // if(!hideLabel)

        // IMPORTANT, this should be the last item in the list
        if(hasTip){
            // Vendor Tipping
            if (mBookingModel?.tippingAmount!! > 0.0) {
                // Only a positive tip gets a chip. The chip is added after every other chip,
                // outside the plain-case check, so a plain booking with a tip still shows it.
                val format = String.format(
                    getString(R.string.txt_vendor_tipping),
                    OutputUtil.getRoundFeeWithoutCurrencyAsString(
                        context,
                        mBookingModel?.tippingAmount ?: 0.0,
                        mBookingModel!!.currency,
                        true
                    )
                )
                // The icon URL comes from the first booking icon whose keyName contains
                // "vendor_tipping". With no match, Kotlin's toString on null passes the text
                // "null".
                items.add(
                    DriverNetPayModel(
                        IconType.VENDOR_TIPPING,
                        "+$format",
                        mBookingModel?.icons?.firstOrNull { it.keyName?.contains("vendor_tipping") == true }?.grayIconUrl.toString(),
                    )
                )
            }
        }
        // Perform UI display
        if (items.isNotEmpty()) {
            // A two-column grid of chips. With an empty list the adapter is cleared, so chips from
            // an earlier render do not linger.
            val adapter = DriverNetPayAdapter(items, requireContext()).also {
                binding.grvDriverNetPay.adapter = it
            }
            binding.grvDriverNetPay.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.grvDriverNetPay.setHasFixedSize(true)
        } else {
            binding.grvDriverNetPay.adapter = null
        }
    }

    /**
     * Display collect cash view in case "DO NOT COLLECT" Or "COLLECT CASH"
     */
    private fun initCollectCashView() {
        // Fills the cash container: the standard fare row, then the expandable groups in
        // layoutExtraRequirement, then the misc, tipping and customer cash rows. The way the fare
        // is shown depends on time_type, and so does the working-day count handed to
        // initExtraServicesView.
        binding.layoutCashContainer.visibility = View.VISIBLE

        // Init standard fee

        val hasChangedTotalWorkingDays: Boolean
        val totalWorkingDays: Float
        // Full-day bookings show full_day_selected_amount in the fare title. Their working days
        // stay at 1, because getPrice scales full-day items by fullDaySelectedAmount instead.
        if (mBookingModel!!.time_type == "full_day") {
            binding.tvTitleStandardFare.text = StringUtils.toSpanned(
                if (isValueChanged(mBookingModel?.fields_changes, -1, "full_day_selected_amount")) {
                    String.format(
                        requireActivity().getString(R.string.txt_full_day_fare_highlight),
                        mBookingModel!!.full_day_selected_amount
                    )
                } else {
                    String.format(
                        requireActivity().getString(R.string.booking_detail_lbl_full_day_fee),
                        mBookingModel!!.full_day_selected_amount
                    )
                }
            )
            totalWorkingDays = 1f
            hasChangedTotalWorkingDays = false
        } else if (mBookingModel!!.time_type == "long_haul") {
            // Long-haul bookings take the working days from distance_fee_details_new. Its change
            // is found under the nested reference "distance_fee_details_new" with key
            // "total_working_days". Without those details the count is 1 and nothing is marked as
            // changed.
            binding.tvTitleStandardFare.text = requireActivity().getString(R.string.booking_detail_longhaul_lbl_fee)
            if (mBookingModel!!.distance_fee_details_new != null) {
                totalWorkingDays = mBookingModel!!.distance_fee_details_new!!.totalWorkingDays
                hasChangedTotalWorkingDays = isValueChanged(
                    EditBookingHelper.findReferenceField(
                        fieldsChanges = mBookingModel?.fields_changes,
                        fieldName = "distance_fee_details_new"
                    ),
                    position = -1, field = "total_working_days"
                )
            } else {
                totalWorkingDays = 1f
                hasChangedTotalWorkingDays = false
            }
        } else {
            // Every other time_type shows total_distance, formatted for driverCountryCode, in the
            // title. total_distance must be non-null.
            binding.tvTitleStandardFare.text = StringUtils.toSpanned(
                if (isValueChanged(mBookingModel?.fields_changes, -1, "total_distance")) {
                    String.format(
                        requireActivity().getString(R.string.txt_fare_highlight),
                        OutputUtil.formatDistanceNumber(driverCountryCode, mBookingModel!!.total_distance!!)
                    )
                } else {
                    String.format(
                        requireActivity().getString(R.string.booking_detail_lbl_fee),
                        OutputUtil.formatDistanceNumber(driverCountryCode, mBookingModel!!.total_distance!!)
                    )
                }
            )
            totalWorkingDays = 1f
            hasChangedTotalWorkingDays = false
        }
        // Compute standard fee
        var totalStandardFee: Double? = 0.0
        // LTL uses subtotal. Otherwise it is distance_fees plus way_point_fees when positive; for
        // example, 100.0 and 20.0 give 120.0, and 100.0 and 0.0 give 100.0. way_point_fees is
        // force-unwrapped only when distance_fees is non-null.
        if (mBookingModel?.isLtl == true) {
            totalStandardFee = mBookingModel?.subtotal
        } else {
            totalStandardFee = mBookingModel?.distance_fees
            if (totalStandardFee != null && mBookingModel!!.way_point_fees!! > 0) {
                totalStandardFee += mBookingModel!!.way_point_fees!!
            }
        }

        // Display standard fee
        binding.tvValueStandardFare.text = if (totalStandardFee != null) {
            OutputUtil.getRoundFeeWithoutCurrencyAsString(
                context,
                totalStandardFee,
                mBookingModel!!.currency, true
            )
        } else {
            // A null fee leaves the fare value with no text instead of a formatted zero.
            null
        }
        // The highlight checks only distance_fees and way_point_fees, for LTL bookings too, whose
        // shown value is subtotal.
        highlightView(
            isValueChanged(mBookingModel?.fields_changes, -1, "distance_fees")
                    || isValueChanged(mBookingModel?.fields_changes, -1, "way_point_fees"),
            binding.tvValueStandardFare,
            R.color.black
        )

        // The groups added below are appended in call order, so the order here is their order on
        // screen. Clearing first keeps re-renders from duplicating them.
        // initExtraServicesNegativeView fills its own RecyclerView rather than this container.
        binding.layoutExtraRequirement.removeAllViews()

        initExtraServicesNegativeView()
        // Extra Services
        initExtraServicesView(totalWorkingDays, hasChangedTotalWorkingDays)
        // Badges
        initBadgeServicesView()
        // Reimbursement
        initReimbursementView()
        // Collect customer cash
        initCollectCustomerCashView()
        // Misc
        initMiscView()
        // Tipping
        initTippingView()

        // customer_paying must be non-null. Its default color is green, and it turns red when
        // customer_paying is listed as changed.
        binding.tvValueCashFromCustomer1.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
            context,
            mBookingModel!!.customer_paying!!,
            mBookingModel!!.currency, true
        )

        highlightForValueHasChanged(
            fieldsChanged = mBookingModel?.fields_changes,
            position =  -1,
            field = "customer_paying",
            binding.tvValueCashFromCustomer1,
            R.color.green_0e730f
        )


    }

    /**
     * Shows booking_extra_requirements_negative_position in its own RecyclerView, dropping
     * zero-priced items. Visibility follows the unfiltered list, so a list holding only zero
     * prices shows the view with no rows.
     */
    private fun initExtraServicesNegativeView() {
        val list: MutableList<BookingExtraRequirement> = mutableListOf()
        val negativePositionItems = mBookingModel!!.booking_extra_requirements_negative_position
        if (negativePositionItems != null && negativePositionItems.size > 0) {
            list.addAll(negativePositionItems)


            val results: MutableList<BookingExtraRequirement> = mutableListOf()
            list.forEach { item ->
                if (item.unitPrice != 0.0) {
                    results.add(item)
                }
            }

            binding.rcvExtraServiceNegative.visibility = View.VISIBLE

            val fieldsChanged = EditBookingHelper.findReferenceField(
                fieldsChanges = mBookingModel?.fields_changes,
                fieldName = "booking_extra_requirements"
            )
            val adapter = BookingExtraRequirementListAdapter(
                bookingRequirements = results,
                fieldsChanged = fieldsChanged,
                currency = mBookingModel!!.currency,
                bookingPriority = mBookingModel!!.booking_priority,
                timeType = mBookingModel!!.time_type,
                context = requireContext()
            )
            // full_day_selected_amount must be non-null whenever this list is non-empty, whatever
            // the time_type.
            adapter.fullDaySelectedAmount = mBookingModel!!.full_day_selected_amount!!
            adapter.isFullDaySelectedAmountChanged =
                isValueChanged(
                    fieldsChanged = mBookingModel?.fields_changes,
                    position = -1,
                    field = "full_day_selected_amount"
                )
            binding.rcvExtraServiceNegative.layoutManager = LinearLayoutManager(activity)
            binding.rcvExtraServiceNegative.adapter = adapter
        } else {
            binding.rcvExtraServiceNegative.visibility = View.GONE
        }
    }


    /**
     * Merges every extra charge into one "extra services" group: non-insurance booking extras,
     * per-location extras grouped by id, the COD/POD fee, then either the after-hour or the surge
     * fee, and the out-of-service-area fee. Each fee's change key is added to fieldsChanged, so
     * the adapter and the header can mark it red.
     */
    private fun initExtraServicesView(totalWorkingDays: Float, isTotalWorkingDaysChanged: Boolean) {
        val requirements: MutableList<BookingExtraRequirement> = mutableListOf()

        // Exclude insurance service
        mBookingModel?.booking_extra_requirements?.filterNot { it.isInsurance }?.forEach { item ->
            // Show every extra service for LTL, otherwise only the ones not hidden from the driver.
            if(mBookingModel?.isLtl == true || item.hideFromDriver == false) {
                requirements.add(item)
            }
        }

        // contain fields changed in string
        val bookingExtraRequirementsChanged =
            EditBookingHelper.findReferenceField(
                fieldsChanges = mBookingModel?.fields_changes,
                fieldName = "booking_extra_requirements"
            )
        val extraRequirementLocationsChanged =
            EditBookingHelper.findReferenceField(
                fieldsChanges = mBookingModel?.fields_changes,
                fieldName = "extra_requirement_locations"
            )
        // Starts from the nested change lists of booking extras and location extras. The fee ids
        // below are appended only when those fees are marked as changed.
        val fieldsChanged = arrayListOf<Any>()
        // copies data into fieldsChanged
        bookingExtraRequirementsChanged?.let {
            fieldsChanged.addAll(it)
        }
        extraRequirementLocationsChanged?.let {
            fieldsChanged.addAll(it)
        }
        //---------------------------------SUB EXTRA SERVICES LIST------------------------
        //-----------Initialize list extra service from location
        val extraServicesFromLocations =
            mutableListOf<ExtraRequirement>() // extra service on each location


        // Groups location extras by extraRequirementId, in order of first appearance. For example,
        // locations holding X with amount 2 and X with amount 3 give one X row with selectedAmount
        // 5. An empty or null locations list adds nothing.
        mBookingModel!!.locations?.let {
            if (it.isNotEmpty()) {
                it.forEach { lC ->
                    lC.extraRequirementLocations?.let { els ->
                        extraServicesFromLocations.addAll(els)
                    }
                }

                // Get distinct extra service
                val extraServiceIds = mutableListOf<String>()
                if (extraServicesFromLocations.size > 0) {
                    for (requirement in extraServicesFromLocations) {
                        if (!extraServiceIds.contains(requirement.extraRequirementId)) {
                            // Each location extra must have a non-null extraRequirementId, or the
                            // force-unwrap throws.
                            extraServiceIds.add(requirement.extraRequirementId!!)
                        }
                    }
                }
                // Calculate amount for each extra service - Group by
                val results: MutableList<BookingExtraRequirement> = mutableListOf()
                if (extraServiceIds.size > 0) {
                    val size = extraServiceIds.size
                    for (i in 0 until size) {
                        val extra = BookingExtraRequirement()
                        var totalAmount = 0
                        for (requirement in extraServicesFromLocations) {
                            if (requirement.extraRequirementId == extraServiceIds[i]) {
                                // The amount adds up over matches, while id, name, unitPrice and
                                // isFlatPerLocation are overwritten each time. The last matching
                                // location's values are kept.
                                totalAmount += requirement.selectedAmount
                                // -------------- SET DATA ----------------
                                extra.selectedAmount = totalAmount
                                extra.id = requirement.id
                                extra.extraRequirementId =
                                    requirement.extraRequirementId
                                extra.name = requirement.name
                                extra.unitPrice = requirement.unitPrice
                                extra.isFlatPerLocation = requirement.isFlatPerLocation
                                // -----------------------------------------
                            }
                        }
                        results.add(extra)
                    }
                }

                if (results.size > 0) {
                    // plus total
                    requirements.addAll(results)
                }
            }
        }


        // The same string is the item id and the key looked up in fields_changes.
        val codFeeTitleId = "cod_pod_fees"
        // cod_pod_fees must be non-null. Only a positive fee adds the row, titled express POD when
        // isNew_gen_pod is true and COD/POD otherwise.
        if (mBookingModel!!.cod_pod_fees!! > 0.0) {
            val title = if (mBookingModel!!.isNew_gen_pod == true) {
                getString(R.string.txt_express_pod)
            } else {
                getString(R.string.txt_cod_pod)
            }
            val codFee = BookingExtraRequirement(
                id = codFeeTitleId,
                extraRequirementId = codFeeTitleId,
                name = title,
                selectedAmount = -1,
                unitPrice = mBookingModel!!.cod_pod_fees!!
            )
            //get changed data
            requirements.add(codFee)
            val codFeesChanged = isValueChanged(
                fieldsChanged = mBookingModel?.fields_changes,
                position =  -1,
                field = codFeeTitleId
            )
            if (codFeesChanged) {
                fieldsChanged.add(codFeeTitleId)
            }
        }

        var isAfterHourSurchargeAdded = false
        // Needs a non-zero fee and a surcharge_pricing_id other than -1. The name joins title and
        // percent; for example, a title "Night" with percent 20 reads "Night (20%)".
        if (mBookingModel!!.after_hour_service_fees != 0.0 && mBookingModel!!.surcharge_pricing_id != -1) {
            val afterHourId = "after_hour_service_fees"
            val surchargeName =
                "${mBookingModel!!.surcharge_pricing_title} (${mBookingModel!!.surcharge_pricing_percent}%)"
            val afterHourFee = BookingExtraRequirement(
                id = afterHourId, name = surchargeName,
                selectedAmount = -1,
                unitPrice = mBookingModel!!.after_hour_service_fees!!
            )
            requirements.add(afterHourFee)
            val afterHourFeesChanged = isValueChanged(
                fieldsChanged = mBookingModel?.fields_changes,
                position =  -1,
                field = afterHourId
            )
            if (afterHourFeesChanged) {
                fieldsChanged.add(afterHourId)
            }
            isAfterHourSurchargeAdded = true
        }

        // The surge-demand row is added only when the after-hour row was not, so the two never
        // both appear. A null surcharges_fees passes this test and then throws at the
        // force-unwrap.
        if (!isAfterHourSurchargeAdded && mBookingModel?.surcharges_fees != 0.0) {
            val surchargeId = "surcharges_fees"
            val surchargeFee = BookingExtraRequirement(
                id = surchargeId, name = context?.getString(R.string.txt_surge_demand_adjustment),
                selectedAmount = -1,
                unitPrice = mBookingModel!!.surcharges_fees!!
            )
            requirements.add(surchargeFee)
            val surchargesFeesChanged = isValueChanged(
                fieldsChanged = mBookingModel?.fields_changes,
                position =  -1,
                field = surchargeId
            )
            if (surchargesFeesChanged) {
                fieldsChanged.add(surchargeId)
            }
        }
        //------------------------------------------------------
        if (mBookingModel!!.out_of_service_area_fee != 0.0) {
            // A null fee also passes the non-zero test above and then throws at the force-unwrap.
            val oosTitle = requireActivity().getString(R.string.booking_detail_lbl_out_of_service_fee)
            val out_of_service_id = "out_of_service_area_fee"
            val oosFee = BookingExtraRequirement(
                id = out_of_service_id,
                name = oosTitle,
                selectedAmount = -1,
                unitPrice = mBookingModel!!.out_of_service_area_fee!!
            )
            requirements.add(oosFee)
            val outOfServiceFeeChanged = isValueChanged(
                fieldsChanged = mBookingModel?.fields_changes,
                position =  -1,
                field = out_of_service_id
            )
            if (outOfServiceFeeChanged) {
                fieldsChanged.add(out_of_service_id)
            }
        }
        // Nothing is added when no item collected. The header total uses the full-day amount and
        // the working days; for example, a full_day item with unit 10.0 and amount 2, and
        // full_day_selected_amount 3, counts 60.0.
        if (requirements.size > 0) {
            val title = getString(R.string.booking_detail_lbl_extra_services)
            val timeType = mBookingModel!!.time_type.toString()
            val currency = mBookingModel!!.currency.toString()
            val extraServiceAdapter = BookingExtraRequirementListAdapter(
                bookingRequirements = requirements,
                fieldsChanged = fieldsChanged,
                currency = mBookingModel!!.currency,
                bookingPriority = mBookingModel!!.booking_priority,
                timeType = mBookingModel!!.time_type,
                context = requireContext(),
                totalWorkingDays = totalWorkingDays
            )
            extraServiceAdapter.isLtl = mBookingModel?.isLtl == true
            extraServiceAdapter.fullDaySelectedAmount = mBookingModel!!.full_day_selected_amount!!
            extraServiceAdapter.isFullDaySelectedAmountChanged = isValueChanged(
                fieldsChanged = mBookingModel?.fields_changes,
                position = -1,
                field = "full_day_selected_amount"
            )
            // The adapter and the header both mark changes of the working days, as well as changes
            // of the full-day amount and the listed fields.
            extraServiceAdapter.isTotalWorkingDaysChanged = isTotalWorkingDaysChanged
            val exView = getExtraRequirementsView(
                name = title, value = getTotalPrice(
                    requirements,
                    timeType,
                    currency,
                    mBookingModel!!.full_day_selected_amount!!.toDouble(),
                    totalWorkingDays.toDouble()
                ),
                hasValueChanged = fieldsChanged.isNotEmpty()
                        || extraServiceAdapter.isFullDaySelectedAmountChanged
                        || isTotalWorkingDaysChanged,
                adapter = extraServiceAdapter
            )
            binding.layoutExtraRequirement.addView(exView)
        }
    }

    /**
     * Null badge amounts and prices become 0 and 0.0, and zero-priced badges are dropped. For LTL
     * bookings an empty result adds no group; for other bookings the group is added even when
     * every badge was dropped.
     */
    private fun initBadgeServicesView() {
        //------------------------Init badges----------------------------
        if (mBookingModel!!.booking_badges != null) {
            if (mBookingModel!!.booking_badges!!.isNotEmpty()) {
                val badgeIds = mutableListOf<BookingExtraRequirement>()

                mBookingModel!!.booking_badges!!.forEach { requirement ->
                    badgeIds.add(
                        BookingExtraRequirement(
                            id = requirement.id.toString(), selectedAmount =
                            if (requirement.selectedAmount == null) 0 else requirement
                                .selectedAmount!!, unitPrice =
                            if (requirement.unitPrice == null) 0.0 else requirement.unitPrice!!, name = requirement.name
                        )
                    )
                }
                //require amount > 0 to display to driver
                val badges: MutableList<BookingExtraRequirement> = mutableListOf()
                badgeIds.forEach {
                    if (it.unitPrice != 0.0) {
                        badges.add(it)
                    }
                }

                if (mBookingModel?.isLtl == true && badges.isEmpty()) {
                    return
                }

                val title = getString(R.string.booking_detail_lbl_badges)
                val timeType = mBookingModel!!.time_type.toString()
                val currency = mBookingModel!!.currency.toString()
                val fieldsChanged: ArrayList<Any>? = EditBookingHelper.findReferenceField(
                    fieldsChanges = mBookingModel?.fields_changes,
                    fieldName = "booking_badges"
                )
                val extraServiceAdapter = BookingExtraRequirementListAdapter(
                    bookingRequirements = badges,
                    fieldsChanged = fieldsChanged,
                    currency = mBookingModel!!.currency,
                    bookingPriority = mBookingModel!!.booking_priority,
                    timeType = mBookingModel!!.time_type,
                    context = requireContext()
                )
                // Both factors are 1.0. A full_day badge with unit 5.0 and amount 2 counts 5.0 × 2
                // × 1.0 = 10.0, and in other time types also 10.0 unless getPrice treats it as
                // flat.
                val exView = getExtraRequirementsView(
                    name = title, value = getTotalPrice(
                        badges,
                        timeType,
                        currency,
                        1.0,
                        1.0
                    ),
                    hasValueChanged = fieldsChanged?.isNotEmpty() == true,
                    adapter = extraServiceAdapter
                )
                binding.layoutExtraRequirement.addView(exView)
            }
        }
    }

    /**
     * True when at least one of parking, tolls or waiting time is explicitly allowed.
     */
    private fun isAllowDefaultReimbursementFees(bookingModel: BookingModel): Boolean {
        return bookingModel.isAllow_parking_fees == true
                || bookingModel.isAllow_tolls_fees == true
                || bookingModel.isAllow_waiting_time_fees == true
    }

    private fun initReimbursementView() {

        // With no default reimbursement allowed, the free-reimbursement row is skipped too, even
        // for full_day bookings.
        if (!isAllowDefaultReimbursementFees(mBookingModel!!)) {
            return
        }

        val items: MutableList<BookingExtraRequirement> = mutableListOf()
        val fieldsChanged: ArrayList<Any> = arrayListOf()
        // Tolls fees
        if (mBookingModel!!.isAllow_tolls_fees == true) {
            // Each allowed fee is listed even when it is 0.0. Its value must be non-null, and only
            // the total below leaves zeros out.
            items.add(BookingExtraRequirement().apply {
                extraRequirementId = "tolls_fees"
                name = getString(R.string.booking_detail_lbl_tolls)
                unitPrice = mBookingModel!!.tolls_fees!!
            })

            if (isValueChanged(fieldsChanged = mBookingModel?.fields_changes, position = -1, field = "tolls_fees")) {
                fieldsChanged.add("tolls_fees")
            }
        }
        // Parking fees
        if (mBookingModel!!.isAllow_parking_fees == true) {
            items.add(BookingExtraRequirement().apply {
                extraRequirementId = "parking_fees"
                name = getString(R.string.booking_detail_lbl_parking)
                unitPrice = mBookingModel!!.parking_fees!!
            })

            if (isValueChanged(fieldsChanged = mBookingModel?.fields_changes, position = -1, field = "parking_fees")) {
                fieldsChanged.add("parking_fees")
            }
        }
        // Waiting time fees
        if (mBookingModel!!.isAllow_waiting_time_fees == true) {
            items.add(BookingExtraRequirement().apply {
                extraRequirementId = "waiting_time_fees"
                name = getString(R.string.booking_detail_lbl_wait_time)
                unitPrice = mBookingModel!!.waiting_time_fees!!
            })
            if (isValueChanged(
                    fieldsChanged = mBookingModel?.fields_changes,
                    position = -1,
                    field = "waiting_time_fees"
                )
            ) {
                fieldsChanged.add("waiting_time_fees")
            }
        }
        // Free reimbursement
        if (mBookingModel!!.time_type == "full_day") {
            // vehicle_type must be non-null for full_day bookings. A null cap counts as 0.0, which
            // hides the free-reimbursement row.
            if ((mBookingModel!!.vehicle_type!!.freeReimbursementsCapFullday ?: 0.0) > 0) {
                items.add(BookingExtraRequirement().apply {
                    extraRequirementId = "free_reimbursements"
                    name = requireActivity().getString(R.string.reimbursement_lbl_included_standard_fare)
                    unitPrice = mBookingModel!!.free_reimbursements!!
                })
                if (isValueChanged(
                        fieldsChanged = mBookingModel?.fields_changes,
                        position = -1,
                        field = "free_reimbursements"
                    )
                ) {
                    fieldsChanged.add("free_reimbursements")
                }
            }
        }


        val title = getString(R.string.booking_detail_lbl_reimbursements)
        val currency = mBookingModel!!.currency.toString()
        // Define Adapter
        val extraServiceAdapter = BookingReimbursementListAdapter(
            activity,
            items,
            fieldsChanged,
            mBookingModel!!.currency
        )
        // Define View layout
        val exView = getExtraRequirementsView(
            name = title, value = getTotalPriceForReimbursement(items, currency),
            hasValueChanged = fieldsChanged.isNotEmpty(), adapter = extraServiceAdapter
        )
        // Add to display layout
        binding.layoutExtraRequirement.addView(exView)
    }

    /**
     * Adds the collect-for-Lanlatix group to layoutExtraRequirement inside the cash container.
     * Insurance, settlement and adjustment keep their own sign here, while initLanlatixCollectCash
     * negates them. Only insurance items with hideFromDriver false are listed here.
     */
    private fun initCollectCustomerCashView() {
        val requirements: MutableList<BookingExtraRequirement> = mutableListOf()
        val fieldsChanged =
            EditBookingHelper.findReferenceField(
                fieldsChanges = mBookingModel?.fields_changes,
                fieldName = "booking_extra_requirements"
            )
        // Insurance fees should be always displayed in pod collected section only
        val insuranceFees: MutableList<BookingExtraRequirement> = mutableListOf()
        val insuranceFieldsChanged = arrayListOf<Any>()

        // Here insurance keeps its positive price, while the Lanlatix pay section shows it
        // negated.
        getListOfInsurance()?.forEach { insurance ->
            insuranceFees.add(
                BookingExtraRequirement(
                    id = insurance.id,
                    extraRequirementId = insurance.extraRequirementId,
                    name = insurance.nameOnPricingList,
                    selectedAmount = -1,
                    unitPrice = insurance.unitPrice,
                )
            )
            if (EditBookingHelper.isValueChanged(fieldsChanged, -1, insurance.extraRequirementId)) {
                insuranceFieldsChanged.add(insurance.extraRequirementId!!)
            }
        }

        // Only display extra services with a non-zero price
        val results: MutableList<BookingExtraRequirement> = mutableListOf()
        requirements.forEach {
            if (it.unitPrice != 0.0) {
                results.add(it)
            }
        }
        val insurances = getListOfInsurance()
        // insuranceFees was built from getListOfInsurance in the same order, so the same index
        // points at the same insurance. For example, with two insurances where only the second has
        // hideFromDriver false, only the second is listed.
        insuranceFees.forEachIndexed { index, insurance ->
            if (insurances?.getOrNull(index)?.hideFromDriver == false) {
                results.add(insurance)
            }
        }

        // The settlement and the adjustment keep their own sign here, while the Lanlatix pay
        // section shows them negated.
        mBookingModel!!.settlement_details?.amount?.let {
            // Zero is not filtered out, so a settlement of 0.0 still appears. A "rejected" status
            // strikes it through, as in the negated section.
            val settlementExtraRequirements = BookingExtraRequirement(
                id = getString(R.string.txt_settlement),
                extraRequirementId = getString(R.string.txt_settlement),
                name = getString(R.string.txt_settlement),
                selectedAmount = -1,
                unitPrice = it
            )
            if (mBookingModel?.settlement_details?.status.equals("rejected")) {
                settlementExtraRequirements.isRedStrike = true
            }
            results.add(settlementExtraRequirements)
        }

        if (mBookingModel != null && mBookingModel?.adjustmentFee != null) {
            val adjustmentFee = mBookingModel?.adjustmentFee!!
            if (mBookingModel?.isLtlComboBooking == true || mBookingModel?.isBookingReviewMatching == true) {
                if (adjustmentFee != 0.0) {
                    results.add(BookingExtraRequirement(
                        id = getString(R.string.txt_ltl_combo_adjustemt),
                        extraRequirementId = getString(R.string.txt_ltl_combo_adjustemt),
                        name = getString(R.string.txt_ltl_combo_adjustemt),
                        selectedAmount = -1,
                        unitPrice = adjustmentFee,
                    ))
                }
            }
        }

        // The header total sums unit prices, since every item has selectedAmount -1. For example,
        // insurance 5.0 and settlement 3.0 give 8.0. Only insurance changes mark the header red.
        if (results.size > 0) {
            val title = getString(R.string.txt_collect_for_lanlatix)
            val timeType = mBookingModel!!.time_type.toString()
            val currency = mBookingModel!!.currency.toString()
            val extraServiceAdapter = BookingExtraRequirementListAdapter(
                bookingRequirements = results,
                fieldsChanged = insuranceFieldsChanged,
                currency = mBookingModel!!.currency,
                bookingPriority = mBookingModel!!.booking_priority,
                timeType = mBookingModel!!.time_type,
                context = requireContext()
            )
            val exView = getExtraRequirementsView(
                name = title, value = getTotalPrice(
                    results,
                    timeType,
                    currency,
                    1.0,
                    1.0
                ),
                hasValueChanged = insuranceFieldsChanged.isNotEmpty(),
                adapter = extraServiceAdapter
            )
            binding.layoutExtraRequirement.addView(exView)
        }
    }

    private fun initMiscView() {
        // The misc row shows lanlatix_paying negated. Zero hides it.
        if (mBookingModel!!.lanlatix_paying != 0.0) {
            if (-mBookingModel!!.lanlatix_paying!! != 0.0) {
                // For example, lanlatix_paying 12.0 shows -12.0 here and 12.0 in the Lanlatix pay
                // row.
                binding.tvValueMisc.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                    context, -mBookingModel!!.lanlatix_paying!!, mBookingModel!!.currency, true
                )
                val isChanged = isValueChanged(mBookingModel?.fields_changes, -1, "lanlatix_paying")
                        || isValueChanged(mBookingModel?.fields_changes, -1, "insurance_fee")
                highlightView(isChanged, binding.tvValueMisc, R.color.black)
                binding.tvTitleMisc.visibility = View.VISIBLE
                binding.tvValueMisc.visibility = View.VISIBLE
            } else {
                binding.tvTitleMisc.visibility = View.GONE
                binding.tvValueMisc.visibility = View.GONE
            }
        } else {
            binding.tvTitleMisc.visibility = View.GONE
            binding.tvValueMisc.visibility = View.GONE
        }
    }

    //Display parent view
    private fun getExtraRequirementsView(
        name: String?,
        value: String?,
        hasValueChanged: Boolean,
        adapter: RecyclerView.Adapter<*>?
    ): View {
        // Builds one expandable group: a header with name, dot leader and total, and a
        // RecyclerView driven by the given adapter. The view is inflated without a parent, and the
        // caller attaches it with addView.
        val v = LayoutInflater.from(context).inflate(R.layout.item_booking_fee_parent_group, null)
        val tvName = v.findViewById<TextView>(R.id.tvName)

        tvName.text = name
        val tvDot = v.findViewById<DotAutofillTextView>(R.id.tvDot)
        val tvValue = v.findViewById<TextView>(R.id.tvValue)
        // A total that formats exactly as "0" is replaced by the settings' word for free extra
        // services. With no settings in Hawk, or no context, tvValue keeps its layout text.
        if (value == "0") {
            Hawk.get<SettingsModel>("HAWK_SETTINGS")?.let { settings ->
                context?.let {
                    tvValue.text = settings.getWordForFreeExtraServices(requireContext())
                }
            }
        } else {
            tvValue.text = value
        }
        highlightView(hasValueChanged, tvValue, R.color.black)
        //Config expandLayout
        val expansionLayout = v.findViewById<ExpansionLayout>(R.id.expansionLayout)
        // Expanding hides the header dot and total, because the list rows show the amounts;
        // collapsing shows them again.
        expansionLayout.addListener { view, expanded ->
            if (expanded) {
                tvDot.visibility = View.INVISIBLE
                tvValue.visibility = View.INVISIBLE
            } else {
                tvDot.visibility = View.VISIBLE
                tvValue.visibility = View.VISIBLE
            }
        }
        // The indicator only hides the dot and value; showing them again is left to the expansion listener
        expansionLayout.addIndicatorListener { view, expanded ->
            if (expanded) {
                tvDot.visibility = View.INVISIBLE
                tvValue.visibility = View.INVISIBLE
            }
        }
        // The eye icon is chosen by matching the header text. Both collect-for-Lanlatix sections
        // pass this title, so changing that string resource decides which groups open the
        // explanation dialog.
        if (name == getString(R.string.txt_collect_for_lanlatix)) {
            v.findViewById<ImageView>(R.id.headerEye).visibility = View.VISIBLE
            v.findViewById<ImageView>(R.id.headerEye).setOnClickListener() {
                showCollectForLanlatixDialog()
            }
        } else {
            v.findViewById<ImageView>(R.id.headerEye).visibility = View.GONE
        }


        // Looked up as nullable. A layout without this id leaves the adapter unattached.
        val rcvExpandLayoutContainer: RecyclerView? = v.findViewById(R.id.rcvExpandLayoutContainer)

        if (null != rcvExpandLayoutContainer) {
            rcvExpandLayoutContainer.layoutManager = LinearLayoutManager(activity)
            rcvExpandLayoutContainer.adapter = adapter
        }

        return v
    }

    /**
     * selectedAmount -1 returns the unit price as is. full_day gives unit × amount ×
     * fullDaySelectedAmount, and flat items just the unit. long_haul gives unit × amount for
     * per-unit fees and unit × amount × totalWorkingDays otherwise, flat items again just the
     * unit. Other time types use unit × amount. For example, long_haul unit 10.0, amount 2 and 3
     * working days give 60.0.
     */
    private fun getPrice(
        bookingExtraRequirement: BookingExtraRequirement,
        timeType: String?,
        fullDaySelectedAmount: Double,
        totalWorkingDays: Double,
    ): Double {
        return 0.0 + if (bookingExtraRequirement.selectedAmount == -1) {
            // Items without an amount are counted at their unit price
            bookingExtraRequirement.unitPrice
        } else {
            when (timeType) {
                "full_day" -> {
                    if (bookingExtraRequirement.isFlat) {
                        bookingExtraRequirement.unitPrice
                    } else {
                        bookingExtraRequirement.unitPrice * bookingExtraRequirement.selectedAmount * fullDaySelectedAmount
                    }
                }
                "long_haul" -> {
                    if (bookingExtraRequirement.isFlat) {
                        bookingExtraRequirement.unitPrice
                    } else {
                        if (bookingExtraRequirement.isPerUnitFee) {
                            bookingExtraRequirement.unitPrice * bookingExtraRequirement.selectedAmount
                        } else {
                            bookingExtraRequirement.unitPrice * bookingExtraRequirement.selectedAmount * totalWorkingDays
                        }
                    }
                }
                else -> {
                    bookingExtraRequirement.unitPrice * bookingExtraRequirement.selectedAmount
                }
            }
        }
    }


    /**
     * Adds up getPrice over all requirements and formats the sum with rounding enabled. An empty
     * list formats 0.0.
     */
    private fun getTotalPrice(
        requirements: List<BookingExtraRequirement>,
        timeType: String?,
        currency: String?,
        fullDaySelectedAmount: Double,
        totalWorkingDays: Double,
    ): String? {
        var totalAmount = 0.0
        requirements.forEach { requirement ->
            requirement.let {
                totalAmount += (getPrice(it, timeType, fullDaySelectedAmount, totalWorkingDays))
            }
        }
        return OutputUtil.getRoundFeeWithoutCurrencyAsString(context, totalAmount, currency, true)
    }

    /**
     * Sums the non-zero unit prices and formats without rounding; for example, 10.0, 0.0 and 5.0
     * give 15.0. With all zeros, or no items, it returns "-" instead of a number.
     */
    private fun getTotalPriceForReimbursement(
        requirements: List<BookingExtraRequirement>,
        currency: String?
    ): String? {
        var totalAmount = 0.0
        var hasAmount = false
        requirements.forEach { requirement ->
            if (requirement.unitPrice != 0.0) {
                totalAmount += requirement.unitPrice
                hasAmount = true
            }
        }
        return if (hasAmount) {
            OutputUtil.getRoundFeeWithoutCurrencyAsString(context, totalAmount, currency, false)
        } else {
            "-"
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The model is written before super, under the key onCreate reads back.
        outState.putParcelable("BUNDLE_BOOKING", mBookingModel)
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * Asks BookingApi for fresh fee fields of this booking and copies them into the existing
     * model. The booking's other data stays as it was. The request's disposable is tied to
     * onDestroy. mBookingModel must be non-null, which the isAcceptedBooking check in
     * onViewCreated ensures.
     */
    private fun callApiUpdateFeeData() {
        context?.let {
            BookingApi.getBookingDetailsToUpdateFee(it, mBookingModel!!.id.toString(), { updatedModel ->
                updatedModel?.run {
                    mBookingModel?.apply {
                        surcharge_pricing_percent = updatedModel.surcharge_pricing_percent
                        after_hour_service_fees = updatedModel.after_hour_service_fees
                        out_of_service_area_fee = updatedModel.out_of_service_area_fee
                        way_point_fees = updatedModel.way_point_fees
                        has_surcharge = updatedModel.has_surcharge
                        surcharges_fees = updatedModel.surcharges_fees
                        additional_commissions = updatedModel.additional_commissions
                        isOverrideCommission = updatedModel.isOverrideCommission
                        normal_commission_before_override = updatedModel.normal_commission_before_override
                        cod_pod_fees = updatedModel.cod_pod_fees
                        lanlatix_commission = updatedModel.lanlatix_commission
                        driver_security_bond = updatedModel.driver_security_bond
                        commission_discount = updatedModel.commission_discount
                        tolls_fees = updatedModel.tolls_fees
                        parking_fees = updatedModel.parking_fees
                        waiting_time_fees = updatedModel.waiting_time_fees
                        full_day_selected_amount = updatedModel.full_day_selected_amount
                        customer_paying = updatedModel.customer_paying
                        lanlatix_paying = updatedModel.lanlatix_paying
                        insurance_fee = updatedModel.insurance_fee
                        driver_earning = updatedModel.driver_earning
                        driver_earning_net = updatedModel.driver_earning_net
                        // The extras lists and badges are replaced as whole lists, not merged item
                        // by item.
                        booking_extra_requirements = updatedModel.booking_extra_requirements
                        booking_extra_requirements_negative_position = updatedModel.booking_extra_requirements_negative_position
                        booking_badges = updatedModel.booking_badges
                        showBoltIcon = updatedModel.showBoltIcon
                        // Qualified because this block runs with the BookingModel as receiver. It
                        // is called only after every fee field is copied, so the redraw never
                        // mixes old and new fees.
                        this@FeeViewFragment.initUIComponents()
                        // Publishes the same updated model object to the activity-scoped view
                        // model.
                        viewModel.bookingModel.value = this
                        // The cache is read on the IO scheduler, and the booking is updated only
                        // if a cached row with the same id exists, so refreshing never adds new
                        // bookings to the cache. Errors are only printed.
                        bookingSQLiteHelper
                            .getAllCachedBookingSingle()
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { cachedBookings ->
                                    // Keep the cached copy of this booking in sync with the new fees
                                    if (cachedBookings.any { cached -> cached.id == id }) {
                                        bookingSQLiteHelper.updateBooking(this)
                                    }
                                },
                                { error -> error.printStackTrace() }
                            )
                    }
                }
            }).disposeBy(onDestroy)
        }
    }

    /**
     * Keeps the order of booking_extra_requirements. Both collect-for-Lanlatix builders rely on
     * that order. Null when the model or the list is null.
     */
    private fun getListOfInsurance(): List<BookingExtraRequirement>? {
        return mBookingModel?.booking_extra_requirements?.filter { it.isInsurance }
    }
    /**
     * @return true if driver login to App is belong to a Fleet
     */
    private val isFleetDriver: Boolean
        get() {
            // True only when the current driver has a non-empty fleetPartnerId. A missing driver
            // counts as not fleet.
            val driver = DriverUserManager.getCurrentDriverUser(context)
            return !TextUtils.isEmpty(driver?.fleetPartnerId)
        }

    private fun isFragmentAlive(): Boolean {
        // requireActivity is evaluated last. The earlier checks for added state and a non-null
        // context are meant to come first, so reordering could throw.
        return !(isDetached || !isAdded || context == null || OutputUtil.isDestroyedOrFinishing(requireActivity()))
    }

    /**
     * This falls back to the country code stored in LanlatixGlobal when the driver has none.
     * Without a context, the result is null.
     */
    private val driverCountryCode: String?
        get() {
            // Each access reads the current driver again; nothing is cached.
            val driverModel = context?.let { DriverUserManager.getCurrentDriverUser(it) }
            var countryCode = driverModel?.countryCode
            if (TextUtils.isEmpty(countryCode)) {
                context?.let {
                    countryCode = LanlatixGlobal.getCountry_code(it)
                }
            }
            return countryCode
        }

    private fun isAcceptedBooking(): Boolean {
        val driver = DriverUserManager.getCurrentDriverUser(context)
        // Stricter than isBookingAssignedToMe: besides the driver ids matching, the status must be
        // exactly driver_accept_booking or delivery_in_progress.
        return mBookingModel != null && (mBookingModel!!.status == "driver_accept_booking" ||
                mBookingModel!!.status == "delivery_in_progress") && mBookingModel!!.driver != null &&
                driver != null && mBookingModel!!
            .driver!!.id == driver.id
    }

    private fun highlightForValueHasChanged(
        fieldsChanged: ArrayList<Any>?,
        position: Int,
        field: String,
        textView: TextView,
        defaultColorId: Int?
    ) {
        // Combines the change lookup and the coloring for one field of the top-level change list.
        val isChanged = isValueChanged(fieldsChanged, position, field)
        highlightView(isChanged, textView, defaultColorId)
    }

    private fun highlightView(isChanged: Boolean, textView: TextView?, defaultColorId: Int?) {
        // A changed value is colored red_default. Otherwise the default color is used, and a null
        // default leaves the current color. Without a context the color is left alone.
        if (isChanged) {
            context?.let { safeContext ->
                textView?.setTextColor(ContextCompat.getColor(safeContext, R.color.red_default))
            }
        } else {
            context?.let { safeContext ->
                defaultColorId?.let { safeColorId ->
                    textView?.setTextColor(
                        ContextCompat.getColor(safeContext, safeColorId)
                    )
                }
            }
        }
    }

    private fun showCollectForLanlatixDialog() {
        // Shown with the fragment's own fragment manager under the tag "CollectForLanlatixDialog".
        // A touch outside cancels it.
        LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_collect_money)
            .setTitle(getString(R.string.txt_collect_for_lanlatix))
            .setMessage(getString(R.string.collect_for_lanlatix_dialog_content))
            .setIsCancelTouchOutside(true)
            .build()
            .show(requireFragmentManager(), "CollectForLanlatixDialog")
    }

    private fun isValueChanged(
        fieldsChanged: ArrayList<Any>?,
        position: Int,
        field: String
    ): Boolean {
        // Every change lookup in this class passes through here or through
        // EditBookingHelper.isValueChanged directly.
        return EditBookingHelper.isValueChanged(fieldsChanged, position, field)
    }

    private fun initTippingView() {
        // Only a positive tip shows the row. Its change is looked up under
        // "vendor_tipping_amount", not under the model's property name.
        if ((mBookingModel!!.tippingAmount ?: 0.0) > 0.0) {
            binding.tvValueTipping.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                context,
                mBookingModel?.tippingAmount ?: 0.0,
                mBookingModel!!.currency, true
            )

            val tippingChanged = isValueChanged(
                mBookingModel?.fields_changes,
                -1,
                "vendor_tipping_amount"
            )

            highlightView(tippingChanged, binding.tvValueTipping, R.color.black)
            binding.tvTitleTipping.visibility = View.VISIBLE
            binding.tvValueTipping.visibility = View.VISIBLE
        } else {
            binding.tvTitleTipping.visibility = View.GONE
            binding.tvValueTipping.visibility = View.GONE
        }
    }

    companion object {
        const val BEFORE_REIMBURSEMENT = 1
        const val TAG = "FeeViewFragment"

        /**
         * The bundle is used as arguments, so the booking must be stored under "BUNDLE_BOOKING"
         * for onCreate to find it.
         */
        fun newInstance(bundleParam: Bundle): FeeViewFragment {
            val fragment = FeeViewFragment()
            fragment.arguments = bundleParam
            return fragment
        }
    }
}
