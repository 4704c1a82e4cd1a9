/*
 * Supplies MoEngageDataSource from AnalyticsModule.INSTANCE with no inputs and rejects a null
 * result through Dagger's Preconditions.
 */
package com.lanlatix.driver.di;

import com.lanlatix.driver.data.source.analytics.moengage.MoEngageDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideMoEngageDataSourceFactory implements Factory<MoEngageDataSource> {
  @Override
  public MoEngageDataSource get() {
    return provideMoEngageDataSource();
  }

  public static AnalyticsModule_ProvideMoEngageDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoEngageDataSource provideMoEngageDataSource() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideMoEngageDataSource());
  }

  private static final class InstanceHolder {
    /**
     * Built once, the first time create() touches the holder class, so every caller of create()
     * gets this same factory.
     */
    private static final AnalyticsModule_ProvideMoEngageDataSourceFactory INSTANCE = new AnalyticsModule_ProvideMoEngageDataSourceFactory();
  }
}
