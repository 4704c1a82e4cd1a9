/*
 * Holds one reimbursement entry that Gson fills from JSON, with SerializedName mapping the
 * snake_case keys, and passes it between Android components as a Parcelable. writeToParcel writes
 * the fields in declaration order, and the private Parcel constructor reads them back in that
 * exact order, so the two must always change together. Strings are written directly and come back
 * null if they were null. Each nullable non-string field gets a presence flag first. CREATOR is
 * what Android calls to rebuild an instance from a Parcel.
 */
package com.lanlatix.driver.model.apiresult

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.model.NotePicture
import com.google.gson.annotations.SerializedName

data class ReimbursementModel(
    var name: String? = null,
    var type: String? = null,
    @SerializedName("location_id")
    var locationID: String? = null,
    @SerializedName("display_fees")
    var displayFees: String? = null,
    var notePicture: NotePicture? = null,
    var fees: Double? = 0.0,
    @SerializedName("is_confirmed")
    var isConfirmed: Boolean? = false,
    @SerializedName("reimbursement_type")
    var reimbursementType: String? = null,
    var vehicleTypeReimbursementId: Int? = 0,
    var reimbursementStatus: String? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<NotePicture>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(locationID)
        parcel.writeString(displayFees)
        // Copying the mutable property into a local val lets the null check smart-cast it, because
        // a var property could change between the check and the use.
        val notePicture = notePicture
        if (notePicture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // NotePicture writes its own layout here, and the constructor reads it back through
            // parcelableCreator<NotePicture>(), so both sides depend on NotePicture's own parcel
            // format.
            notePicture.writeToParcel(parcel, flags)
        }
        val fees = fees
        if (fees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(fees)
        }
        val isConfirmed = isConfirmed
        if (isConfirmed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after its flag, so true writes 1,1, false writes 1,0
            // and null writes only 0.
            parcel.writeInt(if (isConfirmed) 1 else 0)
        }
        parcel.writeString(reimbursementType)
        val vehicleTypeReimbursementId = vehicleTypeReimbursementId
        if (vehicleTypeReimbursementId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vehicleTypeReimbursementId)
        }
        // This is the last value read by the constructor, so any new field must be appended in the
        // same position on both sides.
        parcel.writeString(reimbursementStatus)
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReimbursementModel> {
            override fun createFromParcel(parcel: Parcel): ReimbursementModel {
                return ReimbursementModel(parcel)
            }

            override fun newArray(size: Int): Array<ReimbursementModel?> {
                return arrayOfNulls(size)
            }
        }

        /* Reimbursement types */
        const val REIMBURSEMENT_PARKING = "parking"
        const val REIMBURSEMENT_TOLLS = "tolls"
        const val REIMBURSEMENT_WAITINGTIME = "waiting_time"
    }
}
