/*
 * Declares how callers get the competitor app list paired with a Boolean flag, get onboarding
 * package names, reset the refresh timer and store the list locally.
 */
package com.lanlatix.driver.data.competitors

import com.lanlatix.driver.data.competitors.model.CompetitorResponse
import io.reactivex.Maybe

interface CompetitorRepository {
    fun getCompetitorApps(ignoreTimeCheck: Boolean = false): Maybe<Pair<List<CompetitorResponse>, Boolean>>
    fun onBoardingGetCompetitorApps(): Maybe<List<String>>
    fun clearExpiredTime()
    fun saveCompetitorAppsAtLocal(competitor: List<CompetitorResponse>)
}
