/*
 * Payment states, each mapped to a lowercase string; PAYMENT_FAILED uses "failed" rather than its
 * constant name.
 */
package com.lanlatix.driver.enums

enum class PaymentStatusEnum(val text: String) {
    PRESIGNED_TIMEOUT("presigned_timeout"),
    VIRTUAL_ACCOUNT_TIMEOUT("virtual_account_timeout"),
    PAYMENT_FAILED("failed"),
    INITIATED("initiated"),
    PRESIGNED("presigned"),
    VIRTUAL_ACCOUNT_CREATED("virtual_account_created"),
    PAID("paid")
}
