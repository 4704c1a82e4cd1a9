/*
 * Holds the icon and display data for an extra requirement, filled by Gson from JSON. It is
 * parcelled either on its own or nested inside ExtraRequirementLocation. Five strings are written
 * first, then four nullable values, each behind a presence flag. CREATOR reads them back in that
 * same sequence. The nested form adds no length or end marker, so changing the field count or
 * order here also changes the layout of the parent's parcel.
 */
package com.lanlatix.driver.data.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtraRequirementLocationsIcon(
    @SerializedName("key_name")
    val keyName: String? = null,
    @SerializedName("service_name")
    val serviceName: String? = null,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("icon_white_url")
    val iconWhiteUrl: String? = null,
    @SerializedName("icon_red_url")
    val iconRedUrl: String? = null,
    val quantity: Int? = null,
    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,
    @SerializedName("priority_order")
    val priorityOrder: Int? = null,
    val amount: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name and URL strings go first through writeString, which encodes null itself, so
        // they carry no flag.
        parcel.writeString(keyName)
        parcel.writeString(serviceName)
        parcel.writeString(iconUrl)
        parcel.writeString(iconWhiteUrl)
        parcel.writeString(iconRedUrl)

        // For example, quantity = 3 writes 1 then 3, while null writes only 0 and the reader skips
        // the value.
        if (quantity == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }

        if (isDeleted == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // isDeleted becomes 1 or 0 after the presence flag, and the reader restores it with !=
            // 0.
            parcel.writeInt(if (isDeleted) 1 else 0)
        }

        if (priorityOrder == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(priorityOrder)
        }

        if (amount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
    }

    /**
     * Zero means no file descriptors are involved.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraRequirementLocationsIcon> {
        override fun createFromParcel(parcel: Parcel): ExtraRequirementLocationsIcon {
            // The reads follow the write order exactly and fill the constructor positionally, so
            // the parameter order must stay in step with writeToParcel.
            return ExtraRequirementLocationsIcon(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns a null-filled array of the given size for Parcel array reading.
         */
        override fun newArray(size: Int): Array<ExtraRequirementLocationsIcon?> {
            return arrayOfNulls(size)
        }
    }
}
