/*
 * Supplies AppsFlyerDataSource by taking an AppsFlyerLib from the stored provider and passing it
 * to AnalyticsModule.INSTANCE. Dagger's Preconditions rejects a null result. create() wraps the
 * given provider in a new factory on each call.
 */
package com.lanlatix.driver.di;

import com.appsflyer.AppsFlyerLib;
import com.lanlatix.driver.data.source.analytics.appsflyer.AppsFlyerDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAppsFlyerDataSourceFactory implements Factory<AppsFlyerDataSource> {
  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  public AnalyticsModule_ProvideAppsFlyerDataSourceFactory(
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    this.appsFlyerLibProvider = appsFlyerLibProvider;
  }

  @Override
  public AppsFlyerDataSource get() {
    // The AppsFlyerLib is fetched again on every get(), so the library binding is resolved only
    // when a data source is requested.
    return provideAppsFlyerDataSource(appsFlyerLibProvider.get());
  }

  public static AnalyticsModule_ProvideAppsFlyerDataSourceFactory create(
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    return new AnalyticsModule_ProvideAppsFlyerDataSourceFactory(appsFlyerLibProvider);
  }

  public static AppsFlyerDataSource provideAppsFlyerDataSource(AppsFlyerLib appsFlyerLib) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAppsFlyerDataSource(appsFlyerLib));
  }
}
