/*
 * Declares the views of the location watch layout as public fields, including a nested
 * LayoutBookingAlongRouteSettingBinding for an included layout, along with the static methods that
 * create or find a binding for it. Each inflate overload leads to inflateInternal with
 * R.layout.layout_location_watch_set, and each bind overload leads to the protected bind lookup.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. A subclass supplies every field through the protected constructor.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Binding for R.layout.layout_location_watch_set. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class LayoutLocationWatchSetBinding extends ViewDataBinding {
  @NonNull
  public final com.lanlatix.driver.databinding.LayoutBookingAlongRouteSettingBinding layoutBookingAlongRoute;

  @NonNull
  public final android.widget.RadioButton rbEnterTheAddress;

  @NonNull
  public final android.widget.RadioButton rbNone;

  @NonNull
  public final android.widget.RadioButton rbUseCurrentLocation;

  @NonNull
  public final android.widget.RadioGroup rgInputOption;

  @NonNull
  public final android.widget.SeekBar sbRadius;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvMessageInvalid;

  @NonNull
  public final android.widget.TextView tvRequired;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvWithin;

  @NonNull
  public final android.widget.TextView tvWithinCurrentLocation;

  /**
   * Arguments arrive in the same order as the fields they fill. Since many share the TextView
   * type, passing them in another order would put views in the wrong fields without any error.
   */
  protected LayoutLocationWatchSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lanlatix.driver.databinding.LayoutBookingAlongRouteSettingBinding layoutBookingAlongRoute,
      android.widget.RadioButton rbEnterTheAddress,
      android.widget.RadioButton rbNone,
      android.widget.RadioButton rbUseCurrentLocation,
      android.widget.RadioGroup rgInputOption,
      android.widget.SeekBar sbRadius,
      android.widget.TextView tvAddress,
      android.widget.TextView tvMessageInvalid,
      android.widget.TextView tvRequired,
      android.widget.TextView tvTitle,
      android.widget.TextView tvWithin,
      android.widget.TextView tvWithinCurrentLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBookingAlongRoute = layoutBookingAlongRoute;
    this.rbEnterTheAddress = rbEnterTheAddress;
    this.rbNone = rbNone;
    this.rbUseCurrentLocation = rbUseCurrentLocation;
    this.rgInputOption = rgInputOption;
    this.sbRadius = sbRadius;
    this.tvAddress = tvAddress;
    this.tvMessageInvalid = tvMessageInvalid;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
    this.tvWithin = tvWithin;
    this.tvWithinCurrentLocation = tvWithinCurrentLocation;
  }

  @NonNull
  public static LayoutLocationWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // lends layout params, and with a null root neither applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLocationWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload yields this layout.
    return ViewDataBinding.<LayoutLocationWatchSetBinding>inflateInternal(inflater, R.layout.layout_location_watch_set, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLocationWatchSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLocationWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the view comes back unparented.
    return ViewDataBinding.<LayoutLocationWatchSetBinding>inflateInternal(inflater, R.layout.layout_location_watch_set, null, false, component);
  }

  public static LayoutLocationWatchSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationWatchSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the lookup for this layout id is cast to this type.
    return (LayoutLocationWatchSetBinding)bind(component, view, R.layout.layout_location_watch_set);
  }
}
