/*
 * Builds NewBookingDetailViewModel instances for Dagger. On every call, get() reads the analytics
 * repository and the coroutine dispatcher from their providers and hands them to newInstance,
 * which calls the two-argument constructor. create() wires a factory from providers, and
 * newInstance() serves callers that already hold both dependencies.
 */
package com.lanlatix.driver.ui.booking_detail;

import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewBookingDetailViewModel_Factory implements Factory<NewBookingDetailViewModel> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider;

  public NewBookingDetailViewModel_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.ioCoroutineDispatcherProvider = ioCoroutineDispatcherProvider;
  }

  @Override
  public NewBookingDetailViewModel get() {
    // Each call reads both providers again, so repeated get() calls build separate view models,
    // each with the values the providers give at that time.
    return newInstance(analyticsRepositoryProvider.get(), ioCoroutineDispatcherProvider.get());
  }

  public static NewBookingDetailViewModel_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider) {
    return new NewBookingDetailViewModel_Factory(analyticsRepositoryProvider, ioCoroutineDispatcherProvider);
  }

  public static NewBookingDetailViewModel newInstance(AnalyticsRepository analyticsRepository,
      CoroutineDispatcher ioCoroutineDispatcher) {
    return new NewBookingDetailViewModel(analyticsRepository, ioCoroutineDispatcher);
  }
}
