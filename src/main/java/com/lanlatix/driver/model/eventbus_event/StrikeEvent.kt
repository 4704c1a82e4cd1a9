/*
 * Event wrapping a single Boolean, isCallApiSuccess, with data-class equality and copy.
 */
package com.lanlatix.driver.model.eventbus_event

data class StrikeEvent(val isCallApiSuccess: Boolean)
