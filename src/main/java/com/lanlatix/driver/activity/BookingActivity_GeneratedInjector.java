package com.lanlatix.driver.activity;

/**
 * Hilt_BookingActivity casts the activity's component to this type to inject BookingActivity.
 */
public interface BookingActivity_GeneratedInjector {
  /**
   * Injects any members in {@link BookingActivity}.
   */
  void injectBookingActivity(BookingActivity arg0);
}
