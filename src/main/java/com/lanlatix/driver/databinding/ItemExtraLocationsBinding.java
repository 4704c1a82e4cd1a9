/*
 * Binds the item_extra_locations layout, exposing a helper ImageView and a TextView as typed
 * fields. Callers create an instance with inflate, optionally into a parent, or attach to an
 * inflated view with bind. Overloads without a component argument fetch DataBindingUtil's default
 * component and call the deprecated overloads, which hand the layout id to ViewDataBinding.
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

public abstract class ItemExtraLocationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExtraHelper;

  @NonNull
  public final TextView tvNewExtraLocations;

  /**
   * A subclass supplies the two views in this parameter order. _localFieldCount is how many
   * observable fields it watches.
   */
  protected ItemExtraLocationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExtraHelper, TextView tvNewExtraLocations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExtraHelper = ivExtraHelper;
    this.tvNewExtraLocations = tvNewExtraLocations;
  }

  @NonNull
  public static ItemExtraLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the inflated view is added to root. Otherwise root, which may be
    // null, only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExtraLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExtraLocationsBinding>inflateInternal(inflater, R.layout.item_extra_locations, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExtraLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExtraLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created detached, without parent layout parameters.
    return ViewDataBinding.<ItemExtraLocationsBinding>inflateInternal(inflater, R.layout.item_extra_locations, null, false, component);
  }

  public static ItemExtraLocationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExtraLocationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_extra_locations. The cast relies on the binding found for
    // that layout id being this type.
    return (ItemExtraLocationsBinding)bind(component, view, R.layout.item_extra_locations);
  }
}
