/*
 * Holds an error message with a title, body text and a list of requirement strings, filled from
 * JSON by Gson. It moves across a Parcel by writing the three fields in order. The creator passes
 * the values it reads positionally to the constructor in that same order.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BookingErrorRequirement(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("items")
    val listRequirement: ArrayList<String>? = ArrayList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(content)
            // writeStringList stores a count and then each string, and createStringArrayList
            // rebuilds the list or returns null for a null list.
            writeStringList(listRequirement)
        }
    }

    companion object CREATOR : Parcelable.Creator<BookingErrorRequirement> {
        override fun createFromParcel(parcel: Parcel): BookingErrorRequirement {
            return with(parcel) {
                BookingErrorRequirement(
                    readString(),
                    readString(),
                    createStringArrayList()
                )
            }
        }

        override fun newArray(size: Int): Array<BookingErrorRequirement?> {
            return arrayOfNulls(size)
        }
    }

}
