/*
 * Declares the Retrofit HTTP endpoints for shipments, with relative paths resolved against the
 * client's base URL. The Rx methods return RxJava 2 Single or Completable, which emit an error for
 * non-2xx responses, and the Completable ones discard any body. List parameters marked
 * @Query("ids") are sent as a repeated ids parameter, one per element, for example ids=a&ids=b.
 * The relation endpoint is a suspend PUT that returns the parsed body directly and throws on
 * failure.
 */
package com.lanlatix.driver.data.load_board.shipment

import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest
import com.lanlatix.driver.data.load_board.model.request.QuoteDetailRequest
import com.lanlatix.driver.data.load_board.model.response.LTLBaseResponse
import com.lanlatix.driver.data.load_board.model.response.QuoteDetailResponse
import com.lanlatix.driver.model.CustomerUploadModel
import com.lanlatix.driver.model.ShipmentItemModel
import com.lanlatix.driver.model.ShipmentNoteModel
import com.lanlatix.driver.model.ShipmentRelationResponse
import com.google.gson.internal.LinkedTreeMap

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ShipmentService {

    /**
     * get booking detail
     */
    @GET("shipment/{id}/detail")
    fun getBookingDetails(
        @Path(value = "id") id: String,
    ): Single<LTLBaseResponse<BookingDetail>>

    /**
     * pin watching
     */
    @POST("shipment/{shipmentId}/pin")
    fun pinWatching(
        @Path(value = "shipmentId") shipmentId: String,
    ): Completable

    /**
     * unpin watching
     */
    @DELETE("shipment/{shipmentId}/unpin")
    fun unpinWatching(
        @Path(value = "shipmentId") shipmentId: String,
    ): Completable

    /**
     * get quote detail
     */
    @POST("shipment/quote-detail")
    fun getQuoteDetail(
        @Body request: QuoteDetailRequest,
    ): Single<LTLBaseResponse<QuoteDetailResponse>>

    /**
     * create quote
     */
    @POST("shipment/quote")
    fun createQuote(
        @Body request: CreateQuoteRequest,
    ): Completable

    /**
     * get shipment notes
     */
    @GET("Shipment/{shipmentId}/notes/ftl-driver")
    fun getShipmentNotes(
        @Path(value =  "shipmentId") shipmentId: String,
    ): Single<List<ShipmentNoteModel>>

    /**
     * get shipment items
     */
    @GET("Shipment/{shipmentId}/items/ftl-driver")
    fun getShipmentItems(
        @Path(value =  "shipmentId")  shipmentId: String,
    ): Single<LTLBaseResponse<List<ShipmentItemModel>>>

    /**
     * get shipment items
     */
    @GET("Shipment/items/ftl-driver")
    fun getShipmentItems(
        @Query(value =  "ids") shipmentIds: List<String>,
    ): Single<LinkedTreeMap<String, ArrayList<ShipmentItemModel>>>

    /**
     * get upload attachments from customer
     */
    @GET("Upload/ftl-driver")
    fun getUploadAttachmentsFromCustomer(
        @Query(value =  "ids") ltlBookingIds: List<String>,
    ): Single<LinkedTreeMap<String, ArrayList<CustomerUploadModel>>>

    /**
     *  for ftl-driver
     */
    @PUT("Shipment/{shipmentId}/ftl-relation")
    suspend fun getShipmentRelationNew(
         @Path(value =  "shipmentId") shipmentId: String,
    ): ShipmentRelationResponse
}
