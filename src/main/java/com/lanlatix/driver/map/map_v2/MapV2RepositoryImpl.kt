/*
 * Implements the repository on top of MapV2Services. Each method builds a string-keyed query map,
 * wraps it in CustomRetrofitMap and chooses an x-use-case value from settings stored in Hawk. It
 * then runs the service call through safeApiCall, so the result comes back as a DataResult.
 * Settings are read on every call, so a changed trial flag applies to the next request. Two
 * private helpers assemble the autocomplete and place-details queries.
 */
package com.lanlatix.driver.map.map_v2

import android.text.TextUtils
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.map.map_v1.model.GeoCodingResponse
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.util.extensions.StringUtils
import com.orhanobut.hawk.Hawk
import java.util.HashMap
import java.util.Locale

class MapV2RepositoryImpl(
    private val mapV2Services: MapV2Services
) : BaseRepository(), MapV2Repository {
    override suspend fun getAddressesByAutocomplete(
        input: String,
        countryCode: String?,
        sessionToken: String,
        apiKey: String?
    ): DataResult<List<GeoLocation>> {
        val queryMap = getQueryMapForAutoCompleteApi(
            input = input, countryCode = countryCode, sessionToken = sessionToken
        )
        // If no settings are stored, the value is null and the default use case applies.
        val settings: SettingsModel? = Hawk.get("HAWK_SETTINGS")
        // The trial name is used only when the flag is true and the name is non-empty; e.g. flag
        // true with name "" and flag false both give "new_booking".
        val useCase =
            if (settings?.enableTrialDLVRMaps == true) settings.dlvrMapsTrialUseCaseName.takeIf { !it.isNullOrEmpty() }
                ?: "new_booking" else "new_booking"
        return safeApiCall {
            // A null predictions list becomes an empty list, so the block yields an empty list
            // rather than null.
            mapV2Services.getLocationByAutocomplete(CustomRetrofitMap(queryMap), useCase).predictions?.map {
                it.toGeoLocation()
            } ?: listOf()
        }
    }

    override suspend fun getPlaceDetails(
        placeId: String,
        sessionToken: String,
        source: String
    ): DataResult<GeoCodingResponse> {
        return safeApiCall {
            val queryMap = getQueryMapPlaceDetailsApi(
                placeId = placeId, sessionToken = sessionToken, source = source
            )
            val settings: SettingsModel? = Hawk.get("HAWK_SETTINGS")
            val useCase =
                if (settings?.enableTrialDLVRMaps == true) settings.dlvrMapsTrialUseCaseName.takeIf { !it.isNullOrEmpty() }
                    ?: "new_booking" else "new_booking"
            mapV2Services.getPlaceDetails(CustomRetrofitMap(queryMap), useCase)
        }
    }

    override suspend fun getGeoCodeByAddress(address: String): DataResult<GeoCodingResponse> {
        return safeApiCall {
            val queryMap = HashMap<String, Any>()
            queryMap["address"] = address
            // Country is added only when the global code is non-empty; otherwise only the address
            // is sent.
            if (!TextUtils.isEmpty(LanlatixGlobal.country_code)) {
                queryMap["country"] = LanlatixGlobal.country_code
            }
            val settings: SettingsModel? = Hawk.get("HAWK_SETTINGS")
            val useCase =
                if (settings?.enableTrialDLVRMaps == true) settings.dlvrMapsTrialUseCaseName.takeIf { !it.isNullOrEmpty() }
                    ?: "new_booking" else "new_booking"
            mapV2Services.getGeoCodeByAddress(CustomRetrofitMap(queryMap), useCase)
        }
    }

    override suspend fun getGeoCodeByLatLng(location: String): DataResult<GeoCodingResponse> {
        // Unlike getPlaceDetails and getGeoCodeByAddress, the map is built before safeApiCall, so
        // only the settings read and the service call run inside it.
        val queryMap = HashMap<String, Any>()
        queryMap["latlng"] = location
        if (!TextUtils.isEmpty(LanlatixGlobal.country_code)) {
            queryMap["country"] = LanlatixGlobal.country_code
        }
        return safeApiCall {
            val settings: SettingsModel? = Hawk.get("HAWK_SETTINGS")
            val useCase =
                if (settings?.enableTrialDLVRMaps == true) settings.dlvrMapsTrialUseCaseName.takeIf { !it.isNullOrEmpty() }
                    ?: "new_booking" else "new_booking"
            mapV2Services.getGeoCodeByLatLng(CustomRetrofitMap(queryMap), useCase)
        }
    }

    /**
     * Get Places Autocomplete Map
     */
    private fun getQueryMapForAutoCompleteApi(
        input: String, countryCode: String?, sessionToken: String
    ): HashMap<String, Any> {
        val queryMap = HashMap<String, Any>()
        queryMap["input"] = input
        queryMap["sessiontoken"] = sessionToken
        // The given country is used only with a non-empty session token and a code StringUtils
        // accepts; e.g. "ID" with token "abc" gives "id", while the same code with an empty token
        // falls back to the fixed value.
        if (sessionToken.isNotEmpty() && StringUtils.isValidCountryCode(countryCode)) {
            queryMap["country"] = countryCode?.lowercase(Locale.ROOT).toString()
        } else {
            // Fallback sends a fixed pipe-separated country value.
            queryMap["country"] = "id|th|ph"
        }
        return queryMap
    }

    private fun getQueryMapPlaceDetailsApi(
        placeId: String, sessionToken: String, source: String,
    ): HashMap<String, Any> {
        // No country is added here; the use case travels separately as a header chosen in
        // getPlaceDetails.
        val queryMap = HashMap<String, Any>()
        queryMap["place_id"] = placeId
        queryMap["sessiontoken"] = sessionToken
        queryMap["source"] = source

        return queryMap
    }
}
