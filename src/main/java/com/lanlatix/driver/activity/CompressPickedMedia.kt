package com.lanlatix.driver.activity

import android.net.Uri
import com.lanlatix.driver.util.compressor.CompressorHelper

/** Compresses the picker-selected media and forwards it to the WebView file chooser. */
internal suspend fun WebViewActivity.compressPickedMedia(uris: Array<Uri>?) {
    CompressorHelper.compressImages(this, uris, true, PickedMediaFilePathHandler(this))
}
