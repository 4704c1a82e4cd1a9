package com.lanlatix.driver.data.load_board.configuration

import com.lanlatix.driver.data.load_board.model.AdditionalService
import com.lanlatix.driver.data.load_board.model.DriverSettings
import com.lanlatix.driver.data.load_board.model.HandlingUnit
import com.lanlatix.driver.data.load_board.model.LocationService
import com.lanlatix.driver.data.load_board.model.TransportType
import io.reactivex.Single

interface LoadBoardConfigurationRepository {
    /**
     * Handling units in a map keyed by each unit's id.
     */
    fun getHandlingUnits(): Single<HashMap<String, HandlingUnit>>
    fun getDriverSettings(countryCode: String): Single<DriverSettings>
    fun getTransportTypes(culture: String): Single<List<TransportType>>
    fun getLocationServices(culture: String): Single<List<LocationService>>
    fun getAdditionalServices(culture: String): Single<List<AdditionalService>>
    /**
     * Same services as the list overload, keyed by each service's id. Takes no culture argument.
     */
    fun getAdditionalServices(): Single<HashMap<String, AdditionalService>>
}
