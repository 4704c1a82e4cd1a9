/*
 * Declares a callback that receives the clicked WalletOptionEnum option.
 */
package com.lanlatix.driver.wallet

interface WalletBottomSheetListener {
    fun onOptionClickedListener(option: WalletOptionEnum)
}
