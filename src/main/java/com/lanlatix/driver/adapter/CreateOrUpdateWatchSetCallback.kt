/*
 * Handles the server reply to saving one WatchSetAdapter row. On success it copies the returned
 * fields into the local item, writes a copy back into the adapter's list at position, redraws, and
 * then calls initTempWatchSetMap. On failure it reports through the adapter's listener and may
 * collapse the expanded row.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.widget.Toast
import com.lanlatix.driver.R
import com.lanlatix.driver.listener.LanlatixApiV2Callback
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.WatchSetModel
import com.google.gson.Gson
import com.google.gson.JsonObject

class CreateOrUpdateWatchSetCallback(private val context: Context,
                                     private val watchSetItem: WatchSetModel,
                                     private val isGoHomeStatusChange: Boolean,
                                     private val adapter: WatchSetAdapter,
                                     private val position: Int) : LanlatixApiV2Callback<JsonObject?> {
    override fun onSuccess(result: JsonObject?) {
        Toast.makeText(context, context.getString(R.string.txt_watch_set_updated), Toast.LENGTH_SHORT).show()
        result?.let {
            if (it.has("object")) {
                val objectData = it.getAsJsonObject("object")
                if (objectData.has("id")) {
                    val newWatchSet = Gson().fromJson(objectData, WatchSetModel::class.java)
                    // This check runs before id is overwritten below. An item still at id 0, or a
                    // home item whose enable status was just toggled, asks the listener to reload
                    // without a UI update.
                    if (watchSetItem.id == 0 || (isGoHomeStatusChange && watchSetItem.isHome)) {
                        adapter.listener?.onReloadData(false)
                    }

                    watchSetItem.id = newWatchSet.id
                    watchSetItem.notification = newWatchSet.notification
                    watchSetItem.enable = newWatchSet.enable
                    watchSetItem.pickupRadius = newWatchSet.pickupRadius
                    watchSetItem.autoToTurnOffTimeoutAt = newWatchSet.autoToTurnOffTimeoutAt
                    watchSetItem.destination = newWatchSet.destination
                    watchSetItem.destinationLatitude = newWatchSet.destinationLatitude
                    watchSetItem.destinationLongitude = newWatchSet.destinationLongitude
                    watchSetItem.destinationRadius = newWatchSet.destinationRadius
                }
            }
        }
        // A copy goes into the list so that later edits to watchSetItem do not change the stored
        // entry. This step runs even when result is null or has no object.
        adapter.watchSets?.set(position, watchSetItem.copy())
        // Non-home rows collapse every row and redraw the whole list, while the home row redraws
        // only itself.
        if (!watchSetItem.isHome) {
            adapter.expandedPosition = -1
            adapter.notifyDataSetChanged()
            adapter.listener?.onExpandCollapseView(adapter.expandedPosition)
        } else {
            adapter.notifyItemChanged(position)
        }
        adapter.initTempWatchSetMap()
    }

    override fun onError(error: CommonErrorModel) {
        // The second argument is true only for a home item whose destination is null or empty.
        adapter.listener?.onShowErrorUpdateWatchSet(error.error,
            if (watchSetItem.isHome)
                watchSetItem.destination.isNullOrEmpty()
            else false)
        // A non-home item with an empty destination keeps its row expanded after the error.
        if (!watchSetItem.isHome && !watchSetItem.destination.isNullOrEmpty()) {
            adapter.expandedPosition = -1
            adapter.listener?.onExpandCollapseView(adapter.expandedPosition)
        }
    }
}
