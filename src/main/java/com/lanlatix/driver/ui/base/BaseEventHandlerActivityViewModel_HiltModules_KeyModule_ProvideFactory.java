/*
 * Exposes KeyModule.provide() as a Dagger Factory of the view model's key string, shared as one
 * stateless instance.
 */
package com.lanlatix.driver.ui.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseEventHandlerActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseEventHandlerActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(BaseEventHandlerActivityViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class delays creating INSTANCE until create() first reads it, and JVM class
  // initialization makes that creation happen only once.
  private static final class InstanceHolder {
    private static final BaseEventHandlerActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseEventHandlerActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
