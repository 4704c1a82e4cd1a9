/*
 * Turns a booking JSON object into a BookingModel, then parses its distance_fee_details object a
 * second time into one of two fee models. It uses DistanceFeeDetailNewDataModel when that object
 * has a non-null free_inside_zone_stops key, and DistanceFeeDetailModel otherwise.
 */
package com.lanlatix.driver.model.deserializer

import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.DistanceFeeDetailModel
import com.lanlatix.driver.model.DistanceFeeDetailNewDataModel
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BookingDeserializer : JsonDeserializer<BookingModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): BookingModel {
        val jsonObject = json?.asJsonObject

        // A plain Gson without this adapter registered, so parsing here does not call back into
        // this deserializer.
        val bookingModel = Gson().fromJson(jsonObject, BookingModel::class.java)

        jsonObject?.run {
            // A missing or JSON-null distance_fee_details leaves both fee fields as the first
            // parse set them.
            if (has(DISTANCE_FEE_DETAILS_KEY) && !get(DISTANCE_FEE_DETAILS_KEY).isJsonNull) {
                val fieldNames = getAsJsonObject(DISTANCE_FEE_DETAILS_KEY)
                // Our new api has a key named free_inside_zone_stops
                if (fieldNames.has("free_inside_zone_stops") &&
                    !fieldNames.get("free_inside_zone_stops").isJsonNull
                ) {
                    bookingModel.distance_fee_details_new =
                        Gson().fromJson(fieldNames, DistanceFeeDetailNewDataModel::class.java)
                } else {
                    bookingModel.distance_fee_details_old =
                        Gson().fromJson(fieldNames, DistanceFeeDetailModel::class.java)
                }
            }
        }

        // For a null json, fromJson returns null, and this line then throws NullPointerException.
        return bookingModel!!
    }

    companion object {
        private const val DISTANCE_FEE_DETAILS_KEY = "distance_fee_details"
    }
}
