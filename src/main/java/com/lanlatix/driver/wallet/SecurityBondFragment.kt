/*
 * Shows a frameless dialog with the driver's security bond balance, amount still to pay and a
 * paged list of bond history entries. onViewCreated builds the first query into nextPage and
 * starts the first request. Later requests start when scrolling stops at the list's end, nextPage
 * is non-empty and isLoading is false. Each request shows a progress footer on subscribe and
 * clears isLoading when it ends. A successful response updates the amounts, replaces nextPage from
 * its pagination, and creates the adapter or appends to it, while an error shows a dialog and the
 * no-transaction text.
 */
package com.lanlatix.driver.wallet

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.SecurityBondAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.databinding.FragmentSecurityBondBinding
import com.lanlatix.driver.model.CreditSecurityBondModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.android.ext.android.inject

class SecurityBondFragment : DialogFragment(), View.OnClickListener {
    lateinit var binding: FragmentSecurityBondBinding
    private var footerPBar: ProgressBar? = null
    private var securityBondAdapter: SecurityBondAdapter? = null
    /**
     * Query string for the next request: set by generateQuery before the first call, then replaced
     * from each non-empty response's pagination; an empty value stops scroll-triggered loading.
     */
    private var nextPage = ""
    /**
     * Set before a request and cleared in doFinally after success or error, so the scroll listener
     * cannot start a second request while one is running.
     */
    private var isLoading = false
    private var currency: String? = null
    private var reasonTypes: Array<String>? = null
    /**
     * Index into reasonTypes used by generateQuery; it is reset to 0 before the first query, so
     * the array's first entry picks the reason filter.
     */
    private var reasonIndex = 0
    private val creditRemoteDataSource: CreditDataSource by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the frameless style and theme to
        // apply.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        arguments?.let {
            currency = it.getString(ARG_CURRENCY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using View Binding
        binding = FragmentSecurityBondBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)

        binding.let {
            it.topIntroLayout.tvTopIntroTitle.visibility = View.GONE
            // Caching is off in memory and on disk, so the icon is loaded fresh each time; the
            // placeholder shows while loading and on error or null data.
            Coil.imageLoader(it.topIntroLayout.ivTopIntroIcon.context).run { enqueue(ImageRequest.Builder(it.topIntroLayout.ivTopIntroIcon.context).apply {
                data(R.drawable.ic_security_bond)
                placeholder(R.drawable.img_place_holder)
                error(R.drawable.img_place_holder)
                fallback(R.drawable.img_place_holder)
                diskCachePolicy(CachePolicy.DISABLED)
                memoryCachePolicy(CachePolicy.DISABLED)
                target(it.topIntroLayout.ivTopIntroIcon)
            }.build()
            )
            }

            it.tvTitle.text = getString(R.string.my_wallet_lbl_security_bond_button)
            it.tvBalanceLabel.text = getString(R.string.my_wallet_lbl_security_bond_balance_text)
        }

        dialog?.window?.setWindowAnimations(R.style.CommonDialogAnimation)
        // Must be loaded before generateQuery runs below, because generateQuery indexes this array
        // and fails with `!!` if it is null.
        reasonTypes = requireContext().resources.getStringArray(R.array.my_wallet_lbl_transaction_history_type_enum)
        reasonIndex = 0

        binding.dialogSecurityBondListview.setOnScrollListener(object : AbsListView.OnScrollListener {
             override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Loads more only when all four conditions hold, for example scrolling stops with
                // the last row visible while nextPage still holds a query and no request is
                // running.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.lastVisiblePosition >= view.count - 1 && !TextUtils.isEmpty(nextPage) && !isLoading) {
                    callApiToGetTransactionHistory()
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
        })

        binding.navBtnBack.setOnClickListener(this)

        // nextPage must hold the first query before the call, because
        // callApiToGetTransactionHistory sends whatever nextPage contains.
        nextPage = generateQuery()
        callApiToGetTransactionHistory()
    }


    private fun generateQuery(): String {
        // An entry of "all" adds no reason filter, so the result reads
        // "?account_type=driver&credit_amount_type=security_bond&id=<id>&country_code=<code>&search[period]=30";
        // any other entry adds "&search[reason_type]=<entry>" before the period.
        val type = reasonTypes!![reasonIndex]
        val sb = StringBuilder("?account_type=driver&credit_amount_type=security_bond&id=")
        // The `!!` means a current driver user must exist, otherwise this throws.
        sb.append(DriverUserManager.getCurrentDriverUser(context)!!.id).append("&country_code=")
            .append(LanlatixGlobal.getCountry_code(requireContext()))
        if (type != "all") {
            sb.append("&search[reason_type]=").append(type)
        }
        sb.append("&search[period]=").append(30)
        return sb.toString()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.nav_btn_back) {
            dismiss()
        }
    }

    private fun callApiToGetTransactionHistory() {
        // If the fragment is detached, nothing is requested and isLoading stays as it was.
        val ctx = context ?: return
        isLoading = true

        // The request runs on the IO scheduler and its results arrive on the main thread, so the
        // callbacks may touch views; doFinally clears isLoading after success and after failure.
        val subscription =
            creditRemoteDataSource.getSecurityBondHistory(nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addFooterView() }
                .doFinally { isLoading = false }
                .subscribe({ model ->
                    onGetSecurityBoundHistorySuccess(model, ctx)
                }) { throwable ->
                    ResponseHandler.handleErrorAndShowDialog(ctx, throwable, childFragmentManager)
                    removeFooterView()
                    binding.dialogSecurityBondNoTransactionTextview.visibility = View.VISIBLE
                }

        // The subscription is disposed on the fragment's onDestroy event, so no callback runs
        // after the fragment is destroyed.
        subscription.disposeBy(onDestroy)
    }

    private fun onGetSecurityBoundHistorySuccess(
        result: CreditSecurityBondModel?,
        ctx: Context
    ) {
        // With a null result only the footer is removed; nextPage and the list are left as they
        // are.
        if (result == null) {
            removeFooterView()
            return
        }

        val list = result.creditDataHistoryModelList
        // An empty page still updates the amounts, then shows the no-transaction text.
        if (list.isNullOrEmpty()) {
            updateCreditAmountInfo(result)
            removeFooterView()
            binding.dialogSecurityBondNoTransactionTextview.visibility =
                View.VISIBLE
            return
        }

        // Update nextPage from pagination
        val pagination = result.pagination
        // A missing or empty next page stores "", which ends paging.
        nextPage = if (TextUtils.isEmpty(pagination?.nextPage)) "" else pagination?.nextPage!!

        updateCreditAmountInfo(result)

        // The first non-empty page creates the adapter; later pages append to the adapter's list
        // and refresh it.
        if (securityBondAdapter == null) {
            securityBondAdapter = SecurityBondAdapter(
                ctx,
                R.layout.item_security_bond_list,
                result.creditDataHistoryModelList,
                currency,
                false
            )
            binding.dialogSecurityBondListview.adapter = securityBondAdapter
        } else {
            // append newly loaded models
            result.creditDataHistoryModelList?.let {
                securityBondAdapter?.creditDataHistoryModelList?.addAll(it)
                securityBondAdapter?.notifyDataSetChanged()
            }
        }

        // For example, a page of 10 rows, or one with no next page, removes the footer, while a
        // full page of 25 with a next page keeps the spinner shown.
        if (list.size < 25 || TextUtils.isEmpty(nextPage)) {
            removeFooterView()
        }

        binding.dialogSecurityBondNoTransactionTextview.visibility = View.GONE
    }


    /**
     * The amounts change only when creditAmount is present; the charge percent is truncated by
     * toInt, so 12.7 shows as "12%".
     */
    private fun updateCreditAmountInfo(creditSecurityBondModel: CreditSecurityBondModel) {
        val ctx = context ?: return
        creditSecurityBondModel.creditAmount?.let {
            binding.dialogSecurityBondTvSecurityBondBalance.text = OutputUtil.getFeeAsString(
                ctx, it.securityBondBalance,
                currency, true
            )
            binding.dialogSecurityBondTvRemainingAmountToPay.text = OutputUtil.getFeeAsString(
                ctx, it.remainningAmountToPay,
                currency, true
            )
            binding.topIntroLayout.tvTopIntroDescription.text =
                String.format(
                    ctx.getString(R.string.my_wallet_lbl_security_bond_note),
                    "" + it.securityBondChargePercent.toInt() + "%"
                )
        }
    }

    private fun addFooterView() {
        // The footer is added only if the list has none, so repeated loads never stack spinners;
        // it has 10dp of padding above and below.
        if (binding.dialogSecurityBondListview.footerViewsCount == 0) {
            footerPBar = ProgressBar(context)
            footerPBar!!.setPadding(
                0,
                CommonUIUtil.dpToPx(10, requireContext()),
                0,
                CommonUIUtil.dpToPx(10, context)
            )
            binding.dialogSecurityBondListview.addFooterView(footerPBar)
            securityBondAdapter?.notifyDataSetChanged()
        }
    }

    private fun removeFooterView() {
        // The footer is removed only if one was created and the list still has a footer.
        if (footerPBar != null) {
            if (binding.dialogSecurityBondListview.footerViewsCount > 0) {
                binding.dialogSecurityBondListview.removeFooterView(footerPBar)
            }
        }
    }

    companion object {
        private const val ARG_CURRENCY = "currency"
        /**
         * The currency goes into the fragment arguments, and onCreate reads it back from there.
         */
        fun newInstance(currency: String): SecurityBondFragment {
            val dialog = SecurityBondFragment()
            val bundle = Bundle()
            bundle.putString(ARG_CURRENCY, currency)
            dialog.arguments = bundle
            return dialog
        }
    }

}
