/*
 * On every invocation, posts a BaseEvent named EVENT_SCROLL_TO_ITEM, with no payload, to the
 * default EventBus.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import com.lanlatix.driver.model.eventbus_event.BaseEvent
import org.greenrobot.eventbus.EventBus

private object ScrollToItemHandler : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        EventBus.getDefault().post(BaseEvent("EVENT_SCROLL_TO_ITEM", null))
    }
}
