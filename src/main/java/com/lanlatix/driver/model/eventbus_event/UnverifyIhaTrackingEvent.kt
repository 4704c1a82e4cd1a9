/*
 * Immutable event wrapper holding one PositionTracking value as its data.
 */
package com.lanlatix.driver.model.eventbus_event

import com.lanlatix.driver.model.PositionTracking

data class UnverifyIhaTrackingEvent(
    val data: PositionTracking
)
