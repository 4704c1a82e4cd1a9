/*
 * Wraps a function as a LiveData Observer that passes each value straight through. It implements
 * FunctionAdapter so that equality and hashing follow the wrapped function.
 */
package com.lanlatix.driver.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ReimbursementFragmentObserverAdapter<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {
    override fun onChanged(it: T?) {
        function(it)
    }

    /**
     * Exposing the wrapped lambda lets two adapters around the same lambda instance compare equal,
     * which lets removeObserver match them.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
