/*
 * Gives typed access to the icon ImageView and content TextView of the item_driver_net_pay layout.
 * Callers get an instance either by inflating the layout with one of the static inflate overloads
 * or by attaching to an already inflated view with bind. Each overload without a component
 * argument adds DataBindingUtil's default component and calls its deprecated twin, and that twin
 * passes the layout id to ViewDataBinding to do the work.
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

public abstract class ItemDriverNetPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * A subclass passes the views it found in the inflated tree. _localFieldCount is the number of
   * observable fields that subclass watches.
   */
  protected ItemDriverNetPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemDriverNetPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriverNetPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDriverNetPayBinding>inflateInternal(inflater, R.layout.item_driver_net_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDriverNetPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriverNetPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is inflated with no parent and is never
    // attached.
    return ViewDataBinding.<ItemDriverNetPayBinding>inflateInternal(inflater, R.layout.item_driver_net_pay, null, false, component);
  }

  public static ItemDriverNetPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriverNetPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_driver_net_pay layout, because the cast assumes the
    // binding found for that layout id is this type.
    return (ItemDriverNetPayBinding)bind(component, view, R.layout.item_driver_net_pay);
  }
}
