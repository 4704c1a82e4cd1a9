package com.lanlatix.driver.model

/**
 * The kind of row in the driver net pay breakdown, which picks its icon.
 */
enum class IconType {
    VENDOR_TIPPING,
    SURGE_PRICE,
    DRIVER_BONUS,
    COMMISSION_DISCOUNT
}
