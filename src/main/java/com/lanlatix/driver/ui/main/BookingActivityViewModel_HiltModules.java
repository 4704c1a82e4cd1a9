/*
 * Registers BookingActivityViewModel twice under its full class name. BindsModule maps that string
 * key to the view model as a ViewModel, and KeyModule adds the same string to a key set.
 */
package com.lanlatix.driver.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingActivityViewModel_HiltModules {
  /**
   * Only holds the two modules and cannot be instantiated from outside.
   */
  private BookingActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected view model as a plain ViewModel in the map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.lanlatix.driver.ui.main.BookingActivityViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(BookingActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Adds the same class-name key to a set. Renaming or moving BookingActivityViewModel means
      // updating both strings.
      return "com.lanlatix.driver.ui.main.BookingActivityViewModel";
    }
  }
}
