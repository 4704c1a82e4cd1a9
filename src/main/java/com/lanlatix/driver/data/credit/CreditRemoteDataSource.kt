package com.lanlatix.driver.data.credit

/**
 * Relative paths with no leading slash, so they resolve under the base URL's path.
 */
private const val URL_CREDIT_TRANSACTIONS = "credit_accounts/transactions"
private const val URL_PENDING_TRANSACTIONS = "credit_accounts/credit_amounts/pending_payments"
