/*
 * Declares the Koin module that builds the booking detail screens' view models. Each repository
 * they take is pulled from the container with get, so those repositories must be declared in a
 * module loaded together with this one.
 */
package com.lanlatix.driver.ui.booking_detail

import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationRepository
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.data.ltl_bookings.LtlBookingRepository
import com.lanlatix.driver.data.ltl_bookings.LtlBookingViewModel
import com.lanlatix.driver.ui.preview.BookingPreviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val bookingDetailModule = module {
    viewModel { ShipmentDetailViewModel(get<ShipmentRepository>(), get<BookingRepository>()) }
    viewModel { AttachmentAndNoteViewModel(get<ShipmentRepository>()) }
    viewModel { CargoHandlingUnitViewModel(get<ShipmentRepository>(), get<LoadBoardConfigurationRepository>()) }
    // Built with no constructor arguments, unlike the other view models here.
    viewModel { BookingPreviewViewModel() }
    viewModel { LtlBookingViewModel(get<LtlBookingRepository>()) }
}
