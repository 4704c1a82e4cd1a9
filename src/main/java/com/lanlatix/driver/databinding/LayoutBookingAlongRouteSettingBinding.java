/*
 * Holds the CheckBox, ImageView and TextView of the layout_booking_along_route_setting layout and
 * provides static factories to inflate that layout or bind an existing view of it. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Those in turn go through ViewDataBinding.inflateInternal or bind with this
 * layout's resource id.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class LayoutBookingAlongRouteSettingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbBookingAlongRoute;

  @NonNull
  public final ImageView ivBookingAlongRoute;

  @NonNull
  public final TextView tvBookingAlongRoute;

  /**
   * The views arrive in the order cbBookingAlongRoute, ivBookingAlongRoute, tvBookingAlongRoute,
   * whatever their position in the layout.
   */
  protected LayoutBookingAlongRouteSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbBookingAlongRoute, ImageView ivBookingAlongRoute,
      TextView tvBookingAlongRoute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBookingAlongRoute = cbBookingAlongRoute;
    this.ivBookingAlongRoute = ivBookingAlongRoute;
    this.tvBookingAlongRoute = tvBookingAlongRoute;
  }

  @NonNull
  public static LayoutBookingAlongRouteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookingAlongRouteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookingAlongRouteSettingBinding>inflateInternal(inflater, R.layout.layout_booking_along_route_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingAlongRouteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookingAlongRouteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the caller places the returned root view.
    return ViewDataBinding.<LayoutBookingAlongRouteSettingBinding>inflateInternal(inflater, R.layout.layout_booking_along_route_setting, null, false, component);
  }

  public static LayoutBookingAlongRouteSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookingAlongRouteSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for the view, which must be the root of a
    // layout_booking_along_route_setting layout.
    return (LayoutBookingAlongRouteSettingBinding)bind(component, view, R.layout.layout_booking_along_route_setting);
  }
}
