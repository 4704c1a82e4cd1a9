/*
 * Holds the views of the fragment_low_balance layout and the LowBalanceViewModel they display, and
 * offers inflate and bind factories that create or wrap that layout. getViewModel reads the model
 * back, while setting it is left to the concrete subclass, which also marks the binding dirty and
 * schedules the rebind. The protected constructor fills the view fields once.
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
import com.lanlatix.driver.ui.new_requests.driver_status.low_balance.LowBalanceViewModel;
import com.lanlatix.driver.ui.widget.AutoResizeTextView;

public abstract class FragmentLowBalanceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpenWallet;

  @NonNull
  public final AutoResizeTextView tvBookingCurrentBalance;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel is called; it should change only through setViewModel so that the
   * dirty flag and rebind follow.
   */
  @Bindable
  protected LowBalanceViewModel mViewModel;

  protected FragmentLowBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpenWallet, AutoResizeTextView tvBookingCurrentBalance, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenWallet = btnOpenWallet;
    this.tvBookingCurrentBalance = tvBookingCurrentBalance;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a rebind; the views
   * are not updated until that rebind runs.
   */
  public abstract void setViewModel(@Nullable LowBalanceViewModel viewModel);

  @Nullable
  public LowBalanceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true.
   */
  @NonNull
  public static FragmentLowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentLowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_low_balance; component may be null.
    return ViewDataBinding.<FragmentLowBalanceBinding>inflateInternal(inflater, R.layout.fragment_low_balance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentLowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentLowBalanceBinding>inflateInternal(inflater, R.layout.fragment_low_balance, null, false, component);
  }

  /**
   * Wraps an existing fragment_low_balance view tree without inflating; view should be that
   * layout's root.
   */
  public static FragmentLowBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentLowBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLowBalanceBinding)bind(component, view, R.layout.fragment_low_balance);
  }
}
