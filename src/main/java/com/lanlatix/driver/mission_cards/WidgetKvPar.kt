/*
 * Describes a button action as four optional strings taken from JSON keys, and carries them
 * between Android components through a Parcel.
 */
package com.lanlatix.driver.mission_cards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The key-value pairs of a button action: what the button does and the popup it opens.
 */
data class WidgetKvPar(
    @SerializedName("action_type") val actionType: String? = "",
    @SerializedName("popup_title") val popupTitle: String? = "",
    @SerializedName("popup_content") val popupContent: String? = "",
    @SerializedName("popup_button_title") val popupButtonTitle: String? = ""
) : Parcelable {
    /**
     * A string written as null is read back as null rather than the empty default, because these
     * arguments replace the defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Must mirror the constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionType)
        parcel.writeString(popupTitle)
        parcel.writeString(popupContent)
        parcel.writeString(popupButtonTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the companion named CREATOR; it rebuilds each object with
     * the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<WidgetKvPar> {
        override fun createFromParcel(parcel: Parcel): WidgetKvPar {
            return WidgetKvPar(parcel)
        }

        override fun newArray(size: Int): Array<WidgetKvPar?> {
            return arrayOfNulls(size)
        }
    }
}
