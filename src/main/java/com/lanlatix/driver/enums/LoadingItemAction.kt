/*
 * Four loading-item actions; Default keeps mixed case, so its name() is "Default".
 */
package com.lanlatix.driver.enums

enum class LoadingItemAction {
    Default,
    ADDING,
    REMOVING,
    REFRESH
}
