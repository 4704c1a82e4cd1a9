/*
 * Holds vehicle settings parsed from JSON through the SerializedName keys, and carries them
 * between Android components as a Parcelable. writeToParcel flattens the fifteen fields into a
 * Parcel in a fixed order, and the nested Creator, reached through CREATOR, reads them back in
 * that same order to rebuild the object. A Parcel stores no field names, so the write and read
 * sequences must stay aligned: adding, removing or reordering a field on one side only shifts
 * every later value.
 */
package com.lanlatix.driver.model.apiresult

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VehicleSettings(
    @SerializedName("devina_waiting_for_customer_timeout")
    var devinaWaitingForCustomerTimeout: Int? = 0,
    @SerializedName("full_day_number_reimbursements")
    var fullDayNumberReimbursements: Int? = 0,
    @SerializedName("distance_push_for_driver_coming")
    var distancePushForDriverComing: Int? = 0,
    @SerializedName("long_haul_courier_store_url")
    var longHaulCourierStoreUrl: String? = "",
    @SerializedName("immediate_enabled")
    var isImmediateEnabled: Boolean? = false,
    @SerializedName("schedule_enabled")
    var isScheduleEnabled: Boolean? = false,
    @SerializedName("full_day_enabled")
    var isFullDayEnabled: Boolean? = false,
    @SerializedName("long_haul_enabled")
    var isLongHaulEnabled: Boolean? = false,
    @SerializedName("route_options_avoid")
    var routeOptionsAvoid: List<String>? = null,
    @SerializedName("travel_mode")
    var travelMode: String? = "",
    @SerializedName("watch_set_1_default_pickup_radius")
    var watchSet1DefaultPickupRadius: Int? = 0,
    @SerializedName("watch_set_1_min_range")
    var watchSet1MinRange: Int? = 0,
    @SerializedName("watch_set_1_max_range")
    var watchSet1MaxRange: Int? = 0,
    @SerializedName("watch_set_max_limit")
    var watchSetMaxLimit: Int? = 0,
    @SerializedName("waiting_time_radius")
    var waitingTimeRadius: String? = null,
) : Parcelable {
    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    // Nullable numbers and booleans are written after a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Nullable Int fields each take either one int (0, meaning null) or two ints (1, then the
        // value).
        devinaWaitingForCustomerTimeout?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        fullDayNumberReimbursements?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        distancePushForDriverComing?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        // Strings go straight to writeString, which records null itself, so they need no presence
        // flag.
        writeString(longHaulCourierStoreUrl)

        // Booleans take two ints, the flag then 1 or 0, so true writes 1,1, false writes 1,0 and
        // null writes a single 0.
        isImmediateEnabled?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)

        isScheduleEnabled?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)

        isFullDayEnabled?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)

        isLongHaulEnabled?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)

        // writeStringList records a null list too, and createStringArrayList on the read side
        // turns that back into null.
        writeStringList(routeOptionsAvoid)
        writeString(travelMode)

        watchSet1DefaultPickupRadius?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        watchSet1MinRange?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        watchSet1MaxRange?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        watchSetMaxLimit?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        // waitingTimeRadius is written last, so the Creator must read it last.
        writeString(waitingTimeRadius)
    }

    /**
     * Rebuilds a VehicleSettings by consuming the Parcel in the exact sequence writeToParcel
     * produced.
     */
    class Creator : Parcelable.Creator<VehicleSettings> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Kotlin evaluates these arguments in the order written, so each flag readInt runs
            // before its value readInt. For example, a null timeout reads only the flag 0 and
            // skips the value read, leaving the next readInt on the next field's flag.
            VehicleSettings(
                devinaWaitingForCustomerTimeout = if (readInt() == 0) null else readInt(),
                fullDayNumberReimbursements = if (readInt() == 0) null else readInt(),
                distancePushForDriverComing = if (readInt() == 0) null else readInt(),
                longHaulCourierStoreUrl = readString(),
                isImmediateEnabled = if (readInt() == 0) null else readInt() != 0,
                isScheduleEnabled = if (readInt() == 0) null else readInt() != 0,
                isFullDayEnabled = if (readInt() == 0) null else readInt() != 0,
                isLongHaulEnabled = if (readInt() == 0) null else readInt() != 0,
                routeOptionsAvoid = createStringArrayList(),
                travelMode = readString(),
                watchSet1DefaultPickupRadius = if (readInt() == 0) null else readInt(),
                watchSet1MinRange = if (readInt() == 0) null else readInt(),
                watchSet1MaxRange = if (readInt() == 0) null else readInt(),
                watchSetMaxLimit = if (readInt() == 0) null else readInt(),
                waitingTimeRadius = readString()
            )
        }

        /**
         * Supplies an empty array of the requested size for parcelling arrays of settings.
         */
        override fun newArray(size: Int): Array<VehicleSettings?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android looks up by that name
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleSettings> = Creator()
    }

}
