/*
 * A stateless no-op Boolean callback, shared through a single INSTANCE that @JvmField exposes as a
 * plain static field.
 */
package com.lanlatix.driver.fragment

// Result is ignored.
internal class WaitingForEquipmentThPdfUrlCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }

    companion object {
        @JvmField
        val INSTANCE: WaitingForEquipmentThPdfUrlCallback = WaitingForEquipmentThPdfUrlCallback()
    }
}
