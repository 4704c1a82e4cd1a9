/*
 * Registers a Koin factory that builds this view model with the booking repository taken from the
 * container.
 */
package com.lanlatix.driver.ui.booking_detail.location_attachment

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val locationAttachmentModule = module {
    viewModel { LocationAttachmentViewModel(bookingRepository = get()) }
}
