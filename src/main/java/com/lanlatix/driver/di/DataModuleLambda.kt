/*
 * Builds the Koin module for the data layer by passing Koin one callable object in place of a
 * lambda literal, so the module's body is the invoke method below. Each call there records a
 * singleton definition keyed by its type argument, plus a string qualifier where one type has more
 * than one implementation. Koin creates singles lazily by default, on the first request for them,
 * so the order of the calls does not set the order in which objects are built. What each instance
 * needs is decided by the referenced definition and factory objects. The only state involved is
 * the set of registrations held by the Module passed in.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import com.lanlatix.driver.data.authentication.AuthenticationDataSource
import com.lanlatix.driver.data.booking.BookingNewRequestRepository
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.booking.source.local.BookingPreferences
import com.lanlatix.driver.data.booking_cancel_log.BookingCancelLogDataSource
import com.lanlatix.driver.data.chat.ChatDataSource
import com.lanlatix.driver.data.competitors.CompetitorRepository
import com.lanlatix.driver.data.competitors.local.CompetitorPreference
import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.data.devices.DeviceDataSource
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.freshchat.FreshchatDataSource
import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationRepository
import com.lanlatix.driver.data.load_board.search.LoadBoardSearchRepository
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.data.locations.LocationDataSource
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.local.LocalLocationDataDao
import com.lanlatix.driver.data.ltl_bookings.LtlBookingRepository
import com.lanlatix.driver.data.map.MapDistanceRepository
import com.lanlatix.driver.data.news.NewsDataSource
import com.lanlatix.driver.data.popups.PopupsDataSource
import com.lanlatix.driver.data.position_tracking.PositionTrackingDataSource
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.position_tracking.local.LocationTrackingDao
import com.lanlatix.driver.data.reimbursement.ReimbursementRepository
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursementDao
import com.lanlatix.driver.data.repository.account_deletion.DeleteAccountRepository
import com.lanlatix.driver.data.repository.notification_center.NotificationRepository
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import com.lanlatix.driver.data.setting.SettingDataSource
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.shorten_url.ShortenUrlDataSource
import com.lanlatix.driver.data.vehicle_types.VehicleTypeDataSource
import com.lanlatix.driver.domain.onboarding.CheckTheValidOfOnboardingTokenUseCase
import com.lanlatix.driver.driver_onboarding.DriverOnboardingRepository
import com.lanlatix.driver.map.map_v1.MapRepository
import com.lanlatix.driver.map.map_v2.MapV2Repository
import com.lanlatix.driver.new_authentication.NewAuthenticationRepository
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.tracking.data.dao.NewRequestTrackingDao
import com.lanlatix.driver.tracking.data.repository.local.NewRequestTrackingDataSource
import com.lanlatix.driver.util.location.LocationTrackingHelper
import com.lanlatix.driver.util.upload_booking_data.BookingDataUpload
import com.lanlatix.driver.watch_sets_v2.data.WatchSetV2Repository
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/*
  Data module koin, declare all the datasource and repository define
 */
val dataModule = module(moduleDeclaration = DataModuleLambda)

// Registers every data-layer dependency as a singleton in the root scope.
internal object DataModuleLambda : (Module) -> Unit {
    // Koin's module function calls this once, on the Module it has just created, when dataModule
    // is first initialized. It only records definitions and builds no instances, so a definition
    // that fails shows up later, at its first resolution.
    override fun invoke(module: Module) {
        // The explicit type argument is the lookup key. A consumer must ask for exactly
        // CheckTheValidOfOnboardingTokenUseCase, whatever concrete class the definition returns.
        module.single<CheckTheValidOfOnboardingTokenUseCase>(definition = CheckTheValidOfOnboardingTokenUseCaseDefinition)
        module.single<BookingSQLiteHelper>(definition = BookingSQLiteHelperDefinition)
        module.single<DriverDataSource>(definition = DriverDataSourceFactory)
        // Both settings sources share the type SettingDataSource, so the qualifiers are what tell
        // them apart. A get for SettingDataSource must pass named("local") or named("remote") to
        // pick one, and an unqualified request matches neither.
        module.single<SettingDataSource>(named("local"), definition = SettingLocalDataSourceDefinition)
        module.single<SettingDataSource>(named("remote"), definition = SettingRemoteDataSourceDefinition)
        module.single<SettingRepository>(definition = SettingRepositoryDefinition)
        module.single<CreditDataSource>(definition = CreditDataSourceDefinition)
        module.single<ServiceAreasDataSource>(definition = ServiceAreasDataSourceDefinition)
        module.single<BookingCancelLogDataSource>(definition = BookingCancelLogDataSourceDefinition)
        module.single<LocalLocationDataDao>(definition = LocalLocationDataDaoDefinition)
        module.single<LocalReimbursementDao>(definition = LocalReimbursementDaoDefinition)
        // Qualifier strings are compared exactly. A consumer requesting LocationDataSource must
        // spell "LocationLocalDataSource" or "LocationRemoteDataSource" the same way as here.
        module.single<LocationDataSource>(named("LocationLocalDataSource"), definition = LocationLocalDataSourceDefinition)
        module.single<LocationDataSource>(named("LocationRemoteDataSource"), definition = LocationRemoteDataSourceDefinition)
        module.single<LocationRepository>(definition = LocationRepositoryDefinition)
        module.single<LocationTrackingDao>(definition = LocationTrackingDaoDefinition)
        // Only the remote qualifier exists for PositionTrackingDataSource. A request for this type
        // with any other qualifier, or with none, finds no definition.
        module.single<PositionTrackingDataSource>(named("PositionTrackingRemoteDataSource"), definition = PositionTrackingRemoteDataSourceDefinition)
        module.single<PositionTrackingRepository>(definition = PositionTrackingRepositoryDefinition)
        module.single<NewRequestTrackingDao>(definition = NewRequestTrackingDaoDefinition)
        module.single<NewRequestTrackingDataSource>(definition = NewRequestTrackingDataSourceDefinition)
        module.single<PopupsDataSource>(definition = PopupsDataSourceDefinition)
        module.single<NewsDataSource>(definition = NewsDataSourceDefinition)
        // The preference is registered ahead of the competitor repository, but lazy creation means
        // that position carries no dependency meaning.
        module.single<CompetitorPreference>(definition = CompetitorPreferenceDefinition)
        // The Factory suffix on these definition objects does not change their lifetime. They are
        // passed to single like the rest, so each still yields one shared instance rather than a
        // new one per request.
        module.single<CompetitorRepository>(definition = CompetitorRepositoryFactory)
        module.single<DeviceDataSource>(definition = DeviceDataSourceFactory)
        module.single<VehicleTypeDataSource>(definition = VehicleTypeDataSourceFactory)
        module.single<ChatDataSource>(definition = ChatDataSourceFactory)
        module.single<FreshchatDataSource>(definition = FreshchatDataSourceFactory)
        module.single<UploadImageDataSource>(definition = UploadImageDataSourceFactory)
        module.single<ReimbursementRepository>(definition = ReimbursementRepositoryFactory)
        // Utility and helper types such as BookingDataUpload and, below, LocationTrackingHelper
        // are registered here alongside the data sources. Anything that injects them receives the
        // same single instance.
        module.single<BookingDataUpload>(definition = BookingDataUploadFactory)
        module.single<BookingPreferences>(definition = BookingPreferencesFactory)
        module.single<BookingRepository>(definition = BookingRepositoryFactory)
        module.single<ShortenUrlDataSource>(definition = ShortenUrlDataSourceFactory)
        module.single<LocationTrackingHelper>(definition = LocationTrackingHelperFactory)
        module.single<AuthenticationDataSource>(definition = AuthenticationDataSourceFactory)
        // The load board search, configuration and shipment repositories each have their own type.
        // They need no qualifiers.
        module.single<LoadBoardSearchRepository>(definition = LoadBoardSearchRepositoryDefinition)
        module.single<LoadBoardConfigurationRepository>(definition = LoadBoardConfigurationRepositoryDefinition)
        module.single<ShipmentRepository>(definition = ShipmentRepositoryDefinition)
        module.single<LtlBookingRepository>(definition = LtlBookingRepositoryDefinition)
        module.single<BookingNewRequestRepository>(definition = BookingNewRequestRepositoryDefinition)
        module.single<MapDistanceRepository>(definition = MapDistanceRepositoryDefinition)
        // MapRepository and MapV2Repository are distinct types, so both versions can be registered
        // together without qualifiers.
        module.single<MapRepository>(definition = MapRepositoryDefinition)
        module.single<MapV2Repository>(definition = MapV2RepositoryDefinition)
        module.single<DriverOnboardingRepository>(definition = DriverOnboardingRepositoryDefinition)
        module.single<WatchSetV2Repository>(definition = WatchSetV2RepositoryDefinition)
        module.single<DeleteAccountRepository>(definition = DeleteAccountRepositoryDefinition)
        module.single<NotificationRepository>(definition = NotificationRepositoryDefinition)
        // To add a dependency, add one line with its type argument. If a type already registered
        // here needs a second implementation, give both registrations qualifiers, since an
        // unqualified pair would share the same key.
        module.single<NewAuthenticationRepository>(definition = NewAuthenticationRepositoryDefinition)
    }
}
