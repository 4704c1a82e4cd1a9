/*
 * Reads images from content Uris, resizes and rotates them, stamps text onto them, compresses and
 * encodes them, saves them to storage and loads URLs into ImageViews with Picasso. The two Uri
 * readers pick a decode sample size with getBitmapOptions, which asks checkLimitImageSize for the
 * file size. They then scale the decoded bitmap and pass it to rotateImageIfRequired, which reads
 * the EXIF orientation through getRotation and exifOrientationToDegrees. The object holds no
 * mutable state. timestampWithLatLng reads a settings model and the last location from Hawk
 * storage. Several helpers recycle their input bitmap, so callers must use only the returned one
 * afterwards.
 */
package com.lanlatix.driver.util

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.google.android.gms.maps.model.LatLng
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

object ImageUtil {
    private const val GOOGLE_PHOTO_APP = "com.google.android.apps.photos.contentprovider"

    /**
     * Builds a canvas twice the signature's height and three times that height wide, then
     * right-aligns the date and name 100px from the right edge at 250px text. Example: a 300x100
     * signature gives a 600x200 canvas with the signature drawn at x = 600 - 300 - 150 = 150. A
     * null bitmap returns null, and name must not be null because it is asserted non-null when
     * drawn.
     */
    fun processSignatureBitmap(toEdit: Bitmap?, name: String?): Bitmap? {
        if (toEdit == null) {
            return null
        }
        val width = toEdit.width
        val height = toEdit.height * 2f
        val resultWidth = 3 * height
        val result = Bitmap.createBitmap(resultWidth.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toEdit, resultWidth - width - width / 2, 0f, null)
        val dateNow = SimpleDateFormat("d-MMM-yy").format(Calendar.getInstance().time)
        val date = dateNow.replace("PM", "pm")
        val paint = Paint()
        paint.setColor(Color.BLACK)
        paint.setStyle(Paint.Style.FILL)
        paint.setStrokeJoin(Paint.Join.ROUND)
        paint.strokeWidth = 1f
        paint.textSize = 250f
        val widthDate = paint.measureText(date)
        val widthName = paint.measureText(name)
        // The width of "Y" serves as the line height. The date's baseline sits one such height
        // above the bottom and the name's sits 2.5 heights above it.
        val heightText = paint.measureText("Y")
        canvas.drawText(date, resultWidth - widthDate - 100, height - heightText, paint)
        canvas.drawText(name!!, resultWidth - widthName - 100, height - heightText * 2.5f, paint)
        return result
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and closes both streams on
     * success. Any IOException during the copy yields null.
     */
    fun convertInputStreamToByteArray(inputStream: InputStream): ByteArray? {
        return try {
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var bytesRead = -1
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
            }
            output.flush()
            output.close()
            inputStream.close()
            output.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Caps the width first and then the height, keeping the aspect ratio each time, and always
     * encodes JPEG at quality 100. Example: 4000x3000 with a 1280x1280 limit becomes 1280x960
     * after the width step, and the height step is skipped. 1000x3000 becomes 426x1280.
     */
    @JvmStatic
    fun compressByBitmapImage(
        bm: Bitmap,
        maxSizeInBytes: Long,
        maxWidth: Int,
        maxHeight: Int
    ): ByteArray {
        var bm = bm
        var quality = 100
        if (bm.width > maxWidth) {
            val percent = maxWidth * 1.0 / bm.width
            bm = Bitmap.createScaledBitmap(bm, maxWidth, (percent * bm.height).toInt(), false)
        }
        if (bm.height > maxHeight) {
            val percent = maxHeight * 1.0 / bm.height
            bm = Bitmap.createScaledBitmap(bm, (percent * bm.width).toInt(), maxHeight, false)
        }
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        return baos.toByteArray()
    }

    /**
     * Uses the same two-step resize as compressByBitmapImage but encodes at a fixed JPEG quality
     * of 20.
     */
    @JvmStatic
    fun compressBy20BitmapImage(
        bm: Bitmap,
        maxSizeInBytes: Long,
        maxWidth: Int,
        maxHeight: Int
    ): ByteArray {
        var bm = bm
        val quality = 20
        if (bm.width > maxWidth) {
            val percent = maxWidth * 1.0 / bm.width
            bm = Bitmap.createScaledBitmap(bm, maxWidth, (percent * bm.height).toInt(), false)
        }
        if (bm.height > maxHeight) {
            val percent = maxHeight * 1.0 / bm.height
            bm = Bitmap.createScaledBitmap(bm, (percent * bm.width).toInt(), maxHeight, false)
        }
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        return baos.toByteArray()
    }

    /**
     * After the same resize, re-encodes with quality lowered by 5 each pass until the output fits
     * maxSizeInBytes. This takes at most 20 extra encodes (95 down to 0). If even quality 0 is too
     * large, that output is still returned.
     */
    fun compressBySizeBitmapImage(
        bm: Bitmap,
        maxSizeInBytes: Long,
        maxWidth: Int,
        maxHeight: Int
    ): ByteArray {
        var bm = bm
        var quality = 100
        if (bm.width > maxWidth) {
            val percent = maxWidth * 1.0 / bm.width
            bm = Bitmap.createScaledBitmap(bm, maxWidth, (percent * bm.height).toInt(), false)
        }
        if (bm.height > maxHeight) {
            val percent = maxHeight * 1.0 / bm.height
            bm = Bitmap.createScaledBitmap(bm, (percent * bm.width).toInt(), maxHeight, false)
        }
        var baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        while (baos.size() > maxSizeInBytes && quality > 0) {
            quality -= 5
            baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        }
        return baos.toByteArray()
    }

    /**
     * Produces "<base>_<epochMillis>.<ext>". Two calls in the same millisecond with the same base
     * give the same name.
     */
    @JvmStatic
    fun getRandomFileName(
        baseString: String,
        ext: String
    ): String {
        val millis = Date().time
        return baseString + "_" + millis + "." + ext
    }

    fun getRandomPdfFileName(baseString: String): String {
        return getRandomFileName(baseString, "pdf")
    }

    @JvmStatic
    fun getRandomJpegImageFileName(baseString: String): String {
        return getRandomFileName(baseString, "jpeg")
    }

    /**
     * Returns null for a null context or Uri. Otherwise it decodes with the chosen sample size,
     * sets the shorter side to 400px (which enlarges small images too) and applies the EXIF
     * rotation. If the decoder returns null, the non-null assertion inside
     * scaleResolutionKeepRatio raises NullPointerException, which is caught here and yields null.
     * Other exception types propagate to the caller.
     */
    fun readBitmapFromUri(
        context: Context?,
        resolver: ContentResolver,
        selectedImage: Uri?,
        isFromGallery: Boolean
    ): Bitmap? {
        return if (context != null && selectedImage != null) {
            val options = getBitmapOptions(context, isFromGallery, selectedImage)
            var tmp: Bitmap?
            var descriptor: AssetFileDescriptor? = null
            try {
                descriptor = resolver.openAssetFileDescriptor(selectedImage, "r")
                tmp = BitmapFactory.decodeFileDescriptor(descriptor!!.fileDescriptor, null, options)
                tmp = scaleResolutionKeepRatio(tmp, 400)
            } catch (e: FileNotFoundException) {
                tmp = null
                e.printStackTrace()
            } catch (e: NullPointerException) {
                tmp = null
                e.printStackTrace()
            } finally {
                // The descriptor is closed on every path, including after a caught exception, and
                // a failure while closing is only logged.
                try {
                    descriptor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (tmp != null) {
                rotateImageIfRequired(context, tmp, selectedImage)
            } else null
        } else null
    }

    /**
     * Same pipeline as readBitmapFromUri, except the longer side is capped at 1200px and smaller
     * images are kept at their decoded size.
     */
    fun readBitmapWithMaxSizeFromUri(
        context: Context,
        resolver: ContentResolver,
        selectedImage: Uri,
        isFromGallery: Boolean
    ): Bitmap? {
        val options = getBitmapOptions(context, isFromGallery, selectedImage)
        var tmp: Bitmap?
        var descriptor: AssetFileDescriptor? = null
        try {
            descriptor = resolver.openAssetFileDescriptor(selectedImage, "r")
            tmp = BitmapFactory.decodeFileDescriptor(descriptor!!.fileDescriptor, null, options)
            tmp = scaleResolutionKeepRatioWithMaxSize(tmp, 1200)
        } catch (e: FileNotFoundException) {
            tmp = null
            e.printStackTrace()
        } catch (e: NullPointerException) {
            tmp = null
            e.printStackTrace()
        } finally {
            try {
                descriptor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return if (tmp != null) {
            rotateImageIfRequired(context, tmp, selectedImage)
        } else null
    }

    /**
     * A larger inSampleSize makes the decoder read fewer pixels, which lowers memory for big
     * files. The thresholds are 3 * 1024 * 1024 = 3145728 bytes and 1048576 bytes. If the size
     * query fails, checkLimitImageSize returns false and gallery images fall through to a sample
     * size of 1.
     */
    private fun getBitmapOptions(
        context: Context,
        isFromGallery: Boolean,
        selectedImageUri: Uri?
    ): BitmapFactory.Options {
        val options = BitmapFactory.Options()

        // From gallery: downsample more for larger files (>= 3MB: 5, >= 1MB: 3)
        if (isFromGallery) {
            options.inSampleSize = if (checkLimitImageSize(
                    context,
                    selectedImageUri,
                    3 * 1024 * 1024.toLong()
                )
            ) {
                5
            } else {
                if (checkLimitImageSize(
                        context,
                        selectedImageUri,
                        1024 * 1024.toLong()
                    )
                ) 3 else 1
            }
        } else {  // IF TAKE PHOTO
            options.inSampleSize = 5
        }
        return options
    }

    /**
     * Sets the shorter side to scaleValue and scales the longer side in proportion. Example:
     * 4000x3000 with 400 gives 533x400. A square image takes the else branch and becomes 400x400.
     * A null bitmap throws NullPointerException through the non-null assertion.
     */
    fun scaleResolutionKeepRatio(bitmap: Bitmap?, scaleValue: Int): Bitmap {
        val bitmapReturn: Bitmap
        if (bitmap!!.height < bitmap.width) {
            bitmapReturn = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * (scaleValue.toDouble() / bitmap.height)).toInt(), scaleValue, true
            )
        } else {
            bitmapReturn = Bitmap.createScaledBitmap(
                bitmap,
                scaleValue, (bitmap.height * (scaleValue.toDouble() / bitmap.width)).toInt(), true
            )
        }
        return bitmapReturn
    }

    /**
     * Returns the same instance when both sides already fit. Otherwise it sets the longer side to
     * scaleValue, so 4000x3000 with 1200 gives 1200x900 and 3000x4000 gives 900x1200.
     */
    fun scaleResolutionKeepRatioWithMaxSize(bitmap: Bitmap?, scaleValue: Int): Bitmap {
        if (bitmap!!.height <= scaleValue && bitmap.width <= scaleValue) return bitmap
        val bitmapReturn: Bitmap
        if (bitmap.height < bitmap.width) {
            bitmapReturn = Bitmap.createScaledBitmap(
                bitmap,
                scaleValue, (scaleValue * (bitmap.height.toDouble() / bitmap.width)).toInt(), true
            )
        } else {
            bitmapReturn = Bitmap.createScaledBitmap(
                bitmap,
                (scaleValue * (bitmap.width.toDouble() / bitmap.height)).toInt(), scaleValue, true
            )
        }
        return bitmapReturn
    }

    /**
     * Returns null when either argument is null. When the settings are missing or the GPS
     * timestamp flag is off, it returns the input instance itself rather than a copy. When
     * enabled, it draws "lat, lng" (or the unknown-location string) and the current time on a
     * mutable ARGB copy, leaving the input untouched.
     */
    fun timestampWithLatLng(
        context: Context?,
        toEdit: Bitmap?
    ): Bitmap? {
        if (toEdit == null || context == null) {
            return null
        }
        val settingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        if (settingsModel == null || !settingsModel.enable_gps_timestamps_upload_photos) {
            return toEdit
        }
        val result = toEdit.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        var location: String =
            context.getString(R.string.unknown_location) // default location text if latlng is null
        var latlng: LatLng? = null
        // The stored location is read only when the key exists, so a missing entry leaves the
        // default text in place.
        if (Hawk.contains("HAWK_LAST_LOCATION")) {
            latlng = Hawk.get<LatLng>("HAWK_LAST_LOCATION")
        }
        if (latlng != null) {
            location = latlng.latitude.toString() + ", " + latlng.longitude
        }

        val textPaint = Paint()
        //background for text, also used to measure the text size
        val backgroundForText = Paint()
        // Sizing is done on the stroke paint, because setTextSizeForWidth also assigns the size to
        // that paint. This makes the outline match the fill drawn with textPaint at the same size.
        // The location text is fitted to two thirds of the image width.
        val scaledSizeInPixels = setTextSizeForWidth(
            backgroundForText,
            result.width * 2 / 3,
            location
        )
        backgroundForText.setColor(Color.BLACK)
        backgroundForText.setStyle(Paint.Style.STROKE)
        backgroundForText.setStrokeJoin(Paint.Join.ROUND)
        backgroundForText.setStrokeCap(Paint.Cap.ROUND)
        backgroundForText.setStrokeMiter(4f) // default
        backgroundForText.strokeWidth = 2f
        textPaint.setTextSize(scaledSizeInPixels)
        textPaint.setColor(Color.WHITE)
        textPaint.setStyle(Paint.Style.FILL)
        // The measured width of "yY" stands in for a line height. The first baseline sits 15px
        // below that, and the second line goes one more such height plus 5px lower.
        val height = textPaint.measureText("yY") + 15f
        // Each line is drawn twice: first the black 2px stroke, then the white fill over it, so
        // the text stays readable on both light and dark photos.
        canvas.drawText(location, 20f, height, backgroundForText)
        canvas.drawText(location, 20f, height, textPaint)

        //add timestamp
        val dateNow =
            SimpleDateFormat("HH:mm, d-MMM-yy").format(Calendar.getInstance().time)
        val timestamp =
            dateNow.replace("AM", "am").replace("PM", "pm")
        canvas.drawText(
            timestamp,
            20f,
            height + textPaint.measureText("yY") + 5,
            backgroundForText
        )
        canvas.drawText(
            timestamp,
            20f,
            height + textPaint.measureText("yY") + 5,
            textPaint
        )
        return result
    }

    /**
     * Fits the text size to whichever of name and time has more characters, so that string spans
     * two thirds of the width. Then it draws the name with the time on the line below, using the
     * same outline-then-fill scheme as timestampWithLatLng. Only a null bitmap returns null.
     */
    fun timestampWithName(
        context: Context?,
        toEdit: Bitmap?,
        name: String
    ): Bitmap? {
        if (toEdit == null) {
            return null
        }
        val result = toEdit.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val dateNow =
            SimpleDateFormat("HH:mm, d-MMM-yy").format(Calendar.getInstance().time)
        val time = dateNow.replace("AM", "am")
            .replace("PM", "pm")
        val textPaint = Paint()
        val backgroundForText = Paint()
        val scaledSizeInPixels: Float
        scaledSizeInPixels =
            if (name.length > time.length) {
                setTextSizeForWidth(
                    backgroundForText,
                    result.width * 2 / 3,
                    name
                )
            } else {
                setTextSizeForWidth(
                    backgroundForText,
                    result.width * 2 / 3,
                    time
                )
            }
        backgroundForText.setColor(Color.BLACK)
        backgroundForText.setStyle(Paint.Style.STROKE)
        backgroundForText.setStrokeJoin(Paint.Join.ROUND)
        backgroundForText.setStrokeCap(Paint.Cap.ROUND)
        backgroundForText.setStrokeMiter(4f) // default
        backgroundForText.strokeWidth = 2f
        textPaint.setTextSize(scaledSizeInPixels)
        textPaint.setColor(Color.WHITE)
        textPaint.setStyle(Paint.Style.FILL)
        val height = textPaint.measureText("yY") + 15f
        canvas.drawText(name, 20f, height, backgroundForText)
        canvas.drawText(name, 20f, height, textPaint)
        canvas.drawText(
            time,
            20f,
            height + textPaint.measureText("yY") + 5,
            backgroundForText
        )
        canvas.drawText(
            time,
            20f,
            height + textPaint.measureText("yY") + 5,
            textPaint
        )
        return result
    }

    /**
     * find the perfect textsize that fit with desired width
     *
     * @return text size
     */
    private fun setTextSizeForWidth(
        paint: Paint,
        desiredWidth: Int,
        text: String
    ): Float {

        // Measure the text at a fixed test size.
        val testTextSize = 48f
        // Text width grows linearly with text size, so the text is measured once at 48 and scaled.
        // Example: bounds 240px wide at 48 with a desired width of 720 give 48 * 720 / 240 = 144.
        paint.textSize = testTextSize
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        // Calculate the desired size as a proportion of our testTextSize.
        val desiredTextSize = testTextSize * desiredWidth / bounds.width()
        paint.textSize = desiredTextSize
        return desiredTextSize
    }

    /**
     * With no rotation, the same bitmap is returned. Otherwise a rotated copy replaces it and the
     * original is recycled, so the caller's bitmap is unusable afterwards. A NullPointerException
     * during rotation leaves the original in place.
     */
    private fun rotateImageIfRequired(
        context: Context,
        img: Bitmap,
        selectedImage: Uri
    ): Bitmap {

        // Detect rotation
        val rotation = getRotation(context, selectedImage)
        var imgRotate = img
        if (rotation != 0) {
            try {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                val rotatedImg =
                    Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
                img.recycle()
                imgRotate = rotatedImg
            } catch (e: NullPointerException) {
            }
        }
        return imgRotate
    }

    /**
     * Rotation is read only when DocumentUtil resolves a file path. Otherwise, or when reading
     * EXIF throws IOException, the result is 0. A missing orientation tag defaults to normal,
     * which maps to 0.
     */
    private fun getRotation(context: Context, selectedImage: Uri): Int {
        var rotation = 0
        try {
            val path = DocumentUtil.getPath(context, selectedImage)
            if (path != null) {
                val exif =
                    ExifInterface(path)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                rotation = exifOrientationToDegrees(orientation)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            rotation = 0
        }
        return rotation
    }

    /**
     * Only the three pure rotation tags produce a non-zero angle. Mirrored and transposed
     * orientations, like normal, yield 0.
     */
    private fun exifOrientationToDegrees(exifOrientation: Int): Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }
            else -> {
                0
            }
        }
    }

    /**
     * Creating to hold the taken photo
     */
    @Throws(IOException::class)
    fun createImageFile(mContext: Context): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // createTempFile inserts random characters between the prefix and ".jpg", so names stay
        // unique within the same second. If getExternalFilesDir returns null, the default
        // temporary directory is used instead.
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Falls back to the Uri's own path when the query returns no cursor, an empty cursor or no
     * DATA column. The cursor is closed in both non-null branches.
     */
    fun getRealPathFromURI(resolver: ContentResolver, contentUri: Uri): String? {
        val result: String?
        val cursor: Cursor? = resolver.query(contentUri, null, null, null, null)
        if (cursor == null) {
            result = contentUri.path
        } else if (cursor.moveToFirst()) {
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            if (idx > -1) {
                result = cursor.getString(idx)
            } else {
                result = contentUri.path
            }
            cursor.close()
        } else {
            result = contentUri.path
            cursor.close()
        }
        return result
    }

    fun getImageUrlWithAuthorityGooglePhotosApp(context: Context, uri: Uri?): Uri? {
        // Backticks are needed because "is" is a Kotlin keyword.
        var `is`: InputStream? = null
        try {
            val contentResolver = context.contentResolver
            // Decodes the full-size image with no sampling and stores a copy in the shared
            // MediaStore image collection. Returns null on FileNotFoundException or when the
            // content cannot be decoded.
            `is` = contentResolver.openInputStream(uri!!)
            val bmp = BitmapFactory.decodeStream(`is`) ?: return null
            // The returned Uri refers to the new MediaStore entry, not to the original content.
            return writeToTempImageAndGetPathUri(context, bmp!!)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun writeToTempImageAndGetPathUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // The title is the current epoch milliseconds. The returned string is parsed into a Uri
        // for the caller.
        val path = MediaStore.Images.Media.insertImage(
            inContext.contentResolver,
            inImage,
            "" + System.currentTimeMillis(),
            null
        )
        return Uri.parse(path)
    }

    /**
     * Sets the longer side to maxSize and keeps the ratio, enlarging smaller images as well.
     * Example: 3000x2000 with 500 gives a ratio of 1.5 and a size of 500x333. A square takes the
     * else branch and becomes maxSize on both sides.
     */
    fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val bitmapRatio = width.toFloat() / height.toFloat()
        val newWidth: Int
        val newHeight: Int
        if (bitmapRatio > 1) {
            newWidth = maxSize
            newHeight = (newWidth / bitmapRatio).toInt()
        } else {
            newHeight = maxSize
            newWidth = (newHeight * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * A null bitmap yields an empty string. The JPEG is encoded at quality 100, and Base64.DEFAULT
     * wraps the output with line breaks.
     */
    fun encodeToBase64(image: Bitmap?): String {
        if (image == null) {
            return ""
        }
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bytes = baos.toByteArray()
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    fun encodeToBase64WithCompress(bitmap: Bitmap, maxSize: Int): String {
        return encodeToBase64(scaleBitmap(bitmap, maxSize))
    }

    /**
     * Reports the length of a quality-100 JPEG encoding, not the bitmap's in-memory pixel size. A
     * null bitmap gives 0.
     */
    fun getBitmapSize(bitmap: Bitmap?): Int {
        if (bitmap == null) {
            return 0
        }
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bytes = baos.toByteArray()
        return bytes.size
    }

    /**
     * Null or empty input returns null. Flag 0 is Base64.DEFAULT, and decodeByteArray returns null
     * when the bytes are not a decodable image.
     */
    @JvmStatic
    fun decodeBase64(input: String?): Bitmap? {
        if (input == null || TextUtils.isEmpty(input)) {
            return null
        }
        val decodedBytes = Base64.decode(input, 0)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    fun bitmapFromByteArray(bytes: ByteArray): Bitmap {
        val options = BitmapFactory.Options()
        // A mutable result lets callers draw on it with a Canvas directly.
        options.inMutable = true
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /**
     * Returns true only when the provider reports a SIZE of at least maxSizeInBytes. Any
     * exception, such as a null Uri hitting the assertion, a missing column or an empty cursor, is
     * logged and yields false. The cursor is closed by use.
     */
    fun checkLimitImageSize(
        mContext: Context,
        imageUri: Uri?,
        maxSizeInBytes: Long
    ): Boolean {
        try {
            val contentResolver = mContext.contentResolver
            val cursor = contentResolver.query(imageUri!!, null, null, null, null)
            if (cursor == null) {
                return false
            } else cursor.use {
                val sizeIndex =
                    cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.moveToFirst()
                val size = cursor.getLong(sizeIndex)
                if (size >= maxSizeInBytes) {
                    return true
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    fun toGrayscale(bmpOriginal: Bitmap): Bitmap? {
        val width: Int
        val height: Int
        height = bmpOriginal.height
        width = bmpOriginal.width
        // RGB_565 drops alpha and stores 16 bits per pixel. Drawing through a saturation-0 color
        // matrix removes all color.
        val bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bmpGrayscale)
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        val filter = ColorMatrixColorFilter(cm)
        paint.setColorFilter(filter)
        canvas.drawBitmap(bmpOriginal, 0f, 0f, paint)
        return bmpGrayscale
    }

    /**
     * Thresholds on the red channel only: red below value becomes opaque black, anything else
     * opaque white. With value 128, red 100 gives black and red 128 or 200 give white, because the
     * comparison is strict.
     */
    fun cfilter(src: Bitmap, value: Double): Bitmap? {
        val width = src.width
        val height = src.height
        val bmOut = Bitmap.createBitmap(width, height, src.config)
        val pixels = IntArray(width * height)
        src.getPixels(pixels, 0, width, 0, 0, width, height)
        for (x in pixels.indices) {
            if (value > Color.red(pixels[x])) {
                pixels[x] = Color.rgb(0, 0, 0)
            } else {
                pixels[x] = Color.rgb(255, 255, 255)
            }
        }
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height)
        return bmOut
    }

    fun saveSDCard(
        mContext: Context?,
        bitmap: Bitmap?
    ): String? {
        if (mContext == null || bitmap == null) {
            return null
        }
        var fos: FileOutputStream? = null
        var path: String? = null
        val bytes = ByteArrayOutputStream()
        // The JPEG is encoded in memory first and then written in one call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val directory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Each pass file name will vary by datetimestamp
        val file = File(directory, "$timeStamp.jpg")
        try {
            file.createNewFile()
            fos = FileOutputStream(file)
            fos.write(bytes.toByteArray())
            fos.close()
            // Asks the media scanner to index the new file so gallery apps can see it. The path is
            // returned only if the write got this far without an IOException.
            MediaScannerConnection.scanFile(
                mContext,
                arrayOf<String>(file.getAbsolutePath()),
                null
            ) { s, uri ->
                Log.i("ExternalStorage", "Scanned $s:")
                Log.i("ExternalStorage", "-> uri=$uri")
            }
            path = file.getAbsolutePath()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return path
    }

    /**
     * Returns only a File object in the public Pictures directory. Nothing is created on disk. The
     * US locale keeps the digits ASCII, and the "S" field adds a fraction of a second to reduce
     * name clashes.
     */
    fun getExternalImageFile(extension: String): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssS", Locale.US)
            .format(Date())
        val directory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File(directory, timeStamp + "." + extension)
    }

    /**
     * The oval is drawn opaque first. SRC_IN then keeps bitmap pixels only where the oval is, so
     * non-square inputs give an ellipse. The red color matters only for its alpha. The input
     * bitmap is recycled.
     */
    fun getCircleBitmap(bitmap: Bitmap): Bitmap {
        val output =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.RED
        canvas.drawOval(rectF, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        bitmap.recycle()
        return output
    }

    /**
     * Renders the drawable at its intrinsic size. The context and drawable are both asserted
     * non-null, and a drawable with no positive intrinsic size makes createBitmap throw.
     */
    fun getBitmapFromXMLResource(context: Context?, drawableRes: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context!!, drawableRes)
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth, drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    fun loadImageViewResize(
        mContext: Context?,
        url: String?,
        imageView: ImageView,
        callback: Callback?
    ) {
        if (!TextUtils.isEmpty(url)) {
            // Defers the load until the first layout pass and removes the listener at once, so
            // Picasso runs a single time once the view is laid out. A null or empty url does
            // nothing, not even a placeholder.
            imageView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    Picasso.get().load(url).placeholder(R.drawable.img_place_holder).noFade()
                        .into(imageView, callback)
                }
            })
        }
    }

    fun loadImageViewNotPlaceHolder(
        mContext: Context?,
        url: String?,
        imageView: ImageView?
    ) {
        // Picasso rejects an empty path but accepts null, so an empty url is passed as null and no
        // request is made.
        val finalUrl = if (TextUtils.isEmpty(url)) null else url
        Picasso.get().load(finalUrl).noFade().into(imageView)
    }
}
