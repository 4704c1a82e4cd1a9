/*
 * Builds the reimbursement repository for Koin from the booking and location repositories, the
 * local reimbursement DAO, the location service and the image upload source.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.LocationService
import com.lanlatix.driver.data.reimbursement.ReimbursementRepository
import com.lanlatix.driver.data.reimbursement.ReimbursementRepositoryImp
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursementDao


import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ReimbursementRepositoryFactory : Function2<Scope, DefinitionParameters, ReimbursementRepository> {
    /**
     * Resolving this first pulls in BookingRepository and LocationRepository, and
     * BookingDataUploadFactory in turn asks for a ReimbursementRepository, so these definitions
     * form a chain that must not loop back on itself. The arguments are positional, and params is
     * unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ReimbursementRepository =
        ReimbursementRepositoryImp(
            scope.get<BookingRepository>(),
            scope.get<LocationRepository>(),
            scope.get<LocalReimbursementDao>(),
            scope.get<LocationService>(),
            scope.get<UploadImageDataSource>()
        )
}
