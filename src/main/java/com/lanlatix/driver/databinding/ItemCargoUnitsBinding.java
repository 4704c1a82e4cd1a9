/*
 * Holds typed references to the six views of the item_cargo_units layout, an icon and five text
 * views. It also offers static factories that inflate that layout or wrap an existing view of it.
 * The overloads without a component forward to the deprecated ones with DataBindingUtil's default
 * component. No variables are declared, so callers set the views through these fields directly.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemCargoUnitsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUnitIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLiquidRefrigerated;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvUnitName;

  @NonNull
  public final TextView tvWeightVolume;

  /**
   * Only subclasses call this once the views have been located; each reference is assigned once
   * and never changes afterwards.
   */
  protected ItemCargoUnitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUnitIcon, TextView tvDescription, TextView tvLiquidRefrigerated,
      TextView tvReadMore, TextView tvUnitName, TextView tvWeightVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUnitIcon = ivUnitIcon;
    this.tvDescription = tvDescription;
    this.tvLiquidRefrigerated = tvLiquidRefrigerated;
    this.tvReadMore = tvReadMore;
    this.tvUnitName = tvUnitName;
    this.tvWeightVolume = tvWeightVolume;
  }

  /**
   * Inflates item_cargo_units under root. With attachToRoot false, root only supplies layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static ItemCargoUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCargoUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCargoUnitsBinding>inflateInternal(inflater, R.layout.item_cargo_units, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied to
   * the root.
   */
  @NonNull
  public static ItemCargoUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCargoUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCargoUnitsBinding>inflateInternal(inflater, R.layout.item_cargo_units, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_cargo_units; the cast in the component overload relies
   * on the view coming from that layout.
   */
  public static ItemCargoUnitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCargoUnitsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCargoUnitsBinding)bind(component, view, R.layout.item_cargo_units);
  }
}
