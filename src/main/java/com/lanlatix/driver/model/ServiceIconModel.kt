/*
 * Describes a service icon read from JSON by Gson: its gray, white and red icon URLs, deleted and
 * missing flags, a quantity, the mapped service type and id, and an optional priority order. Two
 * helpers classify the icon by comparing keyName with fixed strings. The companion object holds
 * those key strings and the type constants.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * lay ve de hien thi icon
 */

@Parcelize
data class ServiceIconModel(
    @SerializedName("key_name") val keyName: String? = "",
    @SerializedName("service_name") val name: String? = "",
    @SerializedName("icon_url") val grayIconUrl: String? = "",
    @SerializedName("icon_white_url") val whiteIconUrl: String? = "",
    @SerializedName("icon_red_url") val redIconUrl: String? = "",
    @SerializedName("is_deleted") val isDeleted: Boolean? = false,
    @SerializedName("is_missing") val isMissing: Boolean = false,
    val quantity: Int,
    @SerializedName("mapped_service_type") val serviceType: String? = "",
    @SerializedName("mapped_service_id") val serviceId: String? = "",
    @SerializedName("priority_order") val priorityOrder: Int? = null,
): Parcelable, ServiceIcon {
    /**
     * Returns true only when keyName exactly equals one of these six keys, and false when keyName
     * is null.
     */
    fun isIconSmartBooking(): Boolean {
        return keyName == "smart_booking" ||
                keyName == BOOKING_MATCHED_WATCH_SET ||
                keyName == "go_home_watch_set" ||
                keyName == "leave_home_watch_set" ||
                keyName == "smart_chain_booking" ||
                keyName == "ai_recommendation"
    }

    /**
     * Unlike isIconSmartBooking, this matches any key that contains the matched-watch-set string,
     * so "x_booking_matched_watch_set" also counts; a null keyName gives false through the == true
     * check.
     */
    fun isIconMatchedWatchSet(): Boolean {
        return keyName?.contains(BOOKING_MATCHED_WATCH_SET) == true
    }
    companion object {
        const val TYPE_CUSTOM_REIMBURSEMENT = "CustomReimbursement"
        const val TYPE_EXTRA_REQUIREMENT = "ExtraRequirement"
        const val COD = "cod"
        const val POD = "pod" // Proof Of Delivery
        const val EMPOD = "express_mail_pod"
        const val TOLLS_REIMBURSE = "tolls_reimburse"
        const val PARKING_REIMBURSE = "parking_reimburse"
        const val RETURN_TRIP_DISCOUNT = "return_trip"
        const val EXTEND_WAIT_TIME = "extend_wait_time"
        const val DEMAND_ADJUSTMENT = "surge_price"
        const val COMMISSION_ADJUSTMENT = "commission"
        const val DRIVER_BONUS = "driver_bonus"
        /**
         * Both classification helpers above use this key.
         */
        const val BOOKING_MATCHED_WATCH_SET = "booking_matched_watch_set"
    }
}
