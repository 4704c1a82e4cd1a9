/*
 * Supplies FirebaseTrackingDataSource instances built around a FirebaseAnalytics object taken from
 * a Provider. create() wraps the Provider and get() resolves it each time, so each get() yields a
 * new data source. Any sharing of the analytics object comes only from the Provider's own scoping.
 */
package com.lanlatix.driver.data.source.analytics.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseTrackingDataSource_Factory implements Factory<FirebaseTrackingDataSource> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseTrackingDataSource_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // Resolution is deferred, so constructing the factory does not touch FirebaseAnalytics.
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseTrackingDataSource get() {
    // Every call builds a new data source around the Provider's current value.
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static FirebaseTrackingDataSource_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseTrackingDataSource_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseTrackingDataSource newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseTrackingDataSource(firebaseAnalytics);
  }
}
