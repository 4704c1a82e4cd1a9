/*
 * Holds typed references to the views of the dialog_balance_summary layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.dialog_balance_summary, and that call picks the concrete subclass that fills the final
 * fields through the protected constructor. The short overloads only add DataBindingUtil's default
 * component before delegating. The class declares no binding variables or setters, so text,
 * visibility and progress are changed through these public fields.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class DialogBalanceSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final View dialogBalanceSummaryDivider1;

  @NonNull
  public final TextView dialogBalanceSummaryTvNote;

  @NonNull
  public final LinearLayout llGovernmentTaxContainer;

  @NonNull
  public final LinearLayout llPayoutBeforeTaxContainer;

  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding for the included top_intro_layout, not a View; its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final TopIntroLayoutBinding topIntroLayout;

  @NonNull
  public final TextView tvFootNote;

  @NonNull
  public final TextView tvPayoutCalculation;

  @NonNull
  public final TextView tvStartingBalance;

  @NonNull
  public final TextView tvTitleAdditions;

  @NonNull
  public final TextView tvTitleDeductions;

  @NonNull
  public final TextView tvTitleGovernmentTax;

  @NonNull
  public final TextView tvTitleMaintainingHold;

  @NonNull
  public final TextView tvTitlePayoutAmount;

  @NonNull
  public final TextView tvTitlePayoutBeforeTax;

  @NonNull
  public final TextView tvTitleTopUp;

  @NonNull
  public final TextView tvTitleTotalBalance;

  @NonNull
  public final TextView tvTitleWalletNetEarnings;

  @NonNull
  public final TextView tvTotalPayoutAmount;

  @NonNull
  public final TextView tvValueAdditions;

  @NonNull
  public final TextView tvValueDeductions;

  @NonNull
  public final TextView tvValueGovernmentTax;

  @NonNull
  public final TextView tvValueMaintainingHold;

  @NonNull
  public final TextView tvValuePayoutBeforeTax;

  @NonNull
  public final TextView tvValueTopUp;

  @NonNull
  public final TextView tvValueTotalBalance;

  @NonNull
  public final TextView tvValueWalletNetEarnings;

  @NonNull
  public final TextView tvlastsweeptime;

  @NonNull
  public final RelativeLayout vStartingBalance;

  @NonNull
  public final RelativeLayout vTotalPayoutAmount;

  /**
   * Arguments come in the same order as the fields and are stored unchanged. _localFieldCount
   * tells the base class how many observed fields to track, and the subclass passes one for the
   * included layout.
   */
  protected DialogBalanceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnNavBack, View dialogBalanceSummaryDivider1, TextView dialogBalanceSummaryTvNote,
      LinearLayout llGovernmentTaxContainer, LinearLayout llPayoutBeforeTaxContainer,
      ProgressBar mainProgressBar, ScrollView scrollView, TopIntroLayoutBinding topIntroLayout,
      TextView tvFootNote, TextView tvPayoutCalculation, TextView tvStartingBalance,
      TextView tvTitleAdditions, TextView tvTitleDeductions, TextView tvTitleGovernmentTax,
      TextView tvTitleMaintainingHold, TextView tvTitlePayoutAmount,
      TextView tvTitlePayoutBeforeTax, TextView tvTitleTopUp, TextView tvTitleTotalBalance,
      TextView tvTitleWalletNetEarnings, TextView tvTotalPayoutAmount, TextView tvValueAdditions,
      TextView tvValueDeductions, TextView tvValueGovernmentTax, TextView tvValueMaintainingHold,
      TextView tvValuePayoutBeforeTax, TextView tvValueTopUp, TextView tvValueTotalBalance,
      TextView tvValueWalletNetEarnings, TextView tvlastsweeptime, RelativeLayout vStartingBalance,
      RelativeLayout vTotalPayoutAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNavBack = btnNavBack;
    this.dialogBalanceSummaryDivider1 = dialogBalanceSummaryDivider1;
    this.dialogBalanceSummaryTvNote = dialogBalanceSummaryTvNote;
    this.llGovernmentTaxContainer = llGovernmentTaxContainer;
    this.llPayoutBeforeTaxContainer = llPayoutBeforeTaxContainer;
    this.mainProgressBar = mainProgressBar;
    this.scrollView = scrollView;
    this.topIntroLayout = topIntroLayout;
    this.tvFootNote = tvFootNote;
    this.tvPayoutCalculation = tvPayoutCalculation;
    this.tvStartingBalance = tvStartingBalance;
    this.tvTitleAdditions = tvTitleAdditions;
    this.tvTitleDeductions = tvTitleDeductions;
    this.tvTitleGovernmentTax = tvTitleGovernmentTax;
    this.tvTitleMaintainingHold = tvTitleMaintainingHold;
    this.tvTitlePayoutAmount = tvTitlePayoutAmount;
    this.tvTitlePayoutBeforeTax = tvTitlePayoutBeforeTax;
    this.tvTitleTopUp = tvTitleTopUp;
    this.tvTitleTotalBalance = tvTitleTotalBalance;
    this.tvTitleWalletNetEarnings = tvTitleWalletNetEarnings;
    this.tvTotalPayoutAmount = tvTotalPayoutAmount;
    this.tvValueAdditions = tvValueAdditions;
    this.tvValueDeductions = tvValueDeductions;
    this.tvValueGovernmentTax = tvValueGovernmentTax;
    this.tvValueMaintainingHold = tvValueMaintainingHold;
    this.tvValuePayoutBeforeTax = tvValuePayoutBeforeTax;
    this.tvValueTopUp = tvValueTopUp;
    this.tvValueTotalBalance = tvValueTotalBalance;
    this.tvValueWalletNetEarnings = tvValueWalletNetEarnings;
    this.tvlastsweeptime = tvlastsweeptime;
    this.vStartingBalance = vStartingBalance;
    this.vTotalPayoutAmount = vTotalPayoutAmount;
  }

  /**
   * Adds the default component. When attachToRoot is false, the root only supplies layout
   * parameters for the inflated top view and the result is not added to it.
   */
  @NonNull
  public static DialogBalanceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so every inflating overload that reaches this method returns a
   * binding for dialog_balance_summary.
   */
  @NonNull
  @Deprecated
  public static DialogBalanceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBalanceSummaryBinding>inflateInternal(inflater, R.layout.dialog_balance_summary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and no parent supplies layout parameters
   * for its root.
   */
  @NonNull
  public static DialogBalanceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBalanceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, the same as calling the three-argument form with no parent.
    return ViewDataBinding.<DialogBalanceSummaryBinding>inflateInternal(inflater, R.layout.dialog_balance_summary, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  @NonNull
  public static DialogBalanceSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBalanceSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by the layout id, and the cast relies on it returning this binding
    // type.
    return (DialogBalanceSummaryBinding)bind(component, view, R.layout.dialog_balance_summary);
  }
}
