/*
 * Holds typed references for one row of item_driver_fleet_hotline: call and chat icons, the
 * contact name, a divider and the binding of an included unread-message layout. Static factories
 * inflate the layout or wrap an existing view, delegating to the deprecated overloads with
 * DataBindingUtil's default component.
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

public abstract class ItemDriverFleetHotlineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivChat;

  /**
   * This is a nested binding, not a plain view. Its own views are reached through it, and the
   * subclass forwards invalidation, pending checks and rebinding to it.
   */
  @NonNull
  public final UnreadMessageLayoutBinding layoutUnread;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final View vDivider;

  /**
   * Only subclasses call this once the views and the included binding exist; each reference is
   * assigned once.
   */
  protected ItemDriverFleetHotlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCall, ImageView ivChat,
      UnreadMessageLayoutBinding layoutUnread, TextView tvContactName, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.layoutUnread = layoutUnread;
    this.tvContactName = tvContactName;
    this.vDivider = vDivider;
  }

  /**
   * Inflates the row under root; with attachToRoot false the caller adds the returned view itself.
   */
  @NonNull
  public static ItemDriverFleetHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDriverFleetHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDriverFleetHotlineBinding>inflateInternal(inflater, R.layout.item_driver_fleet_hotline, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDriverFleetHotlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDriverFleetHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDriverFleetHotlineBinding>inflateInternal(inflater, R.layout.item_driver_fleet_hotline, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_driver_fleet_hotline instead of inflating a new one.
   */
  public static ItemDriverFleetHotlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriverFleetHotlineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDriverFleetHotlineBinding)bind(component, view, R.layout.item_driver_fleet_hotline);
  }
}
