/*
 * Describes one extra requirement on a booking, as Gson maps it from JSON keys, with its pricing
 * fields and flags. It can also move through an Android Parcel. writeToParcel and the parcel
 * constructor share a fixed field order: eight nullable strings, then the selected amount, the
 * unit price, five flags as ints, and last hideFromDriver with a presence marker. CREATOR sends
 * each Parcel to that constructor.
 */
package com.lanlatix.driver.model.apiresult

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingExtraRequirement(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("extra_requirement_id")
    var extraRequirementId: String? = "",
    @SerializedName("extra_requirement_pricing_id")
    var extraRequirementPricingId: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("name_on_pricing_list")
    var nameOnPricingList: String? = "",
    @SerializedName("pricing_method")
    var pricingMethod: String? = "",
    @SerializedName("display_fees")
    var displayFees: String? = "",
    @SerializedName("display_level_price")
    var displayLevelPrice: String? = "",
    @SerializedName("selected_amount")
    var selectedAmount: Int = 0,
    @SerializedName("unit_price")
    var unitPrice: Double = 0.0,
    @SerializedName("is_flat")
    var isFlat: Boolean = false,
    @SerializedName("is_per_unit_fee")
    var isPerUnitFee: Boolean = false,
    @SerializedName("is_insurance")
    var isInsurance: Boolean = false,
    @SerializedName("is_flat_per_location")
    var isFlatPerLocation: Boolean = false,
    @SerializedName("is_red_strike")
    var isRedStrike: Boolean = false,
    @SerializedName("hide_extra_service_from_driver")
    val hideFromDriver: Boolean? = false,
) : Parcelable {
    /**
     * Strings are passed on as they are read, so a null written by writeToParcel comes back as
     * null, not as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(extraRequirementId)
        parcel.writeString(extraRequirementPricingId)
        parcel.writeString(name)
        parcel.writeString(nameOnPricingList)
        parcel.writeString(pricingMethod)
        parcel.writeString(displayFees)
        parcel.writeString(displayLevelPrice)
        parcel.writeInt(selectedAmount)
        // Written as a double, so readDouble in the constructor returns the same value with no
        // rounding.
        parcel.writeDouble(unitPrice)
        parcel.writeInt(if (isFlat) 1 else 0)
        parcel.writeInt(if (isPerUnitFee) 1 else 0)
        parcel.writeInt(if (isInsurance) 1 else 0)
        parcel.writeInt(if (isFlatPerLocation) 1 else 0)
        parcel.writeInt(if (isRedStrike) 1 else 0)
        // This nullable Boolean takes one int for presence and, when present, a second int for its
        // value. That keeps null and false distinct after a round trip through the parcel.
        if (hideFromDriver == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideFromDriver) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        const val PRICING_METHOD_BY_OPTION = "by_options"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingExtraRequirement> {
            override fun createFromParcel(parcel: Parcel): BookingExtraRequirement {
                return BookingExtraRequirement(parcel)
            }

            override fun newArray(size: Int): Array<BookingExtraRequirement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
