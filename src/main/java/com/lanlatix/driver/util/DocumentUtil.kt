package com.lanlatix.driver.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.util.Locale

/**
 * Turns picked document URIs into files the app can read and upload.
 */
object DocumentUtil {

    private val SUPPORTED_EXTENSIONS = setOf("jpg", "jpeg", "png", "pdf")

    /**
     * The file path behind a URI. A file URI gives its own path; a content URI gives the media
     * store path when the provider has one, or else a copy of the content in the app's cache
     * folder under the document's display name. Null when the URI cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return null
        queryDataColumn(context, uri)?.let { path ->
            if (File(path).canRead()) return path
        }
        return copyToCache(context, uri)?.absolutePath
    }

    /** A readable file for the URI (see getPath), or null. */
    @JvmStatic
    fun getFile(context: Context, uri: Uri): File? = getPath(context, uri)?.let { File(it) }

    /** The last part of a path: "/a/b/receipt.pdf" gives "receipt.pdf". */
    @JvmStatic
    fun getFileName(path: String): String = path.substringAfterLast('/')

    /** True for the types the app uploads: JPEG, PNG and PDF, judged by the file extension. */
    @JvmStatic
    fun checkIfSupportFile(path: String): Boolean =
        path.substringAfterLast('.', "").lowercase(Locale.ROOT) in SUPPORTED_EXTENSIONS

    /** An intent that lets the user pick one image from the gallery or a file app. */
    @JvmStatic
    fun choosePhotoIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "image/*"
        addCategory(Intent.CATEGORY_OPENABLE)
    }

    @Suppress("DEPRECATION")
    private fun queryDataColumn(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
    } catch (e: Exception) {
        null
    }

    private fun displayName(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
    } catch (e: Exception) {
        null
    }

    private fun copyToCache(context: Context, uri: Uri): File? = try {
        val name = displayName(context, uri)?.substringAfterLast('/')
            ?: "document_${System.currentTimeMillis()}"
        val target = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { output -> input.copyTo(output) }
            target
        }
    } catch (e: Exception) {
        null
    }
}
