/*
 * Holds one popup entry (content, link, highlight and a checkbox value), filled from JSON by the
 * SerializedName keys and passed as a Parcelable inside PopupEyePopups. writeToParcel writes six
 * strings, then the checkbox value. The private Parcel constructor must read them in exactly the
 * same order, since the parcel carries no field names.
 */
package com.lanlatix.driver.data.popups.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PopupEyePopupsItem(

    @SerializedName("item_type")
    var itemType: String? = "",

    @SerializedName("content")
    var content: String? = "",

    @SerializedName("link_text")
    var linkText: String? = "",

    @SerializedName("link_url")
    var linkUrl: String? = "",

    @SerializedName("highlight_text")
    var highlightText: String? = "",

    @SerializedName("highlight_color")
    var highlightColor: String? = "",

    @SerializedName("checkbox_value")
    val checkboxValue: Boolean? = false

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PopupEyePopupsItem> {
            // PopupEyePopups calls this once per list item while it reads its own parcel.
            override fun createFromParcel(source: Parcel): PopupEyePopupsItem = PopupEyePopupsItem(source)

            override fun newArray(size: Int): Array<PopupEyePopupsItem?> = arrayOfNulls<PopupEyePopupsItem>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemType)
        dest.writeString(content)
        dest.writeString(linkText)
        dest.writeString(linkUrl)
        dest.writeString(highlightText)
        dest.writeString(highlightColor)
        // presence flag first, then the value itself when not null
        dest.writeInt(checkboxValue?.let {
            // This inner call runs before the outer writeInt gets its argument, so true writes 1
            // then 1, false writes 1 then 0, and null writes only 0.
            dest.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
    }


    /**
     * The last argument reads the flag and reads a second int only when the flag is nonzero, so
     * true, false and null all come back as written.
     */
    private constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), if (source.readInt() == 0) null else source.readInt() != 0)
}
