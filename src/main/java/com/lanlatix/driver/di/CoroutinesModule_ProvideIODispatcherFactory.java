/*
 * Supplies the dispatcher returned by CoroutinesModule.INSTANCE.provideIODispatcher(), and
 * Dagger's Preconditions throws if that result is null.
 */
package com.lanlatix.driver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIODispatcher();
  }

  public static CoroutinesModule_ProvideIODispatcherFactory create() {
    // The factory holds no state, so each call gets the single instance from the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIODispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIODispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideIODispatcherFactory INSTANCE = new CoroutinesModule_ProvideIODispatcherFactory();
  }
}
