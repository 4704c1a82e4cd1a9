/*
 * Builds the AnalyticsRepository binding from four analytics data sources: MoEngage, Firebase,
 * AppsFlyer and AWS Amplify. get() takes one instance from each stored Provider in that order and
 * passes them to the static provideAnalyticsRepository. That method calls AnalyticsModule.INSTANCE
 * and throws through Dagger's Preconditions if the module returns null. This factory keeps its
 * providers, unlike the stateless ones, so create() builds a new factory on every call.
 */
package com.lanlatix.driver.di;

import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository;
import com.lanlatix.driver.data.source.analytics.appsflyer.AppsFlyerDataSource;
import com.lanlatix.driver.data.source.analytics.aws.AWSAmplifyDataSource;
import com.lanlatix.driver.data.source.analytics.firebase.FirebaseDataSource;
import com.lanlatix.driver.data.source.analytics.moengage.MoEngageDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  /**
   * The provider fields are only read inside get(), and none is called while the factory is being
   * constructed.
   */
  private final Provider<MoEngageDataSource> moEngageDataSourceProvider;

  private final Provider<FirebaseDataSource> firebaseDataSourceProvider;

  private final Provider<AppsFlyerDataSource> appsFlyerDataSourceProvider;

  private final Provider<AWSAmplifyDataSource> awsAmplifyDataSourceProvider;

  public AnalyticsModule_ProvideAnalyticsRepositoryFactory(
      Provider<MoEngageDataSource> moEngageDataSourceProvider,
      Provider<FirebaseDataSource> firebaseDataSourceProvider,
      Provider<AppsFlyerDataSource> appsFlyerDataSourceProvider,
      Provider<AWSAmplifyDataSource> awsAmplifyDataSourceProvider) {
    this.moEngageDataSourceProvider = moEngageDataSourceProvider;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
    this.appsFlyerDataSourceProvider = appsFlyerDataSourceProvider;
    this.awsAmplifyDataSourceProvider = awsAmplifyDataSourceProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // Each get() asks every provider again, so whether the data sources are fresh or shared
    // depends on the providers passed in, not on this factory.
    return provideAnalyticsRepository(moEngageDataSourceProvider.get(), firebaseDataSourceProvider.get(), appsFlyerDataSourceProvider.get(), awsAmplifyDataSourceProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsRepositoryFactory create(
      Provider<MoEngageDataSource> moEngageDataSourceProvider,
      Provider<FirebaseDataSource> firebaseDataSourceProvider,
      Provider<AppsFlyerDataSource> appsFlyerDataSourceProvider,
      Provider<AWSAmplifyDataSource> awsAmplifyDataSourceProvider) {
    return new AnalyticsModule_ProvideAnalyticsRepositoryFactory(moEngageDataSourceProvider, firebaseDataSourceProvider, appsFlyerDataSourceProvider, awsAmplifyDataSourceProvider);
  }

  /**
   * Lets a caller that already holds resolved data sources skip the providers. The arguments go to
   * the module method in the same order they arrive.
   */
  public static AnalyticsRepository provideAnalyticsRepository(
      MoEngageDataSource moEngageDataSource, FirebaseDataSource firebaseDataSource,
      AppsFlyerDataSource appsFlyerDataSource, AWSAmplifyDataSource awsAmplifyDataSource) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsRepository(moEngageDataSource, firebaseDataSource, appsFlyerDataSource, awsAmplifyDataSource));
  }
}
