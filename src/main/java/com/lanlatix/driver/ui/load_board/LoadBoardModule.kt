/*
 * Registers the load board screens' view models and list adapters with Koin so screens can obtain
 * them by type. View models use the viewModel declaration, so each instance lives with its owning
 * screen, while adapters are factories that build a new instance on every request. Several
 * adapters take runtime parameters, which callers must pass in the declared order and types.
 */
package com.lanlatix.driver.ui.load_board

import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.LTLBookingDetailsViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.TabBookingViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter.LTLAttachmentsAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter.LTLItemsAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.QuoteDetailsAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.ConfirmBidChangesViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.adapter.ItemChangesAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.adapter.LocationChangesAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.PlaceBidViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.adapter.PlaceBidItemAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.adapter.PlaceBidLocationAdapter
import com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel
import com.lanlatix.driver.ui.load_board.filter.date_time.DateTimePickerViewModel
import com.lanlatix.driver.ui.load_board.filter.horizontal_adapter.HorizontalAdapter
import com.lanlatix.driver.ui.load_board.filter.location_adapter.LocationAdapter
import com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val loadBoardModule: Module = module {
    viewModel {
        // The three positional get() calls are resolved by type from other modules when the view
        // model is first created; a missing binding fails at that moment, not at startup.
        LoadBoardListViewModel(
            get(),
            get(),
            get()
        )
    }

    // The named argument makes clear which dependency is injected; it is resolved from other
    // modules like the others.
    viewModel { LTLFilterDialogViewModel(loadBoardSearchRepository = get(), ) }

    // Has no dependencies, so Koin only handles its lifecycle here.
    viewModel { DateTimePickerViewModel() }

    viewModel {
        LTLBookingManageViewModel(
            get(),
            get()
        )
    }

    viewModel { LTLBookingDetailsViewModel(get()) }

    viewModel { TabBookingViewModel() }

    viewModel { QuoteViewModel(get()) }

    viewModel { PlaceBidViewModel() }

    viewModel { ConfirmBidChangesViewModel() }

    viewModel { ConfirmBidViewModel(shipmentRepository = get()) }

    // Parameters are destructured in order from the caller's parametersOf, the filter view model
    // first and the type string second; a wrong order or type throws when the factory runs.
    factory { (viewModel: LTLFilterDialogViewModel, type: String) ->
        LocationAdapter(viewModel, type)
    }

    factory { (viewModel: LTLFilterDialogViewModel, type: String) ->
        HorizontalAdapter(viewModel, type)
    }

    factory { (listener: LTLAttachmentsAdapter.LTLAttachmentListener) -> LTLAttachmentsAdapter(listener) }

    factory { LTLItemsAdapter() }

    // Takes two view models supplied by the caller, so the adapter shares state with the screens
    // that own them instead of getting its own.
    factory { (bookingViewModel: LTLBookingManageViewModel, quoteViewModel: QuoteViewModel) ->
        QuoteDetailsAdapter(bookingViewModel, quoteViewModel)
    }

    factory { (listener: PlaceBidLocationAdapter.PlaceBidLocationAdapterListener) ->
        PlaceBidLocationAdapter(
            listener
        )
    }

    factory { (listener: PlaceBidItemAdapter.PlaceBidItemListener) ->
        PlaceBidItemAdapter(
            listener
        )
    }

    // Parameterless factories; every request returns a fresh adapter.
    factory { LocationChangesAdapter() }
    factory { ItemChangesAdapter() }
}
