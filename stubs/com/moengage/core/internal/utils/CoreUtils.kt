// Stand-in for the MoEngage SDK core (com.moengage.core.internal.utils), which the registry does
// not serve: the helpers the app and the vendored cards UI call.
package com.moengage.core.internal.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.model.AccountMeta
import java.net.URL

object CoreUtils {
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
    }
}

fun accountMetaForInstance(sdkInstance: SdkInstance) = AccountMeta(sdkInstance.instanceMeta.instanceId)

/** The url with each pair appended as an encoded query parameter. */
fun buildEncodedDeepLinkUriFromString(url: String, kvPair: Map<String, Any>): Uri {
    val builder = Uri.parse(url).buildUpon()
    kvPair.forEach { builder.appendQueryParameter(it.key, it.value.toString()) }
    return builder.build()
}

fun canUseWebView(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)

/** Downloads and decodes the image; null when it cannot be fetched or read. */
fun downloadImageBitmap(imageUrl: String): Bitmap? = try {
    URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
} catch (e: Exception) {
    null
}
