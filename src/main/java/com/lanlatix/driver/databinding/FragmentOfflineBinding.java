/*
 * Declares the binding type for the offline layout: one public text view, plus a @Bindable view
 * model slot whose setter the implementation supplies. The static inflate and bind methods are the
 * entry points. Each non-deprecated overload fills in DataBindingUtil's default component and
 * delegates to the deprecated overload, which hands the layout resource to ViewDataBinding.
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
 * Binding for R.layout.fragment_offline. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentOfflineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTotalMissedBookings;

  /**
   * Written by FragmentOfflineBindingImpl.setViewModel and read during its executeBindings to
   * reach the tooltip LiveData.
   */
  @Bindable
  protected com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineViewModel mViewModel;

  protected FragmentOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTotalMissedBookings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTotalMissedBookings = tvTotalMissedBookings;
  }

  public abstract void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineViewModel viewModel);

  @Nullable
  public com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflineBinding>inflateInternal(inflater, R.layout.fragment_offline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout parameters apply to the inflated root.
    return ViewDataBinding.<FragmentOfflineBinding>inflateInternal(inflater, R.layout.fragment_offline, null, false, component);
  }

  public static FragmentOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an R.layout.fragment_offline hierarchy.
    return (FragmentOfflineBinding)bind(component, view, R.layout.fragment_offline);
  }
}
