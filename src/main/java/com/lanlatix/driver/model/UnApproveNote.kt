/*
 * Models a parcelable note whose content is either text or an image reference. Assigning content
 * through its setter also updates noteType. The Parcel constructor and writeToParcel share one
 * field order, and the nullable Int and Boolean fields each carry a presence flag before their
 * value.
 */
package com.lanlatix.driver.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UnApproveNote(
    var noteType: Int? = NOTE_TYPE_NONE,
    var key: String? = "",
    var reason: String? = "",

    @SerializedName("content")
    private var _content: String? = "",
    var bitmap: Bitmap? = null,
    @SerializedName("dynamicItem")
    var isDynamicItem: Boolean? = false,
    var dynamicItemId: String? = ""
) : Parcelable {
    /**
     * Each nullable value is read as a flag and then the value. For example, noteType 2 is read as
     * 1, 2, and a null isDynamicItem is a single 0.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(UnApproveNote::class.java.classLoader),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(noteType == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(noteType!!)
        }
        parcel.writeString(key)
        parcel.writeString(reason)
        parcel.writeString(_content)
        parcel.writeParcelable(bitmap, flags)
        if(isDynamicItem == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(isDynamicItem == true) 1 else 0)
        }
        parcel.writeString(dynamicItemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The constructor, Gson and Parcel reads all fill _content directly and bypass this setter, so
     * in those cases noteType keeps whatever value was passed or parsed.
     */
    var content: String?
        get() = _content
        set(value) {
            value?.let {
                noteType = if (!value.startsWith("http://") && value != "missing.png")
                    NOTE_TYPE_TEXT
                else
                    NOTE_TYPE_IMAGE
            }

            this._content = value
        }

    companion object CREATOR : Parcelable.Creator<UnApproveNote> {
        override fun createFromParcel(parcel: Parcel): UnApproveNote {
            return UnApproveNote(parcel)
        }

        override fun newArray(size: Int): Array<UnApproveNote?> {
            return arrayOfNulls(size)
        }

        const val NOTE_TYPE_NONE: Int = 0
        const val NOTE_TYPE_IMAGE: Int = 1
        const val NOTE_TYPE_TEXT: Int = 2
    }

}
