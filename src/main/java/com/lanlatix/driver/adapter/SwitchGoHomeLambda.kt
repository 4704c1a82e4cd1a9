/*
 * Flips the go-home enable state on invoke by setting both the switch and tempWatchSetItem.enable
 * to the inverse of isEnable, then saving with the status-change flag set to true.
 */
package com.lanlatix.driver.adapter

import android.content.Context

class SwitchGoHomeLambda(private val holder: WatchSetAdapter.ViewHolder, private val adapter: WatchSetAdapter, private val context: Context, private val position: Int) :
    ((Unit) -> Unit) {
    override fun invoke(p1: Unit) {
        // If tempWatchSetItem is null, the switch turns off and nothing is stored before the save.
        holder.swStatusGoHome.isChecked = adapter.tempWatchSetItem?.isEnable == false
        adapter.tempWatchSetItem?.enable = adapter.tempWatchSetItem?.isEnable == false
        adapter.onSaveChanges(context, position, true)
    }
}
