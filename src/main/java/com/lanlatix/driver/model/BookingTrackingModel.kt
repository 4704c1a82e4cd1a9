/*
 * Carries recipient, address, photos, status and courier data; Gson's SerializedName maps
 * snake_case JSON keys onto these camelCase properties.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize parcels only primary-constructor properties, so any field added in the class body
 * would be dropped.
 */
@Parcelize
data class BookingTrackingModel(
    var id: String? = "",
    @SerializedName("recipient_name")
    var recipientName: String? = "",
    @SerializedName("address_1")
    var address1: String? = "",
    var city: String? = "",
    var state: String? = "",
    @SerializedName("postal_code")
    var postalCode: String? = "",
    @SerializedName("recipient_phone")
    var recipientPhone: String? = "",
    var photos: List<AttributePhotoModel>? = null,
    var status: String? = null,
    var code: String? = null,
    @SerializedName("shipping_courier")
    var shippingCourier : String?= null,
    var notes : String? = "",

) : Parcelable
