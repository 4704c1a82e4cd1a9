/*
 * Declares the view fields of R.layout.fragment_wallet_option_bottom_sheet_list_dialog and the
 * static ways to get a binding for it. Every inflate overload ends in inflateInternal with that
 * layout id, and the overloads without a component pass DataBindingUtil.getDefaultComponent().
 * bind instead wraps a view tree that was already inflated.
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
 * Binding for R.layout.fragment_wallet_option_bottom_sheet_list_dialog. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentWalletOptionBottomSheetListDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout fWalletOption;

  @NonNull
  public final android.widget.TextView tvMaintainingHold;

  @NonNull
  public final android.widget.TextView tvPaymentAmount;

  @NonNull
  public final android.widget.TextView tvSecurityBond;

  @NonNull
  public final android.widget.TextView tvTopUp;

  @NonNull
  public final android.widget.TextView tvTransactionHistory;

  /**
   * Only a subclass calls this. It passes a count for _localFieldCount and the views it mapped,
   * which are kept in final fields.
   */
  protected FragmentWalletOptionBottomSheetListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout fWalletOption,
      android.widget.TextView tvMaintainingHold,
      android.widget.TextView tvPaymentAmount,
      android.widget.TextView tvSecurityBond,
      android.widget.TextView tvTopUp,
      android.widget.TextView tvTransactionHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fWalletOption = fWalletOption;
    this.tvMaintainingHold = tvMaintainingHold;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvSecurityBond = tvSecurityBond;
    this.tvTopUp = tvTopUp;
    this.tvTransactionHistory = tvTransactionHistory;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static FragmentWalletOptionBottomSheetListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletOptionBottomSheetListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object and is passed unchanged to inflateInternal.
    return ViewDataBinding.<FragmentWalletOptionBottomSheetListDialogBinding>inflateInternal(inflater, R.layout.fragment_wallet_option_bottom_sheet_list_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is neither attached nor given a container's layout
   * parameters.
   */
  @NonNull
  public static FragmentWalletOptionBottomSheetListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletOptionBottomSheetListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentWalletOptionBottomSheetListDialogBinding>inflateInternal(inflater, R.layout.fragment_wallet_option_bottom_sheet_list_dialog, null, false, component);
  }

  /**
   * For a view tree that was inflated from this layout without going through these factories.
   */
  public static FragmentWalletOptionBottomSheetListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletOptionBottomSheetListDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, so the result can be cast to this type.
    return (FragmentWalletOptionBottomSheetListDialogBinding)bind(component, view, R.layout.fragment_wallet_option_bottom_sheet_list_dialog);
  }
}
