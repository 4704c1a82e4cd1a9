/*
 * Declares the views and the view-model slot of the fragment_suspend_non_payment layout, together
 * with static inflate and bind factories that all end in ViewDataBinding's inflateInternal or
 * bind. A concrete subclass supplies setViewModel and the binding logic. The overloads without a
 * component use DataBindingUtil's default component, while those taking one are deprecated.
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
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment.SuspendNonPaymentViewModel;

public abstract class FragmentSuspendNonPaymentBinding extends ViewDataBinding {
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

  @Bindable
  protected SuspendNonPaymentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the six views arrive
   * already located and are kept in final fields for direct access.
   */
  protected FragmentSuspendNonPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPolicy, View div, TextView tvDescription, TextView tvMoreInfo,
      TextView tvRemindDriver, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPolicy = btnPolicy;
    this.div = div;
    this.tvDescription = tvDescription;
    this.tvMoreInfo = tvMoreInfo;
    this.tvRemindDriver = tvRemindDriver;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SuspendNonPaymentViewModel viewModel);

  @Nullable
  public SuspendNonPaymentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static FragmentSuspendNonPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspendNonPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspendNonPaymentBinding>inflateInternal(inflater, R.layout.fragment_suspend_non_payment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root view gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentSuspendNonPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspendNonPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspendNonPaymentBinding>inflateInternal(inflater, R.layout.fragment_suspend_non_payment, null, false, component);
  }

  /**
   * Binds to an already inflated view instead of inflating one; the result is cast to this type,
   * so the view is expected to come from fragment_suspend_non_payment.
   */
  public static FragmentSuspendNonPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuspendNonPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSuspendNonPaymentBinding)bind(component, view, R.layout.fragment_suspend_non_payment);
  }
}
