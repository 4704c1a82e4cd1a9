/*
 * Declares the five views and the view-model slot of the fragment_suspend_normal layout, together
 * with static inflate and bind factories that all end in ViewDataBinding's inflateInternal or
 * bind. A concrete subclass supplies setViewModel and the binding logic. The overloads without a
 * component use DataBindingUtil's default component; those taking one are deprecated.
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
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal.SuspendNormalViewModel;

public abstract class FragmentSuspendNormalBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPolicy;

  @NonNull
  public final View div;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvRemindDriver;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SuspendNormalViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * views arrive already located and are kept in final fields.
   */
  protected FragmentSuspendNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPolicy, View div, TextView tvMoreInfo, TextView tvRemindDriver, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPolicy = btnPolicy;
    this.div = div;
    this.tvMoreInfo = tvMoreInfo;
    this.tvRemindDriver = tvRemindDriver;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SuspendNormalViewModel viewModel);

  @Nullable
  public SuspendNormalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static FragmentSuspendNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspendNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspendNormalBinding>inflateInternal(inflater, R.layout.fragment_suspend_normal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so no container layout parameters are applied to the
   * root view.
   */
  @NonNull
  public static FragmentSuspendNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspendNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspendNormalBinding>inflateInternal(inflater, R.layout.fragment_suspend_normal, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating one; the cast assumes the view came from
   * fragment_suspend_normal.
   */
  public static FragmentSuspendNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuspendNormalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSuspendNormalBinding)bind(component, view, R.layout.fragment_suspend_normal);
  }
}
