// Stand-in for the MoEngage cards UI (com.moengage.cards.ui.internal), which the registry does not
// serve and the vendored ActionHandler and ImageLoader call: per SDK instance, the click listener
// the app set and an image cache (in memory, and in files under the app's cache folder).
package com.moengage.cards.ui.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.moengage.cards.ui.model.ClickData
import com.moengage.core.internal.model.SdkInstance
import java.io.File
import java.io.FileOutputStream

fun interface OnCardClickListener {
    /** True when the app handled the click itself. */
    fun onCardClick(data: ClickData): Boolean
}

class CardUiCache {
    @Volatile
    var clickListener: OnCardClickListener? = null
}

class CardImageCache(private val folder: File) {
    private val memory = LruCache<String, Bitmap>(20)

    fun getImageFromInMemoryCache(url: String): Bitmap? = memory.get(url)

    fun getImageFromFileCache(cardId: String, url: String): Bitmap? {
        val file = fileFor(cardId, url)
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }

    fun cacheImage(url: String, bitmap: Bitmap, cardId: String) {
        memory.put(url, bitmap)
        val file = fileFor(cardId, url)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun fileFor(cardId: String, url: String) = File(File(folder, cardId), url.hashCode().toUInt().toString())
}

object CardUiInstanceProvider {
    private val caches = HashMap<String, CardUiCache>()
    private val imageCaches = HashMap<String, CardImageCache>()

    @Synchronized
    fun getCacheForInstance(sdkInstance: SdkInstance): CardUiCache =
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { CardUiCache() }

    @Synchronized
    fun getImageCacheForInstance(context: Context, sdkInstance: SdkInstance): CardImageCache {
        val id = sdkInstance.instanceMeta.instanceId
        return imageCaches.getOrPut(id) { CardImageCache(File(context.cacheDir, "moe_cards_$id")) }
    }
}
