/*
 * Holds one watch set: its id, filters on time types, extra requirements and vehicle types, and
 * pickup and destination points with radii. It also holds a type string, an enable flag and auto
 * on/off timestamps. Gson fills it from JSON keys, and Android passes it between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order. Each nullable field is preceded by an int presence flag (0 for null, 1 for present),
 * and each list is also preceded by its size.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WatchSetModel(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("time_types") var timeTypeIds: MutableList<Int>? = ArrayList(),
    @SerializedName("extra_requirement_ids") var extraRequirementIds: List<Int>? = ArrayList(),
    @SerializedName("vehicle_type_ids") var vehicleTypeIds: List<Int>? = emptyList(),
    @SerializedName("driver_location") var driverLocation: Boolean = false,

    @SerializedName("pickup") var pickup: String? = "",
    @SerializedName("pickup_latitude") var pickupLatitude: Double = 0.0,
    @SerializedName("pickup_longitude") var pickupLongitude: Double = 0.0,
    @SerializedName("pickup_radius") var pickupRadius: Int? = 0,

    @SerializedName("destination")
    var destination: String? = "",
    @SerializedName("destination_latitude")
    var destinationLatitude: Double = 0.0,
    @SerializedName("destination_longitude")
    var destinationLongitude: Double = 0.0,
    @SerializedName("destination_radius")
    var destinationRadius: Int? = 0,

    @SerializedName("warning_type")
    var warningType: String? = "",

    @SerializedName("notification")
    var notification: WatchSetNotificationModel? = null,

    var timeTypeData: List<WatchSetTimeTypeModel>? = ArrayList(),
    var extraRequirementData: List<ExtraRequirement>? = ArrayList(),
    @SerializedName("watch_set_type") var watchSetType: String? = "",
    @SerializedName("enable") var enable: Boolean? = false,
    @SerializedName("auto_to_turn_off_go_home_timeout_at")
    var autoToTurnOffTimeoutAt: Long? = 0,
    @SerializedName("available_time_types")
    var availableTimeTypes: ArrayList<WatchSetTimeTypeModel> = ArrayList(),

    @SerializedName("enable_leave_home")
    var enableLeaveHome: Boolean = false,

    @SerializedName("auto_turn_on_go_home_at")
    var autoTurnOnGoHomeAt: Long? = null,
    @SerializedName("auto_turn_on_leave_home_at")
    var autoTurnOnLeaveHomeAt: Long? = null,

    @SerializedName("pickup_enable_bar")
    var pickupEnableBar: Boolean = true,
    @SerializedName("destination_enable_bar")
    var destinationEnableBar: Boolean = true,
) : Parcelable {

    companion object {
        /**
         * These are the only values the isHome, isNewRequest and isNormal checks compare
         * watchSetType against.
         */
        const val TYPE_HOME = "home"
        const val TYPE_NORMAL = "normal"
        const val TYPE_NEW_REQUEST = "new_request"

        @JvmField
        val CREATOR: Parcelable.Creator<WatchSetModel> =
            object : Parcelable.Creator<WatchSetModel> {
                // Returns an array of nulls for the framework to fill.
                override fun newArray(size: Int): Array<WatchSetModel?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(parcel: Parcel): WatchSetModel {
                    // Each argument consumes the parcel in the order writeToParcel wrote it. For
                    // example, timeTypeIds [3, 7] was written as 1, 2, 3, 7. The first readInt
                    // gives 1, so the list is present, the next gives 2, and the loop then reads 3
                    // and 7.
                    return WatchSetModel(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
                            (0 until parcel.readInt()).forEach {
                                // The flag is read in the if condition before apply runs, so the
                                // size read comes second, which matches the write order.
                                add(parcel.readInt())
                            }
                        },
                        if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
                            (0 until parcel.readInt()).forEach {
                                add(parcel.readInt())
                            }
                        },
                        if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
                            (0 until parcel.readInt()).forEach {
                                add(parcel.readInt())
                            }
                        },
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else WatchSetNotificationModel.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else ArrayList<WatchSetTimeTypeModel>().apply {
                            (0 until parcel.readInt()).forEach {
                                // Each nested creator reads its own fields from the same parcel,
                                // so the element count alone bounds the loop.
                                add(WatchSetTimeTypeModel.CREATOR.createFromParcel(parcel))
                            }
                        },
                        if (parcel.readInt() == 0) null else ArrayList<ExtraRequirement>().apply {
                            (0 until parcel.readInt()).forEach {
                                add(ExtraRequirement.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        ArrayList<WatchSetTimeTypeModel>().apply {
                            (0 until parcel.readInt()).forEach {
                                // availableTimeTypes is non-nullable, so only a size precedes its
                                // elements here, with no presence flag.
                                add(
                                    WatchSetTimeTypeModel.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        },
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }
            }
    }

    // Returns false when watchSetType is null or any string other than the constant.
    val isHome: Boolean get() = watchSetType == TYPE_HOME
    // Returns false when enable is null. Assigning always stores a non-null value, which
    // writeToParcel then writes with a presence flag of 1.
    var isEnable: Boolean get() = enable == true; set(value) { enable = value }

    val isNewRequest: Boolean get() = watchSetType == TYPE_NEW_REQUEST

    val isNormal: Boolean get() = watchSetType == TYPE_NORMAL

    // Returns 0 because the parcel contents include no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A null list writes only 0. A non-null list writes 1, its size and its elements. An empty
        // list writes 1, 0 and comes back empty rather than null.
        if (timeTypeIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeTypeIds!!.size)
            timeTypeIds?.forEach {
                parcel.writeInt(it)
            }
        }
        if (extraRequirementIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraRequirementIds!!.size)
            extraRequirementIds?.forEach {
                parcel.writeInt(it)
            }
        }
        if (vehicleTypeIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vehicleTypeIds!!.size)
            vehicleTypeIds?.forEach {
                parcel.writeInt(it)
            }
        }
        parcel.writeInt(if (driverLocation) 1 else 0)
        parcel.writeString(pickup)
        parcel.writeDouble(pickupLatitude)
        parcel.writeDouble(pickupLongitude)
        // The radius value is written only behind the presence flag, so a null radius costs a
        // single int.
        if (pickupRadius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pickupRadius!!)
        }
        parcel.writeString(destination)
        parcel.writeDouble(destinationLatitude)
        parcel.writeDouble(destinationLongitude)
        if (destinationRadius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(destinationRadius!!)
        }
        parcel.writeString(warningType)
        if (notification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The notification's fields are written inline and are read back by
            // WatchSetNotificationModel.CREATOR at the same position.
            notification?.writeToParcel(parcel, flags)
        }
        if (timeTypeData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeTypeData!!.size)
            timeTypeData?.forEach {
                // Each element writes its own fields with the same flags, in list order.
                it.writeToParcel(parcel, flags)
            }
        }
        if (extraRequirementData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraRequirementData!!.size)
            extraRequirementData?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(watchSetType)
        // Encodes three states: null writes 0, false writes 1 then 0, and true writes 1 then 1.
        if (enable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enable == true) 1 else 0)
        }
        // Timestamps are written as longs behind a flag, matching the readLong calls on the read
        // side.
        if (autoToTurnOffTimeoutAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(autoToTurnOffTimeoutAt!!)
        }
        // This is the only list written without a presence flag, mirroring the read loop that
        // expects a size straight away.
        parcel.writeInt(availableTimeTypes.size)
        availableTimeTypes.forEach {
            it.writeToParcel(parcel, flags)
        }

        // enableLeaveHome is written as 1 or 0 with no flag because it is non-nullable.
        parcel.writeInt(if (enableLeaveHome) 1 else 0)
        if (autoTurnOnGoHomeAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(autoTurnOnGoHomeAt!!)
        }
        if (autoTurnOnLeaveHomeAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(autoTurnOnLeaveHomeAt!!)
        }
        // These two non-nullable booleans are the last values in the parcel and must stay last, as
        // they are the final reads in createFromParcel.
        parcel.writeInt(if (pickupEnableBar) 1 else 0)
        parcel.writeInt(if (destinationEnableBar) 1 else 0)
    }
}
