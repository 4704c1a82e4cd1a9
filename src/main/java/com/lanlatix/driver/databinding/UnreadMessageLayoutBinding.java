/*
 * Creates the binding for unread_message_layout, either by inflating the layout or by binding a
 * view already inflated from it, and keeps its one ImageView in a final field. Each overload
 * without a component passes DataBindingUtil's default component to its deprecated twin. That twin
 * does the work through inflateInternal or bind.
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
 * Binding for R.layout.unread_message_layout. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class UnreadMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView unreadMessageImageview;

  protected UnreadMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView unreadMessageImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unreadMessageImageview = unreadMessageImageview;
  }

  @NonNull
  public static UnreadMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnreadMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. Either way a non-null root supplies the
    // layout params for the inflated view.
    return ViewDataBinding.<UnreadMessageLayoutBinding>inflateInternal(inflater, R.layout.unread_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UnreadMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnreadMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout attributes are dropped and the caller must add the
    // view itself.
    return ViewDataBinding.<UnreadMessageLayoutBinding>inflateInternal(inflater, R.layout.unread_message_layout, null, false, component);
  }

  public static UnreadMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnreadMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view.
    return (UnreadMessageLayoutBinding)bind(component, view, R.layout.unread_message_layout);
  }
}
