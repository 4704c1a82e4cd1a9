/*
 * Describes a widget by its type string and an optional list of actions, which Gson maps from
 * "type" and "actions". In a Parcel the type comes first, then a presence flag, the action count
 * and each action, and the Parcel constructor reads them back in that order.
 */
package com.lanlatix.driver.mission_cards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WidgetFiltered(
    // The widget type.
    @SerializedName("type") val type: String? = "",
    // The list of actions in this widget.
    @SerializedName("actions") val actions: List<WidgetActionFiltered>? = null

) : Parcelable {
    // The actions are written as a null marker, then the size and the items
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { WidgetActionFiltered.CREATOR.createFromParcel(parcel) }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null type comes back as null, not as the empty default.
        parcel.writeString(type)
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Three actions write 1, then 3, then each action in order.
            parcel.writeInt(actions.size)
            for (action in actions) {
                action.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetFiltered> {
        override fun createFromParcel(parcel: Parcel): WidgetFiltered {
            return WidgetFiltered(parcel)
        }

        override fun newArray(size: Int): Array<WidgetFiltered?> {
            return arrayOfNulls(size)
        }
    }
}
