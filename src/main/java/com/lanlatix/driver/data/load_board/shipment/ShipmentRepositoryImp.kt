/*
 * Implements ShipmentRepository on top of the Retrofit ShipmentService. Most Rx calls go through
 * retryWhen with AuthenticationFun.getCargoTokenIfNeeded. That handler receives the error stream
 * together with the authentication data source and context, and its output decides whether the
 * request is resubscribed. The notes, items and upload calls add retry(3) after that. Responses
 * wrapped in LTLBaseResponse are unwrapped with map { it.data }. The suspend relation call first
 * checks InMemoryCache and reaches the network only on a miss.
 */
package com.lanlatix.driver.data.load_board.shipment

import android.content.Context

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.authentication.AuthenticationDataSource
import com.lanlatix.driver.data.authentication.AuthenticationFun
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest
import com.lanlatix.driver.data.load_board.model.request.QuoteDetailRequest
import com.lanlatix.driver.data.load_board.model.response.QuoteDetailResponse
import com.lanlatix.driver.enums.QuoteSortFilterEnum
import com.lanlatix.driver.model.CustomerUploadModel
import com.lanlatix.driver.model.ShipmentItemModel
import com.lanlatix.driver.model.ShipmentNoteModel
import com.lanlatix.driver.model.ShipmentRelationResponse
import com.lanlatix.driver.util.InMemoryCache
import com.google.gson.internal.LinkedTreeMap

import io.reactivex.Completable
import io.reactivex.Single

class ShipmentRepositoryImp(
    private val context: Context,
    private val api: ShipmentService,
    private val authenticationDataSource: AuthenticationDataSource,
) : BaseRepository(), ShipmentRepository {
    override fun getBookingDetails(id: String): Single<BookingDetail> {
        return api.getBookingDetails(id).retryWhen { throwable ->
            AuthenticationFun.getCargoTokenIfNeeded(
                authenticationDataSource,
                throwable,
                context,
            )
        }.map { it.data }
    }

    override fun updateWatching(shipmentId: String, isWatching: Boolean): Completable {
        // true sends the POST pin request and false sends the DELETE unpin request, and both get
        // the same token retry handling.
        return if (isWatching) {
            api.pinWatching(shipmentId).retryWhen { throwable ->
                AuthenticationFun.getCargoTokenIfNeeded(
                    authenticationDataSource,
                    throwable,
                    context,
                )
            }
        } else {
            api.unpinWatching(shipmentId).retryWhen { throwable ->
                AuthenticationFun.getCargoTokenIfNeeded(
                    authenticationDataSource,
                    throwable,
                    context,
                )
            }
        }
    }

    override fun getQuoteDetails(
        shipmentId: String,
        page: Int,
        quoteSortFilterEnum: QuoteSortFilterEnum,
    ): Single<QuoteDetailResponse> {
        // The page size is fixed at NETWORK_PAGE_SIZE, so every page asks for 20 quotes, while
        // sort and sortOrder both come from the chosen enum value.
        val quoteDetailRequest = QuoteDetailRequest(
            shipmentId,
            page,
            NETWORK_PAGE_SIZE,
            quoteSortFilterEnum.sort,
            quoteSortFilterEnum.sortOrder,
        )
        // This call has no retryWhen, so any error, including an authentication failure, reaches
        // the subscriber directly.
        return api.getQuoteDetail(quoteDetailRequest).map { it.data }
    }

    override fun createQuote(request: CreateQuoteRequest): Completable {
        // The service Completable is passed through unchanged, with no retry of any kind.
        return api.createQuote(request)
    }

    override fun getShipmentNotes(shipmentId: String): Single<List<ShipmentNoteModel>> {

        // retry(3) sits outside retryWhen, so if the token handler lets an error through, the
        // whole chain, handler included, is resubscribed up to three more times, giving up to four
        // passes before the error reaches the caller.
        return api
            .getShipmentNotes(shipmentId)
            .retryWhen { throwable ->
                AuthenticationFun.getCargoTokenIfNeeded(
                    authenticationDataSource,
                    throwable,
                    context,
                )
            }
            .retry(3)
    }

    override fun getShipmentItems(shipmentIds: List<String>): Single<LinkedTreeMap<String, ArrayList<ShipmentItemModel>>> {

        return api
            .getShipmentItems(shipmentIds)
            .retryWhen { throwable ->
                AuthenticationFun.getCargoTokenIfNeeded(
                    authenticationDataSource,
                    throwable,
                    context,
                )
            }
            .retry(3)
    }

    override fun getUploadAttachmentsFromCustomer(ltlBookingIds: List<String>): Single<LinkedTreeMap<String, ArrayList<CustomerUploadModel>>> {
        return api
            .getUploadAttachmentsFromCustomer(ltlBookingIds)
            .retryWhen { throwable ->
                AuthenticationFun.getCargoTokenIfNeeded(
                    authenticationDataSource,
                    throwable,
                    context,
                )
            }
            .retry(3)
    }

    /**
     *  for ftl-driver
     */
    override suspend fun getShipmentRelationNew(shipmentId: String): DataResult<ShipmentRelationResponse> {
        // For example, shipmentId "42" gives "ShipmentRelationResponse_42", so each shipment is
        // cached separately.
        val key = "ShipmentRelationResponse_$shipmentId"
        if (InMemoryCache.have(key)) {
            // Because of the safe cast, a null or an entry of another type under this key falls
            // through to a fresh network call instead of failing.
            val cachedValue = InMemoryCache.get(key) as? ShipmentRelationResponse
            if (cachedValue != null) {
                return DataResult.Success(cachedValue)
            }
        }
        return safeApiCall {
            val response = api.getShipmentRelationNew(shipmentId)
            // put runs only after the API call returns, so if the call throws, the exception
            // leaves the block first and a failed call is never cached.
            InMemoryCache.put(key, response)
            response
        }
    }

    companion object {
        /**
         * Page size sent with every quote-detail request.
         */
        const val NETWORK_PAGE_SIZE = 20
    }
}
