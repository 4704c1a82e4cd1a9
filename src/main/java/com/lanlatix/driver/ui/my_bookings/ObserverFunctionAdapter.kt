package com.lanlatix.driver.ui.my_bookings

import androidx.lifecycle.Observer

/**
 * Adapts lambda functions to Observer interface for LiveData observation.
 * Single Responsibility: Bridge between lambda functions and Observer interface.
 */
class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    /**
     * Each emitted value goes straight to the lambda, with no filtering.
     */
    override fun onChanged(value: T) {
        function(value)
    }
}
