/*
 * Exposes 35 views of the item_shopping layout as final, typed fields, covering a header row, two
 * ConstraintLayout sections, text inputs, a checkbox, quantity controls, two Groups and two
 * Guidelines. A subclass finds the views and hands them to the protected constructor in a fixed
 * order. The inflate overloads all end in ViewDataBinding.inflateInternal and the bind overloads
 * in ViewDataBinding.bind, both keyed to R.layout.item_shopping, and the overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). Beyond these view references the class
 * declares no state of its own.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemShoppingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backgroundCustomerPhoto;

  @NonNull
  public final FrameLayout backgroundDriverPhoto;

  /**
   * The checkbox keeps its own checked state; this class stores no copy, so the current choice is
   * read from the widget itself.
   */
  @NonNull
  public final CheckBox cbAvailable;

  /**
   * One of two EditText fields, together with edPrice; both take free text from the user, and this
   * class applies no parsing or validation to either.
   */
  @NonNull
  public final EditText edDriverBrand;

  @NonNull
  public final EditText edPrice;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * hiding it hides the whole set rather than a single widget.
   */
  @NonNull
  public final Group groupDriverInteractive;

  /**
   * A second Group whose visibility likewise spreads to all the views it references, independently
   * of groupDriverInteractive.
   */
  @NonNull
  public final Group groupSameQuantity;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final ImageView ivAddQuantity;

  @NonNull
  public final ImageView ivItemPictureFromCus;

  @NonNull
  public final ImageView ivItemPictureFromDriver;

  @NonNull
  public final ImageView ivSubtractQuantity;

  @NonNull
  public final ConstraintLayout layoutCustomerOrder;

  @NonNull
  public final ConstraintLayout layoutDriverUpdate;

  @NonNull
  public final LinearLayout lnBrandImage;

  @NonNull
  public final LinearLayout lnQuantity;

  /**
   * A Guideline draws nothing and only positions other views, so changing its visibility or
   * content has no visible effect.
   */
  @NonNull
  public final Guideline midGuideline1;

  @NonNull
  public final Guideline midGuideline2;

  @NonNull
  public final ConstraintLayout shoppingItemHeader;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDriverQuantity;

  @NonNull
  public final TextView tvItemBrand;

  @NonNull
  public final TextView tvItemDescription;

  @NonNull
  public final TextView tvItemNo;

  @NonNull
  public final TextView tvItemQuantityLabel;

  @NonNull
  public final TextView tvNoSameBrand;

  @NonNull
  public final TextView tvNoSameQuantity;

  @NonNull
  public final TextView tvSameBrand;

  @NonNull
  public final TextView tvSameQuantity;

  @NonNull
  public final TextView tvUpdateQuantity;

  @NonNull
  public final TextView tvYesSameBrand;

  @NonNull
  public final TextView tvYesSameQuantity;

  @NonNull
  public final View vDivider;

  /**
   * Parameters follow the alphabetical order of the field names, and many share a type (fifteen
   * are TextViews and four are ImageViews), so a swap in the caller compiles yet wires the wrong
   * widget. Adding a view therefore needs a field, a parameter and an assignment, each in the
   * matching position.
   */
  protected ItemShoppingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backgroundCustomerPhoto, FrameLayout backgroundDriverPhoto, CheckBox cbAvailable,
      EditText edDriverBrand, EditText edPrice, Group groupDriverInteractive,
      Group groupSameQuantity, View itemBackground, ImageView ivAddQuantity,
      ImageView ivItemPictureFromCus, ImageView ivItemPictureFromDriver, ImageView ivSubtractQuantity,
      ConstraintLayout layoutCustomerOrder, ConstraintLayout layoutDriverUpdate,
      LinearLayout lnBrandImage, LinearLayout lnQuantity, Guideline midGuideline1,
      Guideline midGuideline2, ConstraintLayout shoppingItemHeader, TextView tvActualPrice,
      TextView tvAvailable, TextView tvCurrency, TextView tvDriverQuantity, TextView tvItemBrand,
      TextView tvItemDescription, TextView tvItemNo, TextView tvItemQuantityLabel,
      TextView tvNoSameBrand, TextView tvNoSameQuantity, TextView tvSameBrand,
      TextView tvSameQuantity, TextView tvUpdateQuantity, TextView tvYesSameBrand,
      TextView tvYesSameQuantity, View vDivider) {
    // The local field count is passed through unchanged to ViewDataBinding, which sizes its
    // tracking of observable fields from this value.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundCustomerPhoto = backgroundCustomerPhoto;
    this.backgroundDriverPhoto = backgroundDriverPhoto;
    this.cbAvailable = cbAvailable;
    this.edDriverBrand = edDriverBrand;
    this.edPrice = edPrice;
    this.groupDriverInteractive = groupDriverInteractive;
    this.groupSameQuantity = groupSameQuantity;
    this.itemBackground = itemBackground;
    this.ivAddQuantity = ivAddQuantity;
    this.ivItemPictureFromCus = ivItemPictureFromCus;
    this.ivItemPictureFromDriver = ivItemPictureFromDriver;
    this.ivSubtractQuantity = ivSubtractQuantity;
    this.layoutCustomerOrder = layoutCustomerOrder;
    this.layoutDriverUpdate = layoutDriverUpdate;
    this.lnBrandImage = lnBrandImage;
    this.lnQuantity = lnQuantity;
    this.midGuideline1 = midGuideline1;
    this.midGuideline2 = midGuideline2;
    this.shoppingItemHeader = shoppingItemHeader;
    this.tvActualPrice = tvActualPrice;
    this.tvAvailable = tvAvailable;
    this.tvCurrency = tvCurrency;
    this.tvDriverQuantity = tvDriverQuantity;
    this.tvItemBrand = tvItemBrand;
    this.tvItemDescription = tvItemDescription;
    this.tvItemNo = tvItemNo;
    this.tvItemQuantityLabel = tvItemQuantityLabel;
    this.tvNoSameBrand = tvNoSameBrand;
    this.tvNoSameQuantity = tvNoSameQuantity;
    this.tvSameBrand = tvSameBrand;
    this.tvSameQuantity = tvSameQuantity;
    this.tvUpdateQuantity = tvUpdateQuantity;
    this.tvYesSameBrand = tvYesSameBrand;
    this.tvYesSameQuantity = tvYesSameQuantity;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_shopping, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShoppingBinding>inflateInternal(inflater, R.layout.item_shopping, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root view is returned detached, and the caller adds it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_shopping, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShoppingBinding>inflateInternal(inflater, R.layout.item_shopping, null, false, component);
  }

  public static ItemShoppingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_shopping; the layout id passed on is fixed, so a
    // view from any other layout is not a valid argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemShoppingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShoppingBinding)bind(component, view, R.layout.item_shopping);
  }
}
