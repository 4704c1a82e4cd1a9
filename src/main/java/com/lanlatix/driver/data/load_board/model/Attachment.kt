/*
 * Carries one attachment's file details, filled from JSON by the SerializedName keys and
 * Parcelable, and maps them to the AttachmentUI display model.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcelable
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.AttachmentUI
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Attachment(
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("fullFileName")
    val fullFileName: String,
    @SerializedName("imageUrl")
    val imageUrl: String
) : Parcelable {
    /**
     * The caller supplies ownership; imageUrl, contentType and fullFileName become the url, type
     * and name unchanged.
     */
    fun toAttachmentUI(isMyBooking: Boolean): AttachmentUI {
        // Named arguments keep url, type and name from being swapped, since all three are Strings
        // and a wrong order would still compile.
        return AttachmentUI(
            url = imageUrl,
            type = contentType,
            name = fullFileName,
            isMyBooking = isMyBooking,
        )
    }
}
