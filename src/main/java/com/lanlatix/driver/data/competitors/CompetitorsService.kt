/*
 * Retrofit endpoints that return raw bodies, which the repository parses by hand: the competitor
 * list, taking a Boolean query flag, and the onboarding package names.
 */
package com.lanlatix.driver.data.competitors

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface CompetitorsService {
    @GET("competitors")
    fun getListCompetitorApps(@Query("flow_not_submit_package") newFlow: Boolean): Single<ResponseBody>

    @GET("driver_onboardings/competitors/package_names")
    fun onBoardingGetListCompetitorApps(): Single<ResponseBody>
}
