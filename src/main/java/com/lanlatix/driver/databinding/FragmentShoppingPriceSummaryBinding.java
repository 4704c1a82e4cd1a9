/*
 * Declares the price-summary layout's binding: final references to its views, including the nested
 * binding for the unread-message badge, plus static inflate and bind factories. Each factory ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.fragment_shopping_price_summary, and
 * the data-binding library uses that layout id to create the concrete subclass. No variables are
 * declared, so callers use it only to reach views.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.DotAutofillTextView;

public abstract class FragmentShoppingPriceSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookingNavBtnPhoneCallImage;

  /**
   * Child binding for the included unread-message layout; the concrete subclass fills it from slot
   * 2 and registers it as contained, so it is invalidated and rebound together with this binding.
   */
  @NonNull
  public final NumberOfUnreadMessageBinding bookingNavBtnPhoneCallUnreadLayout;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout ivCall;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final NestedScrollView priceSummaryScrollView;

  @NonNull
  public final RecyclerView rcvItemPriceSummary;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline rightGuideline2;

  @NonNull
  public final DotAutofillTextView tvDiscountLabel;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvItemLabel;

  @NonNull
  public final TextView tvShoppingBagsAmount;

  @NonNull
  public final DotAutofillTextView tvShoppingBagsCost;

  @NonNull
  public final TextView tvShoppingBagsLabel;

  @NonNull
  public final TextView tvShoppingBagsPrice;

  @NonNull
  public final TextView tvShoppingListTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final DotAutofillTextView tvTotalLabel;

  @NonNull
  public final View vDivider;

  /**
   * Parameters arrive in field-name order, not layout order; _localFieldCount tells the superclass
   * how many observed fields need listeners.
   */
  protected FragmentShoppingPriceSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bookingNavBtnPhoneCallImage,
      NumberOfUnreadMessageBinding bookingNavBtnPhoneCallUnreadLayout, ImageButton ibBack,
      RelativeLayout ivCall, Guideline leftGuideline, NestedScrollView priceSummaryScrollView,
      RecyclerView rcvItemPriceSummary, Guideline rightGuideline, Guideline rightGuideline2,
      DotAutofillTextView tvDiscountLabel, TextView tvDiscountPrice, TextView tvItemLabel,
      TextView tvShoppingBagsAmount, DotAutofillTextView tvShoppingBagsCost,
      TextView tvShoppingBagsLabel, TextView tvShoppingBagsPrice, TextView tvShoppingListTitle,
      TextView tvTotal, DotAutofillTextView tvTotalLabel, View vDivider) {
    // The superclass must be set up first, because it records the root and allocates listener
    // storage before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingNavBtnPhoneCallImage = bookingNavBtnPhoneCallImage;
    this.bookingNavBtnPhoneCallUnreadLayout = bookingNavBtnPhoneCallUnreadLayout;
    this.ibBack = ibBack;
    this.ivCall = ivCall;
    this.leftGuideline = leftGuideline;
    this.priceSummaryScrollView = priceSummaryScrollView;
    this.rcvItemPriceSummary = rcvItemPriceSummary;
    this.rightGuideline = rightGuideline;
    this.rightGuideline2 = rightGuideline2;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvItemLabel = tvItemLabel;
    this.tvShoppingBagsAmount = tvShoppingBagsAmount;
    this.tvShoppingBagsCost = tvShoppingBagsCost;
    this.tvShoppingBagsLabel = tvShoppingBagsLabel;
    this.tvShoppingBagsPrice = tvShoppingBagsPrice;
    this.tvShoppingListTitle = tvShoppingListTitle;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.vDivider = vDivider;
  }

  @NonNull
  public static FragmentShoppingPriceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which may be null when the app
    // never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingPriceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root the view gets no
    // layout params from a parent.
    return ViewDataBinding.<FragmentShoppingPriceSummaryBinding>inflateInternal(inflater, R.layout.fragment_shopping_price_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShoppingPriceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingPriceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give a detached view whose layout params are left for the
    // caller's container to apply.
    return ViewDataBinding.<FragmentShoppingPriceSummaryBinding>inflateInternal(inflater, R.layout.fragment_shopping_price_summary, null, false, component);
  }

  public static FragmentShoppingPriceSummaryBinding bind(@NonNull View view) {
    // Builds a binding over a view that already exists instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShoppingPriceSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library choose the matching concrete binding; the cast holds only if
    // the view was inflated from this layout.
    return (FragmentShoppingPriceSummaryBinding)bind(component, view, R.layout.fragment_shopping_price_summary);
  }
}
