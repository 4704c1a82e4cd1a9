/*
 * Builds an AnalyticsRepositoryImpl from four analytics data sources supplied through javax.inject
 * Providers, under Dagger's Factory contract. The factory keeps one Provider per dependency. Each
 * get() asks every Provider for a value and hands the four values to newInstance, which calls the
 * repository constructor directly. create() wraps four Providers into a factory, and newInstance
 * works alone when the data sources are already built. Whether get() receives fresh or shared data
 * sources depends on how each Provider is scoped, not on this class.
 */
package com.lanlatix.driver.data.repository.analytics;

import com.lanlatix.driver.data.source.analytics.appsflyer.AppsFlyerDataSource;
import com.lanlatix.driver.data.source.analytics.aws.AWSAmplifyDataSource;
import com.lanlatix.driver.data.source.analytics.firebase.FirebaseDataSource;
import com.lanlatix.driver.data.source.analytics.moengage.MoEngageDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsRepositoryImpl_Factory implements Factory<AnalyticsRepositoryImpl> {
  // Only the Provider is stored, so no data source is built until get() runs.
  private final Provider<MoEngageDataSource> moEngageDataSourceProvider;

  private final Provider<FirebaseDataSource> firebaseDataSourceProvider;

  private final Provider<AppsFlyerDataSource> appsFlyerDataSourceProvider;

  private final Provider<AWSAmplifyDataSource> awsAmplifyDataSourceProvider;

  public AnalyticsRepositoryImpl_Factory(Provider<MoEngageDataSource> moEngageDataSourceProvider,
      Provider<FirebaseDataSource> firebaseDataSourceProvider,
      Provider<AppsFlyerDataSource> appsFlyerDataSourceProvider,
      Provider<AWSAmplifyDataSource> awsAmplifyDataSourceProvider) {
    this.moEngageDataSourceProvider = moEngageDataSourceProvider;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
    this.appsFlyerDataSourceProvider = appsFlyerDataSourceProvider;
    this.awsAmplifyDataSourceProvider = awsAmplifyDataSourceProvider;
  }

  @Override
  public AnalyticsRepositoryImpl get() {
    // The Providers are resolved in the order MoEngage, Firebase, AppsFlyer, AWS Amplify.
    // newInstance passes them by position, so this order must match the constructor's parameters.
    // Every call returns a new repository.
    return newInstance(moEngageDataSourceProvider.get(), firebaseDataSourceProvider.get(), appsFlyerDataSourceProvider.get(), awsAmplifyDataSourceProvider.get());
  }

  public static AnalyticsRepositoryImpl_Factory create(
      Provider<MoEngageDataSource> moEngageDataSourceProvider,
      Provider<FirebaseDataSource> firebaseDataSourceProvider,
      Provider<AppsFlyerDataSource> appsFlyerDataSourceProvider,
      Provider<AWSAmplifyDataSource> awsAmplifyDataSourceProvider) {
    return new AnalyticsRepositoryImpl_Factory(moEngageDataSourceProvider, firebaseDataSourceProvider, appsFlyerDataSourceProvider, awsAmplifyDataSourceProvider);
  }

  public static AnalyticsRepositoryImpl newInstance(MoEngageDataSource moEngageDataSource,
      FirebaseDataSource firebaseDataSource, AppsFlyerDataSource appsFlyerDataSource,
      AWSAmplifyDataSource awsAmplifyDataSource) {
    // Direct constructor call with no lookup, for callers that already hold all four data sources.
    return new AnalyticsRepositoryImpl(moEngageDataSource, firebaseDataSource, appsFlyerDataSource, awsAmplifyDataSource);
  }
}
