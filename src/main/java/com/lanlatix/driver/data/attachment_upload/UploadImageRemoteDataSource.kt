/*
 * Builds attachment metadata maps and posts them through UploadImageService, nesting the fields
 * under an "attachment" key. The upload methods PUT a request body to a full URL. Each get method
 * reads the file name from the text after the last "/", the size from File.length(), and puts "id"
 * in the map only when it is non-null. The methods differ in field prefixes, fixed type values and
 * the endpoint they call.
 */
package com.lanlatix.driver.data.attachment_upload

import android.graphics.Bitmap
import com.lanlatix.driver.data.attachment_upload.model.AttachmentUploadResponse
import com.lanlatix.driver.exceptions.S3Exception
import com.lanlatix.driver.networking.retrofit_util.MultipartUtils
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.util.HashMap
import java.util.Locale

class UploadImageRemoteDataSource(private val api: UploadImageService) : UploadImageDataSource {

    /**
     * Any upload failure is re-raised as S3Exception, so callers can tell it apart from other
     * errors.
     */
    override fun uploadFileToS3(url: String, file: File): Completable {
        return api.upload(url, MultipartUtils.createRequestBodyFromFile(file))
            .onErrorResumeNext {
                Completable.error(S3Exception(it))
            }
    }

    override fun uploadImageToS3(
        url: String,
        bitmap: Bitmap,
        partName: String,
        imageName: String
    ): Completable {
        // The bitmap is encoded with isHighQuality = true before the PUT; errors are wrapped the
        // same way as file uploads.
        return api.upload(url, MultipartUtils.createRequestBodyFromBitmap(bitmap, isHighQuality = true))
            .onErrorResumeNext {
                Completable.error(S3Exception(it))
            }

    }


    /**
     * Example: path "/data/pics/a.jpg" gives photo_file_name "a.jpg", photo_content_type
     * "image/jpg" and photo_file_size equal to the byte length.
     */
    override fun getS3Url(id: Long?, file: File): Single<AttachmentUploadResponse> {
        val map = HashMap<String, Any>()
        // Only this request puts a field at the top level beside "attachment".
        map["attachment_class"] = "order_photo"
        val attachmentMap = HashMap<String, Any>()
        id?.let {
            attachmentMap["id"] = it
        }
        attachmentMap["photo_type"] = "driver_updated"
        attachmentMap["photo_file_name"] = file.path.substring(file.path.lastIndexOf("/") + 1)
        attachmentMap["photo_content_type"] =
            "image/${file.path.substring(file.path.lastIndexOf(".") + 1)}"
        attachmentMap["photo_file_size"] = file.length()
        map["attachment"] = attachmentMap
        return api.getS3Url(map)
    }

    /**
     * The values are copied as given, with no check that fileName matches fileType.
     */
    override fun getS3UrlOfBookingSignature(
        id: String,
        fileName: String,
        fileSize: Int,
        fileType: String
    ): Single<AttachmentUploadResponse> {
        val map = HashMap<String, Any>()
        val attachmentMap = HashMap<String, Any>()
        attachmentMap["id"] = id
        attachmentMap["signature_file_name"] =fileName
        attachmentMap["signature_content_type"] =fileType
        attachmentMap["signature_file_size"] = fileSize
        map["attachment"] = attachmentMap
        return api.getS3UrlOfBookingSignature(map)
    }

    /**
     * Sends to the photo endpoint with photoable_type "Location"; the caller's fileType goes into
     * photo_type.
     */
    override fun getS3UrlOfBookingImage(
        id: Long?,
        file: File,
        fileType: String
    ): Single<AttachmentUploadResponse> {
        val map = HashMap<String, Any>()
        val attachmentMap = HashMap<String, Any>()
        id?.let {
            attachmentMap["id"] = it
        }
        attachmentMap["photo_type"] = fileType
        attachmentMap["photoable_type"] = "Location"
        attachmentMap["image_file_name"] = file.path.substring(file.path.lastIndexOf("/") + 1)
        attachmentMap["image_content_type"] =
            "image/${file.path.substring(file.path.lastIndexOf(".") + 1)}"
        attachmentMap["image_file_size"] = file.length()
        map["attachment"] = attachmentMap
        return api.getS3ImageBookingUrl(map)
    }

    /**
     * Content type is always "application/pdf", whatever the file's extension.
     */
    override fun getS3DocumentBookingUrl(
        id: Long?,
        file: File,
        fileType: String
    ): Single<AttachmentUploadResponse> {
        val map = HashMap<String, Any>()
        val attachmentMap = HashMap<String, Any>()
        id?.let {
            attachmentMap["id"] = it
        }
        attachmentMap["document_type"] = fileType
        attachmentMap["attachable_type"] = "Booking"
        attachmentMap["document_file_name"] = file.path.substring(file.path.lastIndexOf("/") + 1)
        attachmentMap["document_content_type"] = "application/pdf"
        attachmentMap["document_file_size"] = file.length()
        map["attachment"] = attachmentMap
        return api.getS3DocumentBookingUrl(map)
    }

    /**
     * Uses the same photo endpoint as booking images, but with photoable_type "Reimbursement".
     */
    override fun getS3UrlOfBookingReimbursement(
        id: Long?,
        file: File,
        fileType: String
    ): Single<AttachmentUploadResponse> {
        val map = HashMap<String, Any>()
        val attachmentMap = HashMap<String, Any>()
        id?.let {
            attachmentMap["id"] = it
        }
        attachmentMap["photo_type"] = fileType
        attachmentMap["photoable_type"] = "Reimbursement"
        attachmentMap["image_file_name"] = file.path.substring(file.path.lastIndexOf("/") + 1)
        // The PDF check lowercases the path, so "Receipt.PDF" gives "application/pdf". The image
        // branch keeps the original case, so "scan.JPG" gives "image/JPG".
        if (file.absolutePath.lowercase(Locale.getDefault()).endsWith(".pdf")) {
            attachmentMap["image_content_type"] = "application/pdf"
        } else {
            attachmentMap["image_content_type"] =
                "image/${file.path.substring(file.path.lastIndexOf(".") + 1)}"
        }
        attachmentMap["image_file_size"] = file.length()
        map["attachment"] = attachmentMap
        return api.getS3ImageBookingUrl(map)
    }
}
