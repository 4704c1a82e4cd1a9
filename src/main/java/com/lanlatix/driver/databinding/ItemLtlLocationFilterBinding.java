/*
 * Holds typed references to the views of the item_ltl_location_filter layout: clear and location
 * icons, a container, a seek bar, an address text and a radius text. It also declares four
 * bindable values: a filter dialog view model, a type string, a LocationFilterUI and a position.
 * Callers create it through inflate or bind and then supply the values through the abstract
 * setters; how those values reach the views is defined in the concrete subclass. The getters only
 * return the stored fields.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel;
import com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI;

public abstract class ItemLtlLocationFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ConstraintLayout llLocation;

  @NonNull
  public final AppCompatSeekBar sbFilter;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRadius;

  /**
   * Backs getViewModel; it may be null when nothing has been assigned.
   */
  @Bindable
  protected LTLFilterDialogViewModel mViewModel;

  /**
   * Type string handed in by the caller; this class stores it without reading or checking its
   * value.
   */
  @Bindable
  protected String mType;

  @Bindable
  protected LocationFilterUI mLocation;

  /**
   * Boxed Integer, so a row can carry no position at all; any reader has to cope with null.
   */
  @Bindable
  protected Integer mPosition;

  protected ItemLtlLocationFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClear, ImageView ivLocation, ConstraintLayout llLocation,
      AppCompatSeekBar sbFilter, TextView tvAddress, TextView tvRadius) {
    // The base class records the binding component, root view and observed field count before the
    // six view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.ivLocation = ivLocation;
    this.llLocation = llLocation;
    this.sbFilter = sbFilter;
    this.tvAddress = tvAddress;
    this.tvRadius = tvRadius;
  }

  /**
   * The getter reads mViewModel directly, so an implementation has to assign that field for
   * getViewModel to reflect this call.
   */
  public abstract void setViewModel(@Nullable LTLFilterDialogViewModel viewModel);

  @Nullable
  public LTLFilterDialogViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }

  /**
   * Same contract as the other setters: the getter returns mLocation, so implementations keep that
   * field current.
   */
  public abstract void setLocation(@Nullable LocationFilterUI location);

  @Nullable
  public LocationFilterUI getLocation() {
    return mLocation;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ItemLtlLocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the row is added to root as well
    // as inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLtlLocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLtlLocationFilterBinding>inflateInternal(inflater, R.layout.item_ltl_location_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLtlLocationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLtlLocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the row stays detached and gets no layout parameters from a container.
    return ViewDataBinding.<ItemLtlLocationFilterBinding>inflateInternal(inflater, R.layout.item_ltl_location_filter, null, false, component);
  }

  public static ItemLtlLocationFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLtlLocationFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from item_ltl_location_filter rather than inflating a new
    // one.
    return (ItemLtlLocationFilterBinding)bind(component, view, R.layout.item_ltl_location_filter);
  }
}
