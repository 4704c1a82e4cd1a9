/*
 * Supplies AppsFlyerTrackingDataSource instances built around an AppsFlyerLib taken from a
 * Provider. create() wraps the Provider, and get() resolves it on every call, so each get() builds
 * a new data source around whatever instance the Provider returns.
 */
package com.lanlatix.driver.data.source.analytics.appsflyer;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppsFlyerTrackingDataSource_Factory implements Factory<AppsFlyerTrackingDataSource> {
  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  public AppsFlyerTrackingDataSource_Factory(Provider<AppsFlyerLib> appsFlyerLibProvider) {
    this.appsFlyerLibProvider = appsFlyerLibProvider;
  }

  @Override
  public AppsFlyerTrackingDataSource get() {
    // The Provider is resolved here rather than in the constructor, so the library object is
    // requested only when a data source is needed.
    return newInstance(appsFlyerLibProvider.get());
  }

  public static AppsFlyerTrackingDataSource_Factory create(
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    return new AppsFlyerTrackingDataSource_Factory(appsFlyerLibProvider);
  }

  public static AppsFlyerTrackingDataSource newInstance(AppsFlyerLib appsFlyerLib) {
    return new AppsFlyerTrackingDataSource(appsFlyerLib);
  }
}
