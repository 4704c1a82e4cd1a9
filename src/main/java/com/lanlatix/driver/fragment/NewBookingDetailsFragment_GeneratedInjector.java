/*
 * Hilt component contract for injecting the fields of a NewBookingDetailsFragment instance.
 */
package com.lanlatix.driver.fragment;

public interface NewBookingDetailsFragment_GeneratedInjector {
  void injectNewBookingDetailsFragment(NewBookingDetailsFragment newBookingDetailsFragment);
}
