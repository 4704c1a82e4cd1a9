/*
 * Stores, reads and removes files for bookings and note attachments. Content the user picks
 * arrives as a Uri, and `from` copies it into a temp file that carries the Uri's display name,
 * using `getFileName`, `splitFileName`, `rename` and `copy` in that order.
 * `getNotePictureFromPath` wraps a path in a `NotePicture` tagged as PDF or image.
 * `saveNotePicture` then writes that picture under `files/bookings/<bookingId>` through
 * `getBookingFolder`. The object holds no state besides constants, so the helpers can be called in
 * any order.
 */
package com.lanlatix.driver.util

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Log
import com.lanlatix.driver.enums.DocumentMimeType
import com.lanlatix.driver.model.NotePicture
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

object FileUtils {
    private const val TAG = "FileUtils"
    /**
     * Buffer size for `copy`: 4096 bytes are read per loop pass.
     */
    private const val DEFAULT_BUFFER_SIZE = 1024 * 4
    private const val DEFAULT_QUALITY = 100
    /**
     * `InputStream.read` returns this value once the stream is exhausted.
     */
    private const val EOF = -1


    fun getNotePictureFromPath(filePath: String): NotePicture {
        val notePicture = NotePicture()
        notePicture.file = File(filePath)
        // This is a substring test on the whole path, not only the extension: "/x/scan.pdf"
        // becomes PDF and "/x/photo.jpg" becomes IMAGE.
        if (filePath.contains(".pdf")) {
            notePicture.documentContentType = DocumentMimeType.PDF.type
        } else {
            notePicture.documentContentType = DocumentMimeType.IMAGE.type
        }
        return notePicture
    }

    /**
     * Returns the saved file's absolute path, or "" when nothing was written.
     */
    fun saveNotePicture(
        context: Context,
        bookingId: String,
        notePicture: NotePicture?,
        fileName: String,
    ): String {
        if (notePicture == null) {
            return ""
        }
        //save pdf
        if (notePicture.documentContentType == DocumentMimeType.PDF.type) {
            // The extension is appended here, so a `fileName` of "note1" ends up at
            // `bookings/<id>/note1.pdf`.
            return savePDFToInternal(context, bookingId, notePicture.file, fileName + ".pdf")
        }
        //save image
        return saveBitmapToInternal(context, bookingId, notePicture.bitmap, fileName + ".png")
    }

    private fun savePDFToInternal(
        context: Context,
        bookingId: String,
        file: File?,
        fileName: String,
    ): String {
        if (file == null) {
            return ""
        }
        val bookingFolder = getBookingFolder(context, bookingId)
        // `File(parent, child)` joins the leading-slash child under the parent, so the file lands
        // inside the booking folder.
        val savedPDFFileDir = File(bookingFolder, "/$fileName")
        return try {
            // `createNewFile` returns false if the file exists, and the write below still
            // truncates and replaces its contents.
            savedPDFFileDir.createNewFile()
            // The whole source PDF is held in memory before writing.
            val bytes = file.readBytes()
            FileOutputStream(savedPDFFileDir).use { it.write(bytes) }
            savedPDFFileDir.absolutePath
        } catch (e: IOException) {
            // The empty string is the failure result, the same as for a null file.
            Log.e(TAG, "savePDFToInternal: " + e.message)
            ""
        }
    }

    fun saveBitmapToInternal(
        context: Context,
        bookingId: String,
        bitmap: Bitmap?,
        fileName: String,
    ): String {
        if (bitmap == null) {
            return ""
        }
        val bookingFolder = getBookingFolder(context, bookingId)
        val savedImgFileDir = File(bookingFolder, "/$fileName")
        return try {
            savedImgFileDir.createNewFile()
            //convert bitmap to ByteArray
            val byteArrayOutputStream = ByteArrayOutputStream()
            // The bitmap is encoded as JPEG at quality 100, whatever extension `fileName` carries
            // (".png" when called from `saveNotePicture`).
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val bytes = byteArrayOutputStream.toByteArray()
            //write byteArray to internal storage
            FileOutputStream(savedImgFileDir).use { it.write(bytes) }
            savedImgFileDir.absolutePath
        } catch (e: IOException) {
            Log.e(TAG, "saveBitmapToInternal: " + e.message)
            ""
        }
    }

    fun getBookingFolder(context: Context, bookingId: String): File {
        // Lives in the app's internal `filesDir`; `mkdirs` also creates the `bookings` parent, and
        // its result is not checked.
        val folder = File(context.filesDir, "/bookings/$bookingId")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }


    /**
     * Returns null when the file is missing or unreadable; both errors go to stdout rather than
     * `Log`.
     */
    fun convertDocToByteArray(sourcePath: String): ByteArray? {
        var byteArray: ByteArray? = null
        try {
            byteArray = FileInputStream(sourcePath).use { it.readBytes() }
        } catch (fe: FileNotFoundException) {
            println("File Not found" + fe)
        } catch (ie: IOException) {
            println("IO Ex" + ie)
        }
        return byteArray
    }

    // this method creates a temp file from mediaFile (pdf or image)
    @Throws(IOException::class)
    fun from(context: Context, uri: Uri): File {
        // A null stream from `openInputStream` raises NullPointerException through `!!`, which
        // this catch does not handle.
        val inputStream: InputStream? = try {
            context.contentResolver.openInputStream(uri)!!
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "from: FileNotFoundException")
            throw e
        }

        val originalName = getFileName(context, uri)
        // For "report.final.pdf" the prefix is "report.final" and the suffix is ".pdf".
        val (prefix, suffix) = splitFileName(originalName)

        val tempFile = try {
            // `createTempFile` needs a prefix of at least three characters, so "ab" becomes "ab_".
            // The retry cuts the prefix to 10 characters.
            File.createTempFile(prefix.padEnd(3, '_'), suffix)
        } catch (e: IOException) {
            Log.e(TAG, "from: IOException")
            File.createTempFile(prefix.take(10).padEnd(3, '_'), suffix)
        }
        // The random temp name is replaced by the original display name in the same temp
        // directory. `deleteOnExit` only acts when the VM exits.
        val newTempFile = rename(tempFile, originalName)
        newTempFile.deleteOnExit()
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(newTempFile)
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "from: FileNotFoundException")
            inputStream?.close()
            throw e
        }

        // `finally` closes both streams even when `copy` throws.
        try {
            if (inputStream != null) {
                copy(inputStream, out)
            }
        } finally {
            inputStream?.close()
            out?.close()
        }
        return newTempFile
    }

    private fun splitFileName(fileName: String): Array<String> {
        var name = fileName
        var extension = ""
        // The last dot splits the name and the extension keeps its dot; with no dot the name is
        // returned whole with an empty extension.
        val i = fileName.lastIndexOf(".")
        if (i != -1) {
            name = fileName.substring(0, i)
            extension = fileName.substring(i)
        }
        return arrayOf(name, extension)
    }

    @SuppressLint("Range")
    private fun getFileName(context: Context, uri: Uri): String {
        var result: String? = null
        // Only `content` Uris are queried for a display name; other schemes fall back to the Uri
        // path below.
        if (uri.scheme == "content") {
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // The display name is cut to its last segment after '/' or the platform
                    // separator, and an empty result counts as missing.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        ?.let { lastPathSegment(it) }
                        ?.takeIf { it.isNotEmpty() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        if (result == null) {
            // Falls back to the last path segment, so "/storage/emulated/0/a.jpg" gives "a.jpg"; a
            // null path throws at `!!`.
            result = uri.path
            val cut = result!!.lastIndexOf(File.separator)
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    private fun lastPathSegment(name: String): String {
        return name.substringAfterLast('/').substringAfterLast(File.separatorChar)
    }

    fun rename(file: File, newName: String): File {
        // The target sits in the same parent directory, and any existing file with that name is
        // deleted first.
        val newFile = File(file.parent, newName)
        if (newFile != file) {
            if (newFile.exists() && newFile.delete()) {
                Log.d("FileUtil", "Delete old $newName file")
            }
            if (file.renameTo(newFile)) {
                Log.d("FileUtil", "Rename file to $newName")
            }
        }
        // The target File is returned whether or not `renameTo` succeeded.
        return newFile
    }

    @Throws(IOException::class)
    fun copy(input: InputStream, output: OutputStream?): Long {
        var count: Long = 0
        var n: Int
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        while (EOF != input.read(buffer).also { n = it }) {
            output!!.write(buffer, 0, n)
            count += n.toLong()
        }
        return count
    }

    fun getPrefix(name: String): String {
        var prefix = name
        if (name.contains(".")) {
            // Drops everything from the last dot on, so "a.b.c" gives "a.b".
            val position = prefix.lastIndexOf(".")
            prefix = prefix.substring(0, position)
        }
        return prefix
    }

    fun getSuffix(name: String, type: String): String? {
        var suffix: String? = null
        if (name.contains(".")) {
            val position = name.lastIndexOf(".")
            // Gives the extension without its dot: "scan.pdf" gives "pdf".
            suffix = name.substring(position + 1)
        } else {
            // With no dot the MIME type decides, checked for image, then pdf, then doc; no match
            // leaves null.
            if (type.contains("image")) {
                suffix = "jpg"
            } else if (type.contains("pdf")) {
                suffix = "pdf"
            } else if (type.contains("doc")) {
                suffix = "doc"
            }
        }
        return suffix
    }

    fun loadJSONFromAsset(context: Context, fileName: String): String? {
        val json: String?
        try {
            val inputStream: InputStream = context.assets.open(fileName)
            // Sizes the buffer from `available()` and fills it with a single `read`, then decodes
            // it as UTF-8.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            Log.e(TAG, "loadJSONFromAsset: IOException")
            // Any IOException while opening or reading yields null instead of propagating.
            return null
        }
        return json
    }

    // Deletes a file, or a directory and all of its contents.
    fun delete(fileOrDirectory: File) {
        // `listFiles` is null for plain files. Children are deleted first so the directory is
        // empty when it is deleted; every delete result is ignored.
        val files = fileOrDirectory.listFiles()
        if (fileOrDirectory.isDirectory && files != null) {
            for (child in files) {
                delete(child)
            }
        }
        fileOrDirectory.delete()
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = System.currentTimeMillis().toString()
        val imageFileName = "IMG_$timeStamp"
        // Uses the shared public Pictures directory; `createTempFile` appends random digits, so
        // two calls in the same millisecond still get distinct names.
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        storageDir.mkdirs()
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }
}
