/*
 * Turns files, bitmaps, content URIs and plain values into OkHttp request bodies and multipart
 * parts for upload. File-based methods take the media type from the path's extension. Bitmap
 * methods either pass the pixels through ImageUtil with fixed limits or encode them directly at
 * full quality. The URI method prefers a resolved File and falls back to reading the stream into
 * memory.
 */
package com.lanlatix.driver.networking.retrofit_util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.ImageUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object MultipartUtils {

    private const val IMAGE_TYPE_JPEG = "image/jpeg"
    private const val IMAGE_TYPE_PNG = "image/png"
    private const val QUALITY_DEFAULT = 100

    fun createRequestBodyFromFile(file: File): RequestBody {
        // The type is everything after the last dot. "/docs/scan.PDF" gives "PDF", which the
        // case-insensitive check turns into application/pdf, and "a.png" gives image/png. With no
        // dot, lastIndexOf is -1 and the whole path is used.
        val imgType = file.path.substring(file.path.lastIndexOf(".") + 1)
        val mediaType = if (imgType.equals("pdf", true) ) "application/pdf" else "image/$imgType"
        return RequestBody.create(MediaType.parse(mediaType), file)
    }

    fun createRequestBodyFromBitmap(bitmap: Bitmap, isHighQuality: Boolean): RequestBody {
        val bytes = if (isHighQuality)
            // Both branches pass the same bounds: 3 * 1024 * 1024 = 3,145,728 bytes and 1024 by
            // 1024 pixels. The flag only picks the ImageUtil routine, and the result is always
            // labelled JPEG.
            ImageUtil.compressByBitmapImage(bitmap, maxSizeInBytes = (3 * 1024 * 1024), maxWidth = 1024, maxHeight = 1024)
        else ImageUtil.compressBy20BitmapImage(bitmap, maxSizeInBytes = (3 * 1024 * 1024), maxWidth = 1024, maxHeight = 1024)
        return RequestBody.create(MediaType.parse(IMAGE_TYPE_JPEG), bytes)
    }

    fun createPartFromObject(any: Any): RequestBody {
        // The value's toString() becomes a multipart/form-data body, for plain fields sent beside
        // file parts.
        return RequestBody.create(MultipartBody.FORM, any.toString())
    }

    //Convert bitmap to multiPartBody and request body
    fun createPartFromBitmapWithChangeQuality(
        partName: String,
        imageName: String,
        bitmap: Bitmap,
        isHighQuality: Boolean = true
    ): MultipartBody.Part {
        val bytes = if (isHighQuality)
            ImageUtil.compressByBitmapImage(bitmap, maxSizeInBytes = (3 * 1024 * 1024), maxWidth = 1024, maxHeight = 1024)
        else ImageUtil.compressBy20BitmapImage(bitmap, maxSizeInBytes = (3 * 1024 * 1024), maxWidth = 1024, maxHeight = 1024)
        val requestFile = RequestBody.create(MediaType.parse(IMAGE_TYPE_JPEG), bytes)
        return MultipartBody.Part.createFormData(partName, imageName, requestFile)
    }

    fun createPartFromBitmapWithoutChangeQuality(
        partName: String,
        imageName: String,
        bitmap: Bitmap
    ): MultipartBody.Part {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Encodes once at quality 100 with no resizing, so the upload size follows the bitmap's
        // dimensions.
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_DEFAULT, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.flush()
        byteArrayOutputStream.close()

        val requestFile = RequestBody.create(MediaType.parse(IMAGE_TYPE_JPEG), byteArray)
        return MultipartBody.Part.createFormData(partName, imageName, requestFile)
    }

    fun createPartFromPngBitmapWithoutChangeQuality(
        partName: String,
        imageName: String,
        bitmap: Bitmap
    ): MultipartBody.Part {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value here.
        bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY_DEFAULT, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.flush()
        byteArrayOutputStream.close()

        val requestFile = RequestBody.create(MediaType.parse(IMAGE_TYPE_PNG), byteArray)
        return MultipartBody.Part.createFormData(partName, imageName, requestFile)
    }

    fun createPartFromUri(
        context: Context,
        partName: String,
        fileUri: Uri
    ): MultipartBody.Part {
        val file = DocumentUtil.getFile(context, fileUri)
        val mediaType = context.contentResolver.getType(fileUri)?.let { MediaType.parse(it) }
        // When DocumentUtil yields no File, the resolver's stream is read whole into memory, and a
        // null stream raises FileNotFoundException naming the URI. The media type is null when the
        // resolver reports none.
        val requestFile = if (file != null) RequestBody.create(mediaType, file)
        else RequestBody.create(mediaType, context.contentResolver.openInputStream(fileUri)?.use { it.readBytes() }
            ?: throw FileNotFoundException(fileUri.toString()))

        // In the stream fallback file is null, so the part carries no file name.
        return MultipartBody.Part.createFormData(partName, file?.name, requestFile)
    }

    fun createPartFromFile(
        partName: String,
        fileName: String,
        file: File
    ): MultipartBody.Part {
        // The media type comes from the file's own path, not from fileName, so a .jpg file
        // uploaded as "x.pdf" is still sent as image/jpg.
        val imgType = file.path.substring(file.path.lastIndexOf(".") + 1)
        val mediaType = if (imgType.equals("pdf", true) ) "application/pdf" else "image/$imgType"

        val requestFile = RequestBody.create(MediaType.parse(mediaType), file)
        return MultipartBody.Part.createFormData(partName, fileName, requestFile)
    }
}
