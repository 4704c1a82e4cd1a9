/*
 * Declares the binding for the suspend-or-banned screen: final references to six views and one
 * bindable SuspendBannedAppViewModel. The concrete subclass implements setViewModel, and
 * getViewModel returns whatever was last stored. The static inflate and bind factories all resolve
 * to R.layout.fragment_suspend_banned_app, which the library uses to pick that subclass.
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
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app.SuspendBannedAppViewModel;

public abstract class FragmentSuspendBannedAppBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPolicy;

  @NonNull
  public final View div;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvRemindDriver;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through setViewModel in the concrete subclass; null until then.
   */
  @Bindable
  protected SuspendBannedAppViewModel mViewModel;

  /**
   * Views arrive in field-name order; the field count is how many observable fields the superclass
   * watches.
   */
  protected FragmentSuspendBannedAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPolicy, View div, TextView tvDescription, TextView tvMoreInfo,
      TextView tvRemindDriver, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPolicy = btnPolicy;
    this.div = div;
    this.tvDescription = tvDescription;
    this.tvMoreInfo = tvMoreInfo;
    this.tvRemindDriver = tvRemindDriver;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete subclass stores the model and marks its bindings dirty, so views refresh on the
   * next pass; null is accepted.
   */
  public abstract void setViewModel(@Nullable SuspendBannedAppViewModel viewModel);

  @Nullable
  public SuspendBannedAppViewModel getViewModel() {
    // Returns null when no model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSuspendBannedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspendBannedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the suspend layout, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSuspendBannedAppBinding>inflateInternal(inflater, R.layout.fragment_suspend_banned_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuspendBannedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspendBannedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, so no layout params are taken from one.
    return ViewDataBinding.<FragmentSuspendBannedAppBinding>inflateInternal(inflater, R.layout.fragment_suspend_banned_app, null, false, component);
  }

  public static FragmentSuspendBannedAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuspendBannedAppBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from the suspend layout, because the layout id drives which
    // binding class is built.
    return (FragmentSuspendBannedAppBinding)bind(component, view, R.layout.fragment_suspend_banned_app);
  }
}
