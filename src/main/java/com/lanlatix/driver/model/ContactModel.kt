/*
 * Holds one contact entry and lets Android pass it between components as a Parcel. writeToParcel
 * and CREATOR.createFromParcel form a pair: the reader consumes values in exactly the order the
 * writer emits them. Adding, removing or reordering a field therefore means changing both
 * together, or later values are read into the wrong fields.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JvmOverloads gives Java callers constructors that leave out trailing defaulted parameters, so
 * they can pass only the first five values.
 */
data class ContactModel @JvmOverloads constructor(
    var contactType: ContactType,
    val title: String,
    var name: String,
    var phone: String,
    val isPhoneMask: Boolean,
    val isShowChat: Boolean? = false,
    val isPickupContact: Boolean = false,
    val indexInCombo: Int = -1,
    @SerializedName("ltl_booking_id") val ltlBookingId: String? = null,
    val recipient_id: Int? = null,
    var isChatWithRecipient: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its name, so renaming a ContactType constant makes valueOf throw
        // when the parcel is read.
        dest.writeString(contactType.name)
        dest.writeString(title)
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeInt(if (isPhoneMask) 1 else 0)
        // Nullable values are written as a presence flag followed by the value
        if (isShowChat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShowChat) 1 else 0)
        }
        dest.writeInt(if (isPickupContact) 1 else 0)
        dest.writeInt(indexInCombo)
        // writeString accepts null, and readString returns it back, so this field needs no
        // presence flag.
        dest.writeString(ltlBookingId)
        if (recipient_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, recipient_id 7 writes 1 and then 7, while null writes only the 0.
            dest.writeInt(recipient_id)
        }
        dest.writeInt(if (isChatWithRecipient) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactModel> = object : Parcelable.Creator<ContactModel> {
            override fun createFromParcel(source: Parcel): ContactModel {
                // Kotlin evaluates the arguments left to right, which keeps the reads in write
                // order. The four non-null assertions rely on the writer never storing null for
                // those strings.
                return ContactModel(
                    ContactType.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readInt() != 0
                )
            }

            // newArray only returns empty slots for the framework to fill.
            override fun newArray(size: Int): Array<ContactModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
