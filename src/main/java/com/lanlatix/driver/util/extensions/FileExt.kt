package com.lanlatix.driver.util.extensions

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/**
 * The MIME type for the file's extension ("photo.jpg" gives "image/jpeg"), or
 * "application/octet-stream" when the extension is unknown.
 */
fun File.getContentType(): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        ?: "application/octet-stream"
