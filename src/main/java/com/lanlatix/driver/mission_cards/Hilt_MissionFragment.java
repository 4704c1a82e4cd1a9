/*
 * Injects MissionFragment's dependencies through its fragment component on attach. It hands out
 * component-aware contexts from getContext and onGetLayoutInflater. The component manager is
 * created lazily and once, and generatedComponent reads it. inject casts that component to the
 * mission fragment injector.
 */
package com.lanlatix.driver.mission_cards;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for MissionFragment that owns the fragment component and injects the fragment's members
 * when it is attached. Its context and inflater are wrapped so views built from them reach the
 * fragment's component.
 */
public abstract class Hilt_MissionFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked first read in componentManager sees a fully built manager once
   * another thread has published it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so a fragment attached a second time, after a detach, is not injected again.
   */
  private boolean injected = false;

  Hilt_MissionFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The null check inside keeps the first wrapper, so later attaches reuse it instead of
    // building a new one.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once with the wrapper. When this flag is set, getContext returns the kept wrapper
      // even while super.getContext() is null.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context, as a plain Fragment.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is built around the inflater, and the inflater is cloned into it, so views
    // inflated with it reach the fragment's component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Protected so a subclass can supply another manager; componentManager calls it at most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check skips the lock after setup. The second, inside the lock, stops two threads
    // from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects the fragment's members once, on its first attach.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MissionFragment_GeneratedInjector) this.generatedComponent()).injectMissionFragment(UnsafeCasts.<MissionFragment>unsafeCast(this));
    }
  }
}
