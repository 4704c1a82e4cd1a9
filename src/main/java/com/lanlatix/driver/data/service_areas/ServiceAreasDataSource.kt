/*
 * Defines the typed contract for service-area data. It covers area lookups by country, action
 * reasons, shipping couriers, dynamic texts and onboarding attributes, all exposed as RxJava
 * streams. Implementations turn raw responses into these models.
 */
package com.lanlatix.driver.data.service_areas

import com.lanlatix.driver.data.service_areas.model.ActionReason
import com.lanlatix.driver.data.service_areas.model.DriverOnboardingAttributesModel
import com.lanlatix.driver.data.service_areas.model.ServiceAreaModel
import com.lanlatix.driver.data.setting.model.DynamicText
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface ServiceAreasDataSource {
    /**
     * Returns a Maybe, so the stream can complete with no area instead of emitting one.
     */
    fun getServiceArea(countryCode: String, isOnboardingEnabled: Boolean): Maybe<ServiceAreaModel>
    fun getServiceArea(): Observable<List<ServiceAreaModel>>
    fun getServiceAreaEnableOnboarding(countryCode: String): Maybe<ServiceAreaModel>
    /**
     * The three action-reason methods take only an area id, while getCouriers also takes a scope
     * string.
     */
    fun getActionReasonsOfDeliveryDeclined(areaId: Int): Single<List<ActionReason>>
    fun getActionReasonsOfClawBack(areaId: Int): Single<List<ActionReason>>
    fun getActionReasonsOfLocationError(areaId: Int): Single<List<ActionReason>>
    fun getCouriers(areaId: Int, scope: String): Single<List<ShippingCourier>>
    fun getSuspendDriverMessage(driverId: String, textCode: List<String>): Single<Map<String, DynamicText>>
    fun getDriverOnboardingAttributes(serviceAreaId: String, vehicleTypeId: String): Single<DriverOnboardingAttributesModel>
}
