/*
 * Declares the load board search operations as RxJava Singles: a filtered booking search and two
 * summary lookups keyed by a culture string.
 */
package com.lanlatix.driver.data.load_board.search

import com.lanlatix.driver.data.load_board.model.LoadBoardDataObjectResponse
import com.lanlatix.driver.data.load_board.model.LoadBoardFilterModel
import com.lanlatix.driver.data.load_board.model.SummaryHandlingUnit
import com.lanlatix.driver.data.load_board.model.SummaryLocationType

import io.reactivex.Single

interface LoadBoardSearchRepository {
    /**
     * In the implementation shown, an unsuccessful response arrives as an onError rather than as a
     * flag.
     */
    fun getLoadBoardBookings(filter: LoadBoardFilterModel): Single<LoadBoardDataObjectResponse>
    fun getSummaryHandlingUnit(culture: String): Single<List<SummaryHandlingUnit>>
    fun getSummaryLocationType(culture: String): Single<List<SummaryLocationType>>
}
