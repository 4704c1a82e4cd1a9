package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.load_board.model.response.QuoteDetailResponse
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.enums.QuoteSortFilterEnum
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import java.util.concurrent.TimeUnit

private const val DEFAULT_QUOTE_DETAILS_PAGE = 1

/**
 * Holds the paged, sortable quotes for one shipment. Row 0 is the summary header, followed by
 * either the empty row or the sort row plus the quotes.
 */
class QuoteViewModel(
    private val shipmentRepository: ShipmentRepository
) : ViewModel() {

    /**
     * Set only by init, which must run before loadMore or refresh, or reading these lateinit
     * fields throws.
     */
    private lateinit var shipmentId: String
    private lateinit var transportMode: String
    private val disposer = Disposer()
    // -1 means there are no more pages to load
    private var nextPage = DEFAULT_QUOTE_DETAILS_PAGE

    private var _currentSortFilter = QuoteSortFilterEnum.PRICE_LOW_TO_HIGH
    val currentSortFilter: QuoteSortFilterEnum
        get() = _currentSortFilter

    private val _state by lazy { MutableLiveData<QuoteViewState>() }
    val state: LiveData<QuoteViewState>
        get() = _state

    private val _data by lazy { MutableLiveData<List<QuoteItemUI>>() }
    val data: LiveData<List<QuoteItemUI>>
        get() = _data

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending requests, so no callback writes to LiveData after the ViewModel
        // is cleared.
        disposer.dispose()
    }

    fun init(shipmentId: String, transportMode: String) {
        this.shipmentId = shipmentId
        this.transportMode = transportMode
        getQuoteDetails(isRefresh = true)
    }

    /**
     * Fetches the list of quotes from the API for pagination.
     *
     * This method supports both initial loading, refreshing, and loading
     * additional pages of quotes.
     *
     * @param isLoadMore Set to `true` when fetching the next page of results,
     *                   or `false` for a fresh load.
     * @param isRefresh  Set to `true` when a pull-to-refresh is triggered, which should reset
     *                   the pagination state and fetch data from the first page.
     */
    private fun getQuoteDetails(isLoadMore: Boolean = false, isRefresh: Boolean = false) {
        if (isRefresh) nextPage = DEFAULT_QUOTE_DETAILS_PAGE
        val page = nextPage
        // Stop loading if API indicates no more pages
        if (page == -1) return
        // Show loading state only during the initial page load.
        if (page == DEFAULT_QUOTE_DETAILS_PAGE) _state.value = QuoteViewState.Refreshing
        var delaySeconds = 0L

        if (isLoadMore) {
            val currentItems = _data.value?.toMutableList() ?: mutableListOf()

            // Append a temporary "Loading" item for pagination UX
            if (currentItems.isNotEmpty() && !currentItems.last().isLoading) {
                currentItems.add(QuoteItemUI.Loading)
                _data.value = currentItems
                // Add a small delay to visually show the loading indicator.
                delaySeconds = 1L
            }
        }

        shipmentRepository.getQuoteDetails(shipmentId, nextPage, _currentSortFilter)
            .delay(delaySeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    response?.let {
                        onGetQuoteDetailsSuccess(it, isRefresh)
                    }
                },
                { throwable ->
                    _state.value = QuoteViewState.Error(throwable)
                    val currentItems = _data.value?.toMutableList() ?: mutableListOf()
                    // Remove temporary "Loading" item if API fails
                    removeItem(currentItems) { it.isLoading }
                    // Writing back only when a list already exists keeps a failed first load from
                    // publishing an empty list.
                    if (_data.value != null) _data.value = currentItems
                }
            ).disposeBy(disposer)

    }

    private fun onGetQuoteDetailsSuccess(response: QuoteDetailResponse, isRefresh: Boolean) {
        // Mark loading finished
        _state.value = QuoteViewState.Loaded

        val quoteMapper = QuoteMapper()
        // Convert API response models into UI models.
        val quoteUI = quoteMapper.map(response)
        val quotes = response.items.map {
            // Every quote uses the currency from the response summary.
            quoteMapper.map(it, quoteUI.currency, transportMode)
        }
        // Must be read before nextPage advances below.
        val isFirstPage = nextPage == DEFAULT_QUOTE_DETAILS_PAGE
        val isEmpty = isFirstPage && quotes.isEmpty()
        // An empty page ends paging. If pages 1 and 2 return quotes and page 3 returns none,
        // nextPage becomes -1 and later loads return early until refresh resets it to 1.
        nextPage = if (quotes.isNotEmpty()) {
            nextPage + 1
        } else {
            -1
        }

        // Start with the correct base list depending on whether it's a refresh or a load-more
        val data: MutableList<QuoteItemUI> = if (isRefresh) {
            mutableListOf()
        } else {
            _data.value?.toMutableList() ?: mutableListOf()
        }

        // Empty only on the first load or a refresh, when the header and the sort or empty row
        // must be built.
        if (data.isEmpty()) {
            data.apply {
                add(quoteUI)
                if (isEmpty) add(QuoteItemUI.QuoteEmpty)
                else {
                    add(QuoteItemUI.QuoteSortFilter)
                    addAll(quotes)
                }
            }
        } else {
            // Replace the summary header and remove the "Loading" placeholder so the list stays clean
            // and ready for the next pagination cycle without duplication.
            data[0] = quoteUI
            removeItem(data) { it.isLoading }
            data.addAll(quotes)
        }
        _data.value = data
    }

    private fun removeItem(
        data: MutableList<QuoteItemUI>,
        condition: (QuoteItemUI) -> Boolean
    ) {
        // Removing through the iterator deletes every match in place without skipping neighbours.
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (condition(item)) {
                iterator.remove()
            }
        }
    }

    fun onFilterChange(filter: QuoteSortFilterEnum) {
        // Picking the current filter again does not refetch.
        if (filter != _currentSortFilter) {
            _currentSortFilter = filter
            refresh()
        }
    }

    fun expand(position: Int, isExpand: Boolean) {
        val data = _data.value?.toMutableList() ?: mutableListOf()
        // Positions past the end are ignored, and non-quote rows are never changed.
        if (data.size <= position) return

        if (isExpand) {
            // Collapse all quotes except the one at [position], which is expanded
            for (index in data.indices) {
                val item = data[index]
                if (item is QuoteItemUI.QuoteUI) {
                    // At most one quote stays expanded.
                    data[index] = item.copy(isExpand = index == position)
                }
            }
        } else {
            val item = data[position]
            if (item is QuoteItemUI.QuoteUI) {
                data[position] = item.copy(isExpand = false)
            }
        }

        _data.value = data
    }

    fun loadMore() {
        getQuoteDetails(isLoadMore = true)
    }

    fun refresh() {
       getQuoteDetails(isRefresh = true)
    }
}
