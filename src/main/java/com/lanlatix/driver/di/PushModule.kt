/*
 * Registers two Koin singletons: a FirebasePushHandlerV2 built with the Android context, and a
 * PushHandlerImpl served as PushHandlerInterface, whose constructor dependency Koin resolves
 * through get().
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.radar_service_handler.FirebasePushHandlerV2
import com.lanlatix.driver.radar_service_handler.PushHandlerImpl
import com.lanlatix.driver.radar_service_handler.PushHandlerInterface
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val pushModule = module {
    single<FirebasePushHandlerV2> { FirebasePushHandlerV2(androidContext()) }
    single<PushHandlerInterface> { PushHandlerImpl(get()) }
}
