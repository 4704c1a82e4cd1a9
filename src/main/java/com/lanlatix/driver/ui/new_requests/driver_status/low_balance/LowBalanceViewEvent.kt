/*
 * Names the one-shot event that makes the low-balance screen open the wallet.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.low_balance

sealed class LowBalanceViewEvent {

    object OpenWallet : LowBalanceViewEvent()
}
