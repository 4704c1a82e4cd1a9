/*
 * Gets booking data for the driver's new-request flow, either from the booking API through
 * bookingServices or from local stores in bookingPreferences and SharedPref. Network calls run
 * inside safeApiCall and come back as DataResult. Detail and card lookups read the raw
 * ResponseBody on Dispatchers.IO and pass it to parseBookingDetailsNewRequest, which builds a
 * BookingModel and picks one of two distance-fee shapes. getBookingDetailsForPushV3 runs the card
 * lookup once per radar booking and collects the results into a single list response.
 */
package com.lanlatix.driver.data.booking

import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.model.AvailableBookingListResponse
import com.lanlatix.driver.data.booking.model.DriverEarningNetResponse
import com.lanlatix.driver.data.booking.source.local.BookingPreferences
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.DistanceFeeDetailModel
import com.lanlatix.driver.model.DistanceFeeDetailNewDataModel
import com.lanlatix.driver.networking.request_params.BookingParams
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.radar_service_handler.model.BookingRadarRequestModel
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.watch_sets.RemoteIconsObject
import com.lanlatix.driver.watch_sets.RemoteIconsResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Preference-backed reads and removals go straight to bookingPreferences with no extra logic, so
 * filtering and the invalidFilter callbacks belong to that class.
 */
class BookingNewRequestRepositoryImp(
    val bookingServices: BookingServices,
    private val bookingPreferences: BookingPreferences
) : BaseRepository(), BookingNewRequestRepository {

    override suspend fun getAvailableBookings(
        isOnlyGetStrike: Boolean,
        vehicleTypeId: String?
    ): DataResult<AvailableBookingListResponse> {
        // The caller's isOnlyGetStrike flag becomes only_driver=true in the query, and
        // section_type is added on top of the shared status filter.
        val params = getParamsForAvailableBookingsNew(
            isOnlyGetDriverInfo = isOnlyGetStrike,
            vehicleTypeId = vehicleTypeId
        ).apply {
            put("section_type", "new_request_entity")
        }

        return safeApiCall {
            bookingServices.getAvailableBookingsNewV2(CustomRetrofitMap(params))
        }
    }

    override fun getBookingPodUnSubmittedIds(): List<String>? {
        return bookingPreferences.getBookingPodUnSubmittedIds()
    }

    override fun getUberizedBookingValid(invalidFilter: (String) -> Unit): BookingModel? {
        return bookingPreferences.getUberizedBookingValid(invalidFilter)
    }

    override fun getValidAssignBooking(
        bookingId: String,
        invalidFilter: (String) -> Unit
    ): BookingModel? {
        // Searches the same filtered list that getValidAssignBookingList returns, so invalidFilter
        // still runs for entries that were dropped, and the result is null when no valid booking
        // has this id.
        return getValidAssignBookingList(invalidFilter).firstOrNull { bookingModel -> bookingModel.id == bookingId }
    }

    override fun getValidAssignBookingList(invalidFilter: (String) -> Unit): List<BookingModel> {
        return bookingPreferences.getValidAssignBookingList(invalidFilter)
    }

    override suspend fun getBookingIcons(bookingModel: BookingModel): DataResult<RemoteIconsResponse> {
        val localData = SharedPref.getIcons(
            bookingModel.id,
            bookingModel.smartBookingVarieties
        )
        // The cache is used only while storedTime plus cacheGetIconsTime is still in the future;
        // for example, stored at 1000 ms with a 500 ms window, a call at 1400 ms reads the cache
        // and a call at 1600 ms goes to the network.
        if (localData != null && localData.storedTime + LanlatixGlobal.cacheGetIconsTime > System.currentTimeMillis()) {
            return DataResult.Success(
                RemoteIconsResponse(
                    RemoteIconsObject(
                        icons = localData.icons,
                        id = bookingModel.id,
                        isCache = true
                    )
                )
            )
        } else {
            return safeApiCall {
                val param = BookingParams.getParamsForAnotherBookingService()
                // Smart-booking variety and use-case keys are sent only for smart bookings, and
                // sb_usecase only when it is non-null.
                if (bookingModel.isSmartBooking) {
                    param["sb_varieties[]"] =
                        bookingModel.smartBookingVarieties
                    bookingModel.sbUsecase?.let {
                        param["sb_usecase"] = it
                    }
                }
                bookingServices.getAnotherServiceBookingV2(
                    bookingModel.id.toString(),
                    CustomRetrofitMap(param)
                )
            }
        }
    }

    override suspend fun getDriverEarningNet(
        bookingId: String,
        smartBookingVarieties: ArrayList<String>?,
        sbUsecase: String?
    ): DataResult<DriverEarningNetResponse> {
        return safeApiCall {
            val params = BookingParams.getParamsForDriverEarningNet(
                smartBookingVarieties,
                sbUsecase
            )
            bookingServices.getDriverEarningNet(bookingId, CustomRetrofitMap(params))
        }
    }

    override suspend fun getBookingDetailsNewRequest(
        bookingId: String,
        smartBookingVarieties: ArrayList<String>?,
        sbUsecase: String?,
        watchSetIds: ArrayList<Int>
    ): DataResult<BookingModel> {
        // Runs on IO because parseBookingDetailsNewRequest reads the whole body with string(),
        // which blocks.
        return withContext(Dispatchers.IO) {
            val responseBody = safeApiCall {
                val params = BookingParams.getParamsForBookingNewRequest(
                    smartBookingVarieties,
                    sbUsecase,
                    watchSetIds
                )
                bookingServices.getBookingDetailsNewRequestV2(bookingId, CustomRetrofitMap(params))
            }
            // Re-wraps each state so the raw ResponseBody never reaches the caller; only
            // JsonParseException and its subclasses, including the EMPTY_RESPONSE error, are
            // turned into DataResult.Error here.
            when (responseBody) {
                is DataResult.Error -> DataResult.Error(responseBody.throwable)
                is DataResult.Loading -> DataResult.Loading
                is DataResult.Success -> try {
                    DataResult.Success(parseBookingDetailsNewRequest(responseBody.data))
                } catch (e: JsonParseException) {
                    DataResult.Error(e)
                }
            }
        }
    }

    override suspend fun getBookingCardNewRequest(
        bookingId: String,
        watchSetIds: ArrayList<Int>,
        sbVarieties: ArrayList<String>,
    ): DataResult<BookingModel> {
        return withContext(Dispatchers.IO) {
            val responseBody = safeApiCall {
                // Unlike getBookingDetailsNewRequest, no use case is sent and section_type marks
                // this as a card request for the new-request list.
                val params = BookingParams.getParamsForBookingNewRequest(
                    sbVarieties,
                    null,
                    watchSetIds
                ).apply {
                    put("section_type", "new_request_entity")
                }
                bookingServices.getBookingDetailsNewRequestV2(bookingId, CustomRetrofitMap(params))
            }
            when (responseBody) {
                is DataResult.Error -> DataResult.Error(responseBody.throwable)
                is DataResult.Loading -> DataResult.Loading
                is DataResult.Success -> try {
                    DataResult.Success(parseBookingDetailsNewRequest(responseBody.data))
                } catch (e: JsonParseException) {
                    DataResult.Error(e)
                }
            }
        }
    }

    override suspend fun getBookingDetailsForPushV3(
        radarBookings: List<BookingRadarRequestModel>
    ): DataResult<AvailableBookingListResponse> {
        val cards = mutableListOf<BookingModel>()
        // Cards are fetched one after another in input order, so the returned list keeps the radar
        // order minus any dropped bookings, and an early return discards cards already collected.
        radarBookings.forEach { radarBooking ->
            val card = getBookingCardNewRequest(
                radarBooking.id.toString(),
                ArrayList(radarBooking.watchSetIds.map { it.toInt() }),
                radarBooking.sbVarieties,
            )
            // A booking no longer offered drops out of the batch; a failed call fails it.
            when (card) {
                is DataResult.Success -> cards.add(card.data)
                is DataResult.Error -> if (card.throwable !is JsonParseException) return card
                is DataResult.Loading -> {}
            }
        }
        // Only the card list is filled; the other five fields of the response are null.
        return DataResult.Success(AvailableBookingListResponse(null, null, null, null, null, cards))
    }

    override fun removeAssignBooking(bookingId: String) {
        bookingPreferences.removeAssignBooking(bookingId)
    }

    override fun removeUberizedBooking(bookingId: String) {
        bookingPreferences.removeUberizedBooking(bookingId)
    }

    override suspend fun getDriverStatus(vehicleTypeId: String?): DataResult<AvailableBookingListResponse> {
        // Always asks for driver info only and sends no section_type, unlike getAvailableBookings.
        val params = getParamsForAvailableBookingsNew(
            isOnlyGetDriverInfo = true,
            vehicleTypeId = vehicleTypeId
        )
        return safeApiCall {
            bookingServices.getAvailableBookingsNewV2(CustomRetrofitMap(params))
        }
    }

    override suspend fun unStuckBooking(bookingId: String): DataResult<*> {
        return safeApiCall {
            bookingServices.unStuckFirebase(bookingId)
        }
    }

    /**
     * Consumes the body, so each ResponseBody can be parsed only once.
     */
    private fun parseBookingDetailsNewRequest(responseBody: ResponseBody): BookingModel {
        val resultResponse = responseBody.string()
        val jsonResponseObject = JsonParser.parseString(resultResponse).asJsonObject
        // A missing or JSON-null object key raises JsonSyntaxException, which callers treat as a
        // parse failure rather than a network error.
        if (!jsonResponseObject.has("object") ||
            jsonResponseObject.get("object").isJsonNull
        ) {
            throw JsonSyntaxException("EMPTY_RESPONSE")
        }

        val jsonData = jsonResponseObject.getAsJsonObject("object")
        val responseModel =
            Gson().fromJson(jsonData, BookingModel::class.java)
        if (jsonData.has("distance_fee_details") && !jsonData.get(
                "distance_fee_details"
            ).isJsonNull
        ) {
            val distanceFeeDetailJson = jsonData.getAsJsonObject(
                "distance_fee_details"
            )
            // A non-null free_inside_zone_stops key selects the new fee model; otherwise the same
            // JSON goes to the old model, so exactly one of the two fee fields is set whenever
            // distance_fee_details is present.
            if (distanceFeeDetailJson.has("free_inside_zone_stops") &&
                !distanceFeeDetailJson.get("free_inside_zone_stops")
                    .isJsonNull
            ) {
                // new api
                responseModel.distance_fee_details_new = Gson().fromJson(
                    distanceFeeDetailJson,
                    DistanceFeeDetailNewDataModel::class.java
                )
            } else {
                // old api
                responseModel.distance_fee_details_old = Gson().fromJson(
                    distanceFeeDetailJson,
                    DistanceFeeDetailModel::class.java
                )
            }
        }
        return responseModel
    }

    // Query for bookings that are still looking for a driver
    private fun getParamsForAvailableBookingsNew(
        sortBy: String? = null,
        sortDir: String? = null,
        isOnlyGetDriverInfo: Boolean,
        vehicleTypeId: String?
    ): HashMap<String, Any> {
        // Optional keys are added only when their input is non-null or true, so a filter that
        // isn't used is left out of the query instead of being sent empty.
        val params = HashMap<String, Any>()
        val statuses = ArrayList<String>()
        statuses.add("locating_driver")
        statuses.add("cs_finding_driver")
        // Both statuses go under one array key, so bookings in either state match.
        params["status[]"] = statuses
        if (sortBy != null) {
            params["sort_by"] = sortBy
        }
        if (sortDir != null) {
            params["sort_dir"] = sortDir
        }
        if (isOnlyGetDriverInfo) {
            params["only_driver"] = "true"
        }
        if (vehicleTypeId != null) {
            // The single vehicle type id is sent under an array-style key.
            params["vehicle_type_id[]"] = vehicleTypeId
        }
        return params
    }
}
