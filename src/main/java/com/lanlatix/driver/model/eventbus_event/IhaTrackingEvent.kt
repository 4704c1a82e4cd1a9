/*
 * Immutable event wrapper holding one TrackingNeedInform value as its data.
 */
package com.lanlatix.driver.model.eventbus_event

import com.lanlatix.driver.model.TrackingNeedInform

data class IhaTrackingEvent(
    val data: TrackingNeedInform
)
