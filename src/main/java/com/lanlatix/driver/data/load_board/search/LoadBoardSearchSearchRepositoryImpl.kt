/*
 * Implements the repository over the Retrofit service, unwrapping each response envelope into its
 * payload. Only the bookings search retries through the shared token helper and turns an
 * unsuccessful envelope into an error. The summary lookups pass the data through without looking
 * at the success flag.
 */
package com.lanlatix.driver.data.load_board.search

import android.content.Context

import com.lanlatix.driver.data.authentication.AuthenticationDataSource
import com.lanlatix.driver.data.authentication.AuthenticationFun
import com.lanlatix.driver.data.load_board.model.LoadBoardDataObjectResponse
import com.lanlatix.driver.data.load_board.model.LoadBoardFilterModel
import com.lanlatix.driver.data.load_board.model.SummaryHandlingUnit
import com.lanlatix.driver.data.load_board.model.SummaryLocationType

import io.reactivex.Single

class LoadBoardSearchSearchRepositoryImpl(
    private val context: Context,
    private val loadBoardSearchService: LoadBoardSearchService,
    private val authenticationDataSource: AuthenticationDataSource
) : LoadBoardSearchRepository {

    override fun getLoadBoardBookings(filter: LoadBoardFilterModel): Single<LoadBoardDataObjectResponse> {
        // The culture is fixed to vi-VN here, whatever the caller wants. retryWhen re-sends the
        // same request each time the helper's returned stream emits, and ends with that stream's
        // error or completion.
        return loadBoardSearchService.getBrowseShipment("vi-VN", filter)
            .retryWhen { throwable ->
                AuthenticationFun.getCargoTokenIfNeeded(
                    authenticationDataSource,
                    throwable,
                    context
                )
            }
            .flatMap { response ->
                if (response.isSuccess == true) {
                    Single.just(response.data)
                } else {
                    // Both a false and a null isSuccess reach this branch.
                    Single.error(IllegalStateException("Failed to fetch shipments"))
                }
            }
    }

    override fun getSummaryHandlingUnit(culture: String): Single<List<SummaryHandlingUnit>> {
        // With no success check, a failed envelope still emits whatever its data holds.
        return loadBoardSearchService.getSummaryHandlingUnit(culture)
            .map { response -> response.data }
    }

    override fun getSummaryLocationType(culture: String): Single<List<SummaryLocationType>> {
        return loadBoardSearchService.getSummaryLocationType(culture)
            .map { response -> response.data }
    }
}
