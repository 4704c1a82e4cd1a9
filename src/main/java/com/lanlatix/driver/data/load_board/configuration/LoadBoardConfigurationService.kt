/*
 * Declares the Retrofit GET endpoints for load board configuration. Four of them send culture as a
 * query parameter and return a typed list wrapped in LTLBaseResponse. Driver settings instead take
 * the country code in the path and return a raw ResponseBody, which
 * LoadBoardConfigurationRepositoryImpl parses itself.
 */
package com.lanlatix.driver.data.load_board.configuration

import com.lanlatix.driver.data.load_board.model.AdditionalService
import com.lanlatix.driver.data.load_board.model.HandlingUnit
import com.lanlatix.driver.data.load_board.model.LocationService
import com.lanlatix.driver.data.load_board.model.TransportType
import com.lanlatix.driver.data.load_board.model.response.LTLBaseResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Load board configuration API.
 */
interface LoadBoardConfigurationService {
    @GET("configuration/handling-units")
    fun getHandlingUnits(@Query("culture") culture: String): Single<LTLBaseResponse<List<HandlingUnit>>>

    /**
     * The response is left untyped because its data array holds key/value objects whose values
     * have mixed types. The repository picks out each value by key and converts it one at a time.
     */
    @GET("configuration/settings/driver/{country}")
    fun getDriverSettings(@Path("country") countryCode: String): Single<ResponseBody>

    @GET("configuration/transport-types")
    fun getTransportTypes(@Query("culture") culture: String): Single<LTLBaseResponse<List<TransportType>>>

    @GET("configuration/additional-services")
    fun getAdditionalServices(@Query("culture") culture: String): Single<LTLBaseResponse<List<AdditionalService>>>

    @GET("configuration/location-services")
    fun getLocationServices(@Query("culture") culture: String): Single<LTLBaseResponse<List<LocationService>>>
}
