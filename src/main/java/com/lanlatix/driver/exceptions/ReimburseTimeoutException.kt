package com.lanlatix.driver.exceptions

/**
 * An auto-depart tracking that arrives after the reimbursement window has closed.
 */
class ReimburseTimeoutException : Exception("The reimbursement time is over")
