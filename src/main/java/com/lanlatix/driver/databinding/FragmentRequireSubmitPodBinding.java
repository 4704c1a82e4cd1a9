/*
 * Abstract binding for the fragment_require_submit_pod layout whose one bindable variable is a
 * RequireSubmitPodViewModel. The static inflate and bind factories pass that layout id to
 * ViewDataBinding, and the library then creates the concrete subclass. Callers pass a view model
 * through setViewModel, which the subclass implements by storing it and scheduling a rebind.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Binding for R.layout.fragment_require_submit_pod. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentRequireSubmitPodBinding extends ViewDataBinding {
  @Bindable
  protected com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod.RequireSubmitPodViewModel mViewModel;

  protected FragmentRequireSubmitPodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so FragmentRequireSubmitPodBindingImpl can both store the model and mark the binding
   * dirty so the button's listener is reset on the next pass.
   */
  public abstract void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod.RequireSubmitPodViewModel viewModel);

  @Nullable
  public com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod.RequireSubmitPodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRequireSubmitPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the app-wide default DataBindingComponent, which is null unless one was registered
    // with DataBindingUtil, and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequireSubmitPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library builds for it. The
    // root view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentRequireSubmitPodBinding>inflateInternal(inflater, R.layout.fragment_require_submit_pod, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequireSubmitPodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequireSubmitPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<FragmentRequireSubmitPodBinding>inflateInternal(inflater, R.layout.fragment_require_submit_pod, null, false, component);
  }

  public static FragmentRequireSubmitPodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequireSubmitPodBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of an inflated fragment_require_submit_pod, because the layout
    // id selects which binding class is created.
    return (FragmentRequireSubmitPodBinding)bind(component, view, R.layout.fragment_require_submit_pod);
  }
}
