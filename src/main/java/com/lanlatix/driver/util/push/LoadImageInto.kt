/*
 * Downloads an image on the IO dispatcher. If it decodes, the image is attached as a big-picture
 * style to a framework or compat notification builder; any other builder, or null, is left
 * unchanged.
 */
package com.lanlatix.driver.util.push

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL

suspend fun loadImageInto(imageUrl: String, builder: Any?) {
    val myBitmap: Bitmap? = withContext(Dispatchers.IO) {
        try {
            val url: URL = java.net.URL(imageUrl)
            return@withContext url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            return@withContext null
        }
    }

    if (myBitmap != null) {
        when (builder) {
            is Notification.Builder -> {
                val bigPicStyle = Notification.BigPictureStyle().bigPicture(myBitmap)
                builder.setStyle(bigPicStyle)
            }

            is NotificationCompat.Builder -> {
                val bigPicStyle = NotificationCompat.BigPictureStyle().bigPicture(myBitmap)
                builder.setStyle(bigPicStyle)
            }
        }
    }
}
