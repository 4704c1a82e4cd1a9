/*
 * Holds one booking attachment, either from the server (Gson maps the snake_case JSON keys) or
 * picked locally as a bitmap or file, and passes it between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the fields in the same order. The nullable id and
 * isAllowToDelete get a presence marker before their value so null survives the round trip.
 * isImage and isPdf classify the attachment by matching its content type against the companion
 * constants.
 */
package com.lanlatix.driver.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.File

data class BookingAttachmentModel(
    var id: Int? = 0,
    var bitmap: Bitmap? = null,
    var file: File? = null,
    @SerializedName("document_url")
    var documentUrl: String? = "",
    @SerializedName("document_file_name")
    var documentFileName: String? = "",
    @SerializedName("document_content_type")
    var documentContentType: String? = "",
    @SerializedName("ltl_booking_id")
    var ltlBookingId: String? = "",
    @SerializedName("allow_to_delete") var isAllowToDelete: Boolean? = false
) : Parcelable {

    /**
     * Matches exact strings only, so a null, empty or upper-case content type gives false.
     */
    fun isImage(): Boolean = IMAGE_TYPES.contains(documentContentType)
    fun isPdf(): Boolean = DOCUMENT_TYPE == documentContentType

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // A leading 0 means null and 1 means a value follows, so the reader knows whether to take
        // a second int.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeParcelable(bitmap, flags)
        parcel.writeSerializable(file)
        parcel.writeString(documentUrl)
        parcel.writeString(documentFileName)
        parcel.writeString(documentContentType)
        parcel.writeString(ltlBookingId)
        if (isAllowToDelete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written as marker then flag, so true becomes 1, 1 and false becomes 1, 0.
            parcel.writeInt(if (isAllowToDelete == true) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BookingAttachmentModel> {
        override fun createFromParcel(parcel: Parcel): BookingAttachmentModel {
            // Reads happen in exactly the write order; moving any field on one side shifts every
            // later read.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            return BookingAttachmentModel(
                id = id,
                bitmap = parcel.readParcelable(BookingAttachmentModel::class.java.classLoader),
                file = parcel.readSerializable() as File?,
                documentUrl = parcel.readString(),
                documentFileName = parcel.readString(),
                documentContentType = parcel.readString(),
                ltlBookingId = parcel.readString(),
                isAllowToDelete = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<BookingAttachmentModel?> {
            return arrayOfNulls(size)
        }

        @JvmField
        val IMAGE_TYPES =
            arrayOf("image/jpeg", "image/jpg", "image/pjpeg", "image/x-png", "image/png")

        const val DOCUMENT_TYPE = "application/pdf"
    }
}
