/*
 * Three dialog kinds: alert, confirmation and custom.
 */
package com.lanlatix.driver.enums

enum class DynamicDialogType {
    ALERT,
    CONFIRMATION,
    CUSTOM
}
