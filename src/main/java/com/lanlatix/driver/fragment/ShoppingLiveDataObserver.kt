/*
 * Wraps a plain function as a LiveData Observer for any value type.
 */
package com.lanlatix.driver.fragment

import androidx.lifecycle.Observer

internal fun <T> shoppingLiveDataObserver(function: (T) -> Unit): Observer<T> =
    Observer { function(it) }
