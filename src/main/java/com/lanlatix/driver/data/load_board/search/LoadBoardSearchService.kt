/*
 * Retrofit declarations for the search endpoints. Each call returns a Single of the generic
 * envelope and sends the culture as a query parameter.
 */
package com.lanlatix.driver.data.load_board.search

import com.lanlatix.driver.data.load_board.model.LoadBoardDataObjectResponse
import com.lanlatix.driver.data.load_board.model.LoadBoardFilterModel
import com.lanlatix.driver.data.load_board.model.SummaryHandlingUnit
import com.lanlatix.driver.data.load_board.model.SummaryLocationType
import com.lanlatix.driver.data.load_board.model.response.LTLBaseResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoadBoardSearchService {
    /**
     * Posts the filter model as the request body. Unlike the two summary GETs, this path has no
     * noauth segment.
     */
    @POST("search/shipment/driver")
    fun getBrowseShipment(
        @Query("culture") culture: String,
        @Body request: LoadBoardFilterModel
    ): Single<LTLBaseResponse<LoadBoardDataObjectResponse>>

    /**
     * Both summary lookups are plain GETs that take only the culture query.
     */
    @GET("search/noauth/summary-handling-unit")
    fun getSummaryHandlingUnit(
        @Query("culture") culture: String
    ): Single<LTLBaseResponse<List<SummaryHandlingUnit>>>

    @GET("search/noauth/summary-location-type")
    fun getSummaryLocationType(
        @Query("culture") culture: String
    ): Single<LTLBaseResponse<List<SummaryLocationType>>>
}
