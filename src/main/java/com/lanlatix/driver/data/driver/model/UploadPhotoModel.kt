/*
 * Pairs a photo type label with its bitmap; both may be null.
 */
package com.lanlatix.driver.data.driver.model

import android.graphics.Bitmap

data class UploadPhotoModel(val photo_type: String?, val image: Bitmap?)
