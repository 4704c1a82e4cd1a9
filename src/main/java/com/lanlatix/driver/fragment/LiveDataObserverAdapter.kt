/*
 * Adapts a Kotlin lambda into a LiveData Observer. Equality is based on the wrapped lambda, so two
 * adapters around one lambda count as the same observer.
 */
package com.lanlatix.driver.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An implementation of [Observer] that delegates its [onChanged] events to [function].
 */
internal class LiveDataObserverAdapter(
        private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = this.function.invoke(value)

    /**
     * Any observer that is also a FunctionAdapter is compared by its delegate, so a fresh adapter
     * around the same lambda matches the registered one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * The hash follows the delegate so that it stays consistent with equals.
     */
    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = this.function
}
