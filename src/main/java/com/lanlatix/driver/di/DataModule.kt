/*
 * Builds the Koin module that wires the app's data layer. Each entry registers one singleton: a
 * remote or local data source, a repository over them, or a DAO taken from LanlatixDatabase.
 * Constructor arguments are filled by get(), which resolves by the requested type when the
 * instance is first needed, so the order of declarations within the module does not matter. Where
 * two bindings share an interface, named qualifiers pick the right one, and bind exposes one
 * instance under a second type. The module must be loaded into a Koin context started with an
 * Android context, because several entries call androidContext().
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import com.lanlatix.driver.data.competitors.local.CompetitorPreference
import com.lanlatix.driver.data.competitors.local.CompetitorPreferenceImp
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.locations.LocationDataSource
import com.lanlatix.driver.data.locations.LocationRemoteDataSource
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.LocationRepositoryImp
import com.lanlatix.driver.data.locations.local.LocationLocalDataSource
import com.lanlatix.driver.data.news.NewsDataSource
import com.lanlatix.driver.data.news.NewsRemoteDataSource
import com.lanlatix.driver.data.popups.PopupsDataSource
import com.lanlatix.driver.data.popups.PopupsRemoteDataSource
import com.lanlatix.driver.data.position_tracking.PositionTrackingDataSource
import com.lanlatix.driver.data.position_tracking.PositionTrackingRemoteDataSource
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepositoryImp
import com.lanlatix.driver.domain.onboarding.CheckTheValidOfOnboardingTokenUseCase
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.LanlatixDatabase
import com.lanlatix.driver.tracking.data.repository.local.NewRequestTrackingDataSource
import com.lanlatix.driver.tracking.domain.repository.local.NewRequestTrackingDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/*
  Data module koin, declare all the datasource and repository define
 */
val dataModule = module {
    // Bound to the DriverDataSource interface, so consumers ask for the interface and receive the
    // remote implementation.
    single<DriverDataSource> { DriverRemoteDataSource(get()) }

    // No interface type is given, so this instance can be resolved only as ProfileDataSourceImpl
    // itself.
    single { ProfileDataSourceImpl(get()) }
    single<UploadImageDataSource> { UploadImageRemoteDataSource(get()) }

    single<CompanyDataSource> { CompanyRemoteDataSource(get()) }

    single<DiffRepository> { DiffRepositoryImp(get()) }

    single<PopupsDataSource> { PopupsRemoteDataSource(get()) }

    single<NewsDataSource> { NewsRemoteDataSource(get()) }

    // A use case registered as a singleton, so every injection point shares the same instance.
    single { CheckTheValidOfOnboardingTokenUseCase(get()) }

    single<OnBoardingDataSource> { OnBoardingRemoteDataSource(get()) }
    single<OnBoardingRepository> { OnBoardingRepositoryImpl(get()) }

// ----------------------------------------------------
// ------------------ TRACKING  -----------------------
// ----------------------------------------------------

    single { BookingSQLiteHelper.getInstance(get()) }

    // androidContext() throws if the Koin context was started without an Android context; this
    // instance is what get<LanlatixDatabase>() returns in the entry below.
    single { LanlatixDatabase.getDatabase(androidContext()) }

    // Takes the DAO from the database singleton registered above rather than calling the static
    // factory again.
    single { get<LanlatixDatabase>().trackingBookingDao() }

    single { BookingTrackingSQLiteDataSource(get()) }

    // Unlike the entry above, this calls the static factory directly with a Context resolved from
    // the container instead of reusing the registered database singleton.
    single { LanlatixDatabase.getDatabase(get()).newTrackingRequestDao() }

    single<NewRequestTrackingDataSource> { NewRequestTrackingDataSourceImpl(get()) }

    // Registers an already existing object rather than constructing one, so the container hands
    // out that same reference.
    single<TrackingDataSource> { TrackingSIOService }

    single { ExternalServicesManager(androidContext()) }

    single<TierDataSource> { TierRemoteDataSource(get()) }

    single<FaqDataSource> { FaqRemoteDataSource(get()) }

    single<TierRepository> { TierRepositoryImpl(get()) }

// ----------------------------------------------------
// ------------------ Reimbursement  ------------------
// ----------------------------------------------------
    single { LanlatixDatabase.getDatabase(get()).reimbursementDao() }

    // Each named argument is resolved by its declared type. The two data sources it needs are
    // declared just below, which works because Koin resolves them only when this repository is
    // first created.
    single<ReimbursementRepository> {
        ReimbursementRepositoryImpl(
            reimbursementLocalDataSource = get(),
            reimbursementRemoteDataSource = get(),
            context=get()
        ) }

    single<ReimbursementLocalDataSource> { ReimbursementLocalDataSourceImpl(get()) }

    single<ReimbursementRemoteDataSource> { ReimbursementRemoteDataSourceImpl(get()) }

    // Held as a singleton, so one instance is shared by every consumer for the container's
    // lifetime.
    single { ReimbursementFragmentBehavior() }

// ----------------------------------------------------
// ------------------ Track location ------------------
// ----------------------------------------------------
    single { LanlatixDatabase.getDatabase(get()).locationTrackingDao() }

    // Registered under the DEFAULT qualifier, so consumers must request it with that same
    // qualifier; an unqualified get of PositionTrackingRepository does not match this definition.
    single<PositionTrackingRepository>(named(DEFAULT)) {
        PositionTrackingRepositoryImp(
            bookingRepository = get(),
            trackingDao = get(),
            positionTrackingRemoteDataSource = get(named("PositionTrackingRemoteDataSource"))
        )
    }

    // Named so that the repository above can request exactly this PositionTrackingDataSource
    // implementation.
    single<PositionTrackingDataSource>(named("PositionTrackingRemoteDataSource")) {
        PositionTrackingRemoteDataSource(
            positionTrackingService = get()
        )
    }

// ----------------------------------------------------
// --------------- Bookings queue -----------------
// ----------------------------------------------------
    single { LanlatixDatabase.getDatabase(androidContext()).bookingQueueDao() }

    // Registered under its concrete class only, with a DAO resolved by type as its constructor
    // argument.
    single { BookingQueueSQLiteDataSource(get()) }

// ----------------------------------------------------
// ----------------------- Location -------------------
// ----------------------------------------------------

    single { LanlatixDatabase.getDatabase(get()).localLocationDataDao() }

    // Both data sources implement LocationDataSource, so type alone cannot tell them apart. The
    // names pick the one built on the location DAO and the one built on the location service.
    single<LocationRepository> {
        LocationRepositoryImp(
            bookingRepository = get(),
            locationLocalDataSource = get(named("LocationLocalDataSource")),
            locationRemoteDataSource = get(named("LocationRemoteDataSource"))
        )
    }

    single<LocationDataSource>(named("LocationLocalDataSource")) {
        LocationLocalDataSource(
            localLocationDataDao = get()
        )
    }

    // Must keep the exact name string used in the repository above, or that lookup finds no
    // definition.
    single<LocationDataSource>(named("LocationRemoteDataSource")) {
        LocationRemoteDataSource(
            locationService = get(),
            uploadImageRemoteDataSource = get()
        )
    }

// ----------------------------------------------------
// --------------------- Popup -------------------
// ----------------------------------------------------

    single { PopupDataCacheImpl(androidContext()) } bind PopupDataCahe::class

// ----------------------------------------------------
// ----------------------- Chat -------------------
// ----------------------------------------------------

    single { ChatSQLiteDataSource(get()) }

// ----------------------------------------------------
// ----------------------- Master data -------------------
// ----------------------------------------------------

    single<MasterDataDataSource> { MasterDataRemoteDataSource(get()) }

    single<MasterDataRepository> { MasterDataRepositoryImp(get()) }

    // Bound to the CompetitorPreference interface; its constructor argument is resolved by type
    // from the container.
    single<CompetitorPreference> { CompetitorPreferenceImp(get()) }

// ----------------------------------------------------
// @Driver Activity
// ----------------------------------------------------
    single<DriverActivityDataSource> { DriverActivityRemoteDataSource(get()) }
    // bind makes this single instance resolvable both as DriverActivityRepositoryImp and as
    // DriverActivityRepository, so both lookups share one object.
    single { DriverActivityRepositoryImp(get()) } bind DriverActivityRepository::class
}
