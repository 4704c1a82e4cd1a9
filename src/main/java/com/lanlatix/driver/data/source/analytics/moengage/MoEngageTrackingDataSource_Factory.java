/*
 * Creates MoEngageTrackingDataSource, which takes no dependencies. Because the factory holds no
 * state, create() hands out one shared factory, while get() still builds a new data source each
 * time.
 */
package com.lanlatix.driver.data.source.analytics.moengage;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoEngageTrackingDataSource_Factory implements Factory<MoEngageTrackingDataSource> {
  @Override
  public MoEngageTrackingDataSource get() {
    return newInstance();
  }

  public static MoEngageTrackingDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoEngageTrackingDataSource newInstance() {
    return new MoEngageTrackingDataSource();
  }

  // The holder class loads on first access to INSTANCE, and the JVM's class-initialisation rules
  // build it once even under concurrent first calls.
  private static final class InstanceHolder {
    private static final MoEngageTrackingDataSource_Factory INSTANCE = new MoEngageTrackingDataSource_Factory();
  }
}
