/*
 * Dagger factory for the MissionViewModel key string. create always returns one shared instance,
 * built when InstanceHolder is first loaded, and provide passes KeyModule.provide's result through
 * a check that throws if it is null.
 */
package com.lanlatix.driver.mission_cards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MissionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
