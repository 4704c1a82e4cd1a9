/*
 * A callback for a selection event, which receives the chosen item untyped and possibly null.
 */
package com.lanlatix.driver.util.extensions

interface ItemSelectedListener {
    fun onItemSelected(item: Any?)
}
