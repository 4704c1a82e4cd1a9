/*
 * Holds typed references to the CheckBox and TextView of the item_time_or_service layout, and
 * offers static factories that inflate that layout or bind an existing view of it through
 * ViewDataBinding. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemTimeOrServiceBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final TextView tvItem;

  protected ItemTimeOrServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbItem, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbItem = cbItem;
    this.tvItem = tvItem;
  }

  @NonNull
  public static ItemTimeOrServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeOrServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeOrServiceBinding>inflateInternal(inflater, R.layout.item_time_or_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimeOrServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeOrServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view itself.
    return ViewDataBinding.<ItemTimeOrServiceBinding>inflateInternal(inflater, R.layout.item_time_or_service, null, false, component);
  }

  public static ItemTimeOrServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeOrServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding is found for the view, so the view must be the root of an
    // item_time_or_service layout.
    return (ItemTimeOrServiceBinding)bind(component, view, R.layout.item_time_or_service);
  }
}
