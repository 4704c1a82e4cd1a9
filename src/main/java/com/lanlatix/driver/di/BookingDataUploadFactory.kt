/*
 * Assembles the booking data uploader for Koin from four repositories resolved out of the calling
 * scope and hands them to BookingDataUploadImp in constructor order.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.reimbursement.ReimbursementRepository
import com.lanlatix.driver.util.upload_booking_data.BookingDataUpload
import com.lanlatix.driver.util.upload_booking_data.BookingDataUploadImp


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object BookingDataUploadFactory : Function2<Scope, DefinitionParameters, BookingDataUpload> {
    /**
     * The arguments are positional, so the order of the get calls must match
     * BookingDataUploadImp's parameter order. Each get throws if its repository has no definition
     * in the scope, and params is never read.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BookingDataUpload =
        BookingDataUploadImp(
            scope.get<BookingRepository>(),
            scope.get<PositionTrackingRepository>(),
            scope.get<LocationRepository>(),
            scope.get<ReimbursementRepository>()
        )
}
