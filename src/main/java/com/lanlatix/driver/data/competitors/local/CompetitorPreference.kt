/*
 * Abstracts local storage of the competitor list. A read returns null when nothing usable is
 * stored.
 */
package com.lanlatix.driver.data.competitors.local

import com.lanlatix.driver.data.competitors.model.CompetitorResponse

interface CompetitorPreference {
    fun getCompetitorApps(): List<CompetitorResponse>?
    fun saveCompetitorApps(list: List<CompetitorResponse>)
}
