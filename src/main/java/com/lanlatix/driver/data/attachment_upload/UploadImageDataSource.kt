/*
 * Contract for attachment uploads. The get methods describe a file (or, for signatures, its name,
 * size and type) and return an AttachmentUploadResponse as a Single. The upload methods send a
 * file or a bitmap to a given URL and report only completion or failure.
 * UploadImageRemoteDataSource implements it over Retrofit.
 */
package com.lanlatix.driver.data.attachment_upload

import android.graphics.Bitmap
import com.lanlatix.driver.data.attachment_upload.model.AttachmentUploadResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface UploadImageDataSource {
    fun uploadFileToS3(url: String, file: File): Completable
    fun getS3Url(id: Long?, file: File): Single<AttachmentUploadResponse>
    fun getS3UrlOfBookingImage(
        id: Long?,
        file: File,
        fileType: String
    ): Single<AttachmentUploadResponse>

    fun uploadImageToS3(
        url: String, bitmap: Bitmap, partName: String, imageName: String
    ): Completable

    fun getS3DocumentBookingUrl(
        id: Long?,
        file: File,
        fileType: String
    ): Single<AttachmentUploadResponse>

    fun getS3UrlOfBookingReimbursement(
        id: Long?,
        file: File,
        fileType: String
    ): Single<AttachmentUploadResponse>

    /**
     * Unlike the other get methods, this takes the id as a String and the name and size directly
     * instead of reading them from a File.
     */
    fun getS3UrlOfBookingSignature(
        id: String,
        fileName: String,
        fileSize: Int,
        fileType: String
    ): Single<AttachmentUploadResponse>
}
