/*
 * Describes an uploaded customer file and classifies it by a content type inferred from its file
 * name, which isImage, isPdf, isValid and toBookingAttachmentModel all reuse; the section flags
 * compare the section number to fixed codes.
 */
package com.lanlatix.driver.model

import java.util.Locale

data class CustomerUploadModel(
        val contentType: String? = null,
        val createdAt: String? = null,
        val createdBy: String? = null,
        val fileName: String? = null,
        val fullFileName: String? = null,
        val id: String? = null,
        val imageUrl: String? = null,
        val isSignature: Boolean? = false,
        val section: Int? = 0
) {
    
    val isImage: Boolean
        get() = BookingAttachmentModel.IMAGE_TYPES.contains(this.getContentTypeByFileName())

    val isPdf: Boolean
        get() = "application/pdf" == this.getContentTypeByFileName()

    val isValid: Boolean
        get() = isImage || this.isPdf

    /**
     * The default section 0 matches none of these flags.
     */
    val isBookingAttachment: Boolean
        get() = section == 1

    val isPickupAttachment: Boolean
        get() = section == 4

    val isDeliveryAttachment: Boolean
        get() = section == 5

    /**
     * Matches substrings rather than suffixes, checked top to bottom, so "scan.png.pdf" returns
     * the png type. Null or unmatched names give an empty string, and the contentType property is
     * never consulted.
     */
    fun getContentTypeByFileName(): String {
        fileName?.lowercase(Locale.ROOT)?.let {
            when {
                it.contains(".jpeg") -> return BookingAttachmentModel.IMAGE_TYPES[0]
                it.contains(".jpg") -> return BookingAttachmentModel.IMAGE_TYPES[1]
                it.contains(".pjpeg") -> return BookingAttachmentModel.IMAGE_TYPES[2]
                it.contains(".x-png") -> return BookingAttachmentModel.IMAGE_TYPES[3]
                it.contains(".png") -> return BookingAttachmentModel.IMAGE_TYPES[4]
                it.contains(".pdf") -> return "application/pdf"
            }
        }
        return ""
    }

    fun toBookingAttachmentModel(position: Int): BookingAttachmentModel {
        return BookingAttachmentModel().apply {
            // The caller's position becomes the id, unlike the list converter, which parses the
            // upload's own id.
            id = position
            documentFileName = fileName
            documentUrl = imageUrl
            documentContentType = getContentTypeByFileName()
        }
    }
}
