/*
 * Koin definition that pulls BookingCancelLogService from the given scope and wraps it in
 * BookingCancelLogRemoteDataSource; the definition parameters are ignored.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.booking_cancel_log.BookingCancelLogDataSource
import com.lanlatix.driver.data.booking_cancel_log.BookingCancelLogRemoteDataSource
import com.lanlatix.driver.data.booking_cancel_log.BookingCancelLogService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

val BookingCancelLogDataSourceDefinition: (Scope, DefinitionParameters) -> BookingCancelLogDataSource = { it, _ ->
    BookingCancelLogRemoteDataSource(it.get<BookingCancelLogService>())
}
