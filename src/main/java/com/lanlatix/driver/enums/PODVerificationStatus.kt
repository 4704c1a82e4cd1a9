/*
 * Three POD verification states: enabled, disabled and verifying.
 */
package com.lanlatix.driver.enums

enum class PODVerificationStatus {
    VERIFY_ENABLE,
    VERIFY_DISABLE,
    VERIFYING
}
