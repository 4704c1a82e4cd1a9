/*
 * Turns an untyped owner producer into a ViewModelStoreOwner producer. The cast throws if the
 * produced object is not a store owner.
 */
package com.lanlatix.driver.fragment

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
class OwnerProducerAdapter(
        private val ownerProducer: () -> Any
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner =
            this.ownerProducer.invoke() as ViewModelStoreOwner
}
