/*
 * Gson model of the credit amounts response, holding the list of amounts and three top-level
 * figures, made Parcelable by hand. writeToParcel writes the list size, then each item, then the
 * three doubles, and CREATOR reads them back in exactly that order. A new field must therefore be
 * added at the same position in both.
 */
package com.lanlatix.driver.data.credit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreditAccount(
    val data: List<CreditAmountModel>,
    @SerializedName("maintaining_hold")
    val maintainingHold: Double = 0.0,
    @SerializedName("minimum_top_up")
    val minimumTopUp: Double = 0.0,
    @SerializedName("recommended_top_up")
    val recommendedTopUp: Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeDouble(maintainingHold)
        parcel.writeDouble(minimumTopUp)
        parcel.writeDouble(recommendedTopUp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the static creator field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<CreditAccount> {
        override fun createFromParcel(parcel: Parcel): CreditAccount {
            val size = parcel.readInt()
            val dataList = ArrayList<CreditAmountModel>(size)
            repeat(size) {
                dataList.add(parcel.readParcelable(CreditAccount::class.java.classLoader))
            }
            return CreditAccount(
                dataList,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<CreditAccount?> {
            return arrayOfNulls(size)
        }
    }
}
