/*
 * Compresses images with Compressor under the shared pixel and byte limits, and can ask the media
 * scanner to index the output. compressImages works through the URIs one at a time inside the
 * suspend call and passes the resulting file URIs to a callback.
 */
package com.lanlatix.driver.util.compressor

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import com.lanlatix.driver.util.FileUtils
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.size
import java.io.File

object CompressorHelper {
    suspend fun compressWithDefaultSettings(
        context: Context,
        imageFile: File,
        destination: File? = null,
        isNotifyToSystem: Boolean = false
    ): File {
        return Compressor.compress(context, imageFile) {
            dimension(MAX_DIMENSION)
            size(MAX_FILE_SIZE)
            // Without a destination, Compressor chooses the output file itself.
            destination?.also {
                destination(it)
            }
        }.also {
            if (isNotifyToSystem) {
                android.media.MediaScannerConnection.scanFile(
                    context,
                    arrayOf(it.absolutePath),
                    null
                ) { _, _ ->

                }
            }
        }
    }

    suspend fun compressImages(
        context: Context,
        uris: Array<Uri>?,
        isNotifyToSystem: Boolean = false,
        doAfterCompress: ((compressedUris: Array<Uri>?) -> Unit)
    ) {
        if (uris == null) {
            doAfterCompress(null)
        } else {
            // Copying leaves the caller's array untouched; each slot is then replaced, in order,
            // by the compressed file's URI.
            val compressedUris = uris.copyOf()
            compressedUris.forEachIndexed { index, uri ->
                val file = FileUtils.from(context, uri)
                val compressedFile = Compressor.compress(context, file) {
                    dimension(MAX_DIMENSION)
                    size(MAX_FILE_SIZE)
                    // The destination is the source's own path, so the compressed image overwrites
                    // the file FileUtils returned.
                    destination(File(file.parentFile, file.name))
                }
                compressedUris[index] = Uri.fromFile(compressedFile)
                if (isNotifyToSystem) {
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(file.absolutePath),
                        null
                    ) { _, _ ->

                    }
                }
            }
            // A null input gives a null callback argument; otherwise the array has the same length
            // as the input.
            doAfterCompress(compressedUris)
        }

    }
}
