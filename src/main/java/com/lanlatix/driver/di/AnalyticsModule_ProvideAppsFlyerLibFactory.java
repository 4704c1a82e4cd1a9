/*
 * Supplies the AppsFlyerLib binding from AnalyticsModule.INSTANCE and throws if the module returns
 * null. The factory is stateless, so create() returns one instance that a holder class builds
 * lazily.
 */
package com.lanlatix.driver.di;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAppsFlyerLibFactory implements Factory<AppsFlyerLib> {
  @Override
  public AppsFlyerLib get() {
    return provideAppsFlyerLib();
  }

  public static AnalyticsModule_ProvideAppsFlyerLibFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerLib provideAppsFlyerLib() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAppsFlyerLib());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvideAppsFlyerLibFactory INSTANCE = new AnalyticsModule_ProvideAppsFlyerLibFactory();
  }
}
