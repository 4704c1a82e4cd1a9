/*
 * Declares the typed binding for the fragment_suspend_strike layout. It keeps final references to
 * sixteen views: a plain View, a RelativeLayout and fourteen TextViews, named as titles, values
 * and dot separators for days, hours, minutes and seconds plus title, description and remind
 * texts. It also holds the bindable SuspendStrikeViewModel, with setViewModel left to a subclass.
 * The inflate overloads all end in ViewDataBinding.inflateInternal with this layout id, and the
 * bind overloads wrap a view that already exists.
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
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentSuspendStrikeBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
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
   * Written only by a subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected SuspendStrikeViewModel mViewModel;

  /**
   * Each view is passed in already resolved from the layout and stored once; _localFieldCount
   * tells the base class how many observable fields the subclass registers.
   */
  protected FragmentSuspendStrikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View div, RelativeLayout layoutTimer, TextView titleDays, TextView titleHours,
      TextView titleMinutes, TextView titleSeconds, TextView tvDays, TextView tvDescription,
      TextView tvDotDays, TextView tvDotHours, TextView tvDotMinutes, TextView tvHours,
      TextView tvMinutes, TextView tvRemindDriver, TextView tvSeconds, TextView tvTitle) {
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
   * An implementation must store the model in mViewModel and schedule a rebind for the views to
   * reflect it.
   */
  public abstract void setViewModel(@Nullable SuspendStrikeViewModel viewModel);

  @Nullable
  public SuspendStrikeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSuspendStrikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless a default component was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSuspendStrikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As in LayoutInflater.inflate, root supplies layout parameters and attachToRoot decides
    // whether the new view is also added to it.
    return ViewDataBinding.<FragmentSuspendStrikeBinding>inflateInternal(inflater, R.layout.fragment_suspend_strike, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuspendStrikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, delegates to the overload that inflates unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSuspendStrikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the root detached and without parent layout parameters.
    return ViewDataBinding.<FragmentSuspendStrikeBinding>inflateInternal(inflater, R.layout.fragment_suspend_strike, null, false, component);
  }

  public static FragmentSuspendStrikeBinding bind(@NonNull View view) {
    // Binds a view that already exists rather than inflating one, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSuspendStrikeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_suspend_strike, whose id the
    // base class uses to build the binding.
    return (FragmentSuspendStrikeBinding)bind(component, view, R.layout.fragment_suspend_strike);
  }
}
