/*
 * Abstract binding for fragment_security_bond that exposes eight views of that layout as public
 * final fields, one of them a nested TopIntroLayoutBinding for an included layout. It declares no
 * data variables. The subclass passes each view into the protected constructor, and the static
 * inflate and bind factories pass the fragment_security_bond layout id to ViewDataBinding.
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
 * Binding for R.layout.fragment_security_bond. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentSecurityBondBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView dialogSecurityBondListview;

  @NonNull
  public final android.widget.TextView dialogSecurityBondNoTransactionTextview;

  @NonNull
  public final android.widget.TextView dialogSecurityBondTvRemainingAmountToPay;

  @NonNull
  public final android.widget.TextView dialogSecurityBondTvSecurityBondBalance;

  @NonNull
  public final android.widget.ImageButton navBtnBack;

  /**
   * A binding of its own rather than a view. The subclass registers it as contained so that
   * invalidation, pending checks, lifecycle owner and rebinds reach the included top_intro_layout.
   */
  @NonNull
  public final com.lanlatix.driver.databinding.TopIntroLayoutBinding topIntroLayout;

  @NonNull
  public final android.widget.TextView tvBalanceLabel;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameters are positional and follow the alphabetical order of the fields. The subclass must
   * pass views from its bindings array in exactly this order, because two swapped TextView
   * arguments would still compile but bind the wrong views.
   */
  protected FragmentSecurityBondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ListView dialogSecurityBondListview,
      android.widget.TextView dialogSecurityBondNoTransactionTextview,
      android.widget.TextView dialogSecurityBondTvRemainingAmountToPay,
      android.widget.TextView dialogSecurityBondTvSecurityBondBalance,
      android.widget.ImageButton navBtnBack,
      com.lanlatix.driver.databinding.TopIntroLayoutBinding topIntroLayout,
      android.widget.TextView tvBalanceLabel,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogSecurityBondListview = dialogSecurityBondListview;
    this.dialogSecurityBondNoTransactionTextview = dialogSecurityBondNoTransactionTextview;
    this.dialogSecurityBondTvRemainingAmountToPay = dialogSecurityBondTvRemainingAmountToPay;
    this.dialogSecurityBondTvSecurityBondBalance = dialogSecurityBondTvSecurityBondBalance;
    this.navBtnBack = navBtnBack;
    this.topIntroLayout = topIntroLayout;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSecurityBondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecurityBondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_security_bond and returns the binding the library creates
    // for it, attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSecurityBondBinding>inflateInternal(inflater, R.layout.fragment_security_bond, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSecurityBondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecurityBondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentSecurityBondBinding>inflateInternal(inflater, R.layout.fragment_security_bond, null, false, component);
  }

  public static FragmentSecurityBondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecurityBondBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of an inflated fragment_security_bond, because that layout id
    // selects which binding class is created.
    return (FragmentSecurityBondBinding)bind(component, view, R.layout.fragment_security_bond);
  }
}
