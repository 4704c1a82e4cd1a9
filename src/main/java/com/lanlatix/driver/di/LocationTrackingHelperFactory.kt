/*
 * Creates the LocationTrackingHelper for Koin from the Android context plus five data
 * dependencies: settings, booking, the SQLite helper, locations and position tracking, each
 * resolved from the scope.
 */
package com.lanlatix.driver.di

import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.util.location.LocationTrackingHelper


import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationTrackingHelperFactory : Function2<Scope, DefinitionParameters, LocationTrackingHelper> {
    /**
     * androidContext() needs the context to have been set when Koin was started, or it throws.
     * Named arguments make this call independent of constructor order, and the trailing comma lets
     * another dependency be added. params is unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): LocationTrackingHelper =
        LocationTrackingHelper(
                context = scope.androidContext(),
                settingsRepository = scope.get<SettingRepository>(),
                bookingRepository = scope.get<BookingRepository>(),
                bookingSQLiteHelper = scope.get<BookingSQLiteHelper>(),
                locationRepository = scope.get<LocationRepository>(),
                positionTrackingRepository = scope.get<PositionTrackingRepository>(),
        )
}
