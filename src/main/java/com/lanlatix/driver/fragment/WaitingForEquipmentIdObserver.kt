/*
 * Adapts a plain (Any?) -> Unit function into a LiveData Observer whose onChanged hands each
 * emitted value to that function.
 */
package com.lanlatix.driver.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WaitingForEquipmentIdObserver(
    function: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    private val function: (Any?) -> Unit

    init {
        this.function = function
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping the same function, so two
     * adapters around one lambda compare equal, and hashCode below stays consistent with this.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
