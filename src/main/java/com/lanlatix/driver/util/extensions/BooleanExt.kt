/*
 * Runs a block when the receiver matches, then returns the receiver for chaining.
 */
package com.lanlatix.driver.util.extensions

inline fun Boolean.ifTrue(function: () -> Unit): Boolean {
    if (this) function()
    return this
}

inline fun Boolean.ifFalse(function: () -> Unit): Boolean {
    if (!this) function()
    return this
}
