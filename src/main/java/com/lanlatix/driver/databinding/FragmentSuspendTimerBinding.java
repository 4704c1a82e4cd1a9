/*
 * Declares typed fields for the views of the fragment_suspend_timer layout and a bindable
 * SuspendTimerViewModel slot, and gives static inflate and bind entry points that return a binding
 * for that layout. The constructor only stores view references that a concrete binding has already
 * found. Setting the view model is left to a subclass through the abstract setViewModel, while
 * getViewModel returns whatever the subclass stored.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerViewModel;

public abstract class FragmentSuspendTimerBinding extends ViewDataBinding {
  @NonNull
  public final View div;

  @NonNull
  public final RelativeLayout layoutTimer;

  @NonNull
  public final TextView titleDays;

  @NonNull
  public final TextView titleHours;

  @NonNull
  public final TextView titleMinutes;

  @NonNull
  public final TextView titleSeconds;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDotDays;

  @NonNull
  public final TextView tvDotHours;

  @NonNull
  public final TextView tvDotMinutes;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvRemindDriver;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view model is held here but written only by the subclass's setViewModel. It stays null
   * until that method is called.
   */
  @Bindable
  protected SuspendTimerViewModel mViewModel;

  protected FragmentSuspendTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View div, RelativeLayout layoutTimer, TextView titleDays, TextView titleHours,
      TextView titleMinutes, TextView titleSeconds, TextView tvDays, TextView tvDescription,
      TextView tvDotDays, TextView tvDotHours, TextView tvDotMinutes, TextView tvHours,
      TextView tvMinutes, TextView tvRemindDriver, TextView tvSeconds, TextView tvTitle) {
    // The local field count is passed on to ViewDataBinding, which uses it to size its table of
    // observed fields. Each view argument is stored as given, so the caller must pass the views in
    // this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.div = div;
    this.layoutTimer = layoutTimer;
    this.titleDays = titleDays;
    this.titleHours = titleHours;
    this.titleMinutes = titleMinutes;
    this.titleSeconds = titleSeconds;
    this.tvDays = tvDays;
    this.tvDescription = tvDescription;
    this.tvDotDays = tvDotDays;
    this.tvDotHours = tvDotHours;
    this.tvDotMinutes = tvDotMinutes;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvRemindDriver = tvRemindDriver;
    this.tvSeconds = tvSeconds;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses must store the value in mViewModel and schedule a rebind. getViewModel only returns
   * that field.
   */
  public abstract void setViewModel(@Nullable SuspendTimerViewModel viewModel);

  @Nullable
  public SuspendTimerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSuspendTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component and delegate to
    // the deprecated overloads that take one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspendTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here. Passing null as the parent with attachToRoot false, as the
    // shorter overload does, returns a detached root view.
    return ViewDataBinding.<FragmentSuspendTimerBinding>inflateInternal(inflater, R.layout.fragment_suspend_timer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuspendTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspendTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspendTimerBinding>inflateInternal(inflater, R.layout.fragment_suspend_timer, null, false, component);
  }

  public static FragmentSuspendTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuspendTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_suspend_timer, because the binding is
    // chosen from the given layout id.
    return (FragmentSuspendTimerBinding)bind(component, view, R.layout.fragment_suspend_timer);
  }
}
