/*
 * Holds typed references to the views of the item_ltl_item layout, which shows one freight item
 * row, plus two bindable values: a zero-based position and an ItemUI. Callers get an instance from
 * inflate or bind, which return the concrete subclass registered for the layout. They then call
 * setItem and setPosition, and the subclass turns those values into text on the header, type,
 * unit, weight and services views on its next binding pass. The getters only return the last
 * values passed to the setters.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.ItemUI;

public abstract class ItemLtlItemBinding extends ViewDataBinding {
  @NonNull
  public final View border;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvServices;

  @NonNull
  public final TextView tvTotalWeight;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitMeasure;

  /**
   * Last value passed to setPosition; it may be null, and the subclass reads it on each rebind
   * that involves the header.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Last ItemUI passed to setItem; null is allowed, and the subclass then writes default numbers
   * to the unit and weight views.
   */
  @Bindable
  protected ItemUI mItem;

  protected ItemLtlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View border, Guideline guideline, ConstraintLayout layoutContent, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      TextView tvHeader, TextView tvServices, TextView tvTotalWeight, TextView tvType,
      TextView tvUnit, TextView tvUnitMeasure) {
    // The base class records the binding component, root view and count of observed fields before
    // the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.guideline = guideline;
    this.layoutContent = layoutContent;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvHeader = tvHeader;
    this.tvServices = tvServices;
    this.tvTotalWeight = tvTotalWeight;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
    this.tvUnitMeasure = tvUnitMeasure;
  }

  /**
   * Implementations store the value and schedule a rebind, so the screen changes only when the
   * pending binding runs, not during this call.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setItem(@Nullable ItemUI item);

  @Nullable
  public ItemUI getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLtlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving a root lets the parent's layout parameters apply to the row; with attachToRoot true
    // the row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLtlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLtlItemBinding>inflateInternal(inflater, R.layout.item_ltl_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLtlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLtlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is not attached and no parent layout parameters are
    // applied.
    return ViewDataBinding.<ItemLtlItemBinding>inflateInternal(inflater, R.layout.item_ltl_item, null, false, component);
  }

  public static ItemLtlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLtlItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view whose hierarchy came from item_ltl_item; it wraps that existing view instead
    // of inflating a new one.
    return (ItemLtlItemBinding)bind(component, view, R.layout.item_ltl_item);
  }
}
