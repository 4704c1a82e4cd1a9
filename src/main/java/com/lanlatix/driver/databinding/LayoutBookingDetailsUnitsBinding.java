/*
 * Gives typed access to the list, container and title views of the layout_booking_details_units
 * layout. inflate builds that tree, and bind wraps a view already inflated from it. Both paths end
 * in a subclass constructor that sets the three final fields once. Overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class LayoutBookingDetailsUnitsBinding extends ViewDataBinding {
  /**
   * Shows no rows until the caller sets an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rcvDetailUnits;

  /**
   * Held as its own field; getRoot() returns whatever view the binding was created with.
   */
  @NonNull
  public final ConstraintLayout rootViewLayoutDetailUnits;

  @NonNull
  public final TextView tvTitleDetailUnits;

  /**
   * The three views are stored in parameter order exactly as passed.
   */
  protected LayoutBookingDetailsUnitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvDetailUnits,
      ConstraintLayout rootViewLayoutDetailUnits, TextView tvTitleDetailUnits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvDetailUnits = rcvDetailUnits;
    this.rootViewLayoutDetailUnits = rootViewLayoutDetailUnits;
    this.tvTitleDetailUnits = tvTitleDetailUnits;
  }

  /**
   * attachToRoot true adds the new root to root. False only uses its layout params. A null root
   * gives none.
   */
  @NonNull
  public static LayoutBookingDetailsUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_booking_details_units and returns that layout's binding, cast to
    // this type.
    return ViewDataBinding.<LayoutBookingDetailsUnitsBinding>inflateInternal(inflater, R.layout.layout_booking_details_units, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailsUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached and must be added by the caller.
    return ViewDataBinding.<LayoutBookingDetailsUnitsBinding>inflateInternal(inflater, R.layout.layout_booking_details_units, null, false, component);
  }

  /**
   * The view must come from layout_booking_details_units for the cast to this type to hold.
   */
  public static LayoutBookingDetailsUnitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookingDetailsUnitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBookingDetailsUnitsBinding)bind(component, view, R.layout.layout_booking_details_units);
  }
}
