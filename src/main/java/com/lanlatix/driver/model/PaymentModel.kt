/*
 * Holds one payment record that Gson decodes from JSON, with snake_case keys mapped through
 * SerializedName, and that can be passed between Android components as a Parcelable. writeToParcel
 * and the private Parcel constructor must handle the ten fields in the same order and with the
 * same presence flags, because a Parcel is read back strictly in the order it was written. CREATOR
 * is how the platform reaches that constructor.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentModel(
    val id: String? = null,
    val amount: Int? = null,
    @SerializedName("bank_name")
    val bankName: String? = null,
    @SerializedName("bank_code")
    val bankCode: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("payment_info")
    val paymentInfo: String? = null,
    @SerializedName("bank_logo")
    val bankLogo: String? = null,
    @SerializedName("expired_at")
    val expiredAt: Long? = null,
    @SerializedName("paid_at")
    val paidAt: Long? = null,
    @SerializedName("status")
    val status: String? = null


) : Parcelable {
    // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    /**
     * Fields are written in constructor order: id, amount, the five bank and payment strings,
     * expiredAt, paidAt, then status. Adding or reordering a field means changing the reading
     * constructor in step, or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // For example, an amount of 5000 is written as the ints 1 and 5000, while a null amount is
        // written as the single int 0, so the reader takes no second int.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
        parcel.writeString(bankName)
        parcel.writeString(bankCode)
        parcel.writeString(code)
        parcel.writeString(paymentInfo)
        parcel.writeString(bankLogo)
        // expiredAt and paidAt use an int flag followed by a long, which matches the
        // readInt-then-readLong checks in the constructor.
        if (expiredAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expiredAt)
        }
        if (paidAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(paidAt)
        }
        parcel.writeString(status)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes a companion object named CREATOR as the static CREATOR field that Parcelable
     * requires. newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PaymentModel> {
        override fun createFromParcel(parcel: Parcel): PaymentModel {
            return PaymentModel(parcel)
        }

        override fun newArray(size: Int): Array<PaymentModel?> {
            return arrayOfNulls(size)
        }
    }

}
