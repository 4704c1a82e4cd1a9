/*
 * Keeps references to the guideline and four text views of the price summary item layout, so code
 * filling in a shopping item row can reach them directly. Instances come from the static inflate
 * and bind methods. The overloads without a component fill in the default component from
 * DataBindingUtil, and the rest hand this layout's id to the base class.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.DotAutofillTextView;

public abstract class ItemPriceSummaryBinding extends ViewDataBinding {
  @NonNull
  public final Guideline rightGuideline2;

  @NonNull
  public final DotAutofillTextView tvCostPerItem;

  @NonNull
  public final TextView tvItemNoLabel;

  @NonNull
  public final TextView tvShoppingItemAmount;

  @NonNull
  public final TextView tvShoppingItemPrice;

  /**
   * The local field count is forwarded unchanged to the base class. The five views are stored once
   * and never reassigned.
   */
  protected ItemPriceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline rightGuideline2, DotAutofillTextView tvCostPerItem, TextView tvItemNoLabel,
      TextView tvShoppingItemAmount, TextView tvShoppingItemPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightGuideline2 = rightGuideline2;
    this.tvCostPerItem = tvCostPerItem;
    this.tvItemNoLabel = tvItemNoLabel;
    this.tvShoppingItemAmount = tvShoppingItemAmount;
    this.tvShoppingItemPrice = tvShoppingItemPrice;
  }

  @NonNull
  public static ItemPriceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. Either way the result is the
    // binding, and its root view is reached through getRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPriceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPriceSummaryBinding>inflateInternal(inflater, R.layout.item_price_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPriceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a view group itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPriceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPriceSummaryBinding>inflateInternal(inflater, R.layout.item_price_summary, null, false, component);
  }

  public static ItemPriceSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPriceSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_price_summary.
    return (ItemPriceSummaryBinding)bind(component, view, R.layout.item_price_summary);
  }
}
