/*
 * Turns a text into a QR code bitmap, and saves such a bitmap as a JPEG in the shared Pictures
 * folder under a subfolder named by the brand string resource. Both methods return cold
 * Observables built with fromCallable. Encoding or disk work starts only on subscription and runs
 * on whatever scheduler the caller subscribes on. Exceptions reach onError. The save uses
 * MediaStore on Android Q and later, and a direct file write plus a media scan below that; both
 * paths aim to return a content Uri for the image.
 */
package com.lanlatix.driver.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.lanlatix.driver.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

object QrCodeHelper {

    fun getEncodeQrCodeObservable(code: String, width: Int, height: Int): Observable<Bitmap> {
        return Observable.fromCallable {
            val writer = QRCodeWriter()
            val bitMatrix = writer.encode(code, BarcodeFormat.QR_CODE, width, height, null)
            // Pixels are stored row by row, so pixel (x, y) goes to index y * width + x; with
            // width 3, the pixel at x 1, y 2 lands at index 7.
            val intArray = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    intArray[offset + x] =
                        if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            // The stride equals width because rows are packed with no padding; RGB_565 has no
            // alpha, which a black-and-white code does not need.
            return@fromCallable Bitmap.createBitmap(
                intArray,
                0,
                width,
                width,
                height,
                Bitmap.Config.RGB_565
            )
        }
    }

    fun getSaveQrCodeToGalleryObservable(context: Context, bitmap: Bitmap): Observable<Uri?> {
        return Observable.fromCallable {
            val path = Environment.DIRECTORY_PICTURES + File.separator + context.getString(
                R.string.txt_brand_name
            )
            // The millisecond timestamp keeps names distinct unless two saves fall in the same
            // millisecond.
            val fileName = "QR_code_" + Calendar.getInstance().timeInMillis + ".jpg"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RxJava 2 does not emit nulls, so a null Uri returned here reaches subscribers as
                // a NullPointerException through onError.
                saveImageFileQ(context, bitmap, path, fileName)
            } else {
                saveImageFileLegacy(context, bitmap, path, fileName)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveImageFileQ(
        context: Context,
        bitmap: Bitmap,
        path: String,
        fileName: String
    ): Uri? {
        var imageUri: Uri?
        val contentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH files the entry under Pictures and the brand subfolder, and MediaStore
            // creates that folder itself, so no mkdirs is needed on this path.
            put(MediaStore.MediaColumns.RELATIVE_PATH, path)
        }
        imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (imageUri != null) {
            // If the stream cannot be opened, the Uri of the inserted but empty entry is still
            // returned.
            contentResolver.openOutputStream(imageUri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        }
        contentValues.clear()
        return imageUri
    }

    @Suppress("deprecation")
    private fun saveImageFileLegacy(
        context: Context,
        bitmap: Bitmap,
        path: String,
        fileName: String
    ): Uri {
        val directory = Environment.getExternalStoragePublicDirectory(path)
        if (directory != null && !directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, fileName)
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            arrayOf("image/jpeg"),
            null
        )
        // This must match the authority of a FileProvider declared for the app, and the file must
        // lie under one of its configured paths, or getUriForFile throws.
        val authority = "com.lanlatix.driver.provider"
        return FileProvider.getUriForFile(context, authority, file)
    }
}
