/*
 * Wraps the views of the suspend_inactivity_fragment layout behind typed fields and one bindable
 * view model. Static entry points either inflate that layout or attach to a view already inflated
 * from it. Each inflate and bind overload without a component argument fills in DataBindingUtil's
 * default component and forwards to its deprecated counterpart. That counterpart passes the layout
 * id to the ViewDataBinding base class, and a concrete subclass supplies setViewModel.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewModel;

public abstract class SuspendInactivityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContact;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SuspendInactivityViewModel mViewModel;

  /**
   * The views arrive already resolved from the layout, and _localFieldCount tells the base class
   * how many observable fields the subclass will track.
   */
  protected SuspendInactivityFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContact, TextView tvDescription, TextView tvMoreInfo,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContact = btnContact;
    this.tvDescription = tvDescription;
    this.tvMoreInfo = tvMoreInfo;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the concrete binding can both store the model and mark its bindings as
   * needing a refresh.
   */
  public abstract void setViewModel(@Nullable SuspendInactivityViewModel viewModel);

  @Nullable
  public SuspendInactivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SuspendInactivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuspendInactivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<SuspendInactivityFragmentBinding>inflateInternal(inflater, R.layout.suspend_inactivity_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SuspendInactivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuspendInactivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuspendInactivityFragmentBinding>inflateInternal(inflater, R.layout.suspend_inactivity_fragment, null, false, component);
  }

  @NonNull
  public static SuspendInactivityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuspendInactivityFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from suspend_inactivity_fragment; the layout id
    // passed here selects the matching binding class.
    return (SuspendInactivityFragmentBinding)bind(component, view, R.layout.suspend_inactivity_fragment);
  }
}
