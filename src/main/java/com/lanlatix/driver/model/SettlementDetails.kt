/*
 * Carries a settlement's status, amount and transaction list through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: the status
 * string, a 1/0 presence flag before the amount, then a flag, a count and each transaction's own
 * parcel data.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class SettlementDetails(
    var status: String? = null,
    var amount: Double? = 0.0,
    var transactions: List<CreditDataHistoryModel>? = null
) : Parcelable {
    class Creator : Parcelable.Creator<SettlementDetails> {
        override fun createFromParcel(parcel: Parcel) = SettlementDetails(
            status = parcel.readString(),
            amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
            transactions = if (parcel.readInt() == 0) null else ArrayList<CreditDataHistoryModel>().also {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    it.add(CreditDataHistoryModel.CREATOR.createFromParcel(parcel))
                }
            },
        )

        override fun newArray(size: Int): Array<SettlementDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettlementDetails> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        amount?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)

        transactions?.let {
            out.writeInt(1)
            // The size comes before the items so the reader knows how many to read; an empty list
            // writes flag 1 and size 0 and comes back empty, not null.
            out.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }
}
