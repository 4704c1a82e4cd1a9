/*
 * Navigation kinds, each mapped to a lowercase string without separators.
 */
package com.lanlatix.driver.enums

enum class NavigationTypeEnum(val value: String){
    DEEP_LINK("deeplink"),
    RICH_LANDING("richlanding"),
    NAVIGATION("navigation")
}
