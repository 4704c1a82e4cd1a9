/*
 * Koin definition lambdas that build the data layer from what the scope already holds. They run in
 * chains: Context gives the Room database, the database gives a DAO, and a DAO or a network
 * service becomes a data source. The repositories then combine those sources. Each get inside a
 * lambda resolves only when that lambda runs, so a missing binding surfaces at first resolution
 * rather than at startup. Qualified lookups depend on the registration names matching the strings
 * used here.
 */
package com.lanlatix.driver.di

import android.content.Context
import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.competitors.local.CompetitorPreference
import com.lanlatix.driver.data.competitors.local.CompetitorPreferenceImp
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.locations.LocationDataSource
import com.lanlatix.driver.data.locations.LocationRemoteDataSource
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.LocationRepositoryImp
import com.lanlatix.driver.data.locations.LocationService
import com.lanlatix.driver.data.locations.local.LocalLocationDataDao
import com.lanlatix.driver.data.locations.local.LocationLocalDataSource
import com.lanlatix.driver.data.news.NewsDataSource
import com.lanlatix.driver.data.news.NewsRemoteDataSource
import com.lanlatix.driver.data.news.NewsService
import com.lanlatix.driver.data.popups.PopupsDataSource
import com.lanlatix.driver.data.popups.PopupsRemoteDataSource
import com.lanlatix.driver.data.popups.PopupsService
import com.lanlatix.driver.data.position_tracking.PositionTrackingDataSource
import com.lanlatix.driver.data.position_tracking.PositionTrackingRemoteDataSource
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepositoryImp
import com.lanlatix.driver.data.position_tracking.PositionTrackingService
import com.lanlatix.driver.data.position_tracking.local.LocationTrackingDao
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursementDao
import com.lanlatix.driver.domain.onboarding.CheckTheValidOfOnboardingTokenUseCase
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.LanlatixDatabase
import com.lanlatix.driver.tracking.data.dao.NewRequestTrackingDao
import com.lanlatix.driver.tracking.data.repository.local.NewRequestTrackingDataSource
import com.lanlatix.driver.tracking.domain.repository.local.NewRequestTrackingDataSourceImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// The data-layer definitions that DataModuleLambda registers and that have no file of their
// own in this package. Each resolves its constructor arguments from the scope; the parameters
// go unused.

internal val CheckTheValidOfOnboardingTokenUseCaseDefinition: Scope.(DefinitionParameters) -> CheckTheValidOfOnboardingTokenUseCase = {
    CheckTheValidOfOnboardingTokenUseCase(get<DriverDataSource>())
}

// One helper per process, whichever context asks first.
internal val BookingSQLiteHelperDefinition: Scope.(DefinitionParameters) -> BookingSQLiteHelper = {
    BookingSQLiteHelper.getInstance(get<Context>())
}

// The DAOs come from the one Room database that getDatabase keeps per process.
internal val LocalLocationDataDaoDefinition: Scope.(DefinitionParameters) -> LocalLocationDataDao = {
    LanlatixDatabase.getDatabase(get<Context>()).localLocationDataDao()
}

/**
 * No definition in this file wraps this DAO in a data source; it is handed out as the DAO itself.
 */
internal val LocalReimbursementDaoDefinition: Scope.(DefinitionParameters) -> LocalReimbursementDao = {
    LanlatixDatabase.getDatabase(get<Context>()).reimbursementDao()
}

// Backed by the Room DAO registered as LocalLocationDataDaoDefinition.
internal val LocationLocalDataSourceDefinition: Scope.(DefinitionParameters) -> LocationDataSource = {
    LocationLocalDataSource(get<LocalLocationDataDao>())
}

/**
 * LocationRepositoryDefinition asks for this source by the name LocationRemoteDataSource, so it
 * has to be registered under that name. It also needs both LocationService and
 * UploadImageDataSource to resolve from the scope.
 */
internal val LocationRemoteDataSourceDefinition: Scope.(DefinitionParameters) -> LocationDataSource = {
    LocationRemoteDataSource(get<LocationService>(), get<UploadImageDataSource>())
}

// Both sources share the LocationDataSource type, so only their qualifiers tell them apart.
internal val LocationRepositoryDefinition: Scope.(DefinitionParameters) -> LocationRepository = {
    LocationRepositoryImp(
        get<BookingRepository>(),
        get<LocationDataSource>(named("LocationLocalDataSource")),
        get<LocationDataSource>(named("LocationRemoteDataSource"))
    )
}

/**
 * PositionTrackingRepositoryDefinition requests this DAO without a qualifier, so it resolves by
 * its type alone.
 */
internal val LocationTrackingDaoDefinition: Scope.(DefinitionParameters) -> LocationTrackingDao = {
    LanlatixDatabase.getDatabase(get<Context>()).locationTrackingDao()
}

/**
 * The declared type is the PositionTrackingDataSource interface, so lookups must ask for that
 * interface, not the concrete remote class.
 */
internal val PositionTrackingRemoteDataSourceDefinition: Scope.(DefinitionParameters) -> PositionTrackingDataSource = {
    PositionTrackingRemoteDataSource(get<PositionTrackingService>())
}

// This qualifier string must match the one the remote source is registered under exactly. A
// mismatch compiles fine and only fails when the repository is first resolved.
internal val PositionTrackingRepositoryDefinition: Scope.(DefinitionParameters) -> PositionTrackingRepository = {
    PositionTrackingRepositoryImp(
        get<BookingRepository>(),
        get<LocationTrackingDao>(),
        get<PositionTrackingDataSource>(named("PositionTrackingRemoteDataSource"))
    )
}

/**
 * This DAO feeds NewRequestTrackingDataSourceDefinition below, which depends on it.
 */
internal val NewRequestTrackingDaoDefinition: Scope.(DefinitionParameters) -> NewRequestTrackingDao = {
    LanlatixDatabase.getDatabase(get<Context>()).newTrackingRequestDao()
}

/**
 * Resolving this source pulls the DAO, which in turn opens the shared database if nothing has
 * opened it yet.
 */
internal val NewRequestTrackingDataSourceDefinition: Scope.(DefinitionParameters) -> NewRequestTrackingDataSource = {
    NewRequestTrackingDataSourceImpl(get<NewRequestTrackingDao>())
}

/**
 * Each run of the lambda builds a new remote source over PopupsService. Whether that instance is
 * shared depends on how the definition is registered.
 */
internal val PopupsDataSourceDefinition: Scope.(DefinitionParameters) -> PopupsDataSource = {
    PopupsRemoteDataSource(get<PopupsService>())
}

/**
 * Like the popups source, this is remote only; no local cache sits between NewsService and its
 * callers here.
 */
internal val NewsDataSourceDefinition: Scope.(DefinitionParameters) -> NewsDataSource = {
    NewsRemoteDataSource(get<NewsService>())
}

/**
 * Unlike the Room-backed definitions, this takes the Context directly, so the preference
 * implementation reaches its storage through that context.
 */
internal val CompetitorPreferenceDefinition: Scope.(DefinitionParameters) -> CompetitorPreference = {
    CompetitorPreferenceImp(get<Context>())
}
