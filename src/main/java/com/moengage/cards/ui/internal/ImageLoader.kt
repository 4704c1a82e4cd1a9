/*
 * Loads card images off the main thread by queuing one Runnable per request on a shared pool. The
 * scaler can be called up to three times: with the in-memory copy, then the file copy, then a
 * fresh download. Each download is stored in the instance's image cache before the last call.
 */
package com.moengage.cards.ui.internal

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.downloadImageBitmap
import java.util.concurrent.Executors

class ImageLoader(private val sdkInstance: SdkInstance) {

    private val tag = "CardsUI_2.4.0_ImageLoader"

    /**
     * At most five loads run at once; further requests wait in the pool's queue.
     */
    private val executorService = Executors.newFixedThreadPool(5)

    fun loadImage(
        context: Context,
        imageUrl: String,
        imageView: ImageView,
        viewDimension: ViewDimension,
        cardId: String,
        scaler:  (ImageView, Bitmap, ViewDimension) -> Unit
    ) {
        executorService.execute(
            AsyncImageLoader(
                context,
                imageUrl,
                imageView,
                viewDimension,
                cardId,
                scaler
            )
        )
    }

    /**
     * Declared inner so it can use the outer loader's sdkInstance to find the image cache.
     */
    inner class AsyncImageLoader(
        private val context: Context,
        private val imageUrl: String,
        private val imageView: ImageView,
        private val viewDimension: ViewDimension,
        private val cardId: String,
        private val scaler: (ImageView, Bitmap, ViewDimension) -> Unit
    ) : Runnable {

        private val tag = "CardsUI_2.4.0_AsyncImageLoader"

        /**
         * scaler runs on a pool thread, so any ImageView change it makes must reach the main
         * thread by its own means.
         */
        override fun run() {
            try {
                val imageCache = CardUiInstanceProvider.getImageCacheForInstance(context, sdkInstance)

                // Notify with the in-memory copy, if available
                imageCache.getImageFromInMemoryCache(imageUrl)?.let {
                    // Ensures immediate visual feedback
                    scaler(imageView, it, viewDimension)
                }

                // Notify with the file system copy, if available
                imageCache.getImageFromFileCache(cardId, imageUrl)?.let {
                    // Ensures immediate visual feedback
                    scaler(imageView, it, viewDimension)
                }

                // Always download, then cache and notify with the downloaded copy
                val downloadedImage = downloadImageBitmap(imageUrl) ?: return

                // A failed download has already returned, leaving whichever cached copy was shown
                // last.
                imageCache.cacheImage(imageUrl, downloadedImage, cardId)

                scaler(imageView, downloadedImage, viewDimension)

            } catch (exception: Exception) {
                // Logged through the static Logger, not sdkInstance.logger; the view keeps
                // whatever the scaler last set.
                Logger.print(Logger.ERROR, exception) {
                    "$tag run() : "
                }
            }
        }

    }
}
