/*
 * Dagger factory that builds MissionViewModel from four providers: the Application, an
 * AnalyticsRepository and two CoroutineDispatchers. create stores the providers, and get resolves
 * each of them and passes the results to newInstance, which calls the constructor directly.
 */
package com.lanlatix.driver.mission_cards;

import android.app.Application;

import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MissionViewModel_Factory implements Factory<MissionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioCoroutinesDispatcherProvider;

  /**
   * Both dispatcher providers have the same type, so only argument position tells them apart. The
   * IO dispatcher must stay before the main one here, in get and in newInstance, because swapping
   * them would still compile.
   */
  private final Provider<CoroutineDispatcher> mainCoroutineDispatcherProvider;

  public MissionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioCoroutinesDispatcherProvider,
      Provider<CoroutineDispatcher> mainCoroutineDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.ioCoroutinesDispatcherProvider = ioCoroutinesDispatcherProvider;
    this.mainCoroutineDispatcherProvider = mainCoroutineDispatcherProvider;
  }

  @Override
  public MissionViewModel get() {
    // Providers are resolved on every call, so each get returns a new MissionViewModel built from
    // whatever the providers supply at that moment.
    return newInstance(applicationProvider.get(), analyticsRepositoryProvider.get(), ioCoroutinesDispatcherProvider.get(), mainCoroutineDispatcherProvider.get());
  }

  public static MissionViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioCoroutinesDispatcherProvider,
      Provider<CoroutineDispatcher> mainCoroutineDispatcherProvider) {
    return new MissionViewModel_Factory(applicationProvider, analyticsRepositoryProvider, ioCoroutinesDispatcherProvider, mainCoroutineDispatcherProvider);
  }

  public static MissionViewModel newInstance(Application application,
      AnalyticsRepository analyticsRepository, CoroutineDispatcher ioCoroutinesDispatcher,
      CoroutineDispatcher mainCoroutineDispatcher) {
    return new MissionViewModel(application, analyticsRepository, ioCoroutinesDispatcher, mainCoroutineDispatcher);
  }
}
