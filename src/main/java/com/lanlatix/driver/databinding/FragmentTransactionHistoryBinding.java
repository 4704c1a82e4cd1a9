/*
 * Declares the typed view holder for the transaction history layout: thirteen fields, one of which
 * is the nested binding of an included layout rather than a plain view. The class has no
 * variables, only a constructor that stores the supplied views and static factories. Each inflate
 * or bind overload without a component forwards to one that passes DataBindingUtil's default
 * component and fragment_transaction_history to ViewDataBinding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentTransactionHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bubbleMsg;

  @NonNull
  public final ListView detailListview;

  @NonNull
  public final TextView detailNoTransactionTextview;

  @NonNull
  public final View dialogTransactionHistorySep1;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final LinearLayout layoutTransaction;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final ImageButton navBtnBack;

  @NonNull
  public final RelativeLayout rlSpinner;

  @NonNull
  public final Spinner spinnerType;

  /**
   * This is a binding object, not a View, so the included layout's views are reached through this
   * binding rather than through this class's own fields.
   */
  @NonNull
  public final TopIntroLayoutBinding topIntroLayout;

  @NonNull
  public final TextView tvCurrentBalance;

  @NonNull
  public final TextView tvCurrentBalanceTitle;

  /**
   * After the super call, each field is assigned once from the subclass's arguments and stays
   * final.
   */
  protected FragmentTransactionHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bubbleMsg, ListView detailListview,
      TextView detailNoTransactionTextview, View dialogTransactionHistorySep1,
      AppCompatImageView imgInfo, LinearLayout layoutTransaction, LinearLayout llTotal,
      ImageButton navBtnBack, RelativeLayout rlSpinner, Spinner spinnerType,
      TopIntroLayoutBinding topIntroLayout, TextView tvCurrentBalance,
      TextView tvCurrentBalanceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleMsg = bubbleMsg;
    this.detailListview = detailListview;
    this.detailNoTransactionTextview = detailNoTransactionTextview;
    this.dialogTransactionHistorySep1 = dialogTransactionHistorySep1;
    this.imgInfo = imgInfo;
    this.layoutTransaction = layoutTransaction;
    this.llTotal = llTotal;
    this.navBtnBack = navBtnBack;
    this.rlSpinner = rlSpinner;
    this.spinnerType = spinnerType;
    this.topIntroLayout = topIntroLayout;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvCurrentBalanceTitle = tvCurrentBalanceTitle;
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionHistoryBinding>inflateInternal(inflater, R.layout.fragment_transaction_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root in a
    // container.
    return ViewDataBinding.<FragmentTransactionHistoryBinding>inflateInternal(inflater, R.layout.fragment_transaction_history, null, false, component);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_transaction_history inflated with data
    // binding.
    return (FragmentTransactionHistoryBinding)bind(component, view, R.layout.fragment_transaction_history);
  }
}
