/*
 * Reimbursement kinds with snake_case values; TOLL maps to the plural "tolls".
 */
package com.lanlatix.driver.enums

enum class ReimbursementType(val value: String) {
    TOLL("tolls"),
    PARKING("parking"),
    WAITING_TIME("waiting_time"),
    CUSTOM("custom")
}
