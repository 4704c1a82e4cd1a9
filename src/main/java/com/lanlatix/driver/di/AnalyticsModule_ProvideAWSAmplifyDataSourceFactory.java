/*
 * Supplies the AWSAmplifyDataSource binding by calling AnalyticsModule.INSTANCE, and Dagger's
 * Preconditions throws if the module returns null. The factory holds no state, so create() returns
 * one shared instance kept in a holder class.
 */
package com.lanlatix.driver.di;

import com.lanlatix.driver.data.source.analytics.aws.AWSAmplifyDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAWSAmplifyDataSourceFactory implements Factory<AWSAmplifyDataSource> {
  @Override
  public AWSAmplifyDataSource get() {
    return provideAWSAmplifyDataSource();
  }

  public static AnalyticsModule_ProvideAWSAmplifyDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AWSAmplifyDataSource provideAWSAmplifyDataSource() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAWSAmplifyDataSource());
  }

  private static final class InstanceHolder {
    /**
     * Built when create() first touches the holder class, so every later caller gets this same
     * factory.
     */
    private static final AnalyticsModule_ProvideAWSAmplifyDataSourceFactory INSTANCE = new AnalyticsModule_ProvideAWSAmplifyDataSourceFactory();
  }
}
