/*
 * Auto-refresh hook that just delegates to updateShowingList.
 */
package com.lanlatix.driver.ui.new_requests.v3

suspend fun BookingNewRequestsV3ViewModel.autoRefreshUpdateShowingList() {
    updateShowingList()
}
