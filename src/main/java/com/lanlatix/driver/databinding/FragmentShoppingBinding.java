/*
 * Holds direct references to the views of the fragment_shopping layout that code needs, plus one
 * nested binding for an included layout, and provides the inflate and bind entry points that
 * produce the concrete binding. Each field is final and assigned once in the protected
 * constructor, so the set of views is fixed for the lifetime of a binding instance. Code that uses
 * this class reaches those views through the fields instead of looking them up by id. The plain
 * overloads fill in the default component from DataBindingUtil and forward to the deprecated
 * overloads that accept a component.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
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

@SuppressWarnings("unchecked")
public abstract class FragmentShoppingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookingNavBtnPhoneCallImage;

  /**
   * Holds the nested binding of an included layout; its inner views are reached through this
   * object, not as fields of this class.
   */
  @NonNull
  public final NumberOfUnreadMessageBinding bookingNavBtnPhoneCallUnreadLayout;

  @NonNull
  public final Button btConfirmCheckout;

  @NonNull
  public final EditText edDiscount;

  @NonNull
  public final EditText edShoppingBags;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivAddBags;

  /**
   * Typed as a RelativeLayout container, so it offers container methods rather than ImageView
   * ones.
   */
  @NonNull
  public final RelativeLayout ivCall;

  @NonNull
  public final ImageView ivItemBreakdown;

  @NonNull
  public final ImageView ivSubtractBags;

  /**
   * Guidelines only position constraints and draw nothing; their position can be changed at
   * runtime through these fields, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline leftGuideline2;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llShoppingBags;

  @NonNull
  public final LinearLayout llShoppingBagsQuantity;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Nothing in this class sets an adapter or layout manager; whoever uses the binding must supply
   * them before items can show.
   */
  @NonNull
  public final RecyclerView rcvShopping;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline rightGuideline2;

  /**
   * Typed as the framework android.widget.Switch.
   */
  @NonNull
  public final Switch sLockItem;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAddOrEditDiscount;

  @NonNull
  public final TextView tvAddOrEditShoppingBags;

  @NonNull
  public final TextView tvDiscountCurrency;

  @NonNull
  public final DotAutofillTextView tvDiscountLabel;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvFund;

  @NonNull
  public final DotAutofillTextView tvItemPriceLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSummary;

  @NonNull
  public final TextView tvShoppingBagsAmount;

  @NonNull
  public final TextView tvShoppingBagsCurrency;

  @NonNull
  public final DotAutofillTextView tvShoppingBagsLabel;

  @NonNull
  public final TextView tvShoppingBagsPrice;

  @NonNull
  public final TextView tvShoppingListLock;

  @NonNull
  public final TextView tvShoppingListTitle;

  @NonNull
  public final TextView tvSwitchLock;

  @NonNull
  public final TextView tvSwitchUnlock;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalItemQuantity;

  @NonNull
  public final DotAutofillTextView tvTotalLabel;

  @NonNull
  public final TextView tvWarning;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vBackground;

  /**
   * Called only by a concrete subclass with views it has already located; _localFieldCount sizes
   * the table ViewDataBinding keeps for observed fields. Parameters follow field names in
   * alphabetical order and must line up exactly, because many share a type and a swapped pair
   * would still compile.
   */
  protected FragmentShoppingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bookingNavBtnPhoneCallImage,
      NumberOfUnreadMessageBinding bookingNavBtnPhoneCallUnreadLayout, Button btConfirmCheckout,
      EditText edDiscount, EditText edShoppingBags, ImageButton ibBack, ImageView ivAddBags,
      RelativeLayout ivCall, ImageView ivItemBreakdown, ImageView ivSubtractBags,
      Guideline leftGuideline, Guideline leftGuideline2, LinearLayout llDiscount,
      LinearLayout llShoppingBags, LinearLayout llShoppingBagsQuantity, ProgressBar pbLoading,
      RecyclerView rcvShopping, Guideline rightGuideline, Guideline rightGuideline2,
      Switch sLockItem, NestedScrollView scrollView, TextView tvAddOrEditDiscount,
      TextView tvAddOrEditShoppingBags, TextView tvDiscountCurrency,
      DotAutofillTextView tvDiscountLabel, TextView tvDiscountPrice, TextView tvFund,
      DotAutofillTextView tvItemPriceLabel, TextView tvPrice, TextView tvPriceSummary,
      TextView tvShoppingBagsAmount, TextView tvShoppingBagsCurrency,
      DotAutofillTextView tvShoppingBagsLabel, TextView tvShoppingBagsPrice,
      TextView tvShoppingListLock, TextView tvShoppingListTitle, TextView tvSwitchLock,
      TextView tvSwitchUnlock, TextView tvTotal, TextView tvTotalItemQuantity,
      DotAutofillTextView tvTotalLabel, TextView tvWarning, View vBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingNavBtnPhoneCallImage = bookingNavBtnPhoneCallImage;
    this.bookingNavBtnPhoneCallUnreadLayout = bookingNavBtnPhoneCallUnreadLayout;
    this.btConfirmCheckout = btConfirmCheckout;
    this.edDiscount = edDiscount;
    this.edShoppingBags = edShoppingBags;
    this.ibBack = ibBack;
    this.ivAddBags = ivAddBags;
    this.ivCall = ivCall;
    this.ivItemBreakdown = ivItemBreakdown;
    this.ivSubtractBags = ivSubtractBags;
    this.leftGuideline = leftGuideline;
    this.leftGuideline2 = leftGuideline2;
    this.llDiscount = llDiscount;
    this.llShoppingBags = llShoppingBags;
    this.llShoppingBagsQuantity = llShoppingBagsQuantity;
    this.pbLoading = pbLoading;
    this.rcvShopping = rcvShopping;
    this.rightGuideline = rightGuideline;
    this.rightGuideline2 = rightGuideline2;
    this.sLockItem = sLockItem;
    this.scrollView = scrollView;
    this.tvAddOrEditDiscount = tvAddOrEditDiscount;
    this.tvAddOrEditShoppingBags = tvAddOrEditShoppingBags;
    this.tvDiscountCurrency = tvDiscountCurrency;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvFund = tvFund;
    this.tvItemPriceLabel = tvItemPriceLabel;
    this.tvPrice = tvPrice;
    this.tvPriceSummary = tvPriceSummary;
    this.tvShoppingBagsAmount = tvShoppingBagsAmount;
    this.tvShoppingBagsCurrency = tvShoppingBagsCurrency;
    this.tvShoppingBagsLabel = tvShoppingBagsLabel;
    this.tvShoppingBagsPrice = tvShoppingBagsPrice;
    this.tvShoppingListLock = tvShoppingListLock;
    this.tvShoppingListTitle = tvShoppingListTitle;
    this.tvSwitchLock = tvSwitchLock;
    this.tvSwitchUnlock = tvSwitchUnlock;
    this.tvTotal = tvTotal;
    this.tvTotalItemQuantity = tvTotalItemQuantity;
    this.tvTotalLabel = tvTotalLabel;
    this.tvWarning = tvWarning;
    this.vBackground = vBackground;
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component, which gives the same
    // result as inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params are not resolved against any container.
    return ViewDataBinding.<FragmentShoppingBinding>inflateInternal(inflater, R.layout.fragment_shopping, null, false, component);
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root; the returned binding is the same
    // type either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects fragment_shopping, and the library returns its concrete binding, typed
    // here as this abstract class.
    return ViewDataBinding.<FragmentShoppingBinding>inflateInternal(inflater, R.layout.fragment_shopping, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShoppingBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one; view must be the root of a
    // fragment_shopping layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil builds the binding registered for this layout id, and the result is cast
    // back to this abstract type.
    return (FragmentShoppingBinding)bind(component, view, R.layout.fragment_shopping);
  }
}
