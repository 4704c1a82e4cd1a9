/*
 * Callback that hands a BookingPushModel to whoever handles a received notification.
 */
package com.lanlatix.driver.listener;

import com.lanlatix.driver.model.BookingPushModel;

public interface OnNotificationListener {
    public void onNotificationReceived(BookingPushModel model);
}
