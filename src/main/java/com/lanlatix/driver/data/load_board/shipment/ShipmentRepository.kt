/*
 * Declares the shipment data operations the app needs: booking details, watch pinning, paged and
 * sorted quotes, quote creation, notes, item and customer-upload lookups for several ids, and a
 * relation lookup. Most return RxJava Single or Completable streams, while the relation call is a
 * suspend function returning DataResult.
 */
package com.lanlatix.driver.data.load_board.shipment

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest
import com.lanlatix.driver.data.load_board.model.response.QuoteDetailResponse
import com.lanlatix.driver.enums.QuoteSortFilterEnum
import com.lanlatix.driver.model.CustomerUploadModel
import com.lanlatix.driver.model.ShipmentItemModel
import com.lanlatix.driver.model.ShipmentNoteModel
import com.lanlatix.driver.model.ShipmentRelationResponse
import com.google.gson.internal.LinkedTreeMap

import io.reactivex.Completable
import io.reactivex.Single

interface ShipmentRepository {
    fun getBookingDetails(id: String): Single<BookingDetail>

    fun updateWatching(shipmentId: String, isWatching: Boolean): Completable

    /**
     * page picks which slice of quotes to fetch, and the enum supplies both the sort field and the
     * sort order.
     */
    fun getQuoteDetails(
        shipmentId: String,
        page: Int,
        quoteSortFilterEnum: QuoteSortFilterEnum,
    ): Single<QuoteDetailResponse>

    fun createQuote(request: CreateQuoteRequest): Completable

    fun getShipmentNotes(shipmentId: String): Single<List<ShipmentNoteModel>>

    /**
     * Takes several ids in one call and returns a map keyed by string, with a list of items as
     * each value.
     */
    fun getShipmentItems(shipmentIds: List<String>): Single<LinkedTreeMap<String, ArrayList<ShipmentItemModel>>>

    fun getUploadAttachmentsFromCustomer(ltlBookingIds: List<String>): Single<LinkedTreeMap<String, ArrayList<CustomerUploadModel>>>

    /**
     *  for ftl-driver
     */
    suspend fun getShipmentRelationNew(
        shipmentId: String,
    ): DataResult<ShipmentRelationResponse>
}
