/*
 * Abstract binding for fragment_wallet that exposes nine views as public final fields. Among them
 * are a RecyclerView, a ProgressBar, a top-up button and a nested TopIntroLayoutBinding for an
 * included layout. It declares no variables. A subclass supplies the views through the protected
 * constructor, and the static inflate and bind factories pass the fragment_wallet layout id to
 * ViewDataBinding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Binding for R.layout.fragment_wallet. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentWalletBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnTopUpNow;

  @NonNull
  public final android.view.View divider1;

  @NonNull
  public final android.widget.ProgressBar mainProgressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvWalletOptions;

  /**
   * A nested binding rather than a view; the included layout's views are reached through its own
   * fields.
   */
  @NonNull
  public final com.lanlatix.driver.databinding.TopIntroLayoutBinding topIntroLayout;

  @NonNull
  public final android.widget.TextView tvCurrentBalance;

  @NonNull
  public final android.widget.TextView tvCurrentBalanceTitle;

  @NonNull
  public final android.widget.TextView tvProcessingCredit;

  @NonNull
  public final android.widget.TextView tvProcessingCreditTitle;

  /**
   * Parameters follow the alphabetical order of the fields, so a subclass must pass views in
   * exactly this order. Two swapped TextView arguments, such as the balance and its title, would
   * still compile.
   */
  protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnTopUpNow,
      android.view.View divider1,
      android.widget.ProgressBar mainProgressBar,
      androidx.recyclerview.widget.RecyclerView rcvWalletOptions,
      com.lanlatix.driver.databinding.TopIntroLayoutBinding topIntroLayout,
      android.widget.TextView tvCurrentBalance,
      android.widget.TextView tvCurrentBalanceTitle,
      android.widget.TextView tvProcessingCredit,
      android.widget.TextView tvProcessingCreditTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTopUpNow = btnTopUpNow;
    this.divider1 = divider1;
    this.mainProgressBar = mainProgressBar;
    this.rcvWalletOptions = rcvWalletOptions;
    this.topIntroLayout = topIntroLayout;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvCurrentBalanceTitle = tvCurrentBalanceTitle;
    this.tvProcessingCredit = tvProcessingCredit;
    this.tvProcessingCreditTitle = tvProcessingCreditTitle;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_wallet into root only if attachToRoot is true, and returns
    // the binding the library creates for it.
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root view itself, for example by
    // returning getRoot from onCreateView.
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, null, false, component);
  }

  public static FragmentWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of an inflated fragment_wallet, because the layout id selects
    // which binding class is created.
    return (FragmentWalletBinding)bind(component, view, R.layout.fragment_wallet);
  }
}
