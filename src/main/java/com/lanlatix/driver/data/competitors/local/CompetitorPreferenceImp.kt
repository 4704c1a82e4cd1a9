/*
 * Keeps the competitor list as one Gson JSON string under a single key in a private
 * SharedPreferences file, and rebuilds the list from that string on each read.
 */
package com.lanlatix.driver.data.competitors.local

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.driver.data.competitors.model.CompetitorResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CompetitorPreferenceImp(context: Context) : CompetitorPreference {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(COMPETITOR_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    override fun getCompetitorApps(): List<CompetitorResponse>? {
        var competitorsApps: List<CompetitorResponse>? = null
        // A missing or empty stored string returns null, which the repository treats as a cache
        // miss.
        val data = preferences.getString(PREFS_COMPETITOR_LIST, null)

        if (!data.isNullOrEmpty()) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // CompetitorResponse items rather than maps.
            val type: Type =
                object : TypeToken<List<CompetitorResponse>>() {}.type
            competitorsApps = Gson().fromJson<List<CompetitorResponse>>(data, type)
        }

        return competitorsApps
    }

    override fun saveCompetitorApps(list: List<CompetitorResponse>) {

        val editor = preferences.edit()
        editor.putString(PREFS_COMPETITOR_LIST, Gson().toJson(list))
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        editor.apply()
    }
}
