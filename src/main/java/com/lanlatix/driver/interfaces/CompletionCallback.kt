/*
 * Single-method callback that hands back one untyped, possibly null value.
 */
package com.lanlatix.driver.interfaces

interface CompletionCallback {
    fun onComplete(value: Any?)
}
