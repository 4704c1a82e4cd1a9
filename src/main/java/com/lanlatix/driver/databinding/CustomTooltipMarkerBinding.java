/*
 * Declares typed references to the tooltip marker layout's container and text view, plus static
 * factories that create the binding by inflating that layout or by wrapping an already inflated
 * root. The overloads that take no component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which do the work with the layout resource.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class CustomTooltipMarkerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvText;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks, and the two
   * views are stored as given.
   */
  protected CustomTooltipMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvText = tvText;
  }

  @NonNull
  public static CustomTooltipMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTooltipMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomTooltipMarkerBinding>inflateInternal(inflater, R.layout.custom_tooltip_marker, root, attachToRoot, component);
  }

  @NonNull
  public static CustomTooltipMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTooltipMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomTooltipMarkerBinding>inflateInternal(inflater, R.layout.custom_tooltip_marker, null, false, component);
  }

  public static CustomTooltipMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTooltipMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of the tooltip marker layout, and the result is cast to this
    // type.
    return (CustomTooltipMarkerBinding)bind(component, view, R.layout.custom_tooltip_marker);
  }
}
