/*
 * Looks up addresses, place details and geocodes through one of two map repositories, chosen on
 * every call by whether LanlatixGlobal.mapVersions equals the V2 value. Autocomplete runs in
 * viewModelScope and publishes success results through a StateFlow. The other three lookups
 * instead return cold flows that emit exactly one DataResult per collection. Autocomplete and
 * place details share the MainApplication.uuid_value session token, creating it on demand.
 */
package com.lanlatix.driver.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.map.MapServiceVersion
import com.lanlatix.driver.map.map_v1.MapRepository
import com.lanlatix.driver.map.map_v1.model.GeoCodingResponse
import com.lanlatix.driver.map.map_v2.MapV2Repository
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.util.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/*
 * ViewModel for choosing a location. It uses the map repositories for address autocompletion,
 * geocoding (address to coordinates and vice-versa) and place details, picking the V1 or V2
 * repository based on the configured map service version.
 *
 * Key methods include:
 *  - getAddressesByAutocomplete: Gets address suggestions based on user input.
 *  - gePlaceDetails: Retrieves detailed information for a selected place.
 *  - getGeoCodeByLatLng: Converts latitude and longitude to an address.
 *  - getGeoCodeByAddress: Converts an address to latitude and longitude.
 */
class ChooseLocationViewModel(
    private val mapRepository: MapRepository,
    private val mapV2Repository: MapV2Repository
) : ViewModel() {

    var locationIndex: Int = 0
    var isPickupLocation: Boolean = false
    var geoLocation = MutableLiveData<GeoLocation>()

    /**
     * Starts as an empty list. Only successful autocomplete results replace it, so a failed
     * request leaves the previous suggestions visible.
     */
    private val _autoCompleteGeoLocations =
        MutableStateFlow<List<GeoLocation>>(mutableListOf())
    val autoCompleteGeoLocations: StateFlow<List<GeoLocation>>
        get() = _autoCompleteGeoLocations

    fun getAddressesByAutocomplete(
        input: String = "",
        countryCode: String? = "",
        dynamicPlacesAPIKey: String = ""
    ) {
        // The token is generated only when empty, so consecutive autocomplete and place-details
        // requests send the same session value.
        if (TextUtils.isEmpty(MainApplication.uuid_value))
            MainApplication.uuid_value = Utils.generateUUID()
        viewModelScope.launch {
            // Any mapVersions value other than V2's, including an unexpected one, falls through to
            // the V1 repository.
            val result = if (LanlatixGlobal.mapVersions != MapServiceVersion.V2.value) {
                mapRepository.getAddressesByAutocomplete(
                    input,
                    countryCode,
                    MainApplication.uuid_value.toString(),
                    dynamicPlacesAPIKey
                )
            } else {
                mapV2Repository.getAddressesByAutocomplete(
                    input,
                    countryCode,
                    MainApplication.uuid_value.toString(),
                    dynamicPlacesAPIKey
                )
            }
            // Error and other non-success results are dropped silently, so collectors receive no
            // signal that the request failed.
            when (result) {
                is DataResult.Success -> {
                    val geoLocations = result.data.toMutableList()
                    // StateFlow skips a list equal to its current value, so an identical
                    // suggestion list does not notify collectors again.
                    _autoCompleteGeoLocations.emit(geoLocations)
                }
                else -> {}
            }
        }
    }

    /**
     * Nothing runs until the flow is collected, and each collection repeats the request. The
     * source argument reaches only the V2 repository.
     */
    fun gePlaceDetails(placeId: String?, source: String): Flow<DataResult<GeoCodingResponse>> = flow {
        if (TextUtils.isEmpty(MainApplication.uuid_value))
            MainApplication.uuid_value = Utils.generateUUID()
        val result = if (LanlatixGlobal.mapVersions != MapServiceVersion.V2.value) {
            // A null placeId is sent as an empty string rather than skipping the request.
            mapRepository.getPlaceDetails(placeId.orEmpty(), MainApplication.uuid_value.orEmpty())
        } else {
            mapV2Repository.getPlaceDetails(placeId.orEmpty(), MainApplication.uuid_value.orEmpty(), source)
        }
        emit(result)
    }

    /**
     * The location string goes to either repository unchanged, so its format must suit both.
     */
    fun getGeoCodeByLatLng(location: String): Flow<DataResult<GeoCodingResponse>> = flow {
        val result = if (LanlatixGlobal.mapVersions != MapServiceVersion.V2.value) {
            mapRepository.getGeoCodeByLatLng(location)
        } else {
            mapV2Repository.getGeoCodeByLatLng(location)
        }
        emit(result)
    }

    fun getGeoCodeByAddress(location: String): Flow<DataResult<GeoCodingResponse>> = flow {
        val result = if (LanlatixGlobal.mapVersions != MapServiceVersion.V2.value) {
            mapRepository.getGeoCodeByAddress(location)
        } else {
            mapV2Repository.getGeoCodeByAddress(location)
        }
        emit(result)
    }

}
