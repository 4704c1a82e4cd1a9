/*
 * Status strings for quick-start checklist items, kept as top-level constants so that code
 * comparing a status against joining, top-up, deposit, submission, package or review states uses
 * one spelling.
 */
package com.lanlatix.driver.data.driver.model

const val ITEM_JOINED_STATUS = "joined"
const val ITEM_TOPUP_PENDING = "topup_pending"
const val ITEM_TOPUP_RECEIVED = "topup_received"
const val ITEM_TOPUP_WAIVED = "topup_waived"
const val ITEM_REJECTED_STATUS = "rejected"
const val ITEM_ACCEPTED_STATUS = "accepted"
const val ITEM_PENDING_STATUS = "pending"
const val ITEM_PACKAGE_SENT_STATUS = "package_sent"
const val ITEM_SUBMITTED_STATUS = "submitted"
const val ITEM_DEPOSIT_PAID_STATUS = "deposit_paid"
const val ITEM_DEPOSIT_REJECTED_STATUS = "deposit_rejected"
const val ITEM_SUBMISSION_PENDING = "submission_pending"
const val ITEM_SUBMISSION_RECEIVED = "submission_received"
const val ITEM_INSUFFICIENT_TOPUP = "insufficient_topup"
