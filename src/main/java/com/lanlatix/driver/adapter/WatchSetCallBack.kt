/*
 * Events that WatchSetAdapter and its helpers send to the screen owning the list. The defaults let
 * callers omit the go-home flag and the UI update flag.
 */
package com.lanlatix.driver.adapter

interface WatchSetCallBack {
    fun onShowErrorUpdateWatchSet(message: String, isGoHomeAddressEmpty: Boolean = false)

    fun onLoadingVisibility(isShowLoading: Boolean)

    fun onDataChange()

    fun onReloadData(isCallUpdateUI: Boolean = true)

    fun onSaveButtonEnable(enabled: Boolean)

    fun onExpandCollapseView(position: Int)
}
