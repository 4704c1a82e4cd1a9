/*
 * Builds BookingActivityViewModel from three providers: the application, the analytics repository
 * and a coroutine dispatcher. get() reads every provider again on each call and passes the values
 * to newInstance, so each call yields a new view model.
 */
package com.lanlatix.driver.ui.main;

import android.app.Application;

import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingActivityViewModel_Factory implements Factory<BookingActivityViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioCoroutinesDispatcherProvider;

  // Only stores the providers; nothing is read from them until get() is called.
  public BookingActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioCoroutinesDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.ioCoroutinesDispatcherProvider = ioCoroutinesDispatcherProvider;
  }

  @Override
  public BookingActivityViewModel get() {
    return newInstance(applicationProvider.get(), analyticsRepositoryProvider.get(), ioCoroutinesDispatcherProvider.get());
  }

  // Static form of the constructor, taking the same three providers in the same order.
  public static BookingActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioCoroutinesDispatcherProvider) {
    return new BookingActivityViewModel_Factory(applicationProvider, analyticsRepositoryProvider, ioCoroutinesDispatcherProvider);
  }

  // Builds the view model directly from ready values, in the constructor's argument order.
  public static BookingActivityViewModel newInstance(Application application,
      AnalyticsRepository analyticsRepository, CoroutineDispatcher ioCoroutinesDispatcher) {
    return new BookingActivityViewModel(application, analyticsRepository, ioCoroutinesDispatcher);
  }
}
