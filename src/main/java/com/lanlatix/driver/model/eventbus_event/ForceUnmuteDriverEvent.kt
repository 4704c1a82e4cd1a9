/*
 * Deprecated event holding a single Boolean, isCallApiSuccess, with data-class equality.
 */
package com.lanlatix.driver.model.eventbus_event

@Deprecated("Useless")
data class ForceUnmuteDriverEvent(val isCallApiSuccess: Boolean)
