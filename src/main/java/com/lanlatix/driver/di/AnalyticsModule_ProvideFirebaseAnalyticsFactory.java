/*
 * Supplies the FirebaseAnalytics instance from AnalyticsModule to the Dagger graph, taking the
 * Context from the injected provider on each get().
 */
package com.lanlatix.driver.di;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideFirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_ProvideFirebaseAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no injection site receives null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideFirebaseAnalytics(context));
  }
}
