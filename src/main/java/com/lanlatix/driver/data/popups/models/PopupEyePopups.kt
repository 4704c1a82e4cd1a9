/*
 * Holds a popup's type, icon and item list, filled from JSON through the SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must keep the same order: two strings, a presence int for the list, then its size
 * and each item's own parcel form, rebuilt through PopupEyePopupsItem.CREATOR.
 */
package com.lanlatix.driver.data.popups.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PopupEyePopups(

    @SerializedName("popup_type")
    var popupType: String? = "",

    var icon: String? = "",

    @SerializedName("popup_items")
    var popupItems: List<PopupEyePopupsItem>? = null

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PopupEyePopups> {
            override fun createFromParcel(source: Parcel): PopupEyePopups = PopupEyePopups(source)

            override fun newArray(size: Int): Array<PopupEyePopups?> = arrayOfNulls<PopupEyePopups>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(popupType)
        dest.writeString(icon)
        // A null list writes only 0; two items write 1, then 2, then each item's fields in turn.
        when (popupItems) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(popupItems!!.size)
                popupItems!!.forEach { it.writeToParcel(dest, flags) }
            }
        }
    }

    /**
     * The size is read only after a nonzero flag, and List calls createFromParcel once per index,
     * reading the items back in written order.
     */
    private constructor(source: Parcel) : this(source.readString(), source.readString(), if (source.readInt() == 0) null else List<PopupEyePopupsItem>(source.readInt()) { PopupEyePopupsItem.CREATOR.createFromParcel(source) })
}
