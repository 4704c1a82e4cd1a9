/*
 * Turns a FirebaseAnalytics instance into a FirebaseDataSource. get() takes the analytics object
 * from the stored provider and passes it to AnalyticsModule.INSTANCE. Dagger's Preconditions
 * throws if the module returns null. create() makes a new factory on each call because the factory
 * carries a provider.
 */
package com.lanlatix.driver.di;

import com.lanlatix.driver.data.source.analytics.firebase.FirebaseDataSource;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFirebaseDataSourceFactory implements Factory<FirebaseDataSource> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsModule_ProvideFirebaseDataSourceFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseDataSource get() {
    return provideFirebaseDataSource(firebaseAnalyticsProvider.get());
  }

  public static AnalyticsModule_ProvideFirebaseDataSourceFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsModule_ProvideFirebaseDataSourceFactory(firebaseAnalyticsProvider);
  }

  /**
   * Can be called without any provider when the caller already holds a FirebaseAnalytics instance.
   */
  public static FirebaseDataSource provideFirebaseDataSource(
      FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideFirebaseDataSource(firebaseAnalytics));
  }
}
