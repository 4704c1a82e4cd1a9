/*
 * Maps each upload to a new booking attachment in input order, copying the name and URL and
 * deriving the content type from the file name.
 */
@file:JvmName("CustomerUploadModelKt")

package com.lanlatix.driver.model

fun convertCustomerUploadModelToBookingAttachmentModel(uploads: List<CustomerUploadModel>): List<BookingAttachmentModel> {
    val output = mutableListOf<BookingAttachmentModel>()
    uploads.forEach { customerUploadModel ->
        val model = BookingAttachmentModel().apply {
            customerUploadModel.let {
                // A non-numeric id throws from toInt(), while a null or empty id keeps the
                // attachment's default id.
                it.id.takeIf { !it.isNullOrEmpty() }?.let {
                    id = it.toInt()
                }
                documentFileName = it.fileName
                documentUrl = it.imageUrl
                documentContentType = it.getContentTypeByFileName()
            }
        }
        output.add(model)
    }
    return output
}
