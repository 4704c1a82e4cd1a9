/*
 * Shows the driver's wallet transactions as a full-screen, paged list that a spinner switches
 * between credit transaction history and pending transactions. The first request for the history
 * list uses a query built from the current driver and the chosen amount type. Each response stores
 * its next-page value in nextPage, and the scroll listener uses it to fetch more rows once the
 * list rests at its end. pageRequest keeps the latest subscription, so scrolling cannot start a
 * second request while one runs and a spinner change can cancel it. A progress bar footer is shown
 * while loading, and tapping a pending booking id loads that booking and opens it in a child
 * dialog.
 */
package com.lanlatix.driver.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import coil.load
import coil.request.CachePolicy
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.HotLineSelectionActivity
import com.lanlatix.driver.adapter.PendingTransactionAdapter
import com.lanlatix.driver.adapter.TransactionHistoryAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.databinding.FragmentTransactionHistoryBinding
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.model.CreditTransactionHistoryModel
import com.lanlatix.driver.model.PendingTransactionModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.android.ext.android.inject

class TransactionHistoryFragment : DialogFragment(), View.OnClickListener {

    /**
     * Read from the arguments in onCreate. Both adapters are built with currency!!, so a fragment
     * created without ARG_CURRENCY throws when its first non-empty page arrives.
     */
    private var currency: String? = null
    private var transactionHistoryAdapter: TransactionHistoryAdapter? = null
    private var pendingTransactionAdapter: PendingTransactionAdapter? = null

    /**
     * Loaded in onViewCreated before generateQuery runs, because generateQuery dereferences it
     * with !!. amountIndex indexes this array and also stands for the spinner position, so both
     * resources are read at the same index.
     */
    private var amountTypes: Array<String>? = null
    private var amountIndex: Int = 0
    /**
     * Created lazily by addFooterView. It is the only footer this class adds to the list.
     */
    private var footerPBar: ProgressBar? = null

    private val creditRemoteDataSource : CreditDataSource by inject()
    private lateinit var binding: FragmentTransactionHistoryBinding
    private val bookingRepository: BookingRepository by inject()
    /**
     * Holds either the query from generateQuery or the server's next-page value from the last
     * response. An empty string means there is nothing more to load, and the scroll listener then
     * does nothing.
     */
    private var nextPage: String = ""
    /**
     * Null before the first request, and disposed once a request ends or is cancelled; any other
     * state counts as a request in flight.
     */
    private var pageRequest: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with the app theme makes the dialog show the layout without a dialog
        // frame.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        if (arguments != null) {
            currency = requireArguments().getString(ARG_CURRENCY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTransactionHistoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        amountTypes = requireContext().resources.getStringArray(R.array.my_wallet_lbl_transaction_history_type_enum)
        // The spinner reports position 0 when it is first laid out. Resetting the index to 0 makes
        // the guard in onItemSelected ignore that callback, so the first page is not requested
        // twice.
        amountIndex = 0
        initUIComponent()
        // Must run after amountTypes is loaded, and before the first request, which sends nextPage
        // as its parameter.
        nextPage = generateQuery()
        callApiToGetTransactionHistory()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.nav_btn_back -> dismiss()
            R.id.img_info -> {
                val intent = Intent(context, HotLineSelectionActivity::class.java)
                // Extras read by HotLineSelectionActivity. After the launch, the bubble is hidden
                // and the click is saved, so initUIComponent will not show the bubble again.
                intent.putExtra("BUNDLE_FRESHCHAT_SELECTED_ARTICLE", true)
                intent.putExtra("BUNDLE_FRESHCHAT_SELECTED_ARTICLE_TAG", "e_wallet")
                intent.putExtra("BUNDLE_IS_NEED_FINISH", true)
                intent.putExtra("BUNDLE_NAME_TAG", requireContext().getString(R.string.booking_nav_drawer_btn_my_wallet))
                context?.startActivity(intent)
                binding.bubbleMsg.visibility = View.GONE
                LanlatixGlobal.saveClickInfoIcon(requireContext())
            }
        }
    }

    /**
     * Builds the first-page query for the history list. With "all" at index 0 the result is
     * "?account_type=driver&id=<id>&country_code=<code>". Any other type adds
     * "&search[amount_type]=<type>". It throws if there is no current driver user.
     */
    private fun generateQuery(): String {
        val amountType = amountTypes!![amountIndex]
        val stringBuilder = StringBuilder("?account_type=driver")
        stringBuilder.append("&id=")
        stringBuilder.append(DriverUserManager.getCurrentDriverUser(context)!!.id)
        stringBuilder.append("&country_code=")
        stringBuilder.append(DriverUserManager.getCurrentDriverUser(context)!!.countryCode)
        if (!amountType.equals("all")) {
            stringBuilder.append("&search[amount_type]=")
            stringBuilder.append(amountType)
        }
        return stringBuilder.toString()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUIComponent() {
        binding.topIntroLayout.tvTopIntroDescription.text =
            getString(R.string.my_wallet_lbl_transaction_history_note_approved)
        binding.topIntroLayout.tvTopIntroTitle.visibility = View.GONE
        binding.topIntroLayout.ivTopIntroIcon.load(R.drawable.ic_transaction) {
            placeholder(R.drawable.img_place_holder)
            error(R.drawable.img_place_holder)
            fallback(R.drawable.img_place_holder)
            diskCachePolicy(CachePolicy.DISABLED)
            memoryCachePolicy(CachePolicy.DISABLED)
        }


        // load the next page when the list is scrolled to its end
        binding.detailListview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Scroll state 0 is the idle state. A fetch is triggered only when scrolling stops
                // with the last position visible.
                val lastItem = view.count - 1
                if (scrollState == 0 && view.lastVisiblePosition >= lastItem) {
                    // A request is started only when another page exists and pageRequest is null
                    // or disposed, so repeated idle events at the bottom cannot stack requests.
                    if (!TextUtils.isEmpty(nextPage) && pageRequest?.isDisposed != false) {
                        // Index 3 is the pending-transactions choice, so more pages go to the
                        // pending endpoint. Every other index uses the history endpoint.
                        if (amountIndex == 3) callApiToGetPendingTransactions() else callApiToGetTransactionHistory()
                    }
                }
            }

            override fun onScroll(
                view: AbsListView, firstVisibleItem: Int,
                visibleItemCount: Int, totalItemCount: Int,
            ) {
            }
        })

        // spinner
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.my_wallet_lbl_transaction_history_type_array, R.layout.transaction_spinner_item
        )
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Apply the adapter to the spinner
        binding.spinnerType.adapter = adapter
        binding.spinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id_spinner: Long,
            ) {
                // Skips callbacks for the position already shown, including the spinner's initial
                // callback.
                if (amountIndex != position) {
                    amountIndex = position
                    // Cancels any page still loading for the old type, so its late result is not
                    // appended to the new list.
                    pageRequest?.dispose()
                    if (transactionHistoryAdapter != null) {
                        transactionHistoryAdapter?.clear()
                    }
                    if (pendingTransactionAdapter != null) {
                        pendingTransactionAdapter?.clear()
                    }
                    // The adapter of the other list type is set to null, so the next success
                    // builds a new adapter and attaches it to the ListView. An adapter of the same
                    // type is only cleared, and the next page is appended to it.
                    if (position != 3) {
                        pendingTransactionAdapter = null
                        nextPage = generateQuery()
                        callApiToGetTransactionHistory()
                    } else {
                        transactionHistoryAdapter = null
                        // Pending transactions start with an empty nextPage, so the first pending
                        // request is sent with "". Scrolling fetches nothing more until a response
                        // supplies a next page.
                        nextPage = ""
                        callApiToGetPendingTransactions()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        binding.navBtnBack.setOnClickListener(this)

        //info bubble
        binding.imgInfo.setOnClickListener(this)
        // Any touch on the layout hides the info bubble. Returning false lets the view still
        // handle the touch as usual.
        binding.layoutTransaction.setOnTouchListener(View.OnTouchListener { v, event ->
            if (binding.bubbleMsg.visibility == View.VISIBLE) {
                binding.bubbleMsg.visibility = View.GONE
            }
            false
        })

        // Same as for the layout. The list also keeps scrolling, because the event is not
        // consumed.
        binding.detailListview.setOnTouchListener(View.OnTouchListener { v, event ->
            if (binding.bubbleMsg.visibility == View.VISIBLE) {
                binding.bubbleMsg.visibility = View.GONE
            }
            false
        })
        binding.imgInfo.visibility = View.VISIBLE
        // The bubble stays visible until the info icon has been clicked once.
        if (!LanlatixGlobal.getClickInfoIcon(requireContext())) {
            binding.bubbleMsg.visibility = View.VISIBLE
        }
    }

    private fun callApiToGetTransactionHistory() {
        // Without a context no request is made and pageRequest is left as it is.
        context?.let { ctx ->
            creditRemoteDataSource.getCreditTransactions(nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addFooterView() }
                .subscribe({ result ->
                    result?.let {
                        onGetCreditTransactionsSuccess(
                            it, ctx
                        )
                    }
                }) { error ->
                    ResponseHandler.handleErrorAndShowDialog(
                        ctx, error, childFragmentManager
                    )
                    // On failure nextPage is left unchanged, so the next idle scroll at the bottom
                    // retries the same page. The empty-list text is shown even when rows are
                    // already listed.
                    removeFooterView()
                    binding.detailNoTransactionTextview.visibility = View.VISIBLE
                }
                .also { pageRequest = it }
                .disposeBy(onDestroy)
        }
    }

    private fun onGetCreditTransactionsSuccess(result: CreditTransactionHistoryModel, ctx: Context) {
        // An empty or missing page ends loading.
        if (result.creditDataHistoryModelList.isNullOrEmpty()) {
            removeFooterView()
            nextPage = ""
            // An empty page after earlier pages keeps the rows already shown. The empty text
            // appears only when nothing was ever listed.
            if (transactionHistoryAdapter?.creditDataHistoryModelList.isNullOrEmpty()) {
                binding.detailNoTransactionTextview.visibility = View.VISIBLE
            }
            return
        }

        // A missing pagination object or an empty next page both become "", which ends paging.
        nextPage = if (TextUtils.isEmpty(result.pagination?.nextPage)) {
            ""
        } else {
            result.pagination?.nextPage!!
        }
        // The balance labels change only when the response carries a credit amount. Otherwise they
        // keep their earlier text.
        if (result.creditAmount != null) {
            binding.tvCurrentBalance.text = OutputUtil.getFeeAsString(
                ctx,
                result.creditAmount!!.amount, currency, true
            )
            binding.tvCurrentBalanceTitle.text = ctx.getString(R.string.my_wallet_lbl_balance_summary_current_balance_text)
        }

        // The first non-empty page builds the adapter and attaches it. Later pages are added to
        // the adapter's list and redrawn with notifyDataSetChanged.
        if (transactionHistoryAdapter == null) {
            result.creditDataHistoryModelList?.let {
                transactionHistoryAdapter = TransactionHistoryAdapter(
                    ctx, R.layout.item_transaction_history_list
                    , it, currency!!
                )
                binding.detailListview.adapter = transactionHistoryAdapter
            }
        } else {
            result.creditDataHistoryModelList?.let {
                transactionHistoryAdapter?.let { adapter -> adapter.creditDataHistoryModelList += it }
                transactionHistoryAdapter?.notifyDataSetChanged()
            }
        }
        // Pages hold at most 25 rows. For example, 25 rows with a next page keep the footer as the
        // loading indicator, while 10 rows, or any count with no next page, remove it.
        if (result.creditDataHistoryModelList?.size!! < 25 || TextUtils.isEmpty(nextPage)) {
            removeFooterView()
        }
        // Any non-empty page hides the empty text, including one shown after an earlier error.
        binding.detailNoTransactionTextview.visibility = View.GONE
    }

    private fun callApiToGetPendingTransactions() {
        context?.let { ctx ->
            creditRemoteDataSource.getPendingTransactions(nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addFooterView() }
                .subscribe({ result ->
                    result?.let { onGetPendingTransactionsSuccess(it, ctx) }
                }) { error ->
                    ResponseHandler.handleErrorAndShowDialog(
                        ctx, error, childFragmentManager
                    )
                    removeFooterView()
                    binding.detailNoTransactionTextview.visibility = View.VISIBLE
                }
                .also { pageRequest = it }
                .disposeBy(onDestroy)
        }
    }

    /**
     * Follows the same paging rules as the history handler but updates no balance. Each adapter
     * row gets onPendingBookingIdClick as its booking-id callback.
     */
    private fun onGetPendingTransactionsSuccess(result: PendingTransactionModel, ctx: Context) {
        if (result.pendingDataHistoryModelList.isNullOrEmpty()) {
            removeFooterView()
            nextPage = ""
            if (pendingTransactionAdapter?.pendingDataHistoryModelList.isNullOrEmpty()) {
                binding.detailNoTransactionTextview.visibility = View.VISIBLE
            }
            return
        }

        nextPage = if (TextUtils.isEmpty(result.pagination?.nextPage)) {
            ""
        } else {
            result.pagination?.nextPage!!
        }
        if (pendingTransactionAdapter == null) {
            result.pendingDataHistoryModelList?.let {
                pendingTransactionAdapter = PendingTransactionAdapter(ctx, it, currency!!, ::onPendingBookingIdClick)
                binding.detailListview.adapter = pendingTransactionAdapter
            }
        } else {
            result.pendingDataHistoryModelList?.let { it ->
                pendingTransactionAdapter?.let { adapter -> adapter.pendingDataHistoryModelList += it }
                pendingTransactionAdapter?.notifyDataSetChanged()
            }
        }

        // Uses the same 25-row rule as the history list to decide when the loading footer goes
        // away.
        if (result.pendingDataHistoryModelList?.size!! < 25 || TextUtils.isEmpty(nextPage)) {
            removeFooterView()
        }
        binding.detailNoTransactionTextview.visibility = View.GONE
    }

    /**
     * Adds the footer only when the list has none, so repeated loads never stack progress bars.
     * The adapters are notified so the list redraws with the footer.
     */
    private fun addFooterView() {
        if (binding.detailListview.footerViewsCount == 0) {
            footerPBar = ProgressBar(context)
            footerPBar!!.setPadding(
                0, CommonUIUtil.dpToPx(10, requireContext()), 0, CommonUIUtil
                    .dpToPx(10, requireContext())
            )
            binding.detailListview.addFooterView(footerPBar)
            transactionHistoryAdapter?.notifyDataSetChanged()
            pendingTransactionAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing if no footer was ever created or none is attached. It is called after empty,
     * short, last or failed pages.
     */
    fun removeFooterView() {
        if (footerPBar != null) {
            if (binding.detailListview.footerViewsCount > 0) {
                binding.detailListview.removeFooterView(footerPBar)
            }
        }
    }

    /**
     * Loads the booking with the given id while a progress dialog is shown. doOnEvent dismisses
     * that dialog on success or error before the result is handled.
     */
    fun onPendingBookingIdClick(id: String) {
        val progressDialogFragment = DialogUtil.getProgressDialogFragment(false)
        bookingRepository.getBookingDetails(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progressDialogFragment.show(childFragmentManager, "ProgressDialogFragment") }
            .doOnEvent { _, _ -> progressDialogFragment.dismiss() }
            .subscribe({ booking ->
                val fragment = NewBookingDetailsFragment.newInstance()
                val bundle = Bundle()
                // The booking is passed as a parcelable with a flag. NewBookingDetailsFragment is
                // then shown as a child dialog under its TAG.
                bundle.putParcelable("BUNDLE_BOOKING", booking)
                bundle.putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true)
                fragment.setArguments(bundle)
                fragment.show(childFragmentManager, NewBookingDetailsFragment.TAG)
            }) { e ->
                ResponseHandler.showErrorDialog(
                    requireContext(), ResponseHandler.getError(requireContext(), e),
                    childFragmentManager
                )
            }
            .disposeBy(onDestroy)
    }


    companion object {

        private const val ARG_CURRENCY = "CURRENCY"

        /**
         * Puts the currency under ARG_CURRENCY, which onCreate reads back into currency.
         */
        fun newInstance(currency: String): TransactionHistoryFragment {
            val fragment = TransactionHistoryFragment()
            val args = Bundle()
            args.putString(ARG_CURRENCY, currency)
            fragment.arguments = args
            return fragment
        }
    }
}
