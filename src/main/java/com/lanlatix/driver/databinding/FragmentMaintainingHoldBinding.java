/*
 * Holds typed references to the views of the fragment_maintaining_hold layout and offers static
 * ways to obtain them. The inflate overloads all end in ViewDataBinding.inflateInternal with this
 * layout's id. The bind overloads wrap a view tree that already exists. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward. The constructor
 * only stores what a subclass passes, and topIntroLayout is a nested binding for an included
 * layout rather than a plain view.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentMaintainingHoldBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView etvMaintainingHold;

  @NonNull
  public final ImageView icMinusMaintainHold;

  @NonNull
  public final ImageView icPlusMaintainHold;

  @NonNull
  public final RelativeLayout layoutEdvMaintainingHold;

  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final ImageButton navBtnBack;

  /**
   * Typed as a binding rather than a View, so the included layout's widgets are reached through
   * this object's own fields, one level down.
   */
  @NonNull
  public final TopIntroLayoutBinding topIntroLayout;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvEditAmount;

  @NonNull
  public final TextView tvMaintainingHold;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive by position and several neighbouring parameters share a type, such as the two
   * ImageViews and the four TextViews. A subclass that passed them in another order would still
   * compile but store the wrong view in a field. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentMaintainingHoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView etvMaintainingHold, ImageView icMinusMaintainHold,
      ImageView icPlusMaintainHold, RelativeLayout layoutEdvMaintainingHold,
      LinearLayout layoutMainContent, LinearLayout llCurrency, ImageButton navBtnBack,
      TopIntroLayoutBinding topIntroLayout, TextView tvCurrency, TextView tvEditAmount,
      TextView tvMaintainingHold, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etvMaintainingHold = etvMaintainingHold;
    this.icMinusMaintainHold = icMinusMaintainHold;
    this.icPlusMaintainHold = icPlusMaintainHold;
    this.layoutEdvMaintainingHold = layoutEdvMaintainingHold;
    this.layoutMainContent = layoutMainContent;
    this.llCurrency = llCurrency;
    this.navBtnBack = navBtnBack;
    this.topIntroLayout = topIntroLayout;
    this.tvCurrency = tvCurrency;
    this.tvEditAmount = tvEditAmount;
    this.tvMaintainingHold = tvMaintainingHold;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentMaintainingHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaintainingHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds getRoot()
    // itself. With true, the new view is added to root during inflation.
    return ViewDataBinding.<FragmentMaintainingHoldBinding>inflateInternal(inflater, R.layout.fragment_maintaining_hold, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaintainingHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaintainingHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMaintainingHoldBinding>inflateInternal(inflater, R.layout.fragment_maintaining_hold, null, false, component);
  }

  public static FragmentMaintainingHoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaintainingHoldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view tree by this layout's id; the cast holds only if
    // that lookup yields a subclass of this type.
    return (FragmentMaintainingHoldBinding)bind(component, view, R.layout.fragment_maintaining_hold);
  }
}
