/*
 * Wraps the list reply; data may still be null after parsing.
 */
package com.lanlatix.driver.watch_sets_v2.data.model

import com.lanlatix.driver.model.WatchSetModel

data class ListWatchSetResponse(val data: ArrayList<WatchSetModel>? = ArrayList())
