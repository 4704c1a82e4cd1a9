/*
 * Shows one load board tab and drives its paging through LoadBoardListViewModel. A filter or sort
 * value, pull to refresh, or a resume after the first page calls refresh, which resets paging and
 * reloads. Scrolling to the bottom calls loadMore, which adds a loading row and asks for the next
 * page. The view model's state, list and event streams come back into onStateChange,
 * onBookingListChange and onEventChange, which update the adapter and the empty view. The filter
 * and pickup date dialogs run as child fragments, and their results reach the listeners set in
 * onCreate.
 */
package com.lanlatix.driver.ui.load_board.load_board.load_board_tab

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.LoadBoardBookingAdapter
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.load_board.model.FilterQuery
import com.lanlatix.driver.databinding.FragmentLoadBoardListBinding
import com.lanlatix.driver.enums.BookingSortFilterEnum
import com.lanlatix.driver.enums.LoadBoardBookingType
import com.lanlatix.driver.enums.LoadingItemAction
import com.lanlatix.driver.enums.TabFilterEnum
import com.lanlatix.driver.model.LoadBoardBookingModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageActivity
import com.lanlatix.driver.ui.load_board.filter.LTLFilterDialog
import com.lanlatix.driver.ui.load_board.filter.date_time.DateTimePickerFragment
import com.lanlatix.driver.ui.load_board.filter.model.DatePicker
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.observe
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

/**
 * Key under which newInstance stores the tab value and onCreate reads it back.
 */
private const val ARG_TAB = "ARG_TAB"

/**
 * One tab of the load board (New or Watching): the loads ten to a page, with a loading row while
 * the next page comes, pull to refresh, sort, filter, pickup date and watching.
 */
class LoadBoardListFragment :
    BaseFragment<FragmentLoadBoardListBinding, LoadBoardListViewModel>(R.layout.fragment_load_board_list),
    LoadBoardBookingAdapter.LoadBoardBookingListener {

    override val viewModel: LoadBoardListViewModel by viewModel()
    private lateinit var adapter: LoadBoardBookingAdapter

    /**
     * The list instance the adapter holds. The view model adds and removes the loading row in
     * that same list, so only those two changes are announced row by row.
     */
    private var shownList: List<LoadBoardBookingModel>? = null

    /**
     * Set once a page has loaded, which also means the driver settings the filter needs are known.
     */
    private var hasLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or a value fromValue does not map to a tab, falls back to the New
        // tab.
        viewModel.init(arguments?.getString(ARG_TAB)?.let { TabFilterEnum.fromValue(it) } ?: TabFilterEnum.NEW)
        // The dialogs are shown on childFragmentManager, so their results are listened for there.
        // Bound to the fragment rather than the view, the listeners outlive view recreation. A
        // result with no payload is ignored.
        childFragmentManager.setFragmentResultListener(LTLFilterDialog.REQUEST_KEY, this) { _, result ->
            result.getParcelable<FilterQuery>(LTLFilterDialog.RESULT_DATA_KEY)?.let { viewModel.updateFilter(it) }
        }
        childFragmentManager.setFragmentResultListener(DateTimePickerFragment.DATE_TIME_REQUEST_KEY, this) { _, result ->
            result.getParcelable<DatePicker>(DateTimePickerFragment.DATE_TIME_DATA_KEY)?.let { viewModel.updatePickupDateTime(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first filter value starts the first load; every later filter or sort reloads.
        viewLifecycleOwner.observe(viewModel.state, ::onStateChange)
        viewLifecycleOwner.observe(viewModel.bookingList, ::onBookingListChange)
        viewLifecycleOwner.observe(viewModel.event, ::onEventChange)
        viewLifecycleOwner.observe(viewModel.filter, ::onFilterChange)
    }

    override fun onResume() {
        super.onResume()
        // Back from a booking or from the other tab: watching and quotes may have changed.
        if (hasLoaded) refresh()
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        // A new adapter starts empty, so shownList is cleared too, and the next list is pushed in
        // whole rather than treated as a row change.
        adapter = LoadBoardBookingAdapter(mutableListOf())
        adapter.setOnCLickListener(this)
        shownList = null
        viewBinding.rcvLoadBoardBooking.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rcvLoadBoardBooking.adapter = adapter
        viewBinding.rcvLoadBoardBooking.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy is a downward scroll, and canScrollVertically(1) is false once the
                // bottom is reached. This can fire many times at the bottom, so loadMore guards
                // against repeats.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        viewBinding.swipeRefreshLayout.setOnRefreshListener { refresh() }

        listOf(viewBinding.layoutFilter, viewBinding.imgSearch, viewBinding.tvFilter).forEach {
            it.setOnClickListener { openFilter() }
        }
        listOf(viewBinding.csPickupDate, viewBinding.imgDate, viewBinding.tvPickupDate).forEach {
            it.setOnClickListener { openPickupDatePicker() }
        }
        listOf(viewBinding.tvSort, viewBinding.ivSort).forEach {
            it.setOnClickListener { openSortMenu() }
        }

        val isWatchingTab = viewModel.tab == TabFilterEnum.WATCHING
        viewBinding.emptyBooking.tvEmptyMain.text = getString(
            if (isWatchingTab) R.string.txt_load_board_empty_watching else R.string.txt_load_board_empty_new
        )
        viewBinding.emptyBooking.tvEmptySecondary.text = getString(
            if (isWatchingTab) R.string.txt_load_board_empty_watching_hint else R.string.txt_load_board_empty_new_hint
        )
    }

    private fun refresh() {
        // Paging is reset first so the fetch with isReset starts again from the first page.
        viewModel.resetPaging()
        viewModel.getLoadBoardBookingList(WeakReference(requireContext()), isReset = true)
    }

    private fun loadMore() {
        // No more pages, or a request still running, means no second loading row and no stacked
        // request.
        if (viewModel.isReachBottom || viewModel.state.value?.isLoading() == true) return
        viewModel.addLoadingItemToBookingList()
        viewModel.getLoadBoardBookingList(WeakReference(requireContext()))
    }

    private fun removeLoadingRow() {
        // Only a trailing LOADING row is removed, so a refresh or an error with no row added
        // removes nothing.
        if (viewModel.bookingList.value?.lastOrNull()?.bookingType == LoadBoardBookingType.LOADING) {
            viewModel.removeLoadingItemFromBookingList()
        }
    }

    private fun onStateChange(state: LoadBoardListViewState) {
        when (state) {
            is LoadBoardListViewState.Loading -> {}
            is LoadBoardListViewState.Loaded -> {
                hasLoaded = true
                // The new page is appended right after this, so the loading row goes first.
                removeLoadingRow()
            }
            is LoadBoardListViewState.Error -> {
                removeLoadingRow()
                ResponseHandler.handleErrorAndShowDialog(requireContext(), state.throwable, childFragmentManager)
            }
        }
    }

    private fun onBookingListChange(list: List<LoadBoardBookingModel>) {
        when {
            // The same list instance means the view model only added or removed the loading row,
            // so just that row is animated. A new instance replaces the adapter data, copied only
            // if it is not already mutable.
            shownList === list && viewModel.loadingItemAction == LoadingItemAction.ADDING -> adapter.addLoadingItem()
            shownList === list && viewModel.loadingItemAction == LoadingItemAction.REFRESH -> adapter.removeLoadingItem()
            else -> adapter.updateLoadBoardList(list as? MutableList<LoadBoardBookingModel> ?: list.toMutableList())
        }
        shownList = list

        // Empty means no ITEM rows, so a list holding only the loading row still counts as empty.
        // The empty view waits for a finished load so it does not flash before the first page.
        val isEmpty = list.none { it.bookingType == LoadBoardBookingType.ITEM }
        viewBinding.emptyBooking.root.setVisible(isEmpty && hasLoaded)
        viewBinding.rcvLoadBoardBooking.setVisible(!isEmpty)
    }

    private fun onEventChange(event: LoadBoardListEventState) {
        when (event) {
            is LoadBoardListEventState.OnExpandCollapseClicked -> adapter.updateLoadBoardItem(event.position, event.booking)
            is LoadBoardListEventState.OnWatchingClicked -> adapter.updateLoadBoardItem(event.position, event.booking)
            is LoadBoardListEventState.OnViewDetailClicked -> event.booking.id?.let { id ->
                startActivity(
                    Intent(requireContext(), LTLBookingManageActivity::class.java)
                        .putExtra("com.lanlatix.driver.booking_id", id)
                )
            }
        }
    }

    private fun onFilterChange(filter: FilterQuery) {
        // A sort value that from does not map falls through sortLabel to recently listed.
        viewBinding.tvSort.text = getString(sortLabel(BookingSortFilterEnum.from(filter.sortFilter)))
        viewBinding.tvPickupDate.text = filter.pickupStartDateFilter?.let {
            // The UTC timestamp in the first pattern is shown in local time in the second, short
            // pattern. With no pickup date set, the "any" text is shown.
            TimestampUtils.convertUTCDateToLocalDate(requireContext(), it, "yyyy-MM-dd'T'HH:mm:ss", "d-MMM-yy")
        } ?: getString(R.string.txt_pickup_date_any)
        // A filter other than the default is shown in the app colour.
        viewBinding.tvFilter.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (viewModel.hasFilter()) R.color.app_main_color else R.color.dark_shade_grey
            )
        )
        refresh()
    }

    /**
     * Any value not listed, null included, gets the recently listed label.
     */
    private fun sortLabel(sort: BookingSortFilterEnum?): Int = when (sort) {
        BookingSortFilterEnum.ENDING_SOON -> R.string.txt_sort_ending_soon
        BookingSortFilterEnum.PRICE -> R.string.txt_sort_price
        BookingSortFilterEnum.NUMBER_OF_QUOTES -> R.string.txt_sort_number_of_quotes
        else -> R.string.txt_sort_recently_listed
    }

    private fun openSortMenu() {
        val popup = PopupMenu(requireContext(), viewBinding.tvSort)
        // Each item's id and order are the constant's index in values(), so values()[item.itemId]
        // below gets the same constant back. For example, the third constant has id 2 and maps
        // back through values()[2].
        BookingSortFilterEnum.values().forEachIndexed { index, sort ->
            popup.menu.add(0, index, index, sortLabel(sort))
        }
        popup.setOnMenuItemClickListener { item ->
            viewModel.setSortFilterIndex(BookingSortFilterEnum.values()[item.itemId])
            true
        }
        popup.show()
    }

    private fun openFilter() {
        // The filter's radius bounds come with the driver settings of the first page.
        if (!hasLoaded) return
        // The !! assumes the filter already has a value when the dialog opens.
        LTLFilterDialog.newInstance(viewModel.filter.value!!, viewModel.driverSettings)
            .show(childFragmentManager, "LTLFilterDialog")
    }

    private fun openPickupDatePicker() {
        // The earliest pickup date the picker allows is one second before the current time. The
        // pick comes back through the listener set in onCreate.
        DateTimePickerFragment.newInstance(minDate = System.currentTimeMillis() - 1000)
            .show(childFragmentManager, "DateTimePickerFragment")
    }

    override fun onViewDetailsClicked(booking: LoadBoardBookingModel) {
        // These listener callbacks only forward to the view model. Its answer arrives as an event
        // that onEventChange handles.
        viewModel.openBookingDetail(booking)
    }

    override fun onAddToWatchListClicked(position: Int, booking: LoadBoardBookingModel) {
        viewModel.updateLoadBoardWatching(position, booking)
    }

    override fun onExpandCollapseClicked(position: Int, booking: LoadBoardBookingModel) {
        viewModel.expandCollapseBooking(position, booking)
    }

    companion object {
        fun newInstance(tab: TabFilterEnum) = LoadBoardListFragment().apply {
            // The tab goes in as its string value and is read back through TabFilterEnum.fromValue
            // in onCreate.
            arguments = bundleOf(ARG_TAB to tab.value)
        }
    }
}
