/*
 * Reads the ViewModelStore from a lazily created owner, so the owner is first built when the store
 * is requested.
 */
package com.lanlatix.driver.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
        private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = this.owner.value.viewModelStore
}
