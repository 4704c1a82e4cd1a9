/*
 * Shows the driver's wallet: it loads the credit balance, classifies it against a maintaining
 * hold, and colours the header and top-up button to match. It also lists wallet options that open
 * child fragments, a dialog, the deposit screen or web pages. onResume registers this fragment as
 * an observer and registers the GPS and network receivers, then fetches the balance; onPause
 * undoes the registrations. Each successful fetch stores the first CreditAmountModel and the
 * effective hold, redraws the balance views and rebuilds the options list. It also honours a
 * one-shot forced-screen argument, which can re-trigger that fetch-and-redraw path through deposit
 * observer notifications and low-balance events.
 */
package com.lanlatix.driver.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.request.CachePolicy
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.AutoDisposableFragment
import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentWalletBinding
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.receiver.GPSLocationReceiver
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.top_up.DepositActivity
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.tracking.MoengageHelper
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.util.Locale
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Listens for deposit results through java.util.Observer, for low-balance EventBus events, and for
 * network and GPS state changes. Any of the first two triggers getCreditAmount.
 */
class WalletFragment : AutoDisposableFragment(), Observer,
    NetworkStateReceiver.NetworkStateReceiverListener, GPSLocationReceiver.LocationStateReceiverListener {
    private lateinit var binding: FragmentWalletBinding
    /**
     * First element of the latest non-empty balance response. It stays null until the first
     * successful fetch, and while it is null the top-up, transaction, maintaining, payment and
     * security actions do nothing.
     */
    private var creditAmountModel: CreditAmountModel? = null
    /**
     * Effective hold, the larger of the server's maintaining_hold and the settings minimum. For
     * example, a server hold of 50 with a minimum of 100 gives 100.
     */
    private var creditMaintainHold: Double? = null
    /**
     * Read once in onCreate. The other methods re-read the same Hawk key each time they need
     * settings.
     */
    private var settingModel: SettingsModel? = null
    /**
     * Replaced by a new adapter on every successful balance fetch.
     */
    private var walletOptionsAdapter: WalletOptionsAdapter? = null
    private val creditDataSource: CreditDataSource by inject()

    // receiver
    private val networkStateReceiver = NetworkStateReceiver()
    /**
     * Both receivers are created once per fragment and are registered only between onResume and
     * onPause.
     */
    private val locationStateReceiver = GPSLocationReceiver()
    /**
     * Cleared after a matching screen has been opened, so that later balance refreshes do not open
     * it again.
     */
    private var argForceScreen: String? = null
    private var argIsHideSecurityBondButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Settings come from Hawk local storage and may be null if nothing was saved under this
        // key.
        settingModel = Hawk.get("HAWK_SETTINGS")
        arguments?.run {
            argForceScreen = getString(ARG_FORCE_SCREEN)
            argIsHideSecurityBondButton = getBoolean(ARG_HIDE_SECURITY_BOND_BUTTON)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so deposit approve or reject notifications refresh the
        // balance only when the screen is visible.
        BaseObservable.getInstance().register(this)
        // Runs on every resume, so returning from the deposit screen or a web page refetches the
        // balance.
        getCreditAmount()
        context?.let {
            // register gps receiver
            locationStateReceiver.setLocationReceiverCallBack(this)
            // Receiver callbacks go back to this fragment through the
            // LocationStateReceiverListener methods below.
            LocationUtils.registerGPSReceiver(it, locationStateReceiver)

            //  register network state receiver
            networkStateReceiver.setStateReceiverCallBack(this)
            NetworkingUtil.registerNetworkState(it, networkStateReceiver)
            // Checks GPS immediately rather than waiting for a receiver broadcast.
            LocationUtils.checkGPSStatus(it, true, childFragmentManager)
        }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so each register call has a matching unregister and receivers do not
        // leak across pauses.
        BaseObservable.getInstance().unregister(this)
        context?.let {
            // Unregister gps and network state receivers
            LocationUtils.unRegisterGPSReceiver(it, locationStateReceiver)
            NetworkingUtil.unRegisterNetworkState(it, networkStateReceiver)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is lateinit and is set here, so getCreditAmount and the views it updates
        // rely on onCreateView having run first.
        binding = FragmentWalletBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(this)
        // Raises this fragment's root view in z-order so it draws above siblings with a lower
        // translationZ.
        ViewCompat.setTranslationZ(view, 20f)
        initUIComponents()
    }

    private fun openTopUpScreen() {
        // Does nothing until a balance has loaded. The loaded model is passed to the deposit
        // screen as a Parcelable extra.
        creditAmountModel?.let {
            context?.let { context ->
                val bundle = Bundle()
                bundle.putParcelable("BUNDLE_CREDIT_AMOUNT_MODEL", it)
                val intent = Intent(context, DepositActivity::class.java).apply {
                    putExtras(bundle)
                }
                context.startActivity(intent)
            }
        }
    }

    private fun openTransactionScreen() {
        // Tracking happens here rather than in onWalletOptionClick, so both the option tap and the
        // forced-screen path record it.
        onClickTransaction()
        context?.let { MoengageHelper.trackWalletOptionsOpen(it, WalletOptionEnum.TRANSACTION) }
    }

    private fun openEarlyPayoutScreen() {
        val setting = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        val driver = DriverUserManager.getCurrentDriverUser(requireContext())
        // A driver counts as a fleet driver when fleetPartnerId is neither null nor blank. This
        // choice selects the Thai link variant.
        val isFleetDriver = !driver?.fleetPartnerId.isNullOrBlank()
        val requestEarlyPayOutLink = setting?.requestEarlyPayoutLink
        // Balance and hold are formatted as strings only for the Thai link parameters.
        val creditAmount = OutputUtil.formatNumber(creditAmountModel?.amount)
        val maintainingHold = OutputUtil.formatNumber(creditAmountModel?.maintaining_hold)
        val countryCode = driver?.countryCode?.lowercase()

        // The link shape depends on the driver's lowercase country code. For example, with code
        // "vn" and driver id 42 the result is the settings link followed by
        // "?idDriver=42&nomorVirtual=" and the URI-encoded virtual account. Codes other than th,
        // vn and ph use the same two parameters as vn.
        val payoutLink = when (countryCode) {
            "th" -> getEarlyPayoutLinkForTH(requestEarlyPayOutLink, isFleetDriver,
                driver?.name,
                driver?.phone,
                driver?.id,
                driver?.getVehicleTypeName(),
                driver?.fleetPartnerName,
                driver?.fleetPartnerPhone,
                driver?.fleetPartnerId,
                creditAmount,
                maintainingHold)
            "vn" -> "$requestEarlyPayOutLink?idDriver=${driver!!.id}&nomorVirtual=${Uri.encode(driver.bcaVirtualAccount)}"
            "ph" -> "$requestEarlyPayOutLink?driverId=${driver!!.id}&driverName=${Uri.encode(driver.name)}&yourReferral=${Uri.encode(driver.referralCode)}&mobileNumber=${Uri.encode(driver.phone?.removePrefix("+"))}"
            else -> "$requestEarlyPayOutLink?idDriver=${driver?.id}&nomorVirtual=${Uri.encode(driver?.bcaVirtualAccount)}"
        }

        Dlog.d(payoutLink)
        // openWebView returns without opening anything when the settings link, and so the built
        // URL, is null or empty.
        openWebView(getString(R.string.txt_request_early_payout), payoutLink)
        context?.let { MoengageHelper.trackWalletOptionsOpen(it, WalletOptionEnum.REQUEST_EARLY_PAYOUT) }
    }

    private fun initUIComponents() {
        // Unlike openTopUpScreen, this listener passes creditAmountModel even when it is still
        // null.
        binding.btnTopUpNow.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_CREDIT_AMOUNT_MODEL", creditAmountModel)
            val intent = Intent(this.context, DepositActivity::class.java).apply {
                putExtras(bundle)
            }
            context?.startActivity(intent)
        }

        // force open Top Up screen
        if (argForceScreen == FORCE_OPEN_TOPUP_SCREEN) {
            // At view creation the balance is usually not loaded yet, so this call does nothing
            // until creditAmountModel is set. The same constant is handled again in
            // onGetCreditAmountSuccess once the balance arrives.
            openTopUpScreen()
        }
    }

    private fun onClickMaintaining() {
        // Child fragments are looked up by tag first, so repeated taps show the existing instance
        // instead of adding a second one.
        creditAmountModel?.let { creditAmountModelNotNull ->
            val maintainingHoldFragment =
                childFragmentManager.findFragmentByTag("maintaining_hold") as MaintainingHoldFragment?
            if (maintainingHoldFragment == null) {
                // creditMaintainHold is set together with creditAmountModel in
                // onGetCreditAmountSuccess, so it is already assigned whenever this branch runs.
                MaintainingHoldFragment.newInstance(creditMaintainHold!!,
                    creditAmountModelNotNull).apply {
                    mListener = object : MaintainingHoldFragment.MaintainingHoldFragmentListener {
                        override fun onDismissMaintainingHold(maintainingHold: Double) {
                            // Refetches only when the dismissed fragment reports a hold that
                            // differs from the current effective one.
                            if (this@WalletFragment.creditMaintainHold != maintainingHold) {
                                this@WalletFragment.getCreditAmount()
                            }
                        }
                    }
                    this@WalletFragment.childFragmentManager.beginTransaction()
                        .add(this, "maintaining_hold")
                        .commit()
                }
            } else childFragmentManager.beginTransaction().show(maintainingHoldFragment).commit()
        }
    }

    private fun onClickTransaction() {
        // Both a loaded model and a non-null currency are required, since the history fragment is
        // created with that currency.
        creditAmountModel?.let { creditAmountModelNotNull ->
            val currency = creditAmountModelNotNull.currency
            currency?.let {
                val transactionHistoryFragment =
                    childFragmentManager.findFragmentByTag("transaction_history") as TransactionHistoryFragment?
                if (transactionHistoryFragment == null) {
                    TransactionHistoryFragment.newInstance(currency).apply {
                        this@WalletFragment.childFragmentManager.beginTransaction()
                            .add(this, "transaction_history")
                            .commit()
                    }
                } else {
                    // Re-showing by tag keeps the existing history fragment's state instead of
                    // recreating it.
                    childFragmentManager.beginTransaction().show(transactionHistoryFragment)
                        .commit()
                }
            }
        }
    }

    private fun onClickPayment() {
        creditAmountModel?.let { creditAmountModelNotNull ->
            if (!TextUtils.isEmpty(creditAmountModelNotNull.currency) && context != null) {
                BalanceSummaryDialog.newInstance(
                    creditAmountModelNotNull.id,
                    creditAmountModelNotNull.currency!!
                ).show(childFragmentManager, "balance_summary")
            }
        }
    }

    private fun onClickSecurityBond() {
        creditAmountModel?.let { creditAmountModelNotNull ->
            val currency = creditAmountModelNotNull.currency

            currency?.let {
                val securityBondFragment =
                    childFragmentManager.findFragmentByTag("security_bond") as SecurityBondFragment?

                if (securityBondFragment == null) {
                    // Follows the same find-or-add-by-tag pattern as the transaction and
                    // maintaining fragments.
                    SecurityBondFragment.newInstance(currency).apply {
                        this@WalletFragment.childFragmentManager.beginTransaction().add(this, "security_bond").commit()
                    }
                } else {
                    childFragmentManager.beginTransaction().show(securityBondFragment).commit()
                }
            }
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // Reacts only to the two deposit keys, compared case-insensitively. Other keys are
        // ignored.
        val baseObservable = o as BaseObservable
        if (baseObservable.key.equals("OBSERVER_NOTIFY_DEPOSIT_APPROVED",
                ignoreCase = true) || baseObservable.key.equals("OBSERVER_NOTIFY_DEPOSIT_REJECTED",
                ignoreCase = true)) {
            // Hops to the UI thread because getCreditAmount updates views and the observer may be
            // notified from another thread.
            activity?.runOnUiThread {
                getCreditAmount()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEventEvent: BaseEvent) {
        baseEventEvent.let {
            // Only the low-balance event name triggers a refetch. Other events are ignored.
            if (it.name == "EVENT_LOW_BALANCE") {
                getCreditAmount()
            }
        }
    }

    // Region: Network State
    override fun networkUnavailable() {
        // childFragmentManager throws when the fragment is not attached, so broadcasts arriving
        // after detach are dropped.
        if (!isAdded) return
        NetworkingUtil.showNetworkDialogFragment(childFragmentManager)
    }

    override fun networkAvailable() {
        if (!isAdded) return
        NetworkingUtil.hideNetworkDialogFragment(childFragmentManager, activity, true)
    }
    // End Region Network State

    // Region: Location State
    override fun showLocationDialog() {
        // The dialog is shown only while a context exists, which means the fragment is attached.
        context?.let { LocationUtils.showGPSDialog(childFragmentManager) }
    }

    override fun hideLocationDialog() {
        LocationUtils.hideGPSDialog(childFragmentManager)
    }
    // End Region Location State

    private fun getCreditAmount() {
        // Does nothing when no current driver user is stored, leaving the progress bar and views
        // unchanged.
        DriverUserManager.getCurrentDriverUser(requireContext())?.let { driver ->
            val driverId = driver.id
            // The request uses the app's global country code, not the driver's own code.
            val countryCode = LanlatixGlobal.getCountry_code(requireContext())

            binding.mainProgressBar.setVisible(true)
            // Runs the request on the IO scheduler and delivers on the main thread. The
            // subscription is disposed when the fragment is destroyed, so late responses after
            // onDestroy are dropped.
            creditDataSource.getCreditAmount(countryCode, driverId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ ->
                    binding.mainProgressBar.setVisible(false)
                }.subscribe({ creditAmountModels ->
                    if (!creditAmountModels.isNullOrEmpty()) {
                        context?.let { ctx ->
                            onGetCreditAmountSuccess(creditAmountModels, ctx)
                        }
                    }
                }, { t: Throwable ->
                    context?.let {
                        // On error, the failure is shown as a dialog through the child fragment
                        // manager, but only while a context still exists.
                        ResponseHandler.handleErrorAndShowDialog(it, t, childFragmentManager)
                    }
                }).disposeBy(onDestroy)
        }
    }

    private fun onGetCreditAmountSuccess(
        result: List<CreditAmountModel>,
        ctx: Context,
    ) {
        // Only the first model in the list is used. The rest of the response is ignored.
        creditAmountModel = result[0]
        val setting = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        val driver = DriverUserManager.getCurrentDriverUser(ctx)
        // default credit maintained hold if credit maintain hold is not supplied (less than setting)
        creditMaintainHold =
            if (creditAmountModel!!.maintaining_hold >= settingModel!!.minimumDefaultMaintainingHold) {
                creditAmountModel!!.maintaining_hold
            } else {
                settingModel!!.minimumDefaultMaintainingHold
            }
        val creditAmount = creditAmountModel!!.amount
        val topIntroTitle: String
        val topDescriptionTitle: String
        val topIcon: Int
        // Branches are checked in order: negative and zero balances are styled red, then the
        // healthy state, and otherwise a warning in orange. For example, with a hold of 100, a
        // balance of 150 is healthy and a balance of 80 is a warning.
        when {
            creditAmount < 0 -> {
                // currentBalance < 0
                // You owe
                topIntroTitle = getString(R.string.txt_wallet_intro_title_alert)
                topDescriptionTitle = getString(R.string.txt_wallet_intro_description_alert)
                topIcon = R.drawable.ic_alert
                binding.tvCurrentBalance.setTextColor(ContextCompat.getColor(ctx, R.color.red_f04433))
                binding.tvCurrentBalanceTitle.text =
                    getString(R.string.txt_maintaining_hold_new)
                binding.tvCurrentBalanceTitle.setTextColor(ContextCompat.getColor(ctx, R.color.red_f04433))
                binding.btnTopUpNow.setBackgroundResource(R.drawable.bg_normal_border_red_radius)
                binding.btnTopUpNow.setTextColor(ContextCompat.getColor(ctx, R.color.red_f04433))
            }
            creditAmount == 0.0 -> {
                // currentBalance = 0
                // You've not owe anything
                topIntroTitle = getString(R.string.txt_wallet_intro_title_warning)
                topDescriptionTitle = getString(R.string.txt_wallet_intro_description_warning)
                topIcon = R.drawable.ic_alert
                binding.tvCurrentBalance.setTextColor(ContextCompat.getColor(ctx, R.color.red_f04433))
                binding.tvCurrentBalanceTitle.text =
                    getString(R.string.txt_maintaining_hold_new)
                binding.tvCurrentBalanceTitle.setTextColor(ContextCompat.getColor(ctx, R.color.red_f04433))
                binding.btnTopUpNow.setBackgroundResource(R.drawable.bg_normal_border_red_radius)
                binding.btnTopUpNow.setTextColor(ContextCompat.getColor(ctx, R.color.red_f04433))
            }
            (!checkStatus(driver) || LanlatixGlobal.getDriver_country_code()
                .lowercase(Locale.getDefault()) != "id" || creditAmount >= setting!!.driverOnboardingDepositAmount!!) && creditAmount > creditMaintainHold!! -> {
                // currentBalance > 0
                // and currentBalance > maintainHold
                // Healthy
                topIntroTitle = getString(R.string.txt_wallet_intro_title_healthy)
                topDescriptionTitle = getString(R.string.txt_wallet_intro_description_healthy)
                // This branch does not restyle btnTopUpNow. A healthy balance always exceeds the
                // hold, so setViewMaintainingHold hides that button anyway.
                topIcon = R.drawable.ic_apple
                binding.tvCurrentBalanceTitle.text = getString(R.string.my_wallet_lbl_balance_summary_current_balance_text)
                binding.tvCurrentBalance.setTextColor(ContextCompat.getColor(ctx, R.color.black_444444))
                binding.tvCurrentBalanceTitle.setTextColor(ContextCompat.getColor(ctx, R.color.black_444444))
            }
            else -> {
                // currentBalance <= maintainHold
                // Warning + Top up
                topIntroTitle = getString(R.string.txt_wallet_intro_title_warning)
                topDescriptionTitle = getString(R.string.txt_wallet_intro_description_warning)
                topIcon = R.drawable.ic_warning
                binding.tvCurrentBalance.setTextColor(ContextCompat.getColor(ctx, R.color.orange_ff8104))
                binding.tvCurrentBalanceTitle.text =
                    getString(R.string.txt_maintaining_hold_new)
                binding.tvCurrentBalanceTitle.setTextColor(ContextCompat.getColor(ctx, R.color.orange_ff8104))
                binding.btnTopUpNow.setBackgroundResource(R.drawable.bg_normal_border_yellow_radius)
                binding.btnTopUpNow.setTextColor(ContextCompat.getColor(ctx, R.color.orange_ff8104))
            }
        }

        showTopIntro(topIntroTitle, topDescriptionTitle, topIcon)
        binding.tvCurrentBalance.text =
            OutputUtil.getFeeAsString(ctx, creditAmount, creditAmountModel!!.currency, true)
        // The processing-credit row shows the effective hold, which may be the settings minimum
        // rather than the server value.
        binding.tvProcessingCredit.text = OutputUtil.getFeeAsString(ctx,
            creditMaintainHold!!,
            creditAmountModel!!.currency,
            true)

        // ignore creditMainHold if remain balance is negative
        val isShowCreditMainHold = creditAmount > creditMaintainHold!! && creditAmountModel!!.amount > 0
        // When the balance exceeds the hold, the hold row is shown and the top-up button is
        // hidden; otherwise the reverse. For example, a balance of 150 over a hold of 100 hides
        // the button.
        setViewMaintainingHold(isShowCreditMainHold)

        // Init Adapter
        initAdapter()

        // force open screen
        if (argForceScreen != null) {
            // A value that matches none of the three constants is left unchanged in argForceScreen
            // and is checked again on every later fetch.
            when (argForceScreen) {
                // Forced screens are opened here, after the model is loaded, because each of them
                // reads creditAmountModel.
                FORCE_OPEN_EARLY_PAYOUT_SCREEN -> {
                    openEarlyPayoutScreen()
                    argForceScreen = null
                }
                FORCE_OPEN_TRANSACTION_SCREEN -> {
                    openTransactionScreen()
                    argForceScreen = null
                }
                FORCE_OPEN_TOPUP_SCREEN -> {
                    openTopUpScreen()
                    argForceScreen = null
                }
            }
        }
    }

    private fun setViewMaintainingHold(isShowCreditMainHold: Boolean) {
        if (isShowCreditMainHold) {
            binding.divider1.visibility = View.VISIBLE
            binding.tvProcessingCreditTitle.visibility = View.VISIBLE
            binding.tvProcessingCredit.visibility = View.VISIBLE
            binding.btnTopUpNow.visibility = View.GONE
        } else {
            binding.divider1.visibility = View.GONE
            binding.tvProcessingCreditTitle.visibility = View.GONE
            binding.tvProcessingCredit.visibility = View.GONE
            binding.btnTopUpNow.visibility = View.VISIBLE
        }
    }

    private fun checkStatus(driver: DriverModel?): Boolean {
        // Returns true only for the four pre-approval status strings. A null driver or any other
        // status gives false.
        return driver?.approveStatus == "pending_approval" || driver?.approveStatus == "needs_pc_qs" || driver?.approveStatus == "needs_shipping_qs" || driver?.approveStatus == "needs_sticker_qs"
    }

    private fun showTopIntro(topIntroTitle: String, topDescriptionTitle: String, topIcon: Int) {
        binding.topIntroLayout.root.visibility = View.VISIBLE
        // Builds the title in bold followed by the description. The strings come from resources
        // and are interpolated without HTML escaping.
        val htmlString: Spanned = Html.fromHtml("<b>$topIntroTitle</b> $topDescriptionTitle")
        binding.topIntroLayout.tvTopIntroDescription.text = htmlString
        val target = binding.topIntroLayout.ivTopIntroIcon
        // Coil loads the drawable resource with both caches disabled, and the placeholder image
        // covers loading, error and null cases.
        target.load(topIcon) {
            placeholder(R.drawable.img_place_holder)
            error(R.drawable.img_place_holder)
            fallback(R.drawable.img_place_holder)
            diskCachePolicy(CachePolicy.DISABLED)
            memoryCachePolicy(CachePolicy.DISABLED)
        }
    }

    /**
     * Called by the adapter through a function reference. Each branch either tracks the tap here
     * or delegates to a method that tracks it itself; TOP_UP is not tracked.
     */
    fun onWalletOptionClick(walletOptionEnum: WalletOptionEnum) {
        when (walletOptionEnum) {
            WalletOptionEnum.TRANSACTION -> openTransactionScreen()
            WalletOptionEnum.MAINTAINING -> {
                onClickMaintaining()
                context?.let { MoengageHelper.trackWalletOptionsOpen(it, WalletOptionEnum.MAINTAINING) }
            }
            WalletOptionEnum.PAYMENT -> {
                onClickPayment()
                context?.let { MoengageHelper.trackWalletOptionsOpen(it, WalletOptionEnum.PAYMENT) }
            }
            WalletOptionEnum.SECURITY -> {
                onClickSecurityBond()
                context?.let { MoengageHelper.trackWalletOptionsOpen(it, WalletOptionEnum.SECURITY) }
            }
            WalletOptionEnum.REQUEST_EARLY_PAYOUT -> openEarlyPayoutScreen()
            WalletOptionEnum.WALLET_INFO_CENTER -> {
                val setting = Hawk.get<SettingsModel>("HAWK_SETTINGS")
                val walletInfoCenterLink = setting?.walletInfoCenterLink
                // A missing or empty info-center link makes openWebView return without opening
                // anything.
                openWebView(getString(R.string.txt_wallet_info_center), walletInfoCenterLink)
                context?.let { MoengageHelper.trackWalletOptionsOpen(it, WalletOptionEnum.WALLET_INFO_CENTER) }
            }
            WalletOptionEnum.TOP_UP -> openTopUpScreen()
            else -> {}
        }
    }

    private fun getEarlyPayoutLinkForTH(
        requestEarlyPayoutLink: String?,
        isFleetDriver: Boolean,
        driverName: String?,
        driverPhone: String?,
        driverID : Int?,
        vehicleType: String?,
        fleetName: String?,
        fleetPhone: String?,
        fleetId: String?,
        creditAmount: String,
        maintainingHold: String,
    ): String {
        // The fleet variant sends fleet details, while the other variant sends the driver's name,
        // phone, id and vehicle type. Both add fixed Thai literal parameters plus the formatted
        // balance and hold. Phones have a leading "+" removed, and only driverName is URI-encoded.
        return if (isFleetDriver) "$requestEarlyPayoutLink?driverType=บริษัทรถร่วม&fleetName=$fleetName&fleetPhone=${fleetPhone?.removePrefix("+")}&fleetId=${fleetId}" +
                "&input31[]=รับทราบ&fpRemaining=${creditAmount}&fpMaintaining=${maintainingHold}"
        else "$requestEarlyPayoutLink?driverType=ผู้ขับทั่วไป" +
                "&driverName=${Uri.encode(driverName)}&driverPhone=${driverPhone?.removePrefix("+")}&driverId=${driverID}&vehicleType=${vehicleType}" +
                "&input13[]=รับทราบ&remainingBalance=${creditAmount}&maintainingBalance=${maintainingHold}"
    }

    private fun openWebView(title: String?, url: String?) {
        context?.let {
            // This return leaves openWebView itself, so nothing starts when the title or URL is
            // null or empty.
            if (title.isNullOrEmpty() || url.isNullOrEmpty()) return else {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("BUNDLE_WEBVIEW_TITLE", title)
                intent.putExtra("BUNDLE_WEBVIEW_URL", url)
                startActivity(intent)
                // The custom slide animation is applied right after startActivity so it affects
                // this transition.
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }
    }

    /**
     * Init adapter for wallet option recyclerview
     */
    private fun initAdapter() {
        context?.let {
            val setting = Hawk.get<SettingsModel>("HAWK_SETTINGS")

            // Options are added in a fixed order, and TOP_UP, when present, is always first.
            val data = mutableListOf<WalletOptionEnum>()

            creditAmountModel?.let {
                // TOP_UP is listed only when the balance exceeds the effective hold, which is the
                // same case in which the top-up button is hidden.
                if (it.amount > creditMaintainHold!!) {
                    data.add(WalletOptionEnum.TOP_UP)
                }
            }

            data.add(WalletOptionEnum.TRANSACTION)
            data.add(WalletOptionEnum.MAINTAINING)
            data.add(WalletOptionEnum.PAYMENT)

            // The security bond option depends on the security_bond setting and the hide argument.
            if (setting?.security_bond == true && !argIsHideSecurityBondButton) {
                data.add(WalletOptionEnum.SECURITY)
            }

            // The early-payout and info-center options appear only when their settings links are
            // non-empty, matching the early return in openWebView.
            if (!setting?.requestEarlyPayoutLink.isNullOrEmpty()) {
                data.add(WalletOptionEnum.REQUEST_EARLY_PAYOUT)
            }

            if (!setting?.walletInfoCenterLink.isNullOrEmpty()) {
                data.add(WalletOptionEnum.WALLET_INFO_CENTER)
            }

            // A new adapter and layout manager are set on every successful fetch, rebuilding the
            // whole list.
            walletOptionsAdapter =
                WalletOptionsAdapter(requireContext(), data, this::onWalletOptionClick)
            binding.rcvWalletOptions.adapter = walletOptionsAdapter
            binding.rcvWalletOptions.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    companion object {
        private const val ARG_FORCE_SCREEN = "ARG_FORCE_SCREEN"
        private const val ARG_HIDE_SECURITY_BOND_BUTTON = "ARG_HIDE_SECURITY_BOND_BUTTON"

        /**
         * Public values for the forceScreen argument of newInstance. Each one is handled once
         * after the balance loads.
         */
        const val FORCE_OPEN_TOPUP_SCREEN = "FORCE_OPEN_TOPUP_SCREEN"
        const val FORCE_OPEN_EARLY_PAYOUT_SCREEN = "FORCE_OPEN_EARLY_PAYOUT_SCREEN"
        const val FORCE_OPEN_TRANSACTION_SCREEN = "FORCE_OPEN_TRANSACTION_SCREEN"

        // new instance of this class, optionally forcing a screen to open.
        @JvmStatic
        fun newInstance(forceScreen: String = "", isHideSecurityBondButton: Boolean = false): WalletFragment {
            // Stores both options as fragment arguments so they survive recreation and are read
            // back in onCreate.
            return WalletFragment().also { fragment ->
                val args = Bundle().also { bundle ->
                    bundle.putString(ARG_FORCE_SCREEN, forceScreen)
                    bundle.putBoolean(ARG_HIDE_SECURITY_BOND_BUTTON, isHideSecurityBondButton)
                }

                fragment.arguments = args
            }
        }
    }
}
