/*
 * Lists the quotes for one booking in a paged, pull-to-refresh list. The booking comes from a view
 * model shared with the host activity: each booking emission starts QuoteViewModel with its id and
 * transport mode, and the resulting item list is handed to the adapter. Scrolling near the end
 * asks the view model for more, and a swipe asks it to refresh. State changes drive the refresh
 * spinner, show error dialogs and reset the scroll listener.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.databinding.QuoteFragmentBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.QuoteDetailsAdapter
import com.lanlatix.driver.ui.widget.EndlessRecyclerViewScrollListener
import com.lanlatix.driver.util.extensions.observe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuoteFragment :
    BaseFragment<QuoteFragmentBinding, QuoteViewModel>(R.layout.quote_fragment) {

    override val viewModel: QuoteViewModel by viewModel()
    /**
     * Shared with the activity scope, so it carries the booking set by other screens of the same
     * activity.
     */
    private val parentViewModel: LTLBookingManageViewModel by sharedViewModel()

    /**
     * Resolved lazily on first use, which also resolves both view models passed as parameters.
     */
    private val quoteAdapter: QuoteDetailsAdapter by inject {
        parametersOf(parentViewModel, viewModel)
    }

    /**
     * Assigned in onInitDataBinding and read when a Refreshing state arrives, so binding must
     * happen before that state is observed.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    companion object {
        fun newInstance() = QuoteFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle so observers stop with the view and are not duplicated when
        // the view is recreated.
        viewLifecycleOwner.observe(parentViewModel.booking, ::onBookingDataChange)
        viewLifecycleOwner.observe(viewModel.data, ::onDataChange)
        viewLifecycleOwner.observe(viewModel.state, ::onStateChange)
    }

    private fun onStateChange(state: QuoteViewState) {
        // Set for every state, so the spinner follows whatever isRefreshing() returns, not just
        // the Refreshing case.
        viewBinding.swipeLayout.isRefreshing = state.isRefreshing()
        when (state) {
            is QuoteViewState.Error -> {
                ResponseHandler.handleErrorAndShowDialog(
                    requireContext(),
                    state.throwable,
                    childFragmentManager
                )
            }

            is QuoteViewState.Refreshing -> {
                // Restarts the listener's paging state when a refresh begins, so load-more
                // triggers again on the new list.
                scrollListener.resetState()
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun onBookingDataChange(bookingDetail: BookingDetail) {
        // A null transport mode is sent as an empty string, so init always receives a non-null
        // value.
        viewModel.init(bookingDetail.id, parentViewModel.getTransportMode() ?: "")
    }

    private fun onDataChange(data: List<QuoteItemUI>) {
        quoteAdapter.submitList(data)
    }

    override fun onInitDataBinding() {

        viewBinding.rcvQuotes.adapter = quoteAdapter
        // This same layout manager instance is given to the scroll listener, which reads positions
        // from it.
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        viewBinding.rcvQuotes.layoutManager = layoutManager

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The page number and item count are ignored; the view model decides what the next
                // load fetches.
                viewModel.loadMore()
            }
        }
        viewBinding.rcvQuotes.addOnScrollListener(scrollListener)
        viewBinding.rcvQuotes.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                // If the drawable cannot be resolved, the decoration keeps its default divider.
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.div_transparent_30dp
                )?.let { setDrawable(it) }
            })

        viewBinding.swipeLayout.setOnRefreshListener {
            // The spinner is then controlled by the states the view model emits.
            viewModel.refresh()
        }
    }

}
