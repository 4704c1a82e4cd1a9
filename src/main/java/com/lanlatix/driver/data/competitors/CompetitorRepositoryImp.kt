/*
 * Serves the competitor list from the local preference cache, or from the service when the caller
 * forces it, when updatedAt is older than TIME_EXPIRE, or when the cache gives nothing readable. A
 * network fetch parses the body into the list plus a flag, stamps updatedAt and writes the list
 * back to the cache. A cache hit always pairs the list with false.
 */
package com.lanlatix.driver.data.competitors

import com.lanlatix.driver.data.competitors.local.CompetitorPreference
import com.lanlatix.driver.data.competitors.model.CompetitorResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Maybe
import okhttp3.ResponseBody

class CompetitorRepositoryImp(private val competitorPreference: CompetitorPreference,
                              private val competitorsApi: CompetitorsService) : CompetitorRepository {
    /**
     * Millisecond time of the last successful fetch, held only in memory. Its start value of 0
     * makes the first call after construction count as expired. clearExpiredTime sets it back to
     * 0.
     */
    private var updatedAt: Long = 0

    override fun getCompetitorApps(ignoreTimeCheck: Boolean): Maybe<Pair<List<CompetitorResponse>, Boolean>> {
        // Example: a fetch at t=1,000,000 and a call at t=1,700,000 give 700,000 > 600,000, so the
        // list is expired.
        val isExpireTime = System.currentTimeMillis() - updatedAt > TIME_EXPIRE
        var competitorApps: List<CompetitorResponse>? = null
        try {
            // Any read or parse failure is swallowed and leaves null, which sends the call down
            // the network path.
            competitorApps = competitorPreference.getCompetitorApps()
        } catch (e: Exception) {
        }

        if ((ignoreTimeCheck || isExpireTime || competitorApps == null)) {
            // Every fetch sends true as flow_not_submit_package.
            return competitorsApi.getListCompetitorApps(true).flatMapMaybe {
                val result = parseDataCompetitorApp(it)
                // The timestamp and cache change only after parsing succeeds, and an empty list is
                // saved too. A failed request or a parse exception reaches the subscriber as an
                // error and leaves both unchanged.
                updatedAt = System.currentTimeMillis()
                competitorPreference.saveCompetitorApps(result.first)
                return@flatMapMaybe Maybe.just(result)
            }
        } else {
            return Maybe.just(competitorApps to false)
        }
    }

    override fun onBoardingGetCompetitorApps(): Maybe<List<String>> {
        return competitorsApi.onBoardingGetListCompetitorApps().flatMapMaybe { noti ->
            val result = onBoardingParseDataCompetitorApp(noti)
            return@flatMapMaybe if (result != null) Maybe.just(result) else Maybe.empty()
        }

    }

    /**
     * Returns null when package_names is missing or JSON null, which makes the Maybe complete
     * empty.
     */
    private fun onBoardingParseDataCompetitorApp(responseBody: ResponseBody): ArrayList<String>? {
        val responseStr = responseBody.string()
        val json = JsonParser().parse(responseStr).asJsonObject
        return if (json.has("package_names") && !json.get("package_names").isJsonNull) {
            val data: JsonArray = json.getAsJsonArray("package_names")
            val result = ArrayList<String>()
            data.forEach { result.add(it.asString) }
            result

        } else null
    }

    override fun clearExpiredTime() {
        updatedAt = 0
    }

    override fun saveCompetitorAppsAtLocal(competitor: List<CompetitorResponse>) {
        competitorPreference.saveCompetitorApps(competitor)
    }

    private fun parseDataCompetitorApp(responseBody: ResponseBody): Pair<List<CompetitorResponse>, Boolean> {
        val responseStr = responseBody.string()
        val json = JsonParser().parse(responseStr).asJsonObject
        val additionInfo: JsonObject = if (json.has("additional_info") && !json.get("additional_info").isJsonNull)
            json.getAsJsonObject("additional_info") else JsonObject()
        var driverExistedBannedApps = false
        try {
            // A missing key makes get return null and asBoolean throw. The catch keeps the default
            // false.
            driverExistedBannedApps = additionInfo.get("driver_existed_banned_apps").asBoolean
        } catch (e: Exception) {
        }

        // A missing or null data key yields an empty list, still paired with the parsed flag.
        return if (json.has("data") && !json.get("data").isJsonNull) {
            val result = ArrayList<CompetitorResponse>()
            val data: JsonArray = json.getAsJsonArray("data")
            data.forEach {
                val jsonObject: JsonObject = it.asJsonObject
                // Each element is turned back into text and mapped by Gson. A non-object element
                // throws from asJsonObject.
                result.add(Gson().fromJson(jsonObject.toString(), CompetitorResponse::class.java))
            }
            result to driverExistedBannedApps
        } else ArrayList<CompetitorResponse>() to driverExistedBannedApps
    }
}
