/*
 * Carries the load board's filter and sort settings as one mutable value. Gson maps it to and from
 * the JSON keys named in each annotation, and Parcelize lets it travel inside an Android Bundle or
 * Intent.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcelable
import com.lanlatix.driver.enums.LocationOptionFilterLTL
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only tabFilter and sortFilterOrder lack defaults, so every constructor call must pass both. The
 * nullable lists and date strings stay null unless set, while locationOptionFilter starts at the
 * integer of LocationOptionFilterLTL.LOCATION and maxWeight at DEFAULT_MAX_WEIGHT.
 */
@Parcelize
data class FilterQuery(
    @SerializedName("locationOptionFilter")
    var locationOptionFilter: Int = LocationOptionFilterLTL.LOCATION.value,

    @SerializedName("pickupsFilter")
    var pickupsFilter: List<LocationFilter>? = null,

    @SerializedName("deliveriesFilter")
    var deliveriesFilter: List<LocationFilter>? = null,

    @SerializedName("handlingUnitIdFilter")
    var handlingUnitIdFilter: List<String>? = null,

    @SerializedName("locationTypeIdFilter")
    var locationTypeIdFilter: List<String?>? = null,

    @SerializedName("maxWeight")
    var maxWeight: Double = DEFAULT_MAX_WEIGHT,

    @SerializedName("pickupStartDateFilter")
    var pickupStartDateFilter: String? = null,

    @SerializedName("pickupEndDateFilter")
    var pickupEndDateFilter: String? = null,

    @SerializedName("sortFilter")
    var sortFilter: String = "",

    @SerializedName("tabFilter")
    var tabFilter: String,

    @SerializedName("currentUserId")
    var currentUserId: String? = null,

    @SerializedName("fromDate")
    var fromDate: String? = null,

    @SerializedName("toDate")
    var toDate: String? = null,

    @SerializedName("statusFilter")
    var statusFilter: String? = null,

    @SerializedName("sortFilterOrder")
    var sortFilterOrder: Int,

    @SerializedName("countryCode")
    var countryCode: String? = null,
) : Parcelable
