package com.lanlatix.driver.features.reimbursement.data

/**
 * The reimbursement item shown on the reimbursement screens is the booking's reimbursement model
 * from the API.
 */
typealias ReimbursementModel = com.lanlatix.driver.model.apiresult.ReimbursementModel
