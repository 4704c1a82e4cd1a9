/*
 * Carries a campaign payload's creation time, template data and category; Gson fills it through
 * the snake_case names, and it is passed through Parcels by hand. Each nullable non-string field
 * is written as a 0/1 flag followed by its value, and CREATOR reads them back in the same order:
 * createdAt, templateData, then category.
 */
package com.lanlatix.driver.mission_cards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CampaignPayloadFiltered (
    @SerializedName("created_at")
    val createdAt: Long? = 0L,

    @SerializedName("template_data")
    val templateData: TemplateDataFiltered? = null,

    val category: String? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createdAt defaults to 0L, but an explicit null is still kept as null by the flag.
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }

        if (templateData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            templateData.writeToParcel(parcel, flags)
        }

        // writeString accepts null and readString returns it, so category needs no flag.
        parcel.writeString(category)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignPayloadFiltered> = object :
            Parcelable.Creator<CampaignPayloadFiltered> {
            override fun createFromParcel(parcel : Parcel): CampaignPayloadFiltered {
                return CampaignPayloadFiltered(
                    parcel.readInt().let {
                        // Example: flag 1 then long 42 gives createdAt = 42; flag 0 gives null,
                        // and the next int is read as templateData's flag.
                        if (it == 0) null else parcel.readLong()
                    },

                    parcel.readInt().let {
                        // Must use the same flag convention as writeToParcel, or every later field
                        // would be read from the wrong offset.
                        if (it == 0) null else TemplateDataFiltered.CREATOR.createFromParcel(parcel)
                    },

                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<CampaignPayloadFiltered?> {
                return arrayOfNulls(size)
            }
        }
    }
}
