/*
 * Groups lists of SectionItemModel under the JSON keys Gson maps onto each property, including the
 * snake_case and slash-containing keys named in @SerializedName, and carries them across a Parcel
 * by hand. writeToParcel and the Parcel constructor walk the six lists in one fixed order:
 * identification, license, otherInformation, yourVehicle, bankMobileWallet, then agreements. The
 * five nullable lists each begin with a presence int, while agreements, being non-nullable, is
 * written as a bare size followed by its items. CREATOR hands every read to the Parcel
 * constructor, so reordering a field on one side shifts every later read.
 */
package com.lanlatix.driver.data.service_areas.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class SectionModel(
    val identification: List<SectionItemModel>?,
    val license: List<SectionItemModel>?,

    @SerializedName("other_information")
    val otherInformation: List<SectionItemModel>?,

    @SerializedName("your_vehicle")
    val yourVehicle: List<SectionItemModel>?,

    @SerializedName("bank/mobile_wallet")
    val bankMobileWallet: List<SectionItemModel>?,

    val agreements: List<SectionItemModel>,
) : Parcelable {
    // Each nullable list is stored as a presence flag, followed by its size and items
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // Only 0 means null; the writer emits 1 for present lists, and any other non-zero
            // value would also be treated as present.
            if (it == 0) {
                null
            } else {
                // A present but empty list is written as 1 then 0, so it comes back as an empty
                // list rather than null; a list of two items is stored as 1, 2, item, item.
                mutableListOf<SectionItemModel>().also { items ->
                    repeat(parcel.readInt()) {
                        // Each item consumes exactly the bytes its own writeToParcel produced, so
                        // SectionItemModel's read and write must stay in step for the next list's
                        // flag to line up.
                        items.add(parcelableCreator<SectionItemModel>().createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                mutableListOf<SectionItemModel>().also { items ->
                    repeat(parcel.readInt()) {
                        items.add(parcelableCreator<SectionItemModel>().createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                mutableListOf<SectionItemModel>().also { items ->
                    repeat(parcel.readInt()) {
                        items.add(parcelableCreator<SectionItemModel>().createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                mutableListOf<SectionItemModel>().also { items ->
                    repeat(parcel.readInt()) {
                        items.add(parcelableCreator<SectionItemModel>().createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                mutableListOf<SectionItemModel>().also { items ->
                    repeat(parcel.readInt()) {
                        items.add(parcelableCreator<SectionItemModel>().createFromParcel(parcel))
                    }
                }
            }
        },
        mutableListOf<SectionItemModel>().also { items ->
            repeat(parcel.readInt()) {
                // This last block reads agreements, which has no presence flag, so the first int
                // read here is already its size, matching the write at the end of writeToParcel.
                items.add(parcelableCreator<SectionItemModel>().createFromParcel(parcel))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (identification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(identification.size)
            identification.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (license == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(license.size)
            license.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (otherInformation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(otherInformation.size)
            otherInformation.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (yourVehicle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(yourVehicle.size)
            yourVehicle.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (bankMobileWallet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bankMobileWallet.size)
            bankMobileWallet.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // No 0/1 flag precedes agreements because the property cannot be null; adding one here
        // would need a matching read in the constructor.
        parcel.writeInt(agreements.size)
        agreements.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SectionModel> {
        override fun createFromParcel(parcel: Parcel): SectionModel {
            return SectionModel(parcel)
        }

        override fun newArray(size: Int): Array<SectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
