/*
 * Named wallet actions that the sheet and the adapter report when tapped.
 */
package com.lanlatix.driver.wallet

enum class WalletOptionEnum {
    TOP_UP,
    BALANCE,
    MAINTAINING,
    SECURITY,
    TRANSACTION,
    PAYMENT,
    REQUEST_EARLY_PAYOUT,
    WALLET_INFO_CENTER
}
