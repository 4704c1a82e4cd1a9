/*
 * Reimbursement review outcomes, each carrying a snake_case string value.
 */
package com.lanlatix.driver.enums

enum class ReimbursementStatus(val value: String) {
    APPROVED_ALL("approved_all"),
    DISPUTED_ALL("disputed_all"),
    HAS_DISPUTED("has_disputed")
}
