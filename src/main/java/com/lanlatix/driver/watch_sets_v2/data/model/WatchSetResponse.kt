/*
 * Holds one watch set, read from the reply's "object" JSON key.
 */
package com.lanlatix.driver.watch_sets_v2.data.model

import com.lanlatix.driver.model.WatchSetModel
import com.google.gson.annotations.SerializedName

data class WatchSetResponse(@SerializedName("object") val value: WatchSetModel? = null)
