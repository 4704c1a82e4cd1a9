/*
 * Resolves instances straight from Koin's root scope for code that is not injected; the opt-in is
 * needed because scopeRegistry is internal API.
 */
@file:OptIn(KoinInternalApi::class)

package com.lanlatix.driver.di

import com.lanlatix.driver.data.booking.BookingRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

inline fun <reified T> getKoinInstance(): T {
    // A fresh KoinComponent is built on each call and its lazy value is read at once, so nothing
    // is cached between calls.
    return object : KoinComponent {
        val value: T by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin()
                .scopeRegistry
                .rootScope
                .get()
        }
    }.value
}

// Functions specific for the BookingRepository (booking)
fun getBookingRepositoryInstance(): BookingRepository {
    return object : KoinComponent {
        val value: BookingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().scopeRegistry.rootScope.get<BookingRepository>()
        }
    }.value
}
