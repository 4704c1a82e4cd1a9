/*
 * Registers BaseEventHandlerActivityViewModel with Hilt's view-model lookup. BindsModule places
 * the instance into the ViewModel map under its fully qualified class name, and KeyModule adds
 * that same name to the key set. The two strings must match for the entry to be found.
 */
package com.lanlatix.driver.ui.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseEventHandlerActivityViewModel_HiltModules {
  private BaseEventHandlerActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanlatix.driver.ui.base.BaseEventHandlerActivityViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(BaseEventHandlerActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanlatix.driver.ui.base.BaseEventHandlerActivityViewModel";
    }
  }
}
