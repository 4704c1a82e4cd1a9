/*
 * Fetches load board configuration through LoadBoardConfigurationService and reshapes it for
 * callers. Handling units and the culture-less additional services are turned into maps keyed by
 * id, and the latter map is cached in a field for the life of this instance. Driver settings
 * arrive as a raw body and are parsed here from an array of key/value objects. Most calls pass
 * errors through getCargoTokenIfNeeded via retryWhen, whose returned stream decides whether the
 * request is resubscribed or the error ends it.
 */
package com.lanlatix.driver.data.load_board.configuration

import android.content.Context
import com.lanlatix.driver.data.authentication.AuthenticationDataSource
import com.lanlatix.driver.data.authentication.AuthenticationFun.getCargoTokenIfNeeded
import com.lanlatix.driver.data.load_board.model.AdditionalService
import com.lanlatix.driver.data.load_board.model.DriverSettings
import com.lanlatix.driver.data.load_board.model.HandlingUnit
import com.lanlatix.driver.data.load_board.model.LocationService
import com.lanlatix.driver.data.load_board.model.TransportType
import com.lanlatix.driver.util.extensions.getCulture
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Single

class LoadBoardConfigurationRepositoryImpl(
    private val context: Context,
    private val configurationService: LoadBoardConfigurationService,
    private val authenticationDataSource: AuthenticationDataSource
) : LoadBoardConfigurationRepository {
    /**
     * Cache for the no-argument getAdditionalServices. An empty map means it has not been filled
     * yet. It is not keyed by culture, so whichever culture filled it is what every later caller
     * gets.
     */
    private var additionalServices: HashMap<String, AdditionalService> = hashMapOf()

    override fun getHandlingUnits(): Single<HashMap<String, HandlingUnit>> {
        // The culture is read from the context each time this is called. It is not passed in like
        // the list-returning methods.
        return configurationService.getHandlingUnits(context.getCulture())
            .retryWhen { getCargoTokenIfNeeded(authenticationDataSource, it, context) }
            .map { response ->
                val handlingUnits = hashMapOf<String, HandlingUnit>()
                // A later unit with a repeated id replaces the earlier one.
                response.data.forEach {
                    handlingUnits[it.id] = it
                }
                return@map handlingUnits
            }
    }

    override fun getDriverSettings(countryCode: String): Single<DriverSettings> {
        return configurationService.getDriverSettings(countryCode)
            .retryWhen { getCargoTokenIfNeeded(authenticationDataSource, it, context) }
            .flatMap {
                // string() reads the whole body into memory and can be done only once per
                // ResponseBody.
                val jsonStr = it.string()
                // If there is no "data" key, parsing yields null, and the Single fails with a
                // NullPointerException instead of emitting a value. A body that is not a JSON
                // object makes parseString or asJsonObject throw, which flatMap also turns into an
                // error.
                parseDriverSettings(jsonStr)?.let { settings ->
                    Single.just(settings)
                } ?: Single.error(NullPointerException("Data should not be null"))
            }
    }

    override fun getTransportTypes(culture: String): Single<List<TransportType>> {
        return configurationService.getTransportTypes(culture)
            .map { response -> response.data }
    }

    override fun getAdditionalServices(culture: String): Single<List<AdditionalService>> {
        return configurationService.getAdditionalServices(culture)
            .retryWhen { getCargoTokenIfNeeded(authenticationDataSource, it, context) }
            .map { response -> response.data }
    }

    override fun getAdditionalServices(): Single<HashMap<String, AdditionalService>> {
        // The check runs when this method is called, not when the Single is subscribed to. If the
        // server returned no services, the cache stays empty and the next call fetches again.
        if (additionalServices.isNotEmpty()) return Single.just(additionalServices)
        return configurationService.getAdditionalServices(context.getCulture())
            .retryWhen { getCargoTokenIfNeeded(authenticationDataSource, it, context) }
            .map { response ->
                response.data.forEach {
                    // Writes into the shared cache field, so later callers get this same map
                    // instance. A repeated id keeps the last entry.
                    additionalServices[it.id] = it
                }
                return@map additionalServices
            }
    }

    override fun getLocationServices(culture: String): Single<List<LocationService>> {
        return configurationService.getLocationServices(culture)
            .map { response -> response.data }
    }

    /**
     * Each setting is looked up by name and may be null if it is absent. For example, data
     * [{"key":"MinRadius","value":5}] gives minRadius 5, and the other four fields are null.
     */
    private fun parseDriverSettings(jsonStr: String): DriverSettings? {
        var driverSettings: DriverSettings? = null
        val rootObject = JsonParser.parseString(jsonStr).asJsonObject
        if (rootObject.has("data")) {
            val dataArr = rootObject.getAsJsonArray("data")
            val expireTime = getSetting("ExpireTime", dataArr, Int::class.java)
            val minRadius = getSetting("MinRadius", dataArr, Int::class.java)
            val maxRadius = getSetting("MaxRadius", dataArr, Int::class.java)
            val cancellationPolicyUrl =
                getSetting("CancellationPolicyURL", dataArr, String::class.java)
            val termsConditionUrl =
                getSetting("TermConditionsURL", dataArr, String::class.java)
            driverSettings =
                DriverSettings(
                    expireTime,
                    minRadius,
                    maxRadius,
                    termsConditionUrl,
                    cancellationPolicyUrl
                )
        }
        return driverSettings
    }

    @Suppress("SameParameterValue")
    private fun <T> getSetting(name: String, jsonArr: JsonArray, clazz: Class<T>): T? {
        // This is a linear scan, and the first entry whose key matches wins. Entries without both
        // "key" and "value" are skipped, but any entry that is not a JSON object makes
        // asJsonObject throw.
        for (i in 0 until jsonArr.size()) {
            val settingObject: JsonObject = jsonArr[i].asJsonObject
            if (settingObject.has("key") && settingObject.has("value") && settingObject["key"].asString == name) {
                // Gson converts the value element to the requested class. A value that cannot be
                // converted throws here instead of returning null.
                return Gson().fromJson(settingObject["value"], clazz)
            }
        }
        return null
    }
}
