/*
 * Supplies the view model's key string through one shared factory object.
 */
package com.lanlatix.driver.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookingActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first use, and the single instance is created then.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module's method returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(BookingActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookingActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
