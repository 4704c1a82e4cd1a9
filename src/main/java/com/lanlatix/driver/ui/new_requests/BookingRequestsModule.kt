/*
 * Declares a Koin module that wires the new-requests screen's view models to their dependencies.
 * Each viewModel block is a factory that Koin runs when a screen asks for that view model, and
 * every get() is resolved at that moment. So each requested type must have a definition in some
 * loaded module, or creation throws.
 */
package com.lanlatix.driver.ui.new_requests

import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.ui.new_requests.driver_status.low_balance.LowBalanceViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod.RequireSubmitPodViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app.SuspendBannedAppViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment.SuspendNonPaymentViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal.SuspendNormalViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance.SuspendPoliceClearanceViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_sticker.SuspendStickerViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerViewModel
import com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val bookingRequestsModule = module {
    // Registered once as a singleton, so any get() for a CoroutineDispatcher, in this or another
    // loaded module, receives Dispatchers.IO.
    single<CoroutineDispatcher> { Dispatchers.IO }
    // Each of the seven get() calls is matched to its constructor parameter's declared type.
    // Reordering parameters needs no change here, but two parameters of one type receive the same
    // resolved definition.
    viewModel { BookingNewRequestsV3ViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { SuspendInactivityViewModel(get<SettingRepository>()) }
    viewModel { SuspendStrikeViewModel(get<BookingSQLiteHelper>()) }
    viewModel { SuspendTimerViewModel(get<BookingSQLiteHelper>()) }
    viewModel { SuspendBannedAppViewModel(get<SettingRepository>()) }
    viewModel { SuspendNonPaymentViewModel(get<SettingRepository>(), get<BookingSQLiteHelper>()) }
    viewModel { SuspendNormalViewModel(get<SettingRepository>(), get<BookingSQLiteHelper>()) }
    viewModel { RequireSubmitPodViewModel(get()) }
    // Built without dependencies, so Koin resolves nothing for it.
    viewModel { LowBalanceViewModel() }
    viewModel { OfflineViewModel(get()) }
    viewModel { SuspendPoliceClearanceViewModel(get(), get()) }
    viewModel { SuspendStickerViewModel(get(), get()) }
}
