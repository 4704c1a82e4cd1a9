/*
 * Registers the app's objects with Koin so screens can ask for them instead of building them. It
 * declares one factory binding and a set of view-model definitions. Each `get()` is filled in by
 * Koin when the object is created, by looking up a registered definition for that constructor
 * parameter's type.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.chat.MessageViewModel
import com.lanlatix.driver.delivery_declined.ReportDeliveryDeclinedViewModel
import com.lanlatix.driver.report_location_error.ReportLocationViewModel
import com.lanlatix.driver.reupload_signature.ReUploadSignatureViewModel
import com.lanlatix.driver.rx.AutoDisposable
import com.lanlatix.driver.top_up.QrCodeViewModel
import com.lanlatix.driver.top_up.TopUpSubmitViewModel
import com.lanlatix.driver.top_up.TopUpViewModel
import com.lanlatix.driver.ui.booking_detail.location_list.LocationListViewModel
import com.lanlatix.driver.ui.my_bookings.BaseBookingListViewModel
import com.lanlatix.driver.ui.notification_center.NotificationCenterViewModel
import com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsViewModel
import com.lanlatix.driver.ui.screen.account_deletion.DeleteAccountViewModel
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import com.lanlatix.driver.viewmodel.BookingRequestViewModel
import com.lanlatix.driver.viewmodel.ChooseLocationViewModel
import com.lanlatix.driver.viewmodel.DriverOnboardingViewModel
import com.lanlatix.driver.viewmodel.SignInViewModel
import com.lanlatix.driver.viewmodel.SplashScreenViewModel
import com.lanlatix.driver.viewmodel.WebViewViewModel
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.dsl.factory

/**
 * Loading this module into Koin makes every definition below available, so each type a `get()`
 * asks for must be bound here or in another loaded module, or creating that object fails.
 */
val appModule = module {

    // As a factory, a new `AutoDisposable` is made on every request, so no two consumers share
    // one.
    factory<AutoDisposable>()
    // The number of `get()` calls must equal the constructor's parameter count, which the compiler
    // checks. Each parameter is resolved by its own declared type.
    viewModel { SplashScreenViewModel(get(), get()) }
    viewModel { SignInViewModel(get(), get(), get()) }
    // This screen's model takes no arguments, so Koin resolves nothing for it.
    viewModel { DriverOnboardingViewModel() }
    viewModel { NotificationCenterViewModel(get()) }
    viewModel { WatchSetV2ViewModel(get()) }
    viewModel { LocationListViewModel(get()) }
    viewModel { BookingManagerViewModel(get(), get()) }
    viewModel { BaseBookingListViewModel(get(), get(), get(), get(), get(), get()) }
    // This constructor has ten parameters, so a new dependency added to it needs another `get()`
    // here and a binding for its type.
    viewModel { BookingActivityViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ChooseLocationViewModel(get(), get()) }
    viewModel { BookingRequestViewModel(get()) }
    viewModel { MessageViewModel(get(), get(), get()) }
    viewModel { ReUploadSignatureViewModel(get(), get(), get()) }
    viewModel { RequestLocationAndFullScreenPermissionsViewModel() }
    viewModel { DeleteAccountViewModel(get()) }
    viewModel { ReportLocationViewModel(get(), get(), get(), get()) }
    viewModel { ReportDeliveryDeclinedViewModel(get(), get(), get(), get()) }
    viewModel { TopUpViewModel(get(), get(), get()) }
    viewModel { QrCodeViewModel() }
    viewModel { TopUpSubmitViewModel(get()) }
    viewModel { WebViewViewModel(get()) }
}
