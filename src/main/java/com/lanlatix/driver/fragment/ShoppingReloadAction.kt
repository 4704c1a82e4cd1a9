/*
 * Builds a callback that reloads the shopping fragment's driver update data.
 */
package com.lanlatix.driver.fragment

internal fun shoppingReloadAction(fragment: ShoppingFragment): () -> Unit = {
    fragment.loadDriverUpdateData()
}
