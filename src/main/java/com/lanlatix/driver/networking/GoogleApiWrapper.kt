/*
 * Builds request URLs for the Google Geocoding, Place Autocomplete and Place Details web services,
 * hands each URL to a TaskRunner, and parses the returned JSON text into a LatLng, GeoLocation
 * lists or a GeocodingResultModel for the caller's GoogleApiCallBack. Each public method decodes
 * an API key from a Base64 string resource and appends it with the query parameters to a base URL.
 * It then wraps the caller's callback in an anonymous GoogleApiCallBack that parses on success and
 * forwards onCompleted. Parse failures and some transport failures go through
 * checkUnauthorizedAndHandleError, which calls onCompleted first and then reports a
 * CommonErrorModel. The object keeps no mutable state, so its methods need no particular call
 * order.
 */
package com.lanlatix.driver.networking

import android.content.Context
import android.location.Location
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.interfaces.GoogleApiCallBack
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.map.map_v1.model.GeocodingResultModel
import com.lanlatix.driver.util.NetworkUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.net.URLEncoder

object GoogleApiWrapper {
    /**
     * MAP_GEOCODE_URL has no trailing "?", so getCoordinate appends "?address=" itself; the URLs
     * that end in "?" take their first parameter without a separator.
     */
    private const val MAP_GEOCODE_URL = "https://maps.google.com/maps/api/geocode/json"
    private const val MAP_GEOCODE_ADDRESS_SEARCH = "https://maps.googleapis.com/maps/api/geocode/json?"
    private const val MAP_PLACE_AUTOCOMPLETE = "https://maps.googleapis.com/maps/api/place/autocomplete/json"
    private const val MAP_DIRECT_URL = "https://maps.googleapis.com/maps/api/directions/json"
    private const val MAP_DISTANCE_MATRIX_URL = "https://maps.googleapis.com/maps/api/distancematrix/json?"
    private val TAG = "GoogleApiWrapper"
    /**
     * SENSOR_FALSE begins with "&", so it has to be appended after at least one other parameter.
     */
    private val SENSOR_FALSE = "&sensor=false"
    private val MAP_PLACE_DETAILS = "https://maps.googleapis.com/maps/api/place/details/json?"

    /**
     * Geocodes a free-text address and passes the caller a LatLng taken from the first result, or
     * a CommonErrorModel through onFailure.
     */
    fun getCoordinate(context: Context, address: String?, callBack: GoogleApiCallBack) {
        val base64 = context.resources.getString(R.string.google_service_key_encoded)
        // The resource holds the key Base64-encoded; the decoded bytes become the string sent as
        // the key parameter.
        val key = String(Base64.decode(base64, Base64.DEFAULT))

        try {
            val sb = StringBuilder(MAP_GEOCODE_URL)
            sb.append("?address=")
            // URLEncoder escapes spaces as "+" and reserved characters, so "Main St & 5th" becomes
            // "Main+St+%26+5th" and cannot split the query.
            sb.append(URLEncoder.encode(address, "utf-8"))
            sb.append("&key=")
            sb.append(key)
            sb.append(SENSOR_FALSE)
            Log.d(TAG, "getCoordinate: $address")
            val runner = TaskRunner()
            runner.executeAsync(sb.toString(), object : GoogleApiCallBack {
                override fun onSuccess(data: Any) {
                    try {
                        val jsonObject = JSONObject(data.toString())
                        // Any status other than exactly "OK", such as "ZERO_RESULTS", is reported
                        // with code 404 and stops processing of this response.
                        if (jsonObject.getString("status").compareTo("OK") != 0) {
                            // If the response has no "error" field, the server's error_message or,
                            // failing that, the status is reported instead.
                            callBack.onFailure(
                                CommonErrorModel(
                                    404,
                                    jsonObject.optString(
                                        "error",
                                        jsonObject.optString("error_message", jsonObject.getString("status"))
                                    )
                                )
                            )
                            return
                        }
                        // Only the first result is used; a missing key or an empty results array
                        // makes the org.json getters throw JSONException, which the catch below
                        // handles.
                        val location = jsonObject.getJSONArray("results").getJSONObject(0)
                            .getJSONObject("geometry").getJSONObject("location")
                        Log.d(TAG, "onGetCoordinate$location")
                        // Location.convert parses a decimal-degree string, so "40.714224" becomes
                        // 40.714224; a malformed value throws and is caught below.
                        val lat = Location.convert(location.getString("lat"))
                        val lng = Location.convert(location.getString("lng"))
                        callBack.onSuccess(LatLng(lat, lng))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The exception text is not passed on: statusCode 0 with no errorResponse
                        // makes the handler report either the lost-connection message or the
                        // generic failure text.
                        checkUnauthorizedAndHandleError(context, 0, null, callBack)
                    }
                }

                override fun onFailure(error: CommonErrorModel) {
                    checkUnauthorizedAndHandleError(context, 0, null, callBack)
                }

                override fun onCompleted() {
                    callBack.onCompleted()
                }
            })
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            checkUnauthorizedAndHandleError(context, 0, null, callBack)
        }
    }

    /**
     * Reverse-geocodes a "lat,lng" string and delivers a one-element GeoLocation list built from
     * the first result. A null context returns before any request or callback.
     */
    fun getGeocodeAddressTextSearch(context: Context?, location: String?, onGeoCallBack: GoogleApiCallBack) {
        if (context == null) return

        val base64 = context.resources.getString(R.string.google_maps_key_encoded)
        val googleMapsKey = String(Base64.decode(base64, Base64.DEFAULT))

        val runner = TaskRunner()
        // location is appended without encoding, so "40.714224,-73.961452" produces
        // "&latlng=40.714224,-73.961452" after the key.
        val url = "$MAP_GEOCODE_ADDRESS_SEARCH" +
                "key=" + googleMapsKey +
                "&latlng=" + location //40.714224,-73.961452
        runner.executeAsync(url, object : GoogleApiCallBack {
            override fun onSuccess(data: Any) {
                val addressModels = ArrayList<GeoLocation>()
                try {
                    val jsonObject = JSONObject(data.toString())
                    // The anonymous TypeToken subclass keeps the generic
                    // List<GeocodingResultModel> type, so Gson builds typed elements instead of
                    // maps.
                    val listType: Type = object : TypeToken<List<GeocodingResultModel>>() {
                    }.type
                    val resultGeocodingModels: List<GeocodingResultModel>? =
                        Gson().fromJson(
                            jsonObject.getJSONArray("results").toString(),
                            listType
                        )
                    if (null != resultGeocodingModels && !resultGeocodingModels.isEmpty()) {
                        val address = GeoLocation()
                        val resultGeocodingModel = resultGeocodingModels[0]
                        val addressComponents = resultGeocodingModel.address_components
                        val formattedAddress = resultGeocodingModel.formatted_address
                        val geometry = resultGeocodingModel.geometry
                        val placeId = resultGeocodingModel.place_id
                        // The !! assertions throw NullPointerException when geometry or location
                        // is absent; the catch turns that into onFailure with code 0 and the
                        // exception message.
                        val location = geometry!!.location
                        address.lat = location!!.lat.toString()
                        address.lng = geometry.location!!.lng.toString()
                        address.primaryText = formattedAddress
                        address.secondaryText = ""
                        address.place_id = placeId
                        address.address_components = addressComponents
                        // The country code is searched across all results, so it can come from a
                        // later result when the first has no country component.
                        address.country_code = getCountryCode(resultGeocodingModels)
                        addressModels.add(address)
                        onGeoCallBack.onSuccess(addressModels)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onGeoCallBack.onFailure(CommonErrorModel(0, e.message))
                }
            }

            // Transport failures are forwarded unchanged here, unlike getCoordinate, which
            // replaces them with the generic error path.
            override fun onFailure(error: CommonErrorModel?) {
                Log.d(TAG, "text search has failure")
                onGeoCallBack.onFailure(error)
            }

            override fun onCompleted() {
                onGeoCallBack.onCompleted()
            }
        })
    }

    /**
     * Returns the short name (the country code) of the first address component whose first type is
     * "country", or "" when none matches.
     */
    private fun getCountryCode(resultGeocodingModels: List<GeocodingResultModel>): String {
        // Only types[0] is checked, so ["country","political"] matches but ["political","country"]
        // does not.
        for (resultGeocodingModel in resultGeocodingModels) {
            val addressComponents = resultGeocodingModel.address_components
            if (null != addressComponents && addressComponents.size > 0) {
                for (addressComponent in addressComponents) {
                    val name = addressComponent.shortName.orEmpty()
                    val types = addressComponent.types
                    if (null != types && !types.isEmpty()) {
                        val isCountry = types[0] == "country"
                        if (isCountry) {
                            return name
                        }
                    }
                }
            }
        }

        return ""
    }

    /**
     * Fetches details for a place id, limited to the address_component and geometry fields, and
     * delivers the "result" object as a GeocodingResultModel. A null context returns before any
     * request or callback.
     */
    fun getPlaceDetails(context: Context?, placeId: String?, sessiontoken: String?, callBack: GoogleApiCallBack) {
        if (context == null) return

        val base64 = context.resources.getString(R.string.google_maps_key_encoded)
        val googleMapsKey = String(Base64.decode(base64, Base64.DEFAULT))

        val runner = TaskRunner()
        // placeId and sessiontoken are appended unencoded, and a null value becomes the text
        // "null" through string concatenation.
        val url = "$MAP_PLACE_DETAILS" +
                "placeid=" + placeId +
                SENSOR_FALSE +
                "&key=" + googleMapsKey +
                "&fields=address_component,geometry" +
                "&sessiontoken=" + sessiontoken
        runner.executeAsync(url,object : GoogleApiCallBack {

            override fun onSuccess(data: Any) {
                try {
                    val jsonObject = JSONObject(data.toString())
                    val status = jsonObject.getString("status")
                    // NOT_FOUND maps to code 404 with a localized message; every other non-OK
                    // status maps to 405 with the server's error_message, and getString throws
                    // into the catch when that field is absent.
                    if (status.compareTo("OK") != 0) {
                        if (status == "NOT_FOUND") {
                            callBack.onFailure(
                                CommonErrorModel(
                                    404,
                                    context.getString(R.string.lanlatix_error_location)
                                )
                            )
                        } else {
                            callBack.onFailure(CommonErrorModel(405, jsonObject.getString("error_message")))
                        }
                        return
                    }
                    val address = jsonObject.getJSONObject("result")
                    // Gson maps the "result" object's JSON field names onto GeocodingResultModel,
                    // the same model used for geocoding results.
                    callBack.onSuccess(Gson().fromJson(address.toString(), GeocodingResultModel::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                    checkUnauthorizedAndHandleError(context, 0, null, callBack)
                }
            }

            override fun onFailure(error: CommonErrorModel) {
                callBack.onFailure(error)
            }


            override fun onCompleted() {
                callBack.onCompleted()
            }
        })
    }

    /**
     * Requests autocomplete predictions for input and returns GeoLocation entries holding the
     * full, main and secondary text and the place id.
     */
    fun getAutoCompletePlace(context: Context, input: String? = "", countryCode: String? = "",
                             sessiontoken: String? = "", isNewSection: Boolean, dynamicPlacesAPIKey: String? = "", iCallBack: GoogleApiCallBack) {
        try {
            val stringBuilder = StringBuilder(MAP_PLACE_AUTOCOMPLETE)

            val base64 =
                context.resources.getString(R.string.google_maps_key_encoded)
            val googleMapsKey = String(Base64.decode(base64, Base64.DEFAULT))

            // A non-empty dynamicPlacesAPIKey takes precedence over the key decoded from
            // resources; null or "" falls back to the resource key.
            val apiKey = if (TextUtils.isEmpty(dynamicPlacesAPIKey)) {
                    googleMapsKey
            } else {
                dynamicPlacesAPIKey
            }

            stringBuilder.append("?key=")
            stringBuilder.append(apiKey)
            stringBuilder.append("&input=")
            stringBuilder.append(URLEncoder.encode(input, "utf8"))
            stringBuilder.append(SENSOR_FALSE)
            stringBuilder.append("&sessiontoken=")
            stringBuilder.append(sessiontoken)

            // A countryCode such as "us" adds "&components=country:us" to restrict predictions;
            // null or empty adds no restriction.
            if (!TextUtils.isEmpty(countryCode)) {
                stringBuilder.append("&components=country:")
                stringBuilder.append(countryCode)
            }
            val runner = TaskRunner()
            runner.executeAsync(stringBuilder.toString(),object : GoogleApiCallBack {
                override fun onSuccess(data: Any) {
                    try {
                        val jsonObject = JSONObject(data.toString())
                        var addressModels: ArrayList<GeoLocation>? = null
                        // The status is compared ignoring case; for any other status addressModels
                        // stays null, so onSuccess receives null rather than an empty list.
                        if (jsonObject.getString("status").equals("OK", ignoreCase = true)) {
                            val predictions = jsonObject.getJSONArray("predictions")
                            addressModels = ArrayList()
                            for (i in 0 until predictions.length()) {
                                val obj = predictions.getJSONObject(i)
                                // getJSONArray throws when "terms" is missing, so such a
                                // prediction sends the whole response to the error path even
                                // though the array itself is not used.
                                obj.getJSONArray("terms");
                                val structured_formatting = obj.getJSONObject("structured_formatting")
                                val address = structured_formatting.getString("main_text")
                                var region = ""
                                // secondary_text is optional in a prediction, so region defaults
                                // to "".
                                if (structured_formatting.has("secondary_text")) {
                                    region = structured_formatting.getString("secondary_text")
                                }
                                val description = obj.getString("description")
                                val placeId = obj.getString("place_id")
                                val geoLocation = GeoLocation()
                                geoLocation.fullText = description
                                geoLocation.primaryText = address
                                geoLocation.secondaryText = region
                                geoLocation.place_id = placeId
                                addressModels.add(geoLocation)
                            }
                        }
                        iCallBack.onSuccess(addressModels)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        checkUnauthorizedAndHandleError(
                            context,
                            0,
                            null,
                            iCallBack
                        )
                    }
                }
                override fun onFailure(error: CommonErrorModel?) {
                    if (error != null)  iCallBack.onFailure(error)
                }
                override fun onCompleted() {
                    iCallBack.onCompleted()
                }
            })
        } catch (e: Exception) {
            // Failures while building the request are only logged and do not reach iCallBack.
            Log.e(TAG, "getAutoCompletePlace: ", e)
        }
    }

    /**
     * Maps a failure to a CommonErrorModel and reports it, calling onCompleted before onFailure.
     * Every caller in this object passes statusCode 0 and a null errorResponse, so those calls end
     * in the lost-connection or the generic-message branch.
     */
    fun checkUnauthorizedAndHandleError(
        context: Context,
        statusCode: Int,
        errorResponse: JSONObject?,
        callback: GoogleApiCallBack
    ) {
        callback.onCompleted()
        val commonErrorModel = CommonErrorModel()

        //if has not connection
        if (!NetworkUtil.isMobileNetworkAvailable(context)) {
            commonErrorModel.code = HttpResultCode.CODE_CANNOT_CONNECT_INTERNET
            commonErrorModel.error = context.getString(R.string.lost_internet_connection_message)
            callback.onFailure(commonErrorModel)
            return
        }

        val GOOGLE_API_SERVER_ERROR: Int = 0
        // Status 0 stands for a Google API server error; with a null errorResponse the safe call
        // yields null, so the generic "unfortunately" text is used.
        if (statusCode == GOOGLE_API_SERVER_ERROR) {
            commonErrorModel.code = statusCode
            var message: String? = errorResponse?.getString("error")
            if (message == null) {
                message = context.getString(R.string.lanlatix_error_unfortunately)
            }
            commonErrorModel.error = message
            callback.onFailure(commonErrorModel)
            return
        }
        when (statusCode) {
            // A 401 hands off to LanlatixAPI.onUnauthorized and sends no onFailure.
            HttpResultCode.HTTP_UNAUTHORIZED -> LanlatixAPI.onUnauthorized(context)
            // For 422, 400 and 405 the response's "error" text is used when an errorResponse is
            // given; otherwise, for example with 422 and null, the result is code 422 with the
            // generic text.
            422, 400, 405 -> {
                commonErrorModel.code = statusCode
                var message: String? = errorResponse?.getString("error")
                if (message == null) {
                    message = context.getString(R.string.lanlatix_error_unfortunately)
                }
                commonErrorModel.error = message
                callback.onFailure(commonErrorModel)
                Log.e(TAG,"checkUnauthorizedAndHandleError: $statusCode")
            }
            else -> {
                // Any other status keeps its code but always gets the generic text, ignoring
                // errorResponse.
                commonErrorModel.code = statusCode
                commonErrorModel.error =
                    context.getString(R.string.lanlatix_error_unfortunately)
                callback.onFailure(commonErrorModel)
            }
        }
    }
}
